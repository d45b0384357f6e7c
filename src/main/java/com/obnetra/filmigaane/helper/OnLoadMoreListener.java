package com.obnetra.filmigaane.helper;

/*    
 * This is a Listener/Callback function
 * this is responsible for loading next list
*/

public interface OnLoadMoreListener {
    /**
     * Called with the number of items already in the list when more should be loaded.
     */
    void onLoadMore(int totalItemsCount);
}
