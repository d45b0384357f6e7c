/*
 * onDraw computes a circle from the current size and padding on every pass, clips the canvas to
 * it, lets ImageView draw the image inside, then strokes the ring over it. The ring width is fixed
 * once from the screen density, and setBorderColor is the only way to change the ring's look, so
 * resizing needs no extra calls.
 */
package com.obnetra.filmigaane.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * An ImageView that draws its image clipped to the largest circle centred in the view, with an
 * optional ring on the circle's edge. The ring is 2dp wide and transparent until setBorderColor
 * gives it a colour.
 */
public class CircleImageView extends ImageView {

    /**
     * Stroke paint for the ring; anti-aliasing keeps the curved edge smooth.
     */
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw instead of allocating a new Path inside onDraw.
     */
    private final Path clipPath = new Path();
    private final float borderWidth;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 2dp in pixels: on a density-3.0 screen this is 6px.
        borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                context.getResources().getDisplayMetrics());
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(Color.TRANSPARENT);
    }

    public void setBorderColor(int color) {
        // An unchanged colour returns early, so no redundant redraw is requested.
        if (borderPaint.getColor() == color) {
            return;
        }
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centre of the padded content area: for a 100x80 view with 10px padding on every side the
        // content is 80x60, giving cx = 50, cy = 40 and radius = 30.
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Zero or negative before layout or when padding fills the view; nothing is drawn then.
        if (radius <= 0) {
            return;
        }

        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // The clip is saved and restored so that it covers only the image and ends before the ring
        // is drawn.
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);

        // The default transparent ring is skipped entirely.
        if (Color.alpha(borderPaint.getColor()) != 0) {
            // The stroke is centred on the path, so it is inset by half its width to stay inside
            // the circle: radius 30 and width 6 put the path at 27 and paint 24 to 30.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
