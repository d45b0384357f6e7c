/*
 * Binds DiscussListCls records into discussion rows with a title, description, circular thumbnail
 * and relative publish time, and appends one load-more footer after the last record. The footer
 * drives paging: binding it calls the registered OnLoadMoreListener with its position, and
 * onLoadMoreComplete later hides the progress bar of the footer that was bound last. Text size and
 * night mode start from Utilities in the constructor and are replaced together through
 * notifyDataSetChanged(int, boolean). Each bind applies them as pixel sizes and black or white
 * colours, and row taps are forwarded to an OnItemClickListenerVideoList.
 */
package com.obnetra.filmigaane.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnetra.entities.getresult.DiscussListCls;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.helper.CircleImageView;
import com.obnetra.filmigaane.helper.OnLoadMoreListener;
import com.obnetra.filmigaane.helper.TimeAgo;
import com.obnetra.filmigaane.utilities.Utilities;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class DiscussForumAdapter extends RecyclerView.Adapter<DiscussForumAdapter.ViewHolder> {

    private ArrayList<DiscussListCls> discussListClsArrayList;
    private Context context;
    private Utilities mUtilities;
    /**
     * Base text size in pixels. The 10 here is replaced by Utilities.getTextSize() in the
     * constructor.
     */
    private int itextSize = 10;
    private boolean bisnighemode = false;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 2;
    /**
     * The last footer holder bound, kept so onLoadMoreComplete can reach its progress bar. It is
     * null until a footer has been bound.
     */
    FooterViewHolder footerViewHolder;


    private OnItemClickListenerVideoList mOnItemClickListener;
    private OnLoadMoreListener onloadmorlisner;

    public DiscussForumAdapter(ArrayList<DiscussListCls> discussListClsArrayList, Context context) {
        this.context = context;
        this.discussListClsArrayList = discussListClsArrayList;
        mUtilities = new Utilities(this.context);
        itextSize = mUtilities.getTextSize();
        bisnighemode = mUtilities.ifNightMode();
    }


    public void notifyDataSetChanged(int textsize, boolean isnighemode) {
        // Notifying before storing the new values still works, because RecyclerView rebinds on its
        // next layout pass, after this method has returned with both fields updated.
        notifyDataSetChanged();
        this.itextSize = textsize;
        this.bisnighemode = isnighemode;
    }

    public void setOnItemClickListener(OnItemClickListenerVideoList mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onloadmorlisner) {
        this.onloadmorlisner = onloadmorlisner;
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even a footer. Otherwise one extra slot is added: 5
        // records give a count of 6, with the footer at position 5.
        if (discussListClsArrayList.size() == 0) {
            return 0;
        } else {
            return discussListClsArrayList.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last slot is a footer, so every position below getItemCount() - 1 indexes a
        // real record.
        return isPositionFooter(position) ? TYPE_FOOTER : TYPE_ITEM;
    }

    private boolean isPositionFooter(int position) {
        return ((getItemCount() - 1) == (position));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case TYPE_ITEM:

                // Each part of the row is bound in its own try block. A bad title, image URL or
                // date therefore leaves only that part as it was, instead of aborting the rest of
                // the bind.
                try {
                    String strTitle = discussListClsArrayList.get(position).getTitle();
                    holder.tv_TitleName.setText(strTitle);
                    String msg = discussListClsArrayList.get(position).getDescription();
                    holder.tv_Desc.setText(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    String strImgUrl = discussListClsArrayList.get(position).getImage();
                    if (strImgUrl == null || strImgUrl.equals("")) {
                        strImgUrl = "";
                    }
                    // Only spaces are encoded, so "x y" becomes "x%20y". An empty URL goes to
                    // Picasso as null, and the drawer logo placeholder stays.
                    String imgUrl = strImgUrl.replaceAll(" ", "%20");

                    Picasso.with(context).load(imgUrl.isEmpty() ? null : imgUrl).error(R.drawable.drawer_logo_new).placeholder(R.drawable.drawer_logo_new).into(holder.iv_Thumburl);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // A null date string throws inside convertDate and is caught here, leaving the
                    // date view with its previous text.
                    Date pubDate = convertDate(discussListClsArrayList.get(position).getDate());
                    String timeAgo = new TimeAgo(context).timeAgo(pubDate);
                    holder.tv_Pubdate.setText(timeAgo);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                holder.linerlay_top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onItemClick(view, position, context);
                    }
                });

                // Sizes are in raw pixels and derived from one base: with a base of 10, the title
                // is 12px, the description 10px and the date 8px.
                holder.tv_TitleName.setTextSize(TypedValue.COMPLEX_UNIT_PX, itextSize + 2);
                holder.tv_Desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, itextSize);
                holder.tv_Pubdate.setTextSize(TypedValue.COMPLEX_UNIT_PX, itextSize - 2);
                if (bisnighemode) {
                    holder.tv_TitleName.setTextColor(Color.WHITE);
                    holder.linerlay_top.setBackgroundColor(Color.BLACK);
                } else {
                    holder.tv_TitleName.setTextColor(Color.BLACK);
                    holder.linerlay_top.setBackgroundColor(Color.WHITE);
                }
                break;

            case TYPE_FOOTER:
                footerViewHolder = (FooterViewHolder) holder;
                if (this.onloadmorlisner != null) {
                    // The listener receives the footer's position, which equals the number of
                    // records loaded so far. It fires on each footer bind, so scrolling the footer
                    // back into view asks again.
                    this.onloadmorlisner.onLoadMore(position);
                }
                break;
        }
    }

    private DiscussListCls getItem(int position) {
        return discussListClsArrayList.get(position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.discuss_list_item, parent, false);
            holder = new ViewHolder(v);
        } else if (viewType == TYPE_FOOTER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_footer, parent, false);
            holder = new FooterViewHolder(v);
        }
        return holder;
    }

    /**
     * Hides only the progress bar of the most recently bound footer, and does nothing before a
     * footer has been bound.
     */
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
        CircleImageView iv_Thumburl;
        TextView tv_TitleName, tv_Desc, tv_Pubdate;
        RelativeLayout linerlay_top;

        public ViewHolder(View vRow) {
            super(vRow);
            iv_Thumburl = (CircleImageView) vRow.findViewById(R.id.discussitem_civ_profile);
            tv_TitleName = (TextView) vRow.findViewById(R.id.discussitem_tv_title);
            tv_Desc = (TextView) vRow.findViewById(R.id.discussitem_tv_description);
            tv_Pubdate = (TextView) vRow.findViewById(R.id.discussitem_tv_date);
            linerlay_top = (RelativeLayout) vRow.findViewById(R.id.video_rl_parent);
        }
    }

    public interface OnItemClickListenerVideoList {
        void onItemClick(View v, int pos, Context context);
        /**
         * Implementers must provide both methods, though this adapter only ever calls onItemClick.
         */
        void onItemClick_Share_AddPlyList(int pos, boolean isShare);
    }

    Date convertDate(String strDate) {
        // A "T" separator is swapped for a space only when the string contains a dash. This turns
        // an ISO-style "yyyy-MM-ddTHH:mm:ss" value into the "yyyy-MM-dd HH:mm:ss" form parsed
        // below.
        if (strDate.contains("-")) {
            strDate = strDate.replaceAll("T", " ");
        }
        Date parsedDate = null;
        try {
            // parse(String) needs only a matching prefix, so trailing text such as fractional
            // seconds is ignored. A string that doesn't match logs the ParseException, and null is
            // returned.
            parsedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(strDate);
            SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.US);
            String date = format.format(parsedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsedDate;
    }

}
