/*
 * Binds playlist entries into a RecyclerView and adds a trailing load-more footer row only when
 * the constructor's load-more flag is true. Each item row shows a title and a thumbnail loaded
 * through PicassoHelper. It also applies the text size and night-mode colours from Utilities and
 * passes taps to the registered item click listener. When the footer exists, binding it calls the
 * load-more listener and stores the footer holder, so onLoadMoreComplete can later hide its
 * progress bar.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnetra.entities.getresult.MyPlayListObnetraCls;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.helper.OnLoadMoreListener;
import com.obnetra.filmigaane.helper.PicassoHelper;
import com.obnetra.filmigaane.utilities.Utilities;

import java.util.ArrayList;

public class MyPlayListAdapter extends RecyclerView.Adapter<MyPlayListAdapter.ViewHolder> {

    //Initializing variables
    private Context context;
    private ArrayList<MyPlayListObnetraCls> playListObnetraClsArrayList;
    private MyPlayListAdapter.OnItemClickListenerVideoList mOnItemClickListener;
    private int itextSize = 10;
    private OnLoadMoreListener onloadmorlisner;
    /**
     * bisloadmore is fixed in the constructor and decides whether a footer row exists at all.
     */
    private boolean bisnighemode = false, bisloadmore;
    private Utilities mUtilities;


    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 2;


    //constructor
    public MyPlayListAdapter(ArrayList<MyPlayListObnetraCls> playListObnetraClsArrayList, Context context, boolean _bisloadmore) {
        this.context = context;
        this.bisloadmore = _bisloadmore;
        this.playListObnetraClsArrayList = playListObnetraClsArrayList;
        // Text size and night mode are read from stored settings once, at construction.
        mUtilities = new Utilities(context);
        itextSize = mUtilities.getTextSize();
        bisnighemode = mUtilities.ifNightMode();
    }

    /**
     * Requests a full rebind and stores the given text size and night mode; the item binding reads
     * both values.
     */
    public void notifyDataSetChanged(int itextSize, boolean bisnighemode) {
        notifyDataSetChanged();
        this.itextSize = itextSize;
        this.bisnighemode = bisnighemode;
    }


    // represents a playlist item view of list
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivThumb;
        TextView tvSongName;
        RelativeLayout llTop;


        //Holding values
        public ViewHolder(View itemView) {
            super(itemView);

            ivThumb = (ImageView) itemView
                    .findViewById(R.id.myplayliet_iv_thumb);
            tvSongName = (TextView) itemView
                    .findViewById(R.id.myplaylist_tv_title);
            llTop = (RelativeLayout) itemView
                    .findViewById(R.id.myplayliet_relly_top);
        }
    }


    //Set to load more on scrolling end
    public void setOnLoadMoreListener(OnLoadMoreListener onloadmorlisner) {
        this.onloadmorlisner = onloadmorlisner;
    }


    //Type of item variation of viewholder
    @Override
    public int getItemViewType(int position) {
        // Without load more, every row is an item; with it, the last position is the footer, so 3
        // playlists give items at 0–2 and the footer at 3.
        return bisloadmore ? isPositionFooter(position) ? TYPE_FOOTER : TYPE_ITEM : TYPE_ITEM;
    }


    //Used to check type of viewType used
    private boolean isPositionFooter(int position) {
        return getItemCount() - 1 == position;
    }

    // interface to recevie callbacks
    public interface OnItemClickListenerVideoList {
        public void onItemClick(View parentview, int position, Context _contect);
    }

    //Setting adapter click listner
    public void setOnItemClickListener(
            final MyPlayListAdapter.OnItemClickListenerVideoList mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }


    //len of item on adapter
    @Override
    public int getItemCount() {
        // The list must not be null, because size() is called on it directly; with load more on, 3
        // playlists give 4 rows.
        return bisloadmore ? playListObnetraClsArrayList.size() + 1 : playListObnetraClsArrayList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        int itemviewtype = getItemViewType(position);

        //Get view type whther it is item view type to footer view type
        switch (itemviewtype) {

            // TYPE_ITEM
            case TYPE_ITEM:

                // Each step has its own try block, so a failure while setting the title still lets
                // the thumbnail, click handling and styling run.
                try {
                    //Setting title of item
                    String songName = playListObnetraClsArrayList.get(position).getListtitle();
                    viewHolder.tvSongName.setText(songName);

                } catch (Exception e) {
                    e.printStackTrace();

                }


                try {

                    //Setting image of item
                    String sImage = playListObnetraClsArrayList.get(position).getImage();

                    // A null path becomes an empty string so that replaceAll below always has a
                    // string to work on.
                    sImage = (sImage == null || sImage.equals("")) ? "" : sImage;

                    // Spaces are URL-encoded, so "my pic.jpg" becomes "my%20pic.jpg".
                    sImage = sImage.replaceAll(" ", "%20");

                    PicassoHelper picassoHelper = new PicassoHelper(context, viewHolder.ivThumb, sImage);
                    picassoHelper.setStatusListener(new PicassoHelper.StatusListener() {
                                @Override
                                public void onSuccess(ImageView img) {

                                }

                                @Override
                                public void onError(ImageView img) {

                                }
                            });
                    // The status listener is registered before apply is called.
                    picassoHelper.apply();

                } catch (Exception e) {
                    e.printStackTrace();

                }


                //Item view click listener which perform click on specific item
                viewHolder.llTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {

                        // Disabling the row for 2000 ms keeps quick repeated taps from reaching
                        // the listener more than once.
                        viewHolder.llTop.setEnabled(false);
                        viewHolder.llTop.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                viewHolder.llTop.setEnabled(true); // enabled again 2 seconds later
                            }
                        }, 2000);

                        // setOnItemClickListener must have been called before any row is tapped.
                        mOnItemClickListener.onItemClick(view, position, context);
                    }
                });

                // The size is set in pixels, two more than the stored size, so 10 gives 12px.
                viewHolder.tvSongName.setTextSize(TypedValue.COMPLEX_UNIT_PX, itextSize + 2);
                // Both branches set the text colour and the background, so a recycled row never
                // keeps the other mode's colours.
                if (bisnighemode) {
                    viewHolder.tvSongName.setTextColor(Color.WHITE);
                    viewHolder.llTop.setBackgroundColor(Color.BLACK);

                } else {
                    viewHolder.tvSongName.setTextColor(Color.BLACK);
                    viewHolder.llTop.setBackgroundColor(Color.WHITE);
                }

                break;

            //TYPE_FOOTER
            case TYPE_FOOTER:

                // getItemViewType returns TYPE_FOOTER only when bisloadmore is true, so this check
                // always passes when this case runs.
                if (bisloadmore) {
                    // The holder is stored so onLoadMoreComplete can reach it; only the latest
                    // bound footer is kept.
                    footerViewHolder = (FooterViewHolder) viewHolder;
                    // INVISIBLE keeps the bar's space, and onLoadMoreComplete later sets it to
                    // GONE.
                    footerViewHolder.load_more_progressBar.setVisibility(View.INVISIBLE);
                    if (onloadmorlisner != null)
                        onloadmorlisner.onLoadMore(position);

                }

                break;
        }
    }

    //get item bu position
    private MyPlayListObnetraCls getItem(int position) {
        return playListObnetraClsArrayList.get(position);
    }

    @Override
    public MyPlayListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for any view type other than the two handled here.
        MyPlayListAdapter.ViewHolder viewHolder = null;

        //Getting view type whether it is a item view or footer view
        if (viewType == TYPE_ITEM) {
            View itemlayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.myplaylist_item, parent, false);
            viewHolder = new MyPlayListAdapter.ViewHolder(itemlayout);

        } else if (viewType == TYPE_FOOTER) {
            View itemlayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_footer, parent, false);
            viewHolder = new FooterViewHolder(itemlayout);

        }
        return viewHolder;

    }

    //viewholder for footer
    FooterViewHolder footerViewHolder;

    //FooterViewHolder class for loadmore item
    class FooterViewHolder extends MyPlayListAdapter.ViewHolder {
        ProgressBar load_more_progressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            load_more_progressBar = (ProgressBar) itemView.findViewById(R.id.load_more_progressBar);
        }


    }


    //If loadmore action has been done hide the progress bar
    public void onLoadMoreComplete() {
        // Does nothing until a footer has been bound, which only happens when load more is on.
        if (footerViewHolder != null) {
            if (footerViewHolder.load_more_progressBar != null)
                footerViewHolder.load_more_progressBar.setVisibility(View.GONE);
        }

    }

}
