/*
 * Shows a list of DecadesList records as rows inflated from item_videolist. Each row has a Picasso
 * thumbnail, a name, a pictured-on line, and background and text colours picked by the night-mode
 * flag. The caller owns the list, and getItemCount reads its size directly, so added or removed
 * entries appear only after the caller notifies the adapter. Taps on a row's top layout go to the
 * listener registered through setOnItemClickListener. That listener must be set before the first
 * tap, because it is called without a null check.
 */
package com.obnetra.filmigaane.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obnetra.entities.getresult.DecadesList;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.helper.OnLoadMoreListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DecadesListAdapter extends RecyclerView.Adapter<DecadesListAdapter.ViewHolder> {

    /**
     * Held by reference, not copied: the row count and the row contents come straight from this
     * list on every call.
     */
    ArrayList<DecadesList> alDecadeList;
    Context context;
    /**
     * Read on every bind. Changing it through setIsNightMode leaves rows already on screen in
     * their old colours until they are bound again, for example after notifyDataSetChanged.
     */
    private boolean isNightMode;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 2;
    FooterViewHolder footerViewHolder;


    OnItemClickListenerVideoList mOnItemClickListener;
    OnLoadMoreListener onLoadMoreListener;

    public DecadesListAdapter(ArrayList<DecadesList> alDecadeList, boolean isNightMode,Context context) {
        this.context = context;
        this.alDecadeList = alDecadeList;
        this.isNightMode = isNightMode;
    }

    public void setIsNightMode(boolean isNightMode) {
        this.isNightMode = isNightMode;
    }


    public void setOnItemClickListener(OnItemClickListenerVideoList mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onloadmorlisner) {
        this.onLoadMoreListener = onloadmorlisner;
    }

    @Override
    public int getItemCount() {
        return alDecadeList.size();
    }

    private boolean isPositionFooter(int position) {
        return ((getItemCount() - 1) == (position));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // getItemViewType isn't overridden here, so RecyclerView's default of 0 sends every
        // position into the TYPE_ITEM branch.
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                String strName = alDecadeList.get(position).getName();
                // A missing name, an empty one, or the literal text "null" in any case hides the
                // view with INVISIBLE rather than GONE, so the row keeps its height and layout.
                if (strName != null && !strName.equals("") && !strName.equalsIgnoreCase("null")) {
                    holder.tvSongName.setVisibility(View.VISIBLE);
                    holder.tvSongName.setText(strName);
                } else {
                    holder.tvSongName.setVisibility(View.INVISIBLE);
                }

                String strPicturedOn = alDecadeList.get(position).getPicturisedon();
                if (strPicturedOn != null && !strPicturedOn.equals("") && !strPicturedOn.equalsIgnoreCase("null")) {
                    holder.tvPicturisedOn.setVisibility(View.VISIBLE);
                    holder.tvPicturisedOn.setText(strPicturedOn);
                } else {
                    holder.tvPicturisedOn.setVisibility(View.INVISIBLE);

                }

                // The description view is collapsed on every bind, so it takes no space in these
                // rows.
                holder.tvSongDesc.setVisibility(View.GONE);

                try {
                    String strImgUrl = alDecadeList.get(position).getImage();
                    if (strImgUrl == null || strImgUrl.equals("")) {
                        strImgUrl = "";
                    }
                    // Only spaces are percent-encoded: a path like "a b.jpg" becomes "a%20b.jpg",
                    // and other characters pass through unchanged.
                    String imgUrl = strImgUrl.replaceAll(" ", "%20");

                    // An empty URL is handed to Picasso as null instead of an empty string.
                    // drawer_logo_new serves as both the placeholder and the error image, so a row
                    // without a picture still shows that logo.
                    Picasso.with(context).load(imgUrl.isEmpty() ? null : imgUrl).error(R.drawable.drawer_logo_new).placeholder(R.drawable.drawer_logo_new).into(holder.ivThumb);

                    // The colours are set inside the same try block as the image load, so an
                    // exception from the image step skips the night or day styling for this row.
                    if (isNightMode) {
                        holder.llTop.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
                        holder.tvSongName.setTextColor(ContextCompat.getColor(context, R.color.white));
                        holder.tvSongDesc.setTextColor(ContextCompat.getColor(context, R.color.white));
                    } else {
                        holder.llTop.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                        holder.tvSongName.setTextColor(ContextCompat.getColor(context, R.color.black));
                        holder.tvSongDesc.setTextColor(ContextCompat.getColor(context, R.color.black));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A new listener is attached on each bind, so the reported position is the one
                // this holder was last bound to.
                holder.llTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onItemClick(view, position, context);
                    }
                });


                break;
        }
    }

    private DecadesList getItem(int position) {
        return alDecadeList.get(position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videolist, parent, false);
        return new ViewHolder(v);
    }

    public void onLoadMoreComplete() {
        if (footerViewHolder != null) {
            if (footerViewHolder.load_more_progressBar != null) {
                footerViewHolder.load_more_progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks up the child views once per inflated row. The ids must exist in item_videolist, or the
     * fields stay null and binding fails on first use.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivThumb, iv_more;
        TextView tvSongName, tvSongDesc,tvPicturisedOn;

        LinearLayout llTop;

        public ViewHolder(View vRow) {
            super(vRow);
            ivThumb = (ImageView) vRow.findViewById(R.id.videolistitem_iv_thumb);
            iv_more = (ImageView) vRow.findViewById(R.id.videolistitem_iv_more);
            tvSongName = (TextView) vRow.findViewById(R.id.discussitem_tv_title);
            tvSongDesc = (TextView) vRow.findViewById(R.id.videolistitem_tv_description);
            tvPicturisedOn = (TextView) vRow.findViewById(R.id.videolistitem_tv_pictrisedon);

            llTop = (LinearLayout) vRow.findViewById(R.id.rallay_top);
        }
    }

    class FooterViewHolder extends ViewHolder {
        ProgressBar load_more_progressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            load_more_progressBar = (ProgressBar) itemView.findViewById(R.id.load_more_progressBar);
        }
    }

    public interface OnItemClickListenerVideoList {
        void onItemClick(View v, int pos, Context context);
    }


}
