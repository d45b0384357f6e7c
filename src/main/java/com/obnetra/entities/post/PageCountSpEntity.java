/*
 * Page-count parameter: the category id, held as a string.
 */
package com.obnetra.entities.post;

public class PageCountSpEntity {

    private String CategoryId;

    public void setCategoryId(String CategoryId) {
        this.CategoryId = CategoryId;
    }
}
