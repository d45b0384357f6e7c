/*
 * Click callback for list items, passing the clicked view and its position.
 */
package com.obnetra.filmigaane.listener;

import android.view.View;

public interface OnRVListItemClickListener {
    void onItemClick(View v, int position);
}
