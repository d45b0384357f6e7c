package com.obnetra.filmigaane.mvpviews;

public interface PushNotificationView extends BaseMVPView {
    /**
     * The server's reply comes as a String, not a boolean.
     */
    void setPushNotificationInfo(String info);
    void showMessage(String message);
    void showProgress();
    void hideProgress();
}
