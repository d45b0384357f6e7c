/*
 * Lists user rewards, each either a wallpaper or a ringtone, as RecyclerView rows with a
 * thumbnail, a title and a label for the kind. For each row, onBindViewHolder checks
 * getIsWallpaper to decide whether to load the reward image or show a music-note icon, then wires
 * up the row and its overflow icon. The overflow popup relabels its first entry for the reward's
 * kind. When that entry is chosen, the space-encoded URL goes to the listener in the wallpaper or
 * ringtone slot, with the other slot empty.
 */
package com.obnetra.filmigaane.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnetra.entities.getresult.UserRewards;
import com.obnetra.filmigaane.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RewardsAdapter extends RecyclerView.Adapter<RewardsAdapter.ViewHolder> {

    Context context;
    ArrayList<UserRewards> alRewards;
    OnItemClickListenerVideoList mOnItemClickListener;

    public RewardsAdapter(ArrayList<UserRewards> alRewards, Context context) {
        this.context = context;
        this.alRewards = alRewards;
    }

    public void setOnItemClickListener(OnItemClickListenerVideoList listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListenerVideoList {
        void onItemClick(View view, int position, Context context);
        void onItemClickMenu(String strWallpaperUrl, String strRingtoneUrl);
    }

    @Override
    public int getItemCount() {
        // There is no footer row here, only one row per reward; the list must not be null.
        return alRewards.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        String strTitle = alRewards.get(position).getName();
        viewHolder.tvTitle.setText(strTitle);

        // Only the value 1 marks a wallpaper; any other value is treated as a ringtone.
        if (alRewards.get(position).getIsWallpaper() == 1) {
            viewHolder.tvDetail.setText(context.getResources().getString(R.string.free_wallpaper));
            try {
                String strWallUrl = alRewards.get(position).getUrl();
                // The image is requested only for a real URL, skipping null, empty and the literal
                // text null. Spaces become %20 and surrounding blanks are trimmed.
                if (strWallUrl != null && !strWallUrl.equals("") && !strWallUrl.equalsIgnoreCase("null")) {
                    Picasso.with(context).load(strWallUrl.replaceAll(" ", "%20").trim()).into(viewHolder.ivThumb);
                }
                // The white backing is applied whether or not an image was requested.
                viewHolder.ivThumb.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            viewHolder.tvDetail.setText(context.getResources().getString(R.string.free_ringtone));
            // Ringtones have no image, so a fixed note icon is shown on the ringtone background
            // colour.
            viewHolder.ivThumb.setImageResource(R.drawable.music_note);
            viewHolder.ivThumb.setBackgroundColor(ContextCompat.getColor(context, R.color.ringtone_bg));
        }

        viewHolder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must have been set through setOnItemClickListener before any row is
                // tapped. The call reports the position captured at bind time.
                mOnItemClickListener.onItemClick(v, position, context);
            }
        });

        viewHolder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(v, position);
            }
        });
    }


    private UserRewards getItem(int position) {
        return alRewards.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with the adapter's context; every row uses the same layout, since there is only
        // one view type.
        View layoutView = LayoutInflater.from(context).inflate(R.layout.rewards_item, viewGroup, false);
        return new ViewHolder(layoutView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivThumb;
        ImageView ivMore;
        TextView tvTitle;
        TextView tvDetail;
        LinearLayout llParent;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            ivThumb = (ImageView) itemLayoutView.findViewById(R.id.rewards_item_iv_thumb);
            ivMore = (ImageView) itemLayoutView.findViewById(R.id.rewards_item_iv_more);
            tvTitle = (TextView) itemLayoutView.findViewById(R.id.rewards_item_tv_title);
            tvDetail = (TextView) itemLayoutView.findViewById(R.id.rewards_item_tv_detail);
            llParent = (LinearLayout) itemLayoutView.findViewById(R.id.rewards_item_ll_parent);
        }
    }

    /**
     * Builds a one-action menu whose label and result depend on whether the reward at
     * listItemPosition is a wallpaper.
     */
    public void showPopup(View v, final int listItemPosition) {
        PopupMenu popup = new PopupMenu(context, v);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_set_wallpaper_ringtone:
                        try {
                            if (mOnItemClickListener != null) {
                                String strUrl = alRewards.get(listItemPosition).getUrl();
                                // The URL is encoded as for the thumbnail. A wallpaper URL goes
                                // out as (url, empty) and a ringtone URL as (empty, url).
                                strUrl = strUrl.replaceAll(" ", "%20");
                                if (alRewards.get(listItemPosition).getIsWallpaper() == 1) {
                                    mOnItemClickListener.onItemClickMenu(strUrl, "");
                                } else {
                                    mOnItemClickListener.onItemClickMenu("", strUrl);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception, including one from the listener, is printed, and the
                            // click still counts as handled.
                            e.printStackTrace();
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.rewards_item_menu, popup.getMenu());

        // The first entry of the inflated menu is relabelled as set-as-wallpaper or
        // set-as-ringtone for this reward.
        MenuItem menuItem = popup.getMenu().getItem(0);

        if (alRewards.get(listItemPosition).getIsWallpaper() == 1) {
            menuItem.setTitle(context.getResources().getString(R.string.set_as_wallpaper));
        } else {
            menuItem.setTitle(context.getResources().getString(R.string.set_as_ringtone));
        }

        popup.show();
    }
}
