/*
 * Carries one record about a camp and one of its sub-camps: names, numeric ids, status, image and
 * action URLs, and time values. Every field sits behind a getter and setter that store and return
 * the value without conversion or checks.
 */
package com.obnetra.entities.getresult;

public class AapkiPasandAdditionalCampsBean {

	private String CampName;
	private int CampId;
	private String SubCampNumber;
	/**
	 * Camp and sub-camp ids are primitive int, so an unset id reads as 0 rather than null, unlike
	 * the String fields.
	 */
	private int SubCampId;
	private String SubCampStatus;
	private String SubCampName;
	private String ImgUrl;
	private String ActionUrl;
	/**
	 * Time and ExpiresIn are kept as text, and nothing in this class parses or compares them.
	 */
	private String Time;
	private String ExpiresIn;

	/**
	 * fetchTime is only stored and returned, like the other fields, and no method here sets it
	 * automatically.
	 */
	private String fetchTime;

	public String getCampName() {
		return CampName;
	}

	public void setCampName(String campName) {
		CampName = campName;
	}

	public int getCampId() {
		return CampId;
	}

	public void setCampId(int campId) {
		CampId = campId;
	}

	public String getSubCampNumber() {
		return SubCampNumber;
	}

	public void setSubCampNumber(String subCampNumber) {
		SubCampNumber = subCampNumber;
	}

	public int getSubCampId() {
		return SubCampId;
	}

	public void setSubCampId(int subCampId) {
		SubCampId = subCampId;
	}

	public String getSubCampStatus() {
		return SubCampStatus;
	}

	public void setSubCampStatus(String subCampStatus) {
		SubCampStatus = subCampStatus;
	}

	public String getSubCampName() {
		return SubCampName;
	}

	public void setSubCampName(String subCampName) {
		SubCampName = subCampName;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}

	public String getActionUrl() {
		return ActionUrl;
	}

	public void setActionUrl(String actionUrl) {
		ActionUrl = actionUrl;
	}

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}

	public String getExpiresIn() {
		return ExpiresIn;
	}

	public void setExpiresIn(String expiresIn) {
		ExpiresIn = expiresIn;
	}

	public String getFetchTime() {
		return fetchTime;
	}

	public void setFetchTime(String fetchTime) {
		this.fetchTime = fetchTime;
	}
}
