/*
 * Holds one forgot-password result: Gson maps the JSON keys Status, Message and Password onto
 * these fields. Status is a primitive boolean, so a missing key leaves it false.
 */
package com.obnetra.entities.getresult;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordCls {
	@SerializedName("Status")
    private boolean Status;
	@SerializedName("Message")
    private String Message;
	@SerializedName("Password")
    private String Password;
	
	public boolean isStatus() {
		return Status;
	}
	public void setStatus(boolean status) {
		Status = status;
	}
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public String getPassword() {
		return Password;
	}
	public void setPassword(String password) {
		Password = password;
	}
	
	
}
