package com.obnetra.entities.post;

/**
 * Request body shared by the stored-procedure endpoints. Gson writes each field under its own name
 * (DBToken, DeviceId, UserName, Password) and leaves out the ones that are null. Every *Post
 * wrapper extends it and adds its stored-procedure parameters under SPParameters.
 */
public class Common {

    private String DBToken;
    private String DeviceId;
    private String UserName;
    private String Password;

    public void setDBToken(String DBToken) {
        this.DBToken = DBToken;
    }

    public void setDeviceId(String DeviceId) {
        this.DeviceId = DeviceId;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }
}
