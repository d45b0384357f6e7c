/*
 * Dialog that lets the user put the video passed in the VIDEO_INFO argument into a stored
 * playlist. onCreate reads the argument and opens the database helper, and onViewCreated lists the
 * database's playlist names in a RecyclerView through AddToPlayListAdapter. Done looks up the
 * selected name's id, refuses a video already in that playlist, and otherwise adds it and reports
 * the outcome in a toast. Create closes this dialog and hands the same video to
 * VideoDetailsActivity's create-playlist dialog, and both buttons send an analytics event.
 */
package com.obnetra.filmigaane.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.obnetra.entities.getresult.VideoInfoCls;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.activity.VideoDetailsActivity;
import com.obnetra.filmigaane.adapters.AddToPlayListAdapter;
import com.obnetra.filmigaane.database.DatabaseHelper;
import com.obnetra.filmigaane.helper.AnalyticsHelper;
import com.obnetra.filmigaane.utilities.Utilities;

import java.util.ArrayList;

public class AddToPlaylistDialog extends DialogFragment {

    public static final String TAG = AddToPlaylistDialog.class.getSimpleName();

    VideoInfoCls videoInfo;
    DatabaseHelper playlistDB;
    RecyclerView rvPlaylist;
    Button btCreate, btDone;
    TextView tvMessage;
    LinearLayoutManager layoutManager;
    AddToPlayListAdapter addToPlayListAdapter;
    Utilities mUtilities;

    public AddToPlaylistDialog() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold a Serializable VideoInfoCls under VIDEO_INFO; if the fragment
        // was created without arguments, getArguments returns null and this line throws.
        videoInfo = (VideoInfoCls) getArguments().getSerializable("VIDEO_INFO");
        mUtilities = new Utilities(getActivity());
        playlistDB = new DatabaseHelper(getActivity());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Dropping the title bar leaves only the inflated layout in the dialog window.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle(getString(R.string.action_addto_playlist));
        // Wrap-content sizing lets the dialog shrink or grow with the number of playlists shown.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_add_to_playlist, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvPlaylist = (RecyclerView) view.findViewById(R.id.rv_playlist);
        btCreate = (Button) view.findViewById(R.id.bt_playlist_create);
        btDone = (Button) view.findViewById(R.id.bt_playlist_done);
        tvMessage = (TextView) view.findViewById(R.id.tv_playlist_message);

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvPlaylist.setLayoutManager(layoutManager);

        ArrayList<String> playlists = playlistDB.getAllPlaylists();

        // The names are copied into a final array so the Done listener can index them; positions
        // in items match those in the list given to the adapter, so the adapter's selected
        // position picks the same name.
        final String[] items = new String[playlists.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = playlists.get(i);
        }

        tvMessage.setText("No playlist available. Please create a new one");
        // The hint text is always set but shown only when there are no playlists.
        if (items.length == 0) {
            tvMessage.setVisibility(View.VISIBLE);
        } else {
            tvMessage.setVisibility(View.GONE);
        }

        addToPlayListAdapter = new AddToPlayListAdapter(getActivity(), playlists);
        rvPlaylist.setAdapter(addToPlayListAdapter);
        rvPlaylist.setHasFixedSize(true);

        btCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This dialog is closed before the create-playlist dialog opens, so the two are
                // never shown together.
                dismiss();
                VideoDetailsActivity.showCreatePlaylistDialog((AppCompatActivity) getActivity(), videoInfo);
                AnalyticsHelper.getInstance(getActivity()).TrackEvent("Add To Playlist Dialog", "Add To Playlist Dialog", "Create Button - Click", null);
            }
        });

        btDone.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception here, such as a selected position outside items or a failing
                // database call, is only printed and shows no toast.
                try {
                    //check if song is already added to playlist
                    int playlistId = playlistDB.getPlaylistID(items[addToPlayListAdapter.getSelectedPosition()]);
                    // A non-null lookup for this video's id in the chosen playlist means it is
                    // already there; the dialog then stays open so another playlist can be picked.
                    if (playlistDB.getVideo(videoInfo.getVideoListItem().getId(), playlistId) != null) {
                        mUtilities.showToast(getString(R.string.song_already_added));
                    } else {
                        // The dialog is closed before the insert, so one of the two toasts below
                        // follows either way.
                        dismiss();
                        boolean isAdded = playlistDB.addVideo(
                                videoInfo.getVideoListItem(),
                                items[addToPlayListAdapter.getSelectedPosition()]);
                        if (isAdded) {
                            mUtilities.showToast("Video added to playlist '" + items[addToPlayListAdapter.getSelectedPosition()] + "'");
                        } else {
                            mUtilities.showToast("Unable to add video to selected playlist");
                        }
                        AnalyticsHelper.getInstance(getActivity()).TrackEvent("Add To Playlist Dialog", "Add To Playlist Dialog", "Done Button - Click", null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    @Override
    public void onStop() {
        AnalyticsHelper.getInstance(getActivity()).onStart(getResources().getString(R.string.GoogleAnalytics_Id),
                "Add To Playlist Dialog");
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports the dialog as a screen named Add To Playlist Dialog, using the analytics id from
        // resources.
        AnalyticsHelper.getInstance(getActivity()).onStart(getResources().getString(R.string.GoogleAnalytics_Id),
                "Add To Playlist Dialog");
    }
}
