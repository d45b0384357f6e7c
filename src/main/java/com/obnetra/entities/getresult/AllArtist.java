/*
 * Holds one artist entry: id, name, image, API URL, display order and four boolean role flags,
 * each read and written through plain accessors with no validation.
 */
package com.obnetra.entities.getresult;

public class AllArtist {
	/**
	 * id is an Integer, so an unset id stays null, unlike displayorder.
	 */
	private Integer id;
	private String name;
	private String image;
	private String apiurl;
	/**
	 * The role flags are primitive booleans, so any flag never set reads as false, and several can
	 * be true at once since nothing ties them together.
	 */
	private boolean IsSinger;
	private boolean IsComposer;
	private boolean IsLyricist;
	private boolean IsActor;
	
	/**
	 * displayorder is a primitive int that defaults to 0, and nothing in this class sorts by it.
	 */
	private int displayorder;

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

	public boolean isSinger() {
		return IsSinger;
	}

	public void setIsSinger(boolean isSinger) {
		IsSinger = isSinger;
	}

	public boolean isComposer() {
		return IsComposer;
	}

	public void setIsComposer(boolean isComposer) {
		IsComposer = isComposer;
	}

	public boolean isLyricist() {
		return IsLyricist;
	}

	public void setIsLyricist(boolean isLyricist) {
		IsLyricist = isLyricist;
	}

	public boolean isActor() {
		return IsActor;
	}

	public void setIsActor(boolean isActor) {
		IsActor = isActor;
	}

	public int getDisplayorder() {
		return displayorder;
	}

	public void setDisplayorder(int displayorder) {
		this.displayorder = displayorder;
	}

}
