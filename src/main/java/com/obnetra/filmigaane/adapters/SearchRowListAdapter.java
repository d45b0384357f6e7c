/*
 * Backs a RecyclerView of search results with one row per AdvanceSearchList entry, followed by a
 * single trailing footer row that asks for more results. getItemCount adds one to the list size,
 * getItemViewType marks that last position as the footer, and onCreateViewHolder and
 * onBindViewHolder build and fill an item holder or a footer holder to match. Binding the footer
 * calls the load-more listener, and the caller then calls onLoadMoreComplete, which hides the
 * progress bar of the footer remembered in footerViewHolder. Night mode and text size are read
 * once from Utilities in the constructor, while the selection tick is looked up in the database on
 * every bind.
 */
package com.obnetra.filmigaane.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obnetra.entities.getresult.AdvanceSearchList;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.database.DatabaseHelper;
import com.obnetra.filmigaane.helper.CircleImageView;
import com.obnetra.filmigaane.helper.OnLoadMoreListener;
import com.obnetra.filmigaane.listener.OnRVListItemClickListener;
import com.obnetra.filmigaane.utilities.Utilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SearchRowListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType; onCreateViewHolder and onBindViewHolder branch
     * on them, so the two values must stay distinct.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 2;
    private int iTextSize = 10;
    private boolean bNightMode = false;
    private OnRVListItemClickListener mOnItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private Context context;
    private ArrayList<AdvanceSearchList> alSearchList;
    private Utilities mUtilities;
    /**
     * Opened in the constructor and queried on each item bind to decide whether a result shows the
     * selection tick.
     */
    DatabaseHelper searchDB;
    /**
     * Most recently bound footer holder; onLoadMoreComplete acts on this one, and it stays null
     * until a footer has been bound.
     */
    FooterViewHolder footerViewHolder;

    public SearchRowListAdapter(ArrayList<AdvanceSearchList> alDataList, Context context) {
        this.context = context;
        this.alSearchList = alDataList;
        mUtilities = new Utilities(context);
        iTextSize = mUtilities.getTextSize();
        bNightMode = mUtilities.ifNightMode();
        searchDB = new DatabaseHelper(context);
    }

    /**
     * Swaps the backing list without notifying the RecyclerView, so the caller must call a notify
     * method afterward for the rows and the footer position to update.
     */
    public void setAlSearchList(ArrayList<AdvanceSearchList> alSearchList) {
        this.alSearchList = alSearchList;
    }

    public ArrayList<AdvanceSearchList> getAlSearchList() {
        return alSearchList;
    }

    public void setOnItemClickListener(OnRVListItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Returns null for any view type other than the two codes above; getItemViewType only ever
        // produces those two.
        RecyclerView.ViewHolder holder = null;
        View v = null;
        if (viewType == TYPE_ITEM) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_row_item, viewGroup, false);
            holder = new ViewHolder(v);
        } else if (viewType == TYPE_FOOTER) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.load_more_footer_horizontal, viewGroup, false);
            holder = new FooterViewHolder(v);
        }

        return holder;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        int viewType = getItemViewType(position);
        switch (viewType) {

            case TYPE_ITEM:

                final ViewHolder viewHolder = (ViewHolder) holder;

                // The title prefers the artist name and falls back to the film name when the
                // artist name is null, so artist results and film results share one row layout.
                String artistName = alSearchList.get(position).getArtistName();
                if (artistName != null) {
                    viewHolder.tvTitle.setText(artistName);
                } else {
                    String name = alSearchList.get(position).getFilmName();
                    viewHolder.tvTitle.setText(name);
                }

                // The selection branch below sets the title color again in both of its cases, so
                // it decides the final color; only a selected row in day mode ends up with
                // gray_dark_text.
                if (bNightMode) {
                    viewHolder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    viewHolder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.gray_2));
                }

                if (alSearchList.get(position).getThumbnail() != null && !alSearchList.get(position).getThumbnail().equals("")) {
                    Picasso.with(context).load(alSearchList.get(position).getThumbnail()).error(R.drawable.drawer_logo_new).placeholder(R.drawable.drawer_logo_new).into(viewHolder.ivThumb);
                } else {
                    // With no thumbnail URL, loading a null path makes Picasso show the
                    // placeholder, so a recycled row does not keep the previous result's picture.
                    Picasso.with(context).load((String) null).placeholder(R.drawable.drawer_logo_new).into(viewHolder.ivThumb);
                }

                if (searchDB.isSelected(alSearchList.get(position).getId())) {
                    viewHolder.ivTick.setVisibility(View.VISIBLE);
                    if (mUtilities.ifNightMode())
                        viewHolder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
                    else
                        viewHolder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.gray_dark_text));
                } else {
                    viewHolder.ivTick.setVisibility(View.INVISIBLE);
                    if (mUtilities.ifNightMode())
                        viewHolder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
                    else
                        viewHolder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.gray_2));
                }

                // The click callback reports the position captured at bind time, so it matches the
                // list only until rows move without being rebound.
                viewHolder.itemView.setTag(position);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                        }
                    }
                });

                break;

            case TYPE_FOOTER:

                footerViewHolder = (FooterViewHolder) holder;
                // The progress bar is made invisible each time the footer is bound, and
                // onLoadMoreComplete later sets it to GONE.
                footerViewHolder.load_more_progressBar.setVisibility(View.INVISIBLE);

                if (onLoadMoreListener != null) {
                    // Fires every time the footer is bound, for example on each scroll back to the
                    // end, passing the footer position; with 20 results that position is 20, equal
                    // to the result count.
                    onLoadMoreListener.onLoadMore(position);

                }

                break;
        }

    }

    @Override
    public int getItemViewType(int position) {

        return isPositionFooter(position) ? TYPE_FOOTER : TYPE_ITEM;
    }

    private boolean isPositionFooter(int position) {
        // The footer is always the last position: with 3 results getItemCount is 4 and position 3
        // is the footer.
        return position == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows, but an empty non-null list yields 1, so only the footer shows
        // and its binding asks for more data.
        return alSearchList != null ? (alSearchList.size() + 1) : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivTick;
        CircleImageView ivThumb;

        public ViewHolder(View itemView) {
            super(itemView);
            ivThumb = (CircleImageView) itemView.findViewById(R.id.search_iv_thumb);
            ivTick = (ImageView) itemView.findViewById(R.id.search_iv_selection);
            tvTitle = (TextView) itemView.findViewById(R.id.search_tv_name);


        }
    }


    /**
     * Hides the footer spinner once a load-more request finishes, and does nothing if no footer
     * has been bound yet.
     */
    public void onLoadMoreComplete() {
        if (footerViewHolder != null && footerViewHolder.load_more_progressBar != null) {
            footerViewHolder.load_more_progressBar.setVisibility(View.GONE);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        ProgressBar load_more_progressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            load_more_progressBar = (ProgressBar) itemView.findViewById(R.id.load_more_progressBar);
        }
    }
}
