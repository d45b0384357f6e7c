/*
 * Shows playlist names as rows with a checkbox and keeps at most one row chosen at a time. Tapping
 * a row stores its position and rebinds the whole list, so every visible row re-checks its box
 * against that stored position. Callers read the choice through getSelectedPosition, which stays
 * -1 until a row is tapped.
 */
package com.obnetra.filmigaane.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obnetra.filmigaane.R;

import java.util.ArrayList;

public class AddToPlayListAdapter extends RecyclerView.Adapter<AddToPlayListAdapter.ViewHolder> {

    final String TAG = "AddToPlayListAdapter";
    private final Context context;
    private final ArrayList<String> playlist;


    public AddToPlayListAdapter(Context context, ArrayList<String> playlist) {
        this.context = context;
        this.playlist = playlist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.playlist_list_row, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Position of the single selected row, or -1 if none is selected.
     */
    private int selectedPosition = -1;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The listener captures the position this row was bound at, and a rebind replaces it with
        // the new position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                // A full rebind is needed so the row that was checked before is rebound and
                // unchecked, not only the tapped one.
                notifyDataSetChanged();

            }
        });

        if (selectedPosition == position) {
            holder.cbSelection.setChecked(true);
        } else {
            holder.cbSelection.setChecked(false);
        }
        // The box ignores direct taps, so it cannot toggle out of step with selectedPosition; row
        // taps are the only way to change it.
        holder.cbSelection.setClickable(false);
        holder.tvName.setText(playlist.get(position));
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return playlist.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        CheckBox cbSelection;

        public ViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_playlist_name);
            cbSelection = (CheckBox) view.findViewById(R.id.cb_playlist_selection);
        }
    }
}
