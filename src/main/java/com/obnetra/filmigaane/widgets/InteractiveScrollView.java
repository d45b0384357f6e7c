package com.obnetra.filmigaane.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that tells its OnBottomReachedListener when it has been scrolled to the
 * right end of its content, so the caller can load the next page.
 */
public class InteractiveScrollView extends HorizontalScrollView {

    public interface OnBottomReachedListener {
        void onBottomReached();
    }

    private OnBottomReachedListener mListener;

    public InteractiveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener) {
        mListener = onBottomReachedListener;
    }

    /**
     * Called on every scroll step. The listener runs once each time the scroll arrives at the end,
     * i.e. when the last child's right edge comes within the visible width.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener == null || getChildCount() == 0) {
            return;
        }
        View child = getChildAt(getChildCount() - 1);
        int diff = child.getRight() - (getWidth() + l);
        int oldDiff = child.getRight() - (getWidth() + oldl);
        if (diff <= 0 && oldDiff > 0) {
            mListener.onBottomReached();
        }
    }
}
