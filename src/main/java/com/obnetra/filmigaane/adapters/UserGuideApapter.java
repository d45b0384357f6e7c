/*
 * Pages a ViewPager through an array of drawable resource ids, inflating one guide page per image.
 * instantiateItem attaches the inflated page to the container and returns that same view as the
 * page key; isViewFromObject matches keys by identity, and destroyItem detaches the view again.
 */
package com.obnetra.filmigaane.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.activity.UserGuideActivity;

public class UserGuideApapter extends PagerAdapter {
    int[] images;
    LayoutInflater mLayoutInflater;
    private UserGuideActivity context;

    public UserGuideApapter(int[] images, UserGuideActivity context) {
        super();
        this.images = images;
        this.context = context;
        mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // One page per image id; an empty array gives a pager with no pages.
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @SuppressLint("NewApi")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.userguid_pager_item, container, false);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView_guid);
        TextView textView = (TextView) itemView.findViewById(R.id.textView_guid);
        TextView tv_nothnx = (TextView) itemView.findViewById(R.id.tv_nothnx);
        TextView tv_gotit = (TextView) itemView.findViewById(R.id.tv_gotit);

        // Each entry in images must be a valid drawable resource id, since it goes straight to
        // setImageResource.
        imageView.setImageResource(images[position]);

        // PagerAdapter expects instantiateItem to attach the page itself, so the view is added
        // here before being returned.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
