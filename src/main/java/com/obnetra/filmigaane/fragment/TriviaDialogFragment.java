/*
 * Shows a film's details in a titleless dialog, built from a serialized VideoInfoCls passed under
 * the "VIDEO_INFO" argument. onCreate reads that argument, the dialog style and a font from
 * assets. onCreateView inflates the layout and calls setupViews, which fills each text view only
 * when its field holds real text and loads the image through PicassoHelper with a fallback logo.
 * It also joins trivia, goofs and fun facts into one block. onStart and onStop report the screen
 * to analytics as "Trivia".
 */
package com.obnetra.filmigaane.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnetra.entities.getresult.VideoInfoCls;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.helper.AnalyticsHelper;
import com.obnetra.filmigaane.helper.PicassoHelper;
import com.obnetra.filmigaane.utilities.Utilities;

public class TriviaDialogFragment extends DialogFragment {

    /**
     * Null when the argument is missing or null; setupViews then only shows a toast.
     * getArguments() itself must not be null.
     */
    VideoInfoCls videoInfo;
    Utilities mUtilities;
    private Typeface typeface;
    public static final String TAG = "TriviaDialogFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TriviaDialog);
        videoInfo = (VideoInfoCls)getArguments().getSerializable("VIDEO_INFO");
        mUtilities = new Utilities(getActivity());
        // Loaded from assets on each creation and applied only to the trivia text view.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "AMARANTH-REGULAR.TTF");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trivia_dialog,
                container, false);
        setupViews(view);
        return view;
    }

    private void setupViews(View view) {
        TextView tvName = (TextView) view.findViewById(R.id.tv_movie_name);
        TextView tvTrivia = (TextView) view.findViewById(R.id.tv_movie_trivia);
        ImageView ivTrivia = (ImageView) view.findViewById(R.id.iv_movie_image);
        TextView tvDirector = (TextView) view.findViewById(R.id.tv_movie_director);
        TextView tvYear = (TextView) view.findViewById(R.id.tv_movie_year);
        TextView tvSinger = (TextView) view.findViewById(R.id.tv_movie_singer);
        TextView tvStarcast = (TextView) view.findViewById(R.id.tv_movie_starcast);
        TextView tvDidYouKnow = (TextView) view.findViewById(R.id.tv_movie_did_you_know);
        TextView tvPicturised = (TextView) view.findViewById(R.id.tv_movie_picturised_on);
        TextView tvAwards = (TextView) view.findViewById(R.id.tv_movie_awards);

        tvTrivia.setTypeface(typeface);
        // Every field below must be non-null, not empty, and not the literal text "null" in any
        // case to be shown. A field that fails keeps the text from the layout.
        if(videoInfo!=null) {

            if(videoInfo.getImage() != null && !videoInfo.getImage().equals("") && !videoInfo.getImage().equalsIgnoreCase("null")) {
                // Spaces are encoded so the image URL loads, e.g. "a b.jpg" becomes "a%20b.jpg".
                String strImage = videoInfo.getImage().replaceAll(" ", "%20");
                PicassoHelper picassoHelper = new PicassoHelper(getActivity(), ivTrivia, strImage);
                picassoHelper.setStatusListener(new PicassoHelper.StatusListener() {
                    @Override
                    public void onSuccess(ImageView imageView) {}

                    @Override
                    public void onError(ImageView imageView) {
                        // On a load failure the image view shows the app logo instead.
                        imageView.setImageResource(R.drawable.drawer_logo_new);
                    }
                });
                picassoHelper.apply();
            }

            if(videoInfo.getFilm() != null && !videoInfo.getFilm().equals("") && !videoInfo.getFilm().equalsIgnoreCase("null"))
                tvName.setText(videoInfo.getFilm());

            if(videoInfo.getDirector() != null && !videoInfo.getDirector().equals("") && !videoInfo.getDirector().equalsIgnoreCase("null"))
                tvDirector.setText(videoInfo.getDirector());

            if(videoInfo.getYear() != null && !videoInfo.getYear().equals("") && !videoInfo.getYear().equalsIgnoreCase("null"))
                tvYear.setText(videoInfo.getYear());

            if(videoInfo.getSinger() != null && !videoInfo.getSinger().equals("") && !videoInfo.getSinger().equalsIgnoreCase("null"))
                tvSinger.setText(videoInfo.getSinger());

            if(videoInfo.getStarcast() != null && !videoInfo.getStarcast().equals("") && !videoInfo.getStarcast().equalsIgnoreCase("null"))
                tvStarcast.setText(videoInfo.getStarcast());

            // Each missing part becomes an empty string, but all three labels still appear. For
            // example, only goofs "X" gives "Trivia: \nGoofs: X\nFun Facts: ".
            String trivia = videoInfo.getTrivia() != null && !videoInfo.getTrivia().equals("") && !videoInfo.getTrivia().equalsIgnoreCase("null")
                    ? videoInfo.getTrivia(): "";
            String goofs = videoInfo.getGoofs() != null && !videoInfo.getGoofs().equals("") && !videoInfo.getGoofs().equalsIgnoreCase("null")
                    ? videoInfo.getGoofs(): "";
            String funFacts = videoInfo.getFunFacts() != null && !videoInfo.getFunFacts().equals("") && !videoInfo.getFunFacts().equalsIgnoreCase("null")
                    ? videoInfo.getFunFacts(): "";

            tvDidYouKnow.setText("Trivia: "+trivia+"\n"+"Goofs: "+goofs+"\n"+"Fun Facts: "+funFacts);

            if(videoInfo.getPicturisedon() != null && !videoInfo.getPicturisedon().equals("") && !videoInfo.getPicturisedon().equalsIgnoreCase("null"))
                tvPicturised.setText(videoInfo.getPicturisedon());

            if(videoInfo.getAwards() != null && !videoInfo.getAwards().equals("") && !videoInfo.getAwards().equalsIgnoreCase("null"))
                tvAwards.setText(videoInfo.getAwards());
        }else {
            // With no video info, every view keeps its layout content and only this toast is
            // shown.
            mUtilities.showToast("No Information");
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        //Google Analytics
        AnalyticsHelper.getInstance(getActivity()).onStart(getResources().getString(R.string.GoogleAnalytics_Id), "Trivia");
    }

    @Override
    public void onStop() {
        AnalyticsHelper.getInstance(getActivity()).onStop("Trivia");
        super.onStop();
    }


}
