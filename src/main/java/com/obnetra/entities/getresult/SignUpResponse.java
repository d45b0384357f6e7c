package com.obnetra.entities.getresult;

public class SignUpResponse {

    String Message, Status;
    Integer UserID;

    /**
     * UserID is a boxed Integer; an answer without it (such as a failed sign-up) gives 0, the id
     * the app reads as no user.
     */
    public int getUserID() {
        return UserID == null ? 0 : UserID;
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
