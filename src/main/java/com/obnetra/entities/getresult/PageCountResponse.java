/*
 * Same shape as the playlist variant: BaseEntity fields plus a string page count.
 */
package com.obnetra.entities.getresult;

public class PageCountResponse extends BaseEntity{
	
	String PageCount;

	public String getPageCount() {
		return PageCount;
	}

	public void setPageCount(String pageCount) {
		PageCount = pageCount;
	}	
}
