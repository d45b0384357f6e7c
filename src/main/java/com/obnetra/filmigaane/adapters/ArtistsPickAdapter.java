/*
 * Lists artist-pick videos with a title, description, "picturised on" line and thumbnail, plus one
 * footer after the last video. Binding the footer asks the load-more listener for the next page,
 * and onLoadMoreComplete hides the footer spinner. A row tap goes to the click listener. The
 * overflow icon opens a menu whose share or add-to-playlist choice goes to the same listener. Text
 * size and night mode start from Utilities and can be changed with notifyDataSetChanged(int,
 * boolean).
 */
package com.obnetra.filmigaane.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obnetra.entities.getresult.VideoListCls;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.helper.OnLoadMoreListener;
import com.obnetra.filmigaane.utilities.Utilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ArtistsPickAdapter extends RecyclerView.Adapter<ArtistsPickAdapter.ViewHolder> {
    private ArrayList<VideoListCls> videoList;
    private Context context;
    private OnItemClickListenerVideoList mOnItemClickListener;

    private int iTextSize = 10;
    private boolean bNightMode = false;

    public ArtistsPickAdapter(ArrayList<VideoListCls> videoList, Context context) {
        this.context = context;
        this.videoList = videoList;
        Utilities mUtilities = new Utilities(context);
        iTextSize = mUtilities.getTextSize();
        bNightMode = mUtilities.ifNightMode();
    }

    /**
     * Requests a rebind, then stores the new size and mode. onBindViewHolder reads these fields,
     * so they reach rows bound after this call.
     */
    public void notifyDataSetChanged(int iTextSize, boolean bNightMode) {
        notifyDataSetChanged();

        this.iTextSize = iTextSize;
        this.bNightMode = bNightMode;
    }

    public void setOnItemClickListener(final OnItemClickListenerVideoList mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    private OnLoadMoreListener onloadmorlisner;

    public void setOnLoadMoreListener(final OnLoadMoreListener onloadmorlisner) {
        this.onloadmorlisner = onloadmorlisner;
    }

    /**
     * TYPE_FOOTER is returned only for the last position.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 2;

    @Override
    public int getItemViewType(int position) {
        return isPositionFooter(position) ? TYPE_FOOTER : TYPE_ITEM;
    }

    private boolean isPositionFooter(int position) {
        // With 5 videos the count is 6 and position 5 is the footer. The count is never 1, so no
        // guard is needed here.
        return (getItemCount() - 1) == position;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer. A null or empty list gives 0 rows and no footer.
        return (videoList != null && videoList.size() > 0) ? videoList.size() + 1 : 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case TYPE_ITEM:

                // If a getter throws, fields already set keep their values and the rest keep
                // values from the recycled row.
                try {
                    String name = videoList.get(position).getSongtitle();
                    holder.tv_SongName.setText(name);

                    String songDesc = videoList.get(position).getArtistpicktitle();
                    // The description is hidden only when it is null. An empty string is shown as
                    // an empty line.
                    if (songDesc != null) {
                        holder.tv_SongDesc.setVisibility(View.VISIBLE);
                        holder.tv_SongDesc.setText(songDesc);
                    } else {
                        holder.tv_SongDesc.setVisibility(View.GONE);
                    }
                    String strPictrisedOn = videoList.get(position).getPicturisedOn();
                    // Hidden when it is null or empty, and GONE removes its space.
                    if (strPictrisedOn != null && !strPictrisedOn.equalsIgnoreCase("")) {
                        holder.tv_pictrisedon.setVisibility(View.VISIBLE);
                        holder.tv_pictrisedon.setText(strPictrisedOn);
                    } else {
                        holder.tv_pictrisedon.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }



                try {
                    String strThumburl = videoList.get(position).getImage();
                    if (strThumburl == null || strThumburl.equals(""))
                        strThumburl = "";

                    // Spaces are encoded for the URL. An empty value is loaded as null, so Picasso
                    // shows the placeholder instead of rejecting an empty path.
                    strThumburl = strThumburl.replaceAll(" ", "%20");

                    Picasso.with(context).load(strThumburl.isEmpty() ? null : strThumburl).error(R.drawable.drawer_logo_new).placeholder(R.drawable.drawer_logo_new).into(holder.iv_Thumburl);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A row tap reports the bound position. This path does not check for a null
                // listener, so a listener must be set first.
                holder.linerlay_top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onItemClick(view, position,context);
                    }
                });
                // The overflow icon opens the share and add-to-playlist menu for this row's
                // position.
                holder.iv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPopup(view, position);

                    }
                });
                // Sizes are in pixels, and the title is two pixels larger than the other lines.
                holder.tv_SongName.setTextSize(TypedValue.COMPLEX_UNIT_PX, iTextSize + 2);
                holder.tv_SongDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, iTextSize);
                holder.tv_pictrisedon.setTextSize(TypedValue.COMPLEX_UNIT_PX, iTextSize);

                // Both branches set colours, because recycled rows keep the colours of their last
                // bind.
                if (bNightMode) {
                    holder.tv_SongName.setTextColor(Color.WHITE);
                    holder.linerlay_top.setBackgroundColor(Color.BLACK);

                } else {
                    holder.tv_SongName.setTextColor(Color.BLACK);
                    holder.linerlay_top.setBackgroundColor(Color.WHITE);
                }


                break;
            case TYPE_FOOTER:
                // Kept for onLoadMoreComplete. The load-more position equals the video count, for
                // example onLoadMore(5) for 5 videos.
                footerViewHolder = (FooterViewHolder) holder;

                if (onloadmorlisner != null)
                    onloadmorlisner.onLoadMore(position);
                break;
        }
    }

    FooterViewHolder footerViewHolder;

    private VideoListCls getItem(int position) {
        return videoList.get(position);
    }

    @Override
    public ArtistsPickAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewHolder holder = null;
        // The type from getItemViewType chooses the row layout or the load_more_footer layout.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_videolist, viewGroup, false);
            holder = new ViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.load_more_footer, viewGroup, false);
            holder = new FooterViewHolder(view);
        }
        return holder;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_Thumburl, iv_more;
        LinearLayout linerlay_top;
        TextView tv_SongName, tv_SongDesc, tv_pictrisedon;


        public ViewHolder(View itemView) {
            super(itemView);
            iv_Thumburl = (ImageView) itemView.findViewById(R.id.videolistitem_iv_thumb);
            iv_more = (ImageView) itemView.findViewById(R.id.videolistitem_iv_more);

            tv_SongName = (TextView) itemView.findViewById(R.id.discussitem_tv_title);
            tv_SongDesc = (TextView) itemView.findViewById(R.id.videolistitem_tv_description);
            tv_pictrisedon = (TextView) itemView.findViewById(R.id.videolistitem_tv_pictrisedon);

            linerlay_top = (LinearLayout) itemView.findViewById(R.id.rallay_top);
        }

    }

    /**
     * onItemClick reports a row tap. onItemClick_Share_AddPlyList reports a menu choice, with
     * isShare true for share and false for add to playlist.
     */
    public interface OnItemClickListenerVideoList {

        void onItemClick(View v, int position,Context context);

        void onItemClick_Share_AddPlyList(int position, boolean isShare);


    }


    /**
     * The null checks cover a call made before any footer has been bound.
     */
    public void onLoadMoreComplete() {

        if (footerViewHolder != null)
            if (footerViewHolder.load_more_progressBar != null)
                footerViewHolder.load_more_progressBar.setVisibility(View.GONE);
    }

    /**
     * Extends ViewHolder so it fits the adapter's holder type. The item field lookups also run
     * against the footer layout.
     */
    class FooterViewHolder extends ViewHolder {
        ProgressBar load_more_progressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);

            load_more_progressBar = (ProgressBar) itemView.findViewById(R.id.load_more_progressBar);
        }
    }

    /**
     * Builds the menu from player_item_menu. Add to playlist reports isShare false and share
     * reports true. Returning true marks the choice as handled, and any other item returns false.
     * Listener errors are caught and printed, so a failing callback does not stop the menu.
     */
    public void showPopup(View v, final int listItemPosition) {
        PopupMenu popup = new PopupMenu(context, v);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_addto_playlist:
                        try {
                            if (mOnItemClickListener != null)
                                mOnItemClickListener.onItemClick_Share_AddPlyList(listItemPosition, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    case R.id.action_share:
                        try {
                            if (mOnItemClickListener != null)
                                mOnItemClickListener.onItemClick_Share_AddPlyList(listItemPosition, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;

                    default:
                        return false;
                }
            }
        });
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.player_item_menu, popup.getMenu());
        popup.show();
    }
}
