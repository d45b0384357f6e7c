/*
 * Song-of-the-day parameter: only a category id, held as a string.
 */
package com.obnetra.entities.post;

public class SongoftheDayVideoListSPEntity {

    private String CategoryId;

    public void setCategoryId(String CategoryId) {
        this.CategoryId = CategoryId;
    }
}
