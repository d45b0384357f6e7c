/*
 * Binds a list of latest videos into a RecyclerView and always adds one footer row after the last
 * video. Video rows load a thumbnail with Picasso and show the title and film name. Tapping a
 * video row starts VideoDetailsActivity when the device is online. Binding the footer calls the
 * load-more listener, and the caller is expected to call onLoadMoreComplete afterwards. The first
 * video row to be bound also starts a one-time width measurement that getRootWidth exposes, and
 * every bind records its position for getCurrentViewItemPosition.
 */
package com.obnetra.filmigaane.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obnetra.entities.getresult.LatestVideoData;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.activity.VideoDetailsActivity;
import com.obnetra.filmigaane.helper.AnalyticsHelper;
import com.obnetra.filmigaane.helper.OnLoadMoreListener;
import com.obnetra.filmigaane.utilities.Utilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * <p/>
 * contains all recyclerview data binding logic for latest videos of home screen
 */
public class LatestVideosListAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<LatestVideoData> alLatestVideo;
    private OnItemClickListenerVideoList mOnItemClickListener;
    private Utilities mUtilities;

    /**
     * These are only defaults; the constructor replaces them with the values read from Utilities.
     */
    private int iTextSize = 10;
    private boolean bNightMode = false;
    /**
     * currPosition is the position of the most recent bind, which is not always a row on screen;
     * rootWidth stays 0 until a video row's root layout has been measured once.
     */
    private int currPosition=0, rootWidth = 0;
    /**
     * onCreateViewHolder and onBindViewHolder switch on these exact values, so a new row kind
     * needs a value in both.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 2;
    private   OnLoadMoreListener onLoadMoreListener;


    // represents a video item view of list
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivThumb;
        TextView tvSongTitle, tvMovieName;
        LinearLayout llRoot;

        /**
         * The child views are looked up once per holder, so each rebind of a recycled row reuses
         * them.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            ivThumb = (ImageView) itemView
                    .findViewById(R.id.latest_video_iv_thumb);
            tvSongTitle = (TextView) itemView
                    .findViewById(R.id.latest_video_tv_song_title);
            tvMovieName = (TextView) itemView
                    .findViewById(R.id.latest_video_tv_movie);
            llRoot = (LinearLayout) itemView
                    .findViewById(R.id.latest_video_root_layout);
        }
    }

    // constructor
    public LatestVideosListAdapter(ArrayList<LatestVideoData> alLatestVideo,
                                   Context context) {
        this.context = context;
        this.alLatestVideo = alLatestVideo;

        // Text size and night mode are read from stored settings once, at construction.
        this.mUtilities = new Utilities(context);
        this.iTextSize = mUtilities.getTextSize();
        this.bNightMode = mUtilities.ifNightMode();
    }

    /**
     * Requests a full rebind and stores the given text size and night mode in place of the values
     * read at construction.
     */
    public void notifyDataSetChanged(int iTextSize, boolean nightMode) {
        notifyDataSetChanged();
        this.iTextSize = iTextSize;
        this.bNightMode = nightMode;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener)
    {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position)
    {
       // The last position is always the footer; with 5 videos, positions 0–4 are items and 5 is
       // the footer.
       return isPositionFooter(position) ? TYPE_FOOTER : TYPE_ITEM;
    }

    private boolean isPositionFooter(int position)
    {
        // Depends on getItemCount counting the extra footer slot.
        return getItemCount() - 1 == position;
    }

    // interface to recevie callbacks
    public interface OnItemClickListenerVideoList {
        public void onItemClick(View parentview, int position,Context _contect);
    }

    public void setOnItemClickListener(
            final OnItemClickListenerVideoList mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {

       // The count is one more than the list to make room for the footer, so a null list gives 0
       // rows and an empty list gives a single footer row.
       return alLatestVideo!=null? alLatestVideo.size()+1:0;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final int type = getItemViewType(position);

        // Records this bind's position, which may be a prefetched row rather than one the user
        // sees.
        currPosition = position;
        switch (type)
        {
            case TYPE_ITEM:

                // The cast holds because onCreateViewHolder builds a ViewHolder for TYPE_ITEM.
                final ViewHolder holder = (ViewHolder) viewHolder;

                // The width is measured only once. The outer listener adds an inner one, so the
                // width is read on a later layout pass; each listener removes itself after it
                // runs. getRootWidth returns 0 until that pass runs.
                if(rootWidth == 0){
                    final LinearLayout ll = holder.llRoot;

                    ViewTreeObserver vto = ll.getViewTreeObserver();
                    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                        public void onGlobalLayout() {
                            ViewTreeObserver obs = ll.getViewTreeObserver();
                            obs.removeOnGlobalLayoutListener(this);

                            obs.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                                public void onGlobalLayout() {
                                    rootWidth = ll.getWidth();
                                    ll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            });
                        }
                    });
                }

                // Null, empty, or the literal text "null" shows the placeholder.
                if (alLatestVideo.get(position).getImage() != null
                        && !alLatestVideo.get(position).getImage().equals("")
                        && !alLatestVideo.get(position).getImage().equals("null")) {
                    // The same drawable serves as the placeholder while loading and as the error
                    // image if the download fails.
                    Picasso.with(context)
                            .load(alLatestVideo.get(position).getImage())
                            .error(R.drawable.drawer_logo_new)
                            .placeholder(R.drawable.drawer_logo_new)
                            .into(holder.ivThumb);
                } else {
                    // Picasso makes no request for a null path and only sets the placeholder.
                    Picasso.with(context).load((String) null).placeholder(R.drawable.drawer_logo_new).into(holder.ivThumb);
                }

                holder.ivThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);

                holder.tvSongTitle.setText(alLatestVideo.get(position).getName());
                holder.tvMovieName.setText(alLatestVideo.get(position).getFilm());

                holder.itemView.setTag(position);

                // assign onlcik to view
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if(mUtilities.isOnline()){

                            // launches video details activity
                            Intent in = new Intent(context,
                                    VideoDetailsActivity.class);
                            // The extras carry the YouTube id, the internal id and the video name
                            // under CATEGORY_NAME, all read from the item at the position captured
                            // when this row was bound.
                            in.putExtra("YOUTUBE_VIDEO_ID", alLatestVideo.get(position).getYoutubeid());
                            in.putExtra("VIDEO_ID" ,alLatestVideo.get(position).getId());
                            in.putExtra("CATEGORY_NAME", alLatestVideo.get(position).getName());
                            context.startActivity(in);

                            // The event is sent only on the online path, after the activity is
                            // started; its label is the video name followed by " - Click".
                            AnalyticsHelper.getInstance(context).TrackEvent("Home Screen", "Latest Videos Section View",
                                    alLatestVideo.get(position).getName()+" - Click", null);

                        } else {

                            mUtilities.showNetworkErrorToast();
                        }
                    }
                });

                break;

            case TYPE_FOOTER:

                // The holder is stored in a field so onLoadMoreComplete can reach it; when several
                // footers are bound over time, only the latest one is kept.
                footerViewHolder = (FooterViewHolder)viewHolder;

                // INVISIBLE keeps the bar's space in the layout, and onLoadMoreComplete later sets
                // it to GONE.
                footerViewHolder.load_more_progressBar.setVisibility(View.INVISIBLE);

                // Every bind of the footer, including a rebind after notifyDataSetChanged, calls
                // onLoadMore with the footer position, for example 5 when there are 5 videos.
                if (onLoadMoreListener != null)
                    onLoadMoreListener.onLoadMore(position);


                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for any view type other than the two handled here.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_ITEM)
        {
            View itemlayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.latest_video_item,parent, false);
            viewHolder = new ViewHolder(itemlayout);

        }
        else if(viewType == TYPE_FOOTER)
        {
            View itemlayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_footer_horizontal,parent, false);
            viewHolder = new FooterViewHolder(itemlayout);

        }
        return viewHolder;
    }


    /**
     * Holds the most recently bound footer so a later onLoadMoreComplete can hide its progress
     * bar.
     */
    FooterViewHolder footerViewHolder;

    class FooterViewHolder extends RecyclerView.ViewHolder
    {
        ProgressBar load_more_progressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            load_more_progressBar = (ProgressBar) itemView.findViewById(R.id.load_more_progressBar);
        }


    }

    /**
     * Hides the progress bar of the last bound footer; does nothing if no footer has been bound
     * yet.
     */
    public void onLoadMoreComplete()
    {
        if(footerViewHolder!=null){
            if (footerViewHolder.load_more_progressBar != null)
                footerViewHolder.load_more_progressBar.setVisibility(View.GONE);
        }



    }

    /**
     * Returns the position of the last bind, not a scroll position.
     */
    public int getCurrentViewItemPosition(){
        return currPosition;
    }

    /**
     * Returns 0 until the nested layout listeners in onBindViewHolder have measured a video row.
     */
    public int getRootWidth(){
        return rootWidth;
    }
}
