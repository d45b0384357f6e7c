/*
 * Sign-up callbacks that deliver a SignUpContainer, with progress toggles and an error text.
 */
package com.obnetra.filmigaane.mvpviews;

import com.obnetra.entities.getresult.SignUpContainer;

public interface SignUpPreferenceView extends BaseMVPView {
    public void ShowSignUpResponse(SignUpContainer signUpContainer);
    void showProgress();
    void hideProgress();
    public void showError(String error);
}
