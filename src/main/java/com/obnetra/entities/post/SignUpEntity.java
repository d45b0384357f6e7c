/*
 * Sign-up parameters: seven profile and credential strings plus three int flags. Each is set by
 * its own setter and has no getter, so the values leave this class only when the object is
 * serialized.
 */
package com.obnetra.entities.post;

public class SignUpEntity {

    private String Address;
    private String EmailID;
    private String FirstName;
    private String LastName;
    private String Location;
    private String MobileNo;
    private String Password;
    /**
     * IsValidated, SignIn and IsActive are ints, not booleans; any flag never set stays 0, so a
     * caller must set each one it needs sent as non-zero.
     */
    private int IsValidated;
    private int SignIn;
    private int IsActive;

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public void setEmailID(String EmailID) {
        this.EmailID = EmailID;
    }

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public void setLastName(String LastName) {
        this.LastName = LastName;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public void setMobileNo(String MobileNo) {
        this.MobileNo = MobileNo;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public void setIsValidated(int IsValidated) {
        this.IsValidated = IsValidated;
    }

    public void setSignIn(int SignIn) {
        this.SignIn = SignIn;
    }

    public void setIsActive(int IsActive) {
        this.IsActive = IsActive;
    }
}
