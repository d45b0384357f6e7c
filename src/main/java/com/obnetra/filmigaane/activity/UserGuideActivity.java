/*
 * Shows a help guide of nine fixed images in a ViewPager, navigated by swiping or by next and
 * previous arrows. onCreate takes the toolbar title from the CATEGORY_NAME extra. setupViews then
 * wires the pager, the arrows and a rotate-and-fade page transition, and setToolbarView installs
 * the toolbar. The arrow handlers and onPageSelected share iIndexgallery, and onPageSelected
 * resets it and the arrow visibility from the page actually shown. Leaving through back, the
 * toolbar arrow or the home menu item returns result code 123 to the caller.
 */
package com.obnetra.filmigaane.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.adapters.UserGuideApapter;
import com.obnetra.filmigaane.helper.AnalyticsHelper;
import com.obnetra.filmigaane.utilities.Utilities;

public class UserGuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

	private RelativeLayout rellaytop;
	private ImageView imgnwnext,ivHelpPrev;

    Toolbar mToolbar;
	
	private TextView txtvwCatName;

	
	
	private Utilities utilities;

	private String strCat;

	

	private String strTopbar;
	private ViewPager viewPager;
	
	 // Keep track of the current gallery image index
    private int iIndexgallery = 0;
	
	private String categoryName = "Help";
    /**
     * Page order of the guide; its length decides when the arrows hide, with index length-1 (8 for
     * these nine) being the last page.
     */
    int Images[] = {R.drawable.homehelp, R.drawable.homescroll, R.drawable.addtoplaylist, R.drawable.myplaylist,R.drawable.search,R.drawable.searchresults,R.drawable.settings_help,R.drawable.video,R.drawable.widget};


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        Utilities.setActivityLanguage(this);
		setContentView(R.layout.userguide_activity);
		

		try {
			// Without extras getExtras returns null and the call throws, so the catch falls back
			// to Help; extras that lack the key give a null title instead.
			categoryName = getIntent().getExtras().getString("CATEGORY_NAME");
		} catch (Exception e) {
            e.printStackTrace();
			categoryName = "Help";
		}
		utilities = new Utilities(UserGuideActivity.this);

		try {
			setupViews();
            setToolbarView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setToolbarView() {
        mToolbar=(Toolbar)findViewById(R.id.app_bar);
        mToolbar.setTitle(categoryName);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
    }

    /** This method is called to Bind the Views
	 *
	 */
	private void setupViews() {

		viewPager = (ViewPager) findViewById(R.id.viewPageruserguide);
		imgnwnext=(ImageView)findViewById(R.id.imageViewnext);
		ivHelpPrev=(ImageView)findViewById(R.id.iv_help_prev);
		rellaytop=(RelativeLayout)findViewById(R.id.rellaytop);
		
		UserGuideApapter apapter = new UserGuideApapter(Images,this);
		viewPager.setAdapter(apapter);
		viewPager.setCurrentItem(0, true);
		viewPager.refreshDrawableState();
		
		viewPager.addOnPageChangeListener(this);

		// Keeps one page on each side of the current one alive.
		viewPager.setOffscreenPageLimit(1);

		viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
			@SuppressLint("NewApi")
			@Override
			public void transformPage(View page, float position) {
				// Rotation grows and opacity falls with distance from the centre: at position 0
				// the page is flat and opaque, at 0.5 it is turned -15 degrees at alpha 0.5, and
				// at 1 it is turned -30 degrees and fully transparent.
				final float normalizedposition = Math.abs(Math.abs(position) - 1);
				page.setRotationY(-30 * position);
				page.setAlpha(normalizedposition);

			}
		});
		// These visibilities are provisional; the onPageSelected(0) call at the end overrides
		// them, so with these nine images the guide starts with next shown and previous hidden.
		int length = Images.length;
		if (iIndexgallery==0)
		{
		imgnwnext.setVisibility(View.VISIBLE);
		ivHelpPrev.setVisibility(View.INVISIBLE);
		}
		if(length==1)
		{
			imgnwnext.setVisibility(View.INVISIBLE);
			ivHelpPrev.setVisibility(View.INVISIBLE);
		}
		else{
			imgnwnext.setVisibility(View.VISIBLE);
			ivHelpPrev.setVisibility(View.VISIBLE);
		}
		imgnwnext.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				// Advances the shared index and hides next on reaching the last page, e.g. from 7
				// to 8 with nine images; setCurrentItem then triggers onPageSelected, which
				// recomputes the same state.
				iIndexgallery++;
				ivHelpPrev.setVisibility(View.VISIBLE);
				if(iIndexgallery==(Images.length-1))
				{
					imgnwnext.setVisibility(View.GONE);
					ivHelpPrev.setVisibility(View.VISIBLE);
				}
				viewPager.setCurrentItem(iIndexgallery, false);
			}
		});

		ivHelpPrev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// Mirrors the next arrow: steps the index back and hides previous on reaching page
				// 0.
				iIndexgallery--;
				imgnwnext.setVisibility(View.VISIBLE);
				if(iIndexgallery==0)
				{
					imgnwnext.setVisibility(View.VISIBLE);
					ivHelpPrev.setVisibility(View.GONE);
				}
				viewPager.setCurrentItem(iIndexgallery, false);
			}
		});

		// Applies the visibility rules once for the first page so the arrows match it from the
		// start.
		onPageSelected(0);
	}


	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * Swipes and arrow clicks both end here, keeping iIndexgallery in step with the pager so the
	 * next arrow click moves on from the page actually shown.
	 */
	@Override
	public void onPageSelected(int iIndex) {
		// Set the current position of the image index
		iIndexgallery = iIndex;

		/** When image is selected from galery for displaying
		 * When we are at first image at positon 0 and image gallery has more than one images
		 */
		if (iIndexgallery == 0 && Images.length>1) {
			imgnwnext.setVisibility(View.VISIBLE);
			ivHelpPrev.setVisibility(View.GONE);
		}
		/** When we are displaying last image which has position (Images.length-1)
		 *
		 */
		else if (iIndexgallery == (Images.length-1)) {
			imgnwnext.setVisibility(View.GONE);
			ivHelpPrev.setVisibility(View.VISIBLE);
		} else {
			imgnwnext.setVisibility(View.VISIBLE);
			ivHelpPrev.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	
	}
	@Override
	public void onBackPressed() {
		// The caller sees result code 123 in its onActivityResult.
		setResult(123);
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		switch (id){
			case android.R.id.home:
				onBackPressed();
				break;
			default:

				//nothing to do
		}


		return super.onOptionsItemSelected(item);
	}


	@Override
	public void onStart() {
		super.onStart();
		// Reports screen start and stop to the analytics helper under the name User Guide, using
		// the tracking id from resources.
		AnalyticsHelper.getInstance(this).onStart(getResources().getString(R.string.GoogleAnalytics_Id), "User Guide");
	}

	@Override
	public void onStop() {
		super.onStop();
		AnalyticsHelper.getInstance(this).onStop("User Guide");
	}

}
