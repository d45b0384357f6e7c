package com.obnetra.entities.getresult;

/**
 * Class: BaseEntity.java
 * 
 *         Description: This class is a base class for result classes.
 *         Purpose: This base class contains Status, ErrorMsg and ErrorMessage
 *         for a result.
 * 
 */
public class BaseEntity {

	String ErrorMessage = "";

	String ErrorMsg = "";

	/**
	 * Status starts at -1 and both error strings at empty, so a result never filled in reads as -1
	 * with no message rather than null.
	 */
	int Status = -1;

	public String getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}

	public String getErrorMsg() {
		return ErrorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		ErrorMsg = errorMsg;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}
}
