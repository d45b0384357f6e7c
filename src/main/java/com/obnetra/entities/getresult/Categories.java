/*
 * Describes one category entry with id, names, image, table name, API URL, type and purpose.
 * Accessors are plain except getImage, which normalizes the stored image path before returning it.
 */
package com.obnetra.entities.getresult;

public class Categories {
	private Integer id;
	private String name;
	private String image;
	private String tablename;
	private String apiurl;
	/**
	 * isrightarea is kept as a string rather than a boolean, and this class does not interpret it.
	 */
	private String isrightarea;
	private String vernacularname;

	private String Type;
	private String purpose;

	/**
	 * @return The id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @param id
	 *            The id
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @return The name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            The name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return The image
	 */
	public String getImage() {
		// Null stays null, and the literal text "null" in any letter case is also reported as
		// null, without the field being changed. Any other value has each space replaced by %20,
		// and the result is written back to the field, so "a b.png" becomes "a%20b.png" and later
		// calls return that same value.
		if (image != null) {
			if (image.equalsIgnoreCase("null")) {
				return null;
			}
			image = image.replaceAll(" ", "%20");
		}
		return image;
	}

	/**
	 * @param image
	 *            The image
	 */
	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * @return The tablename
	 */
	public String getTablename() {
		return tablename;
	}

	/**
	 * @param tablename
	 *            The tablename
	 */
	public void setTablename(String tablename) {
		this.tablename = tablename;
	}

	/**
	 * @return The apiurl
	 */
	public String getApiurl() {
		return apiurl;
	}

	/**
	 * @param apiurl
	 *            The apiurl
	 */
	public void setApiurl(String apiurl) {
		this.apiurl = apiurl;
	}

	public String getIsrightarea() {
		return isrightarea;
	}

	public void setIsrightarea(String isrightarea) {
		this.isrightarea = isrightarea;
	}

	public String getVernacularname() {
		return vernacularname;
	}

	public void setVernacularname(String vernacularname) {
		this.vernacularname = vernacularname;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getPurpose() {
		return purpose;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}
}
