/*
 * Holds device, app and user details for push-token registration as one flat object. Each of its
 * nineteen fields has a getter and a setter that only store and return the value. There are no
 * checks, conversions or defaults beyond Java's own.
 */
package com.obnetra.entities.post;

/**
 * Token registration data for PushNotificationEndpoint.doRegisterToken. That call is a GET, so the
 * values travel as query parameters: the service reads them back through the getters.
 */
public class PushNotificationPost {

    /**
     * String fields start as null, so a getter returns null for any value the caller never set.
     */
    private String Platform;
    private String ProductCode;
    private String TokenCode;
    /**
     * Starts false, so the token is not marked as development unless setbIsDevelopment(true) is
     * called.
     */
    private boolean bIsDevelopment;
    /**
     * Free-form text; nothing here limits its length or content.
     */
    private String DeviseDetails;
    private String DeviceId;
    private String OSVersion;
    private String UserName;
    private String Email;
    private String City;
    /**
     * Kept as a String; this class does no parsing or range check on it.
     */
    private String LastUsedwithin;
    private String Model;
    /**
     * AppVersionCode and AppVersion are separate strings: each must be set on its own, and neither
     * is derived from the other.
     */
    private String AppVersionCode;
    private String Manufacturer;
    private String Brand;
    private String AppVersion;
    /**
     * The screen sizes start at 0, so a 0 read back means the value was never set or was set to 0
     * on purpose; the class cannot tell which.
     */
    private int ScreenWidth;
    private int ScreenHeight;
    private String Tags;

    public String getPlatform() {
        return Platform;
    }

    public void setPlatform(String Platform) {
        this.Platform = Platform;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String ProductCode) {
        this.ProductCode = ProductCode;
    }

    public String getTokenCode() {
        return TokenCode;
    }

    public void setTokenCode(String TokenCode) {
        this.TokenCode = TokenCode;
    }

    /**
     * The boolean getter puts the is prefix on the full field name, which gives isbIsDevelopment;
     * it returns the flag as stored, false unless set.
     */
    public boolean isbIsDevelopment() {
        return bIsDevelopment;
    }

    public void setbIsDevelopment(boolean bIsDevelopment) {
        this.bIsDevelopment = bIsDevelopment;
    }

    public String getDeviseDetails() {
        return DeviseDetails;
    }

    public void setDeviseDetails(String DeviseDetails) {
        this.DeviseDetails = DeviseDetails;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String DeviceId) {
        this.DeviceId = DeviceId;
    }

    public String getOSVersion() {
        return OSVersion;
    }

    public void setOSVersion(String OSVersion) {
        this.OSVersion = OSVersion;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getLastUsedwithin() {
        return LastUsedwithin;
    }

    public void setLastUsedwithin(String LastUsedwithin) {
        this.LastUsedwithin = LastUsedwithin;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String Model) {
        this.Model = Model;
    }

    public String getAppVersionCode() {
        return AppVersionCode;
    }

    public void setAppVersionCode(String AppVersionCode) {
        this.AppVersionCode = AppVersionCode;
    }

    public String getManufacturer() {
        return Manufacturer;
    }

    public void setManufacturer(String Manufacturer) {
        this.Manufacturer = Manufacturer;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String Brand) {
        this.Brand = Brand;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(String AppVersion) {
        this.AppVersion = AppVersion;
    }

    public int getScreenWidth() {
        return ScreenWidth;
    }

    public void setScreenWidth(int ScreenWidth) {
        this.ScreenWidth = ScreenWidth;
    }

    public int getScreenHeight() {
        return ScreenHeight;
    }

    public void setScreenHeight(int ScreenHeight) {
        this.ScreenHeight = ScreenHeight;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String Tags) {
        this.Tags = Tags;
    }
}
