/*
 * Holds one notification as plain mutable state: its text, payload, image reference, numeric id
 * and read flag, each exposed through a getter and setter with no checks, so null strings pass
 * through unchanged.
 */
package com.obnetra.entities.common;

public class NotificationCls {
	String strNotificationText;
	String strPayload;
	String strImage;
	long iNotificationID;
	/**
	 * A new instance starts unread until setNotificationRead(true) is called.
	 */
	boolean bNotificationRead=false;
	public String getStrNotificationText() {
		return strNotificationText;
	}
	public void setStrNotificationText(String strNotificationText) {
		this.strNotificationText = strNotificationText;
	}
	public String getStrPayload() {
		return strPayload;
	}
	public void setStrPayload(String strPayload) {
		this.strPayload = strPayload;
	}
	public long getNotificationID() {
		return iNotificationID;
	}
	public void setNotificationID(long iNotificationID) {
		this.iNotificationID = iNotificationID;
	}
	public boolean isNotificationRead() {
		return bNotificationRead;
	}
	public void setNotificationRead(boolean bNotificationRead) {
		this.bNotificationRead = bNotificationRead;
	}
	public String getStrImage() {
		return strImage;
	}
	public void setStrImage(String strImage) {
		this.strImage = strImage;
	}
}
