/*
 * Middle level of the forgot-password response: Gson fills passwordList from the JSON array under
 * ForgotPassword, leaving it null when that key is absent.
 */
package com.obnetra.entities.getresult;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ForgotPasswordContainer {
	@SerializedName("ForgotPassword")
	private ArrayList<ForgotPasswordCls> passwordList;

	public ArrayList<ForgotPasswordCls> getPasswordList() {
		return passwordList;
	}

	public void setPasswordList(ArrayList<ForgotPasswordCls> passwordList) {
		this.passwordList = passwordList;
	}
	
}
