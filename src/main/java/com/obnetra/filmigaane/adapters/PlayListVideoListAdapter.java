/*
 * Shows a list of video entries in a RecyclerView, with one extra footer row after the last entry
 * that drives paging. getItemCount adds the footer slot, and getItemViewType picks it out by
 * position. onCreateViewHolder inflates the matching layout, and onBindViewHolder either fills a
 * video row or passes the footer position to the load-more listener. The last bound footer holder
 * is kept, so onLoadMoreComplete can hide its spinner after the caller has fetched more data. Taps
 * on a row, and choices in each row's popup menu, go to the registered click listener along with
 * the row position.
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

import java.lang.reflect.Field;
import java.util.ArrayList;

public class PlayListVideoListAdapter extends RecyclerView.Adapter<PlayListVideoListAdapter.ViewHolder> {

    private Context context;
    private ArrayList<VideoListCls> al_Picfavlist;
    private OnItemClickListenerVideoList mOnItemClickListener;
    private OnLoadMoreListener onloadmorlisner;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 2;
    /**
     * Text size in pixels for row text. The constructor replaces this default with the value from
     * Utilities, and the two-argument notifyDataSetChanged can change it later.
     */
    private int itextSize = 10;
    /**
     * When true, rows are drawn with white titles on black; otherwise they are black on white.
     */
    private boolean bisnighemode = false;
    /**
     * Holder of the most recently bound footer, kept so onLoadMoreComplete can reach its progress
     * bar. It is null until a footer has been bound.
     */
    FooterViewHolder footerViewHolder;
    /**
     * Decides whether each row shows its overflow icon; it is set once, in the constructor.
     */
    private boolean bismoremenu = false;
    private Utilities mUtilities;

    public PlayListVideoListAdapter(ArrayList<VideoListCls> al_Picfavlist, Context context, boolean bismoremenu) {
        this.context = context;
        this.al_Picfavlist = al_Picfavlist;
        this.bismoremenu = bismoremenu;
        mUtilities = new Utilities(context);
        itextSize = mUtilities.getTextSize();
        bisnighemode = mUtilities.ifNightMode();
    }

    /**
     * Stores a new text size and night-mode flag, which onBindViewHolder reads for each item row
     * it binds after the data-set change.
     */
    public void notifyDataSetChanged(int itextSize, boolean bisnighemode) {
        notifyDataSetChanged();
        this.itextSize = itextSize;
        this.bisnighemode = bisnighemode;

    }

    public void setOnItemClickListener(OnItemClickListenerVideoList listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onloadmorlisner){
        this.onloadmorlisner = onloadmorlisner;
    }

    public interface OnItemClickListenerVideoList {
        void onItemClick(View view, int position, Context context);

        /**
         * isShare is true for the share menu entry and false for add-to-playlist.
         */
        void onItemClick_Share_AddPlyList(int listItemPosition, boolean isShare);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always an item row; any other position is the footer only when it is the
        // last one. Because getItemCount is either 0 or at least 2, the last position is never 0.
        return position == 0 ? TYPE_ITEM :(isPositionFooter(position) ? TYPE_FOOTER: TYPE_ITEM);
    }

    private boolean isPositionFooter(int position) {
        return getItemCount()-1 == position;
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, so a footer is never shown on its own. Otherwise it
        // adds one slot for the footer: 5 videos give 6 rows, with the footer at position 5.
        return (al_Picfavlist != null && al_Picfavlist.size() > 0) ? al_Picfavlist.size()+1 : 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                String strSongName = al_Picfavlist.get(position).getSongtitle();
                viewHolder.tv_SongName.setText(strSongName);
                String strSongDesc = al_Picfavlist.get(position).getFilm();
                // The film line is set to GONE, freeing its space, when the text is null, empty or
                // the literal text null in any letter case.
                if (strSongDesc != null && !strSongDesc.equalsIgnoreCase("") && !strSongDesc.equalsIgnoreCase("null")) {
                    viewHolder.tv_SongDesc.setVisibility(View.VISIBLE);
                    viewHolder.tv_SongDesc.setText(strSongDesc);
                } else {
                    viewHolder.tv_SongDesc.setVisibility(View.GONE);
                }
                String strPicturisedOn = al_Picfavlist.get(position).getPicturisedOn();
                if (strPicturisedOn != null && !strPicturisedOn.equalsIgnoreCase("") && !strPicturisedOn.equalsIgnoreCase("null")) {
                    viewHolder.tv_pictrisedon.setVisibility(View.VISIBLE);
                    viewHolder.tv_pictrisedon.setText(strPicturisedOn);
                } else {
                    viewHolder.tv_pictrisedon.setVisibility(View.GONE);
                }

                // INVISIBLE keeps the icon's space, so titles line up whether or not the menu is
                // offered; the icon's click listener is still attached below.
                if (bismoremenu) {
                    viewHolder.iv_more.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_more.setVisibility(View.INVISIBLE);
                }

                String strthumburl = al_Picfavlist.get(position).getImage();
                // Picasso rejects an empty path, so a missing URL becomes a null load, which shows
                // the placeholder; the same drawable is also shown if loading fails.
                if (strthumburl == null || strthumburl.equals("")) {
                    strthumburl = "";
                }
                // Spaces are encoded as %20 so that URLs containing spaces still load.
                strthumburl = strthumburl.replaceAll(" ", "%20");
                Picasso.with(context).load(strthumburl.isEmpty() ? null : strthumburl).error(R.drawable.drawer_logo_new).placeholder(R.drawable.drawer_logo_new).into(viewHolder.iv_Thumburl);
                viewHolder.linerlay_top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured at bind time. A listener must have been set
                        // through setOnItemClickListener before any row is tapped.
                        mOnItemClickListener.onItemClick(v, position, context);
                    }
                });

                viewHolder.iv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPopup(v, position);
                    }
                });
                // Sizes are in raw pixels, and the title is two pixels larger: a setting of 10
                // gives a 12 px title and 10 px detail lines.
                viewHolder.tv_SongName.setTextSize(TypedValue.COMPLEX_UNIT_PX, itextSize + 2);
                viewHolder.tv_SongDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, itextSize);
                viewHolder.tv_pictrisedon.setTextSize(TypedValue.COMPLEX_UNIT_PX, itextSize);
                if (bisnighemode) {
                    viewHolder.tv_SongName.setTextColor(Color.WHITE);
                    viewHolder.linerlay_top.setBackgroundColor(Color.BLACK);
                } else {
                    viewHolder.tv_SongName.setTextColor(Color.BLACK);
                    viewHolder.linerlay_top.setBackgroundColor(Color.WHITE);
                }
                break;
            case TYPE_FOOTER:
                // Remembers this footer so onLoadMoreComplete can hide its progress bar.
                footerViewHolder = (FooterViewHolder) viewHolder;
                if (onloadmorlisner != null) {
                    // Runs every time the footer is bound. It passes the footer position, which
                    // equals the current number of videos, e.g. 5 for a list of five.
                    onloadmorlisner.onLoadMore(position);
                }
                break;
        }
    }


    private VideoListCls getItem(int position) {
        return al_Picfavlist.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Stays null only for a view type other than the two that getItemViewType returns.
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

    public static class ViewHolder extends RecyclerView.ViewHolder  {

        ImageView iv_Thumburl;
        ImageView iv_more;
        LinearLayout linerlay_top;
        TextView tv_SongName;
        TextView tv_SongDesc;
        TextView tv_pictrisedon;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            iv_Thumburl = (ImageView) itemLayoutView.findViewById(R.id.videolistitem_iv_thumb);
            iv_more = (ImageView) itemLayoutView.findViewById(R.id.videolistitem_iv_more);
            tv_SongName = (TextView) itemLayoutView.findViewById(R.id.discussitem_tv_title);
            tv_SongDesc = (TextView) itemLayoutView.findViewById(R.id.videolistitem_tv_description);
            tv_pictrisedon = (TextView) itemLayoutView.findViewById(R.id.videolistitem_tv_pictrisedon);
            linerlay_top = (LinearLayout) itemLayoutView.findViewById(R.id.rallay_top);
        }
    }

    /**
     * Extends ViewHolder so it fits the adapter's holder type. The inherited lookups run on the
     * footer layout, but the footer branch of onBindViewHolder uses only the progress bar.
     */
    class FooterViewHolder extends ViewHolder{
        private ProgressBar load_more_progressBar;
        public FooterViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            load_more_progressBar = (ProgressBar) itemLayoutView.findViewById(R.id.load_more_progressBar);
        }
    }

    public void onLoadMoreComplete() {
            // Hides the spinner of the last bound footer, and does nothing if no footer has been
            // bound yet.
            if (footerViewHolder != null && footerViewHolder.load_more_progressBar != null)
                footerViewHolder.load_more_progressBar.setVisibility(View.GONE);
    }


    /**
     * Builds the row's overflow menu. Both entries report listItemPosition to the click listener,
     * with the flag true for share and false for add-to-playlist.
     */
    public void showPopup(View v, final int listItemPosition) {
        PopupMenu popup = new PopupMenu(context, v);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_share:
                        try {
                            // Any exception from the listener is printed, and the click still
                            // counts as handled.
                            if (mOnItemClickListener != null)
                                mOnItemClickListener.onItemClick_Share_AddPlyList(listItemPosition, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    case R.id.action_addto_playlist:
                        try {
                            if (mOnItemClickListener != null)
                                mOnItemClickListener.onItemClick_Share_AddPlyList(listItemPosition, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    // Any other menu item is reported as not handled.
                    default:
                        return false;
                }
            }
        });
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.player_item_menu, popup.getMenu());

        // Force the popup to show menu icons via the internal helper
        try {
            // Reads the private mPopup field of PopupMenu by reflection and calls its
            // setForceShowIcon(true) so menu icons appear. If the field or method cannot be
            // reached, the exception is swallowed and the menu still shows, without icons.
            Field mFieldPopup = PopupMenu.class.getDeclaredField("mPopup");
            mFieldPopup.setAccessible(true);
            Object mPopup = mFieldPopup.get(popup);
            mPopup.getClass()
                    .getDeclaredMethod("setForceShowIcon", boolean.class)
                    .invoke(mPopup, true);
        } catch (Exception e) {}
        popup.show();
    }
}
