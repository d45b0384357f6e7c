/*
 * Holds one playlist entry with id, title, image and API URL behind plain getters and setters.
 * Unlike Categories, getImage returns the stored path unchanged, without encoding spaces.
 */
package com.obnetra.entities.getresult;

public class MyPlayListObnetraCls {

	private Integer id;
	private String listtitle;
	private String image;
	private String apiurl;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getListtitle() {
		return listtitle;
	}

	public void setListtitle(String listtitle) {
		this.listtitle = listtitle;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getApiurl() {
		return apiurl;
	}

	public void setApiurl(String apiurl) {
		this.apiurl = apiurl;
	}

}
