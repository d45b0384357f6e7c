/*
 * Supplies one ViewPager page per AapkiPasand entry, each showing the entry's image and opening a
 * category video list when tapped. instantiateItem inflates the page, starts the image load, wires
 * the tap handler and adds the page to the container. The returned view is itself the page key,
 * which isViewFromObject checks by identity and destroyItem removes from the pager.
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
import android.widget.LinearLayout;

import com.obnetra.entities.getresult.AapkiPasand;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.activity.GenerFilmLegendaryJukeboxVideoListActivity;
import com.obnetra.filmigaane.helper.AnalyticsHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PagerAdapterAapkiPasand extends PagerAdapter {
    private Activity activity;
    private ArrayList<AapkiPasand> alAapkiPasand;

    public PagerAdapterAapkiPasand(Activity activity, ArrayList<AapkiPasand> alAapkiPasand) {
        this.activity = activity;
        this.alAapkiPasand = alAapkiPasand;
    }

    @Override
    public int getCount() {
        // The list is kept by reference, so the page count follows its current size.
        return alAapkiPasand.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object objectHash) {
        return view == objectHash;
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the page is attached by container.addView further down.
        View view = inflater.inflate(R.layout.pager_below_section_item, null);
        final ImageView pager_iv_thumb = (ImageView) view.findViewById(R.id.meri_pasand_iv_thumb);
        LinearLayout meri_pasand_ry_top = (LinearLayout) view.findViewById(R.id.meri_pasand_ry_top);


        String image = alAapkiPasand.get(position).getImage();
        // Null or empty URLs skip the load, leaving the layout's own image; spaces are sent as
        // %20, so "a b.jpg" becomes "a%20b.jpg".
        if (image != null && !image.equals("")) {
            Picasso.with(activity).load(image.replaceAll(" ", "%20")).error(R.drawable.drawer_logo_new).placeholder(R.drawable.drawer_logo_new).into(pager_iv_thumb);
        }
        pager_iv_thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);


        meri_pasand_ry_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // category value 5 = Aapki Pasand
                Intent intent = new Intent(activity, GenerFilmLegendaryJukeboxVideoListActivity.class);
                // The tapped entry's title, its id as a string and its image URL go as extras next
                // to the fixed category value 5.
                intent.putExtra("CATEGORY_NAME", alAapkiPasand.get(position).getTitle());
                intent.putExtra("CATEGORY_VALUE", 5);
                intent.putExtra("CATEGORY_ID", Integer.toString(alAapkiPasand.get(position).getId()));
                intent.putExtra("CATEGORY_IMAGEURL", alAapkiPasand.get(position).getImage());
                activity.startActivity(intent);

                // Logged after the activity is started, with the entry title in the event label.
                AnalyticsHelper.getInstance(activity).
                        TrackEvent("Home Screen", "Aapki Pasand Section View", alAapkiPasand.get(position).getTitle() + " - Click", null);

            }
        });

        // The same view is returned so isViewFromObject can match it by reference.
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
