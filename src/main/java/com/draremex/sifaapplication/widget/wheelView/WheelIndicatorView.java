/*
 * Draws a weighted ring from three pieces of state: the item list, filledPercent and progress.
 * Each setter and add calls invalidate. onDraw then recomputes everything from that state on every
 * frame: it paints the grey track, sums the weights, and lays the coloured arcs end to end
 * clockwise from the top. startItemsAnimation only moves progress from 0 to 1 over one second,
 * redrawing each step. Items may therefore be added before or after the animation starts.
 */
package com.draremex.sifaapplication.widget.wheelView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A ring: a grey track and, over filledPercent of it, arcs of the items in turn, each as long as
 * its weight's share of all weights. startItemsAnimation grows the arcs from nothing.
 */
public class WheelIndicatorView extends View {
    private final List<WheelIndicatorItem> items = new ArrayList<WheelIndicatorItem>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * A percentage of the full circle, kept within 0 to 100 by setFilledPercent.
     */
    private int filledPercent = 100;
    /**
     * Starts at 1, so the ring appears complete with no animation. startItemsAnimation moves it
     * from 0 back up to 1.
     */
    private float progress = 1f;

    public WheelIndicatorView(Context context) {
        this(context, null);
    }

    public WheelIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // A 12 dp stroke converted to pixels. For example, at density 2.0 it is 24 px.
        paint.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
    }

    public void setFilledPercent(int filledPercent) {
        // Clamps the value, so 130 becomes 100 and -5 becomes 0.
        this.filledPercent = Math.max(0, Math.min(100, filledPercent));
        invalidate();
    }

    public void addWheelIndicatorItem(WheelIndicatorItem item) {
        items.add(item);
        invalidate();
    }

    public void startItemsAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets the oval by half the stroke so the outer edge of the stroke is not clipped by the
        // view bounds.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        float total = 0;
        for (WheelIndicatorItem item : items) {
            total += item.weight;
        }
        // With no items, or weights summing to zero or less, only the grey track shows. This also
        // avoids dividing by zero below.
        if (total <= 0) {
            return;
        }
        // Example: filledPercent 75 and progress 1 give 270 degrees. Items weighted 1 and 2 then
        // get 90 and 180 degrees.
        float sweepAll = 360f * filledPercent / 100 * progress;
        // Android measures angles clockwise from three o'clock, so -90 is twelve o'clock.
        float start = -90;
        for (WheelIndicatorItem item : items) {
            float sweep = sweepAll * item.weight / total;
            paint.setColor(item.color);
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
    }
}
