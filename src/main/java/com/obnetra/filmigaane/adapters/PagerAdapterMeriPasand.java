/*
 * Supplies one ViewPager page per artist entry, each showing the artist image and, when tapped
 * while the device is online, opening that artist's video list with category value 6.
 * instantiateItem inflates the page, starts the image load, wires the tap handler and adds the
 * page to the container. The returned view is its own page key, which isViewFromObject compares by
 * identity and destroyItem removes. Utilities, built once in the constructor, provides the
 * connectivity check and the offline message.
 */
package com.obnetra.filmigaane.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obnetra.entities.getresult.AllArtist;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.activity.GenerFilmLegendaryJukeboxVideoListActivity;
import com.obnetra.filmigaane.helper.AnalyticsHelper;
import com.obnetra.filmigaane.utilities.Utilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PagerAdapterMeriPasand extends PagerAdapter {
    private Activity activity;
    private ArrayList<AllArtist> alMeriPasand;
    Utilities utilities;

    public PagerAdapterMeriPasand(Activity activity, ArrayList<AllArtist> alMeriPasand) {
        this.activity = activity;
        this.alMeriPasand = alMeriPasand;
        utilities = new Utilities(activity);
    }

    @Override
    public int getCount() {
        // The list is kept by reference, so the page count follows its current size.
        return alMeriPasand.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object objectHash) {
        return view == objectHash;
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pager_meri_pasand_item, null);
        final ImageView pager_iv_thumb = (ImageView) view.findViewById(R.id.meri_pasand_iv_thumb);
        RelativeLayout meri_pasand_ry_top = (RelativeLayout) view.findViewById(R.id.meri_pasand_ry_top);

        String image = alMeriPasand.get(position).getImage();
        // Null or empty URLs skip the load, leaving the layout's own image; spaces are sent as
        // %20, so "a b.jpg" becomes "a%20b.jpg".
        if (image != null && !image.equals("")) {
            Picasso.with(activity).load(image.replaceAll(" ", "%20")).error(R.drawable.drawer_logo_new).placeholder(R.drawable.drawer_logo_new).into(pager_iv_thumb);
        }
        pager_iv_thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);

        meri_pasand_ry_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Offline taps only show a network error toast; no activity starts and no
                // analytics event is logged.
                if(utilities.isOnline()) {

                    // category value 6 = Meri Pasand
                    Intent intent = new Intent(activity, GenerFilmLegendaryJukeboxVideoListActivity.class);
                    // The artist's name serves as the category name, and its numeric id is sent as
                    // a string.
                    intent.putExtra("CATEGORY_NAME", alMeriPasand.get(position).getName());
                    intent.putExtra("CATEGORY_VALUE", 6);
                    intent.putExtra("CATEGORY_ID", Integer.toString(alMeriPasand.get(position).getId()));
                    intent.putExtra("CATEGORY_IMAGEURL", alMeriPasand.get(position).getImage());
                    activity.startActivity(intent);
                    // Logged only on the online path, after the activity is started.
                    AnalyticsHelper.getInstance(activity).
                            TrackEvent("Home Screen", "Meri Pasand Section View", alMeriPasand.get(position).getName() + " - Click", null);

                } else {
                    utilities.showNetworkErrorToast();
                }


            }
        });
        // Returning the same view lets isViewFromObject match it by reference.
        container.addView(view, 0);
        return view;
    }

    /**
     * Casts the container to ViewPager, so this adapter expects to be attached to one.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
