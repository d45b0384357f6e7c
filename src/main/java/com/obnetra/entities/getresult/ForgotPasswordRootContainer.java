/*
 * Top level of the forgot-password response: Gson reads the object under the key response into
 * ForgotPasswordContainer, which in turn holds the ForgotPasswordCls list.
 */
package com.obnetra.entities.getresult;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordRootContainer {
	@SerializedName("response")
	private ForgotPasswordContainer forgotPasswordContainer;

	public ForgotPasswordContainer getForgotPasswordContainer() {
		return forgotPasswordContainer;
	}

	public void setForgotPasswordContainer(ForgotPasswordContainer forgotPasswordContainer) {
		this.forgotPasswordContainer = forgotPasswordContainer;
	}
	
	
}
