/*
 * Shows keyword search results as RecyclerView rows built from the video list item layout,
 * followed by one footer row that requests the next page. getItemCount adds the footer slot, and
 * getItemViewType marks the last position as the footer. onBindViewHolder either fills a result
 * row or shows the footer spinner and calls the load-more listener. The footer holder is kept, so
 * onLoadMoreComplete can hide the spinner once the caller has added results. Row taps go to the
 * click listener with the bound position.
 */
package com.obnetra.filmigaane.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obnetra.entities.getresult.KeyWordSearch;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.helper.OnLoadMoreListener;
import com.obnetra.filmigaane.utilities.Utilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.ViewHolder> {

    Context context;
    ArrayList<KeyWordSearch> alSearchList;
    OnItemClickListenerVideoList mOnItemClickListener;
    OnLoadMoreListener onLoadMoreListener;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 2;
    /**
     * Row text size in pixels; the constructor replaces it with the value from Utilities.
     */
    private int itextSize = 10;
    /**
     * Night-mode flag, read once in the constructor, that picks the title and background colours.
     */
    private boolean bisnighemode = false;
    /**
     * Most recently bound footer holder, used by onLoadMoreComplete; it is null until a footer is
     * bound.
     */
    FooterViewHolder footerViewHolder;

    private Utilities mUtilities;

    public SearchListAdapter(ArrayList<KeyWordSearch> alSearchList, Context context) {
        this.context = context;
        this.alSearchList = alSearchList;
        mUtilities = new Utilities(context);
        itextSize = mUtilities.getTextSize();
        bisnighemode = mUtilities.ifNightMode();
    }

    public void setOnItemClickListener(OnItemClickListenerVideoList listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListenerVideoList {
        void onkeywordSearchItemClick(View view, int position, Context context);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer; an empty list has no positions at all.
        return (isPositionFooter(position)) ? TYPE_FOOTER: TYPE_ITEM;
    }

    private boolean isPositionFooter(int position) {
        return getItemCount()-1 == position;
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows rather than a lone footer. Otherwise there is one extra
        // slot: 8 results give 9 rows, with the footer at position 8. The list must not be null.
        return alSearchList.size() == 0 ? 0 : alSearchList.size()+1;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                int _id = alSearchList.get(position).getId();
                // Text from getPicturisedon fills the picturised-on line of the row.
                final String entityType = alSearchList.get(position).getPicturisedon();
                String strSongName = alSearchList.get(position).getName();

                if (strSongName != null && !strSongName.equals("") && !strSongName.equalsIgnoreCase("null")) {
                    viewHolder.tvSongName.setVisibility(View.VISIBLE);
                    viewHolder.tvSongName.setText(strSongName);
                } else {
                    // INVISIBLE keeps the row's layout height when the name is missing, empty or
                    // the literal text null.
                    viewHolder.tvSongName.setVisibility(View.INVISIBLE);
                }

                if (entityType != null && !entityType.equals("") && !entityType.equalsIgnoreCase("null")) {
                    viewHolder.tvPicturisedOn.setVisibility(View.VISIBLE);
                    viewHolder.tvPicturisedOn.setText(entityType);
                } else {
                    viewHolder.tvPicturisedOn.setVisibility(View.INVISIBLE);
                }

                // Search rows never show a description line.
                viewHolder.tvSongDesc.setVisibility(View.GONE);

                try {
                    String strThumb = alSearchList.get(position).getImage();
                    // An empty URL is passed to Picasso as null, so the placeholder shows instead
                    // of Picasso failing on an empty path. Spaces are encoded as %20.
                    if (strThumb == null || strThumb.equals("")) {
                        strThumb = "";
                    }
                    strThumb = strThumb.replaceAll(" ", "%20");
                    Picasso.with(context).load(strThumb.isEmpty() ? null : strThumb).error(R.drawable.drawer_logo_new).placeholder(R.drawable.drawer_logo_new).into(viewHolder.ivThumb);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                viewHolder.llTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A listener must have been set through setOnItemClickListener before any
                        // row is tapped. The call reports the position captured at bind time.
                        mOnItemClickListener.onkeywordSearchItemClick(v, position, context);
                    }
                });
                viewHolder.tvSongName.setTextSize(TypedValue.COMPLEX_UNIT_PX, itextSize + 2);
                // The description size is set even though that line is hidden. A setting of 10
                // gives a 12 px name.
                viewHolder.tvSongDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, itextSize);
                if (bisnighemode) {
                    viewHolder.tvSongName.setTextColor(Color.WHITE);
                    viewHolder.llTop.setBackgroundColor(Color.BLACK);
                } else {
                    viewHolder.tvSongName.setTextColor(Color.BLACK);
                    viewHolder.llTop.setBackgroundColor(Color.WHITE);
                }
                break;
            case TYPE_FOOTER:
                footerViewHolder = (FooterViewHolder) viewHolder;
                // The spinner is made visible on every footer bind, so it reappears after an
                // earlier onLoadMoreComplete has hidden it.
                footerViewHolder.load_more_progressBar.setVisibility(View.VISIBLE);

                if (onLoadMoreListener != null) {
                    // Passes the footer position, which equals the current result count.
                    onLoadMoreListener.onLoadMore(position);
                }
                break;
        }
    }


    private KeyWordSearch getItem(int position) {
        return alSearchList.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Stays null only for a view type that getItemViewType never returns.
        ViewHolder viewHolder =null;
        switch (viewType) {
            case TYPE_ITEM:
                View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_videolist,viewGroup, false);
                viewHolder = new ViewHolder(layoutView);
                break;
            case TYPE_FOOTER:
                layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.load_more_footer,viewGroup, false);
                viewHolder = new FooterViewHolder(layoutView);
                break;
        }
        return viewHolder;
    }
    public void onLoadMoreComplete() {
        // Hides the spinner of the last bound footer, and does nothing before any footer has been
        // bound.
        if (footerViewHolder != null && footerViewHolder.load_more_progressBar != null)
            footerViewHolder.load_more_progressBar.setVisibility(View.GONE);
    }
    /**
     * Looks up the view ids of the item_videolist layout that onCreateViewHolder inflates for
     * result rows.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivThumb;
        ImageView iv_more;
        TextView tvSongName;
        TextView tvSongDesc;
        TextView tvPicturisedOn;
        LinearLayout llTop;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            ivThumb = (ImageView) itemLayoutView.findViewById(R.id.videolistitem_iv_thumb);
            iv_more = (ImageView) itemLayoutView.findViewById(R.id.videolistitem_iv_more);
            tvSongName = (TextView) itemLayoutView.findViewById(R.id.discussitem_tv_title);
            tvSongDesc = (TextView) itemLayoutView.findViewById(R.id.videolistitem_tv_description);
            tvPicturisedOn = (TextView) itemLayoutView.findViewById(R.id.videolistitem_tv_pictrisedon);
            llTop = (LinearLayout) itemLayoutView.findViewById(R.id.rallay_top);
        }
    }

    /**
     * Extends ViewHolder so it fits the adapter's holder type; only its progress bar is used when
     * the footer is bound.
     */
    class FooterViewHolder extends ViewHolder{
        private ProgressBar load_more_progressBar;
        public FooterViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            load_more_progressBar = (ProgressBar) itemLayoutView.findViewById(R.id.load_more_progressBar);
        }
    }

}
