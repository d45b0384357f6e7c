/*
 * Holds the fields of a notification payload: id, category name and type, purpose and notification
 * type. Each is a string that is stored and returned without checks.
 */
package com.obnetra.entities.getresult;

public class PayloadTemplate {
    private String Id;
    private String CategoryName;
    private String CategoryType;
    private String Purpose;
    private String NotificationType;

    public String getNotificationType() {
        return NotificationType;
    }

    public void setNotificationType(String notificationType) {
        NotificationType = notificationType;
    }

    /**
     * The accessor pair is spelled getID and setID while the field is Id, so a search for getId
     * will not find it.
     */
    public String getID() {
        return Id;
    }

    public void setID(String ID) {
        this.Id = ID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getCategoryType() {
        return CategoryType;
    }

    public void setCategoryType(String categoryType) {
        CategoryType = categoryType;
    }

    public String getPurpose() {
        return Purpose;
    }

    public void setPurpose(String purpose) {
        Purpose = purpose;
    }
}
