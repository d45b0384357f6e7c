/*
 * Lists artists with their image, name and a favourite tick, followed by one footer row whose
 * binding asks the load-more listener for the next page. Each artist's tick is read from the
 * database helper at bind time, and a row tap calls the click listener and then rebinds every row
 * so the ticks follow any change it made. The footer holder seen at the last bind is kept so
 * onLoadMoreComplete can hide its spinner. Text colour follows a night-mode flag that
 * notifyDataSetChanged(int, boolean) can replace.
 */
package com.obnetra.filmigaane.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnetra.entities.getresult.AllArtist;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.database.DatabaseHelper;
import com.obnetra.filmigaane.helper.CircleImageView;
import com.obnetra.filmigaane.helper.OnLoadMoreListener;
import com.obnetra.filmigaane.utilities.Utilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PickFavSingersAdapter extends RecyclerView.Adapter<PickFavSingersAdapter.ViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    private Context context;
    private ArrayList<AllArtist> allArtists;
    private DatabaseHelper databaseHelper;
    private Utilities utilities;
    /**
     * Stored with the night-mode flag by notifyDataSetChanged(int, boolean).
     */
    private int itextSize = 10;
    /**
     * True gives white name text, false dark gray; first read from Utilities in the constructor.
     */
    private boolean bIsNightMode = false;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 2;
    private OnLoadMoreListener onloadmorlisner;
    /**
     * The most recently bound footer, used by onLoadMoreComplete.
     */
    FooterViewHolder footerViewHolder;

    public PickFavSingersAdapter(ArrayList<AllArtist> allArtists, Context context, DatabaseHelper databaseHelper) {
        this.context = context;
        this.allArtists = allArtists;
        this.databaseHelper = databaseHelper;
        utilities = new Utilities(context);
        bIsNightMode = utilities.ifNightMode();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onloadmorlisner = onLoadMoreListener;
    }

    /**
     * Stores a new text size and night-mode flag along with a full refresh.
     */
    public void notifyDataSetChanged(int iTextSize, boolean bIsNightMode) {
        super.notifyDataSetChanged();
        this.itextSize = iTextSize;
        this.bIsNightMode = bIsNightMode;

    }

    @Override
    public int getItemCount() {
        // Adds one footer row unless the list is empty. Example: 3 artists give 4 rows, position 3
        // being the footer; 0 artists give no rows and no footer.
        return (allArtists.size() == 0) ? 0 : allArtists.size() + 1;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                // Item positions match list indices directly, since the footer is the only extra
                // row and it comes last.
                String sFavTitle = allArtists.get(position).getName();
                holder.tvAlbumName.setText(sFavTitle);
                if (bIsNightMode) {
                    holder.tvAlbumName.setTextColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    holder.tvAlbumName.setTextColor(ContextCompat.getColor(context, R.color.gray_dark_text));
                }

                try {

                    String image = allArtists.get(position).getImage();
                    // Spaces are encoded only when the value is non-empty and not the literal text
                    // null; the value is then trimmed before loading.
                    if (image != null && !image.equals("") && !image.equalsIgnoreCase("null")) {
                        image = image.replaceAll(" ", "%20");
                    }
                    // A null or empty image shows the placeholder.
                    Picasso.with(context).load(image == null || image.trim().isEmpty() ? null : image.trim()).error(R.drawable.thumb_2).placeholder(R.drawable.thumb_2)
                            .into(holder.ivThumb);

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // setOnItemClickListener must be called before any row is tapped, since the
                // listener is used here without a null check.
                holder.rlParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RelativeLayout rlParent = (RelativeLayout) v;
                        // Passes the parent's child at index 1, cast to ImageView, to the
                        // listener.
                        ImageView ivFavAlbum = (ImageView) rlParent.getChildAt(1);
                        mOnItemClickListener.onItemClick(ivFavAlbum, position, context);
                        // Rebinds all rows so the favourite ticks reflect whatever the listener
                        // changed.
                        notifyDataSetChanged();
                    }
                });

                // Invisible rather than gone, so the row layout stays the same whether or not the
                // artist is a favourite.
                if (databaseHelper.isFav(allArtists.get(position).getId())) {
                    holder.ivAlbumSelection.setVisibility(View.VISIBLE);

                } else {
                    holder.ivAlbumSelection.setVisibility(View.INVISIBLE);
                }
                holder.ivThumb.setBorderColor(Color.WHITE);


                // Tags the selection icon with this row's adapter position.
                holder.ivAlbumSelection.setTag(position);
                break;

            case TYPE_FOOTER:
                footerViewHolder = (FooterViewHolder) holder;
                // Each time the footer is bound its spinner is shown and onLoadMore receives the
                // footer position, which equals the number of artists loaded.
                footerViewHolder.load_more_progressBar.setVisibility(View.VISIBLE);
                if (onloadmorlisner != null) {
                    onloadmorlisner.onLoadMore(position);
                }
                break;
        }
    }

    private AllArtist getItem(int position) {
        return allArtists.get(position);
    }

    private boolean isPositionFooter(int position) {
        // The last row is always the footer; with an empty list there are no rows to test.
        return position == getItemCount() - 1;
    }


    @Override
    public int getItemViewType(int position) {
        return isPositionFooter(position) ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_ITEM:
                View view = LayoutInflater.from(context).inflate(R.layout.item_pickfav_singer_list, parent, false);
                holder = new ViewHolder(view);
                break;
            case TYPE_FOOTER:
                View footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_footer, parent, false);
                holder = new FooterViewHolder(footer);
                break;
        }

        // FooterViewHolder extends ViewHolder, so both created types satisfy this cast.
        return (ViewHolder) holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivThumb;
        RelativeLayout rlTop;
        RelativeLayout rlParent;
        TextView tvAlbumName;
        ImageView ivAlbumSelection;

        public ViewHolder(View itemView) {
            super(itemView);

            ivThumb = (CircleImageView) itemView.findViewById(R.id.fav_singer_civ_profile);
            tvAlbumName = (TextView) itemView.findViewById(R.id.fav_singer_tv_albumname);
            rlTop = (RelativeLayout) itemView.findViewById(R.id.fav_singer_ll_top);
            rlParent = (RelativeLayout) itemView.findViewById(R.id.fav_singer_rl_parent);
            ivAlbumSelection = (ImageView) itemView.findViewById(R.id.fav_singer_iv_albumselection);

        }
    }

    /**
     * Inner, not static, and reuses the item holder base so it can be returned as a ViewHolder.
     */
    class FooterViewHolder extends ViewHolder {
        ProgressBar load_more_progressBar;

        public FooterViewHolder(final View _view) {
            super(_view);
            load_more_progressBar = (ProgressBar) itemView.findViewById(R.id.load_more_progressBar);
        }

    }

    /**
     * Hides the spinner of the most recently bound footer; does nothing if no footer has been
     * bound.
     */
    public void onLoadMoreComplete() {
        if (footerViewHolder != null) {
            if (footerViewHolder.load_more_progressBar != null) {
                footerViewHolder.load_more_progressBar.setVisibility(View.GONE);
            }
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(ImageView imageView, int position, Context context);
    }
}
