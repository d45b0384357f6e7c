package com.obnetra.filmigaane.mvpviews;

public interface PushNotificationView extends BaseMVPView {
    /**
     * Registration state comes as a String, not a boolean.
     */
    void setPushNotificationInfo(String isRegistered);
    void showMessage(String message);
    void showProgress();
    void hideProgress();
}
