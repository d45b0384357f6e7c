/*
 * Feeds a RecyclerView of songs, one row per VideoListCls showing title, film, a picturised-on
 * line and a thumbnail, followed by a footer row whose binding asks the load-more listener for the
 * next page. getItemCount adds the footer only when the list has items, getItemViewType marks the
 * last position as the footer, and onCreateViewHolder inflates the matching layout. Row taps and
 * the overflow popup's add-to-playlist and share choices are reported through
 * OnItemClickListenerVideoList. Text size and night mode come from Utilities in the constructor
 * and can be replaced later through the two-argument notifyDataSetChanged, which rebinds every
 * row.
 */
package com.obnetra.filmigaane.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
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
import java.lang.reflect.Method;
import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {
    /**
     * View type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 2;
    private int itextSize = 10;
    private boolean bisnighemode = false;
    private OnItemClickListenerVideoList mOnItemClickListener;
    private OnLoadMoreListener onloadmorlisner;
    /**
     * Last footer bound; onLoadMoreComplete hides its spinner and does nothing while this is null.
     */
    FooterViewHolder footerViewHolder;
    private Context context;
    private ArrayList<VideoListCls> al_Picfavlist;
    private Utilities mUtilities;

    public VideoListAdapter(ArrayList<VideoListCls> al_Picfavlist, Context context, Context ctx) {
        this.context = context;
        this.al_Picfavlist = al_Picfavlist;

        mUtilities = new Utilities(context);
        itextSize = mUtilities.getTextSize();
        bisnighemode = mUtilities.ifNightMode();
    }

    /**
     * Updates the display preferences and then rebinds all rows, so a text size or theme change
     * applies without building a new adapter.
     */
    public void notifyDataSetChanged(int textSize, boolean isNightMode) {
        itextSize = textSize;
        bisnighemode = isNightMode;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListenerVideoList listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadmorelistner) {
        this.onloadmorlisner = loadmorelistner;
    }

    @Override
    public int getItemViewType(int position) {
        return isPositionFooter(position) ? TYPE_FOOTER : TYPE_ITEM;
    }

    private boolean isPositionFooter(int position) {

        // The last position is always the footer, so with 5 songs position 5 is the footer.
        return position == getItemCount() - 1;
    }

    /**
     * An empty or null list gives 0 rows rather than a lone footer, so load-more is never
     * triggered from an empty list; with 5 songs the count is 6.
     */
    @Override
    public int getItemCount() {

        //i am adding +1 for footerview
        return (al_Picfavlist != null && al_Picfavlist.size() > 0) ? al_Picfavlist.size() + 1 : 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        int viewType = getItemViewType(position);

        switch (viewType) {
            case TYPE_ITEM:
                // Exceptions while filling the text are printed and skipped, so the thumbnail and
                // the listeners below are still set up.
                try {

                    String SongName = al_Picfavlist.get(position).getSongtitle();
                    holder.tv_SongName.setText(SongName);
                    String SongDescs = al_Picfavlist.get(position).getFilm();
                    // The film and picturised-on lines are hidden when the value is null, empty or
                    // the literal text "null" in any letter case, and shown otherwise, which also
                    // resets recycled rows.
                    if (SongDescs != null && !SongDescs.equalsIgnoreCase("") && !SongDescs.equalsIgnoreCase("null")) {
                        holder.tv_SongDesc.setText(SongDescs);
                        holder.tv_SongDesc.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_SongDesc.setVisibility(View.GONE);
                    }
                    String picturised_on = al_Picfavlist.get(position).getPicturisedOn();
                    if (picturised_on != null && !picturised_on.equalsIgnoreCase("") && !picturised_on.equalsIgnoreCase("null")) {
                        holder.tv_pictrisedon.setText(picturised_on);
                        holder.tv_pictrisedon.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_pictrisedon.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    String Thumburl = al_Picfavlist.get(position).getImage();
                    String image = "";
                    // A missing URL becomes an empty string, and spaces are encoded as %20, so "my
                    // song.jpg" loads as "my%20song.jpg"; any exception from the load is printed
                    // and the row keeps binding.
                    if (Thumburl == null || Thumburl.equals(""))
                        image = "";
                    else
                        image = Thumburl;
                    Picasso.with(context).load(image.replaceAll(" ", "%20")).error(R.drawable.drawer_logo_new).placeholder(R.drawable.drawer_logo_new).into(holder.iv_Thumburl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.linerlay_top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A listener must be set before a row is tapped; the adapter's own context
                        // is passed along with the bound position.
                        mOnItemClickListener.onItemClick(v, position, context);
                    }
                });
                holder.iv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup reports the position captured when this row was bound.
                        showPopup(v, position);
                    }

                });
                // Sizes are raw pixels with the title two pixels larger: a stored size of 24 gives
                // a 26px title and 24px secondary lines.
                holder.tv_SongName.setTextSize(TypedValue.COMPLEX_UNIT_PX, itextSize + 2);
                holder.tv_SongDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, itextSize);
                holder.tv_pictrisedon.setTextSize(TypedValue.COMPLEX_UNIT_PX, itextSize);
                if (bisnighemode) {
                    holder.tv_SongName.setTextColor(Color.WHITE);
                    holder.linerlay_top.setBackgroundColor(Color.BLACK);
                } else {
                    holder.tv_SongName.setTextColor(Color.BLACK);
                    holder.linerlay_top.setBackgroundColor(Color.WHITE);
                }
                break;
            case TYPE_FOOTER:
                // The footer's spinner visibility is not changed here; only onLoadMoreComplete
                // hides it.
                footerViewHolder = (FooterViewHolder) holder;

                if (onloadmorlisner != null) {
                    // Fires on every footer bind and passes the footer position, which equals the
                    // number of songs already in the list.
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

        ViewHolder holder = null;
        View v = null;
        // Any other view type leaves holder null; getItemViewType only returns these two codes.
        if (viewType == TYPE_ITEM) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_videolist, viewGroup, false);
            holder = new ViewHolder(v);
        } else if (viewType == TYPE_FOOTER) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.load_more_footer, viewGroup, false);
            holder = new FooterViewHolder(v);
        }

        return holder;
    }

    /**
     * Holds the views of a song row; FooterViewHolder extends it so that one holder type covers
     * both kinds of row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_Thumburl, iv_more;
        TextView tv_SongName, tv_SongDesc, tv_pictrisedon;
        LinearLayout linerlay_top;

        public ViewHolder(View v) {
            super(v);

            iv_Thumburl = (ImageView) v.findViewById(R.id.videolistitem_iv_thumb);
            iv_more = (ImageView) v.findViewById(R.id.videolistitem_iv_more);
            tv_SongName = (TextView) v.findViewById(R.id.discussitem_tv_title);
            tv_SongDesc = (TextView) v.findViewById(R.id.videolistitem_tv_description);
            tv_pictrisedon = (TextView) v.findViewById(R.id.videolistitem_tv_pictrisedon);
            linerlay_top = (LinearLayout) v.findViewById(R.id.rallay_top);

        }
    }

    /**
     * Called by the owner once a load-more request is done, to hide the spinner in the most
     * recently bound footer.
     */
    public void onLoadMoreComplete() {
        if (footerViewHolder != null && footerViewHolder.load_more_progressBar != null) {
            footerViewHolder.load_more_progressBar.setVisibility(View.GONE);
        }
    }



    /**
     * onItemClick reports plain row taps; onItemClick_Share_AddPlyList reports popup choices, with
     * isShare true for share and false for add to playlist.
     */
    public interface OnItemClickListenerVideoList {
        void onItemClick(View view, int position, Context context);

        void onItemClick_Share_AddPlyList(int position, boolean isShare);
    }

    /**
     * Builds a popup from player_item_menu anchored at the tapped view and maps its two actions to
     * the listener, skipping the call when no listener is set.
     */
    public void showPopup(View v, final int listItemPosition) {

        PopupMenu popup = new PopupMenu(context, v);
        //set menu click listener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.action_addto_playlist:
                        try {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClick_Share_AddPlyList(listItemPosition, false);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    case R.id.action_share:
                        try {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClick_Share_AddPlyList(listItemPosition, true);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return true;
                    // Any other menu id is left unhandled by returning false.
                    default:
                        return false;
                }
            }
        });

        //inflate menu xml
        popup.inflate(R.menu.player_item_menu);
        //setForceShowIcon
        try {
            // Reflection reads PopupMenu's private mPopup field and calls setForceShowIcon(true)
            // on it so that menu items show their icons; if the field or method is not found, the
            // exception is swallowed and the menu shows without icons.
            Class<?> popupParent = Class.forName(PopupMenu.class.getName());
            Field popupField = popupParent.getDeclaredField("mPopup");
            popupField.setAccessible(true);
            Object menuPopupHelper = popupField.get(popup); // Now you have a popup element
            Class<?> popupHelper = Class.forName(menuPopupHelper.getClass().getName());
            Method setForceIcons = popupHelper.getDeclaredMethod("setForceShowIcon", boolean.class);
            setForceIcons.invoke(menuPopupHelper, true);
        } catch (Exception e) {

        }
        //show popup
        popup.show();
    }

    /**
     * Extends ViewHolder to fit the adapter's holder type, so the parent constructor also runs its
     * view lookups on the footer layout.
     */
    class FooterViewHolder extends ViewHolder {

        ProgressBar load_more_progressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            // This is the spinner that onLoadMoreComplete hides.
            load_more_progressBar = (ProgressBar) itemView.findViewById(R.id.load_more_progressBar);
        }
    }


}
