/*
 * Extends BaseEntity's status and error fields with a page count held as a string.
 */
package com.obnetra.entities.getresult;

public class PageCountMyPlayListResponse extends BaseEntity{
	
	String PageCount;

	public String getPageCount() {
		return PageCount;
	}

	public void setPageCount(String pageCount) {
		PageCount = pageCount;
	}	
}
