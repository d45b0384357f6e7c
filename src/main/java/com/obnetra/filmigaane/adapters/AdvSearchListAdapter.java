/*
 * Lists search hits with a song title, singer, composer and thumbnail, and adds one loading footer
 * after the last hit. Binding the footer is the signal to fetch more: it shows the spinner and
 * calls the load-more listener. The caller then calls onLoadMoreComplete to hide that spinner.
 * Text size and night mode are read once in the constructor and applied to every row on bind.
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

import com.obnetra.entities.search.Hit;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.helper.OnLoadMoreListener;
import com.obnetra.filmigaane.utilities.Utilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdvSearchListAdapter extends RecyclerView.Adapter<AdvSearchListAdapter.ViewHolder> {

    ArrayList<Hit> alSearchResult;
    Context context;
    /**
     * Base size in pixels from Utilities; titles use two pixels more.
     */
    private int itextSize = 10;
    private boolean bisnighemode = false;
    private Utilities mUtilities;

    public AdvSearchListAdapter(ArrayList<Hit> alSearchResult, Context context) {
        this.context = context;
        this.alSearchResult = alSearchResult;
        mUtilities = new Utilities(context);
        itextSize = mUtilities.getTextSize();
        bisnighemode = mUtilities.ifNightMode();
    }

    OnItemClickListenerVideoList mOnItemClickListener;
    OnLoadMoreListener onLoadMoreListener;

    public void setOnItemClickListener(OnItemClickListenerVideoList itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;

    }

    /**
     * Two view types; the footer holder is chosen by position, not by anything in the data.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 2;

    @Override
    public int getItemViewType(int position) {
        return isPositionFooter(position) ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * The footer is the last adapter position. For example, 3 hits give a count of 4, so position
     * 3 is the footer. getItemCount only returns 0 or at least 2, so the count of 1 branch is
     * never reached.
     */
    private boolean isPositionFooter(int position) {

        if (getItemCount() != 1) {
            return (getItemCount() - 1) == position;
        } else
            return false;


    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer. A null or empty list gives 0, so no footer is shown and
        // no load-more is triggered.
        return (alSearchResult != null && alSearchResult.size() > 0) ? alSearchResult.size() + 1 : 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case TYPE_ITEM:

                int id = alSearchResult.get(position).getSource().getId();
                String song = alSearchResult.get(position).getSource().getSong();
                String composer = alSearchResult.get(position).getSource().getComposer();
                String singer = alSearchResult.get(position).getSource().getSinger();

                // Null, empty and the literal text "null" all count as missing. INVISIBLE keeps
                // the row's layout space, while GONE would collapse it.
                if (song == null || song.equals("") || song.equalsIgnoreCase("null")) {
                    holder.tvSongName.setVisibility(View.INVISIBLE);
                } else {
                    holder.tvSongName.setVisibility(View.VISIBLE);
                    holder.tvSongName.setText(song);

                }
                if (singer == null || singer.equals("") || singer.equalsIgnoreCase("null")) {

                    holder.tvSongpict.setVisibility(View.INVISIBLE);
                } else {
                    holder.tvSongpict.setVisibility(View.VISIBLE);
                    holder.tvSongpict.setText(singer);
                }
                if (composer == null || composer.equals("") || composer.equalsIgnoreCase("null")) {

                    holder.tvSongDesc.setVisibility(View.INVISIBLE);
                } else {
                    holder.tvSongDesc.setVisibility(View.VISIBLE);
                    holder.tvSongDesc.setText(composer);
                }

                try {
                    String imageUrl = alSearchResult.get(position).getSource().getImage();
                    if (imageUrl == null || imageUrl.equals(""))
                        imageUrl = "";


                    // Spaces are encoded so the URL can be fetched. An empty URL is passed as
                    // null, because Picasso rejects an empty path but shows the placeholder for
                    // null.
                    imageUrl = imageUrl.replaceAll(" ", "%20");
                    Picasso.with(context).load(imageUrl.isEmpty() ? null : imageUrl).error(R.drawable.drawer_logo_new).placeholder(R.drawable.drawer_logo_new).into(holder.ivThumburl);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The row tap reports the bound position to the listener. setOnItemClickListener
                // has to be called before rows can be tapped.
                holder.llTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onItemClick(view, position, context);
                    }
                });

                holder.tvSongName.setTextSize(TypedValue.COMPLEX_UNIT_PX, itextSize + 2);
                holder.tvSongDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, itextSize);
                holder.tvSongpict.setTextSize(TypedValue.COMPLEX_UNIT_PX, itextSize);

                // Both branches set colours, because a recycled row keeps the colours of its last
                // bind.
                if (bisnighemode) {
                    holder.tvSongName.setTextColor(Color.WHITE);
                    holder.llTop.setBackgroundColor(Color.BLACK);

                } else {
                    holder.tvSongName.setTextColor(Color.BLACK);
                    holder.llTop.setBackgroundColor(Color.WHITE);
                }


                break;
            case TYPE_FOOTER:

                // Keeps the footer holder so that onLoadMoreComplete can later hide its spinner.
                footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.load_more_progressBar.setVisibility(View.VISIBLE);
                // The footer's position equals the hit count, so 20 hits call onLoadMore(20).
                if (onLoadMoreListener != null)
                    onLoadMoreListener.onLoadMore(position);

                break;
        }

    }

    FooterViewHolder footerViewHolder;

    private Hit getItem(int position) {
        return alSearchResult.get(position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewHolder holder = null;

        // The view type from getItemViewType chooses the layout. FooterViewHolder is a ViewHolder,
        // so both kinds fit this adapter's single holder type.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.advanced_search_list_row, viewGroup, false);
            holder = new ViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.load_more_footer, viewGroup, false);
            holder = new FooterViewHolder(view);
        }

        return holder;
    }

    /**
     * Both null checks cover a call made before any footer has been bound.
     */
    public void onLoadMoreComplete() {

        if (footerViewHolder != null)
            if(footerViewHolder.load_more_progressBar!=null)
                footerViewHolder.load_more_progressBar.setVisibility(View.GONE);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivThumburl, ivMore;
        LinearLayout llTop;
        TextView tvSongName, tvSongDesc, tvSongpict;

        public ViewHolder(View itemView) {
            super(itemView);
            ivThumburl = (ImageView) itemView.findViewById(R.id.videolistitem_iv_thumb);
            ivMore = (ImageView) itemView.findViewById(R.id.videolistitem_iv_more);

            tvSongName = (TextView) itemView.findViewById(R.id.discussitem_tv_title);
            tvSongDesc = (TextView) itemView.findViewById(R.id.videolistitem_tv_description);
            tvSongpict = (TextView) itemView.findViewById(R.id.videolistitem_tv_pictrisedon);

            llTop = (LinearLayout) itemView.findViewById(R.id.rallay_top);
        }

    }

    /**
     * Inherits the item field lookups, which run against the footer layout as well.
     */
    class FooterViewHolder extends ViewHolder {
        ProgressBar load_more_progressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);

            load_more_progressBar = (ProgressBar) itemView.findViewById(R.id.load_more_progressBar);
        }
    }

    /**
     * Reports the tapped hit's adapter position together with the adapter's context.
     */
    public interface OnItemClickListenerVideoList {

        void onItemClick(View v, int position, Context context);


    }

}
