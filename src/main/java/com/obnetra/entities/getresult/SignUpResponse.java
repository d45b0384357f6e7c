package com.obnetra.entities.getresult;

public class SignUpResponse {

    String Message, Status;
    Integer UserID;

    /**
     * UserID is a boxed Integer. If it was never set, unboxing it to int here throws
     * NullPointerException.
     */
    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }
}
