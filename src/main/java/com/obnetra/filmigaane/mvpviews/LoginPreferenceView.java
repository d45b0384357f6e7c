/*
 * Login callbacks, with progress and error hooks; the status arrives as an ArrayList of
 * SignUpResponse, the sign-up reply type.
 */
package com.obnetra.filmigaane.mvpviews;

import com.obnetra.entities.getresult.SignUpResponse;

import java.util.ArrayList;

public interface LoginPreferenceView extends BaseMVPView{
    public void ShowLoginStatus(ArrayList<SignUpResponse> responses);
    void showProgress();
    void hideProgress();
    public void showError(String error);
}
