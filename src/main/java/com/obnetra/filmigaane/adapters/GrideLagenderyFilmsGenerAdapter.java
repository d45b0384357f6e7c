/*
 * Shows FilmsLegendaryGenerClsEntity records as tiles with a circular thumbnail and a name,
 * followed by one load-more footer whose binding asks the OnLoadMoreListener for the next page.
 * Thumbnails load through PicassoHelper and fall back to thumb_2_new when there is no usable URL
 * or the load reports an error. A tap passes the tile's child image view and its position to the
 * OnItemClickListener, then refreshes every row. Text size and night mode come from Utilities at
 * construction and can be replaced through notifyDataSetChanged(int, boolean).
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

import com.obnetra.entities.common.FilmsLegendaryGenerClsEntity;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.helper.CircleImageView;
import com.obnetra.filmigaane.helper.OnLoadMoreListener;
import com.obnetra.filmigaane.helper.PicassoHelper;
import com.obnetra.filmigaane.utilities.Utilities;

import java.util.ArrayList;

public class GrideLagenderyFilmsGenerAdapter extends RecyclerView.Adapter<GrideLagenderyFilmsGenerAdapter.ViewHolder> {
    private ArrayList<FilmsLegendaryGenerClsEntity> allArtists;
    private Context context;
    private Utilities mUtilities;
    private int itextSize = 10;
    private boolean bisnighemode = false;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 2;
    /**
     * The most recently bound footer, kept so onLoadMoreComplete can hide its progress bar. It is
     * null before any footer is bound.
     */
    FooterViewHolder footerViewHolder;


    private OnItemClickListener mOnItemClickListener;
    private OnLoadMoreListener onloadmorlisner;

    public GrideLagenderyFilmsGenerAdapter(ArrayList<FilmsLegendaryGenerClsEntity> allArtists, Context context) {
        this.context = context;
        this.allArtists = allArtists;
        mUtilities = new Utilities(this.context);
        itextSize = mUtilities.getTextSize();
        bisnighemode = mUtilities.ifNightMode();
    }


    public void notifyDataSetChanged(int textsize, boolean isnighemode) {
        // The new size and mode are in place before the rebinding layout pass runs, even though
        // the notification comes first.
        notifyDataSetChanged();
        this.itextSize = textsize;
        this.bisnighemode = isnighemode;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onloadmorlisner) {
        this.onloadmorlisner = onloadmorlisner;
    }

    @Override
    public int getItemCount() {
        // An empty list gets no footer. Otherwise the count is records plus one, so 3 records give
        // 4 slots with the footer at position 3.
        if (allArtists.size() == 0) {
            return 0;
        } else {
            return allArtists.size() + 1;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always an item. Since the count is either 0 or at least 2, the footer is
        // never at 0 anyway.
        if (position == 0) {
            return TYPE_ITEM;
        } else {
            return isPositionFooter(position) ? TYPE_FOOTER : TYPE_ITEM;
        }
    }

    private boolean isPositionFooter(int position) {
        return ((getItemCount() - 1) == (position));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                String strFolderName = allArtists.get(position).getName();
                holder.tvAlbumName.setText(strFolderName);


                try {
                    String strThumbUrl = allArtists.get(position).getImage();
                    // A null URL, an empty one, or the literal text "null" in any case goes
                    // straight to the thumb_2_new drawable without starting a load. Otherwise
                    // spaces become %20, so "a b.png" becomes "a%20b.png".
                    if (strThumbUrl != null && !strThumbUrl.equals("") && !strThumbUrl.equalsIgnoreCase("null")) {
                        String imgUrl = strThumbUrl.replaceAll(" ", "%20");
                        PicassoHelper helper = new PicassoHelper(context, holder.ivThumb, imgUrl);
                        // Only onError does anything: it puts thumb_2_new on the view it is given,
                        // so a failed load ends with the same image as a missing URL.
                        helper.setStatusListener(new PicassoHelper.StatusListener() {
                            @Override
                            public void onSuccess(ImageView thumb) {

                            }

                            @Override
                            public void onError(ImageView thumb) {
                                thumb.setImageResource(R.drawable.thumb_2_new);
                            }
                        });
                        helper.apply();
                    } else {
                        holder.ivThumb.setImageResource(R.drawable.thumb_2_new);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                holder.rlParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tapped view is cast to RelativeLayout and its child at index 1 is
                        // taken as an ImageView. The item layout's parent must keep an ImageView
                        // in that slot, or the cast throws.
                        RelativeLayout rl = (RelativeLayout) view;
                        ImageView ivSelection = (ImageView) rl.getChildAt(1);
                        mOnItemClickListener.onItemClick(ivSelection, position, context);
                        // A full refresh follows each click, so all visible tiles are bound again
                        // with the current size and mode.
                        notifyDataSetChanged();
                    }
                });

                // Every bind tags the selection image with its position and hides it, whatever the
                // listener did to it earlier.
                holder.ivAlbumSelection.setTag(position);
                holder.ivAlbumSelection.setVisibility(View.GONE);

                // Pixel units: a base size of 10 gives a 12px name.
                holder.tvAlbumName.setTextSize(TypedValue.COMPLEX_UNIT_PX, itextSize + 2);
                if (bisnighemode) {
                    holder.tvAlbumName.setTextColor(Color.WHITE);
                    holder.rlTop.setBackgroundColor(Color.BLACK);
                } else {
                    holder.tvAlbumName.setTextColor(Color.BLACK);
                    // Colour value 0 is fully transparent, so in day mode the tile shows whatever
                    // lies behind it instead of white.
                    holder.rlTop.setBackgroundColor(0);
                }
                break;

            case TYPE_FOOTER:
                footerViewHolder = (FooterViewHolder) holder;
                // The progress bar starts INVISIBLE on each footer bind, keeping its space, and
                // onLoadMoreComplete later switches it to GONE.
                footerViewHolder.load_more_progressBar.setVisibility(View.INVISIBLE);
                if (this.onloadmorlisner != null) {
                    // Called with the footer's position, which equals the number of records, and
                    // called again every time the footer is rebound.
                    this.onloadmorlisner.onLoadMore(position);
                }
                break;
        }
    }

    private FilmsLegendaryGenerClsEntity getItem(int position) {
        return allArtists.get(position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            // Item rows inflate with the adapter's context, while the footer uses the parent's.
            // Any other view type returns null.
            View v = LayoutInflater.from(context).inflate(R.layout.item_pickfav_singer_list, parent, false);
            holder = new ViewHolder(v);
        } else if (viewType == TYPE_FOOTER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_footer, parent, false);
            holder = new FooterViewHolder(v);
        }
        return holder;
    }

    public void onLoadMoreComplete() {
        if (footerViewHolder != null) {
            if (footerViewHolder.load_more_progressBar != null) {
                footerViewHolder.load_more_progressBar.setVisibility(View.GONE);
            }
        }
    }

    class FooterViewHolder extends ViewHolder {
        ProgressBar load_more_progressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            load_more_progressBar = (ProgressBar) itemView.findViewById(R.id.load_more_progressBar);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivThumb;
        TextView tvAlbumName;
        RelativeLayout rlTop;
        ImageView ivAlbumSelection;
        RelativeLayout rlParent;

        public ViewHolder(View vRow) {
            super(vRow);
            ivThumb = (CircleImageView) vRow.findViewById(R.id.fav_singer_civ_profile);
            tvAlbumName = (TextView) vRow.findViewById(R.id.fav_singer_tv_albumname);
            rlTop = (RelativeLayout) vRow.findViewById(R.id.fav_singer_ll_top);
            rlParent = (RelativeLayout) vRow.findViewById(R.id.fav_singer_rl_parent);
            ivAlbumSelection = (ImageView) vRow.findViewById(R.id.fav_singer_iv_albumselection);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ImageView imgCircle, int position, Context context);
    }

}
