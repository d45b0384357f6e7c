/*
 * Fills a RecyclerView with suggested videos, one row per VideoCls, showing the snippet's title
 * and description and a thumbnail. Text size and night mode are read from Utilities once in the
 * constructor, so a change takes effect only with a new adapter. Row taps go to the listener set
 * through setOnItemClickListener, along with the bound position.
 */
package com.obnetra.filmigaane.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnetra.entities.suggested.VideoCls;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.helper.PicassoHelper;
import com.obnetra.filmigaane.listener.OnRVListItemClickListener;
import com.obnetra.filmigaane.utilities.Utilities;

import java.util.ArrayList;

public class SuggestedVideosListAdapter extends RecyclerView.Adapter<SuggestedVideosListAdapter.ViewHolder> {

    Context context;
    ArrayList<VideoCls> alVideoList;
    Utilities mUtilities;
    int itextSize = 10;
    boolean bisnighemode = false;
    OnRVListItemClickListener mListener;

    /**
     * The list is kept by reference, so later changes to it appear once the caller notifies the
     * adapter.
     */
    public SuggestedVideosListAdapter(Context context, ArrayList<VideoCls> alVidseosList) {
        this.context = context;
        this.alVideoList = alVidseosList;
        mUtilities = new Utilities(context);
        itextSize = mUtilities.getTextSize();
        bisnighemode = mUtilities.ifNightMode();
    }

    public void setOnItemClickListener(OnRVListItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.suggested_videos_list_row, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each text is parsed as HTML, so entities and tags in the snippet render as formatted
        // text; getSnippet() must return non-null for every video.
        holder.tvVideoTitle.setText(Html.fromHtml(alVideoList.get(position).getSnippet().getTitle()));
        holder.tvVideoArtist.setText(Html.fromHtml(alVideoList.get(position).getSnippet().getDescription()));
        holder.tvVideoFilm.setText(Html.fromHtml(alVideoList.get(position).getSnippet().getChannelTitle()));
        // The channel title is set but the view is then hidden, so it does not appear in the row.
        holder.tvVideoFilm.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored; the position reported is the one
                // captured when the row was bound.
                if (mListener != null) {
                    mListener.onItemClick(v, position);
                }
            }
        });

        // The thumbnail URL comes from the default-size entry of the snippet's thumbnails; a new
        // PicassoHelper is made on each bind and starts loading only when apply() is called.
        PicassoHelper mPicassoHelper = new PicassoHelper(context, holder.ivVideoThumb, alVideoList.get(position).getSnippet().getThumbnails().get_default().getUrl());
        mPicassoHelper.setStatusListener(new PicassoHelper.StatusListener() {
            @Override
            public void onError(ImageView img) {

            }

            @Override
            public void onSuccess(ImageView img) {

            }
        });
        mPicassoHelper.apply();

        // Sizes are in raw pixels, with the title two pixels larger: a stored size of 30 gives a
        // 32px title and 30px description and channel text.
        holder.tvVideoTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, itextSize + 2);
        holder.tvVideoArtist.setTextSize(TypedValue.COMPLEX_UNIT_PX, itextSize);
        holder.tvVideoFilm.setTextSize(TypedValue.COMPLEX_UNIT_PX, itextSize);

        // Only the title color and the row background change with night mode; the other two text
        // views keep their layout colors.
        if (bisnighemode) {
            holder.tvVideoTitle.setTextColor(Color.WHITE);
            holder.rlTopParent.setBackgroundColor(Color.BLACK);
        } else {
            holder.tvVideoTitle.setTextColor(Color.BLACK);
            holder.rlTopParent.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list; the count is exactly the list size, with no footer row.
        return alVideoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvVideoTitle, tvVideoArtist, tvVideoFilm;
        ImageView ivVideoThumb;
        RelativeLayout rlTopParent;

        public ViewHolder(View itemView) {
            super(itemView);
            rlTopParent = (RelativeLayout) itemView.findViewById(R.id.rl_top_parent);
            ivVideoThumb = (ImageView) itemView.findViewById(R.id.iv_video_list_thumb);
            tvVideoTitle = (TextView) itemView.findViewById(R.id.tv_video_title);
            tvVideoArtist = (TextView) itemView.findViewById(R.id.tv_video_artist);
            tvVideoFilm = (TextView) itemView.findViewById(R.id.tv_video_film);
        }
    }
}
