package com.obnetra.filmigaane.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ScrollView;

public class BounceScrollView extends ScrollView {

	private Context mContext;
	private int mMaxYOverscrollDistance;

	// change this to your needs
	private static final int MAX_Y_OVERSCROLL_DISTANCE = 100;

	public BounceScrollView(Context context) {
		super(context);
		this.mContext = context;
		initBounceScrollView();
	}

	public BounceScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initBounceScrollView();
	}

	public BounceScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		initBounceScrollView();
	}

	/**
	 * Runs from every constructor after mContext is set, because it reads the display density from
	 * it.
	 */
	private void initBounceScrollView() {
		// get the density of the screen and do some maths with it on the max overscroll distance
		// variable so that you get similar behaviors no matter what the screen size

		final DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
		final float density = metrics.density;

		// The 100 limit is in dp. At density 2.0 it becomes 200 px, and the cast drops any
		// fraction.
		mMaxYOverscrollDistance = (int) (density * MAX_Y_OVERSCROLL_DISTANCE);
	}

	/**
	 * Only the vertical limit is overridden; maxOverScrollX passes through unchanged.
	 */
	@SuppressLint("NewApi")
	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

		// This is where the magic happens, we have replaced the incoming maxOverScrollY with our own custom variable mMaxYOverscrollDistance;

		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
				scrollRangeX, scrollRangeY, maxOverScrollX,
				mMaxYOverscrollDistance, isTouchEvent);
	}
}
