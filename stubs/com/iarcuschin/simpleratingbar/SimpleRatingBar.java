// Stand-in for SimpleRatingBar (com.iarcuschin:simpleratingbar, not served by Maven Central): holds
// a rating between 0 and the number of stars, draws the stars as plain squares (orange up to the
// rating, grey beyond it), sets the rating of the star a tap lands on and tells its listener
// when the rating changes.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SimpleRatingBar extends View {
    private float rating;
    private final int numberOfStars = 5;
    private OnRatingBarChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    public SimpleRatingBar(Context context) {
        super(context);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRating(float rating) {
        this.rating = Math.max(0f, Math.min(rating, numberOfStars));
        invalidate();
        if (listener != null) listener.onRatingChanged(this, this.rating, false);
    }

    public float getRating() {
        return rating;
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / numberOfStars;
        float side = Math.min(cell, getHeight()) * 0.8f;
        float top = (getHeight() - side) / 2;
        for (int i = 0; i < numberOfStars; i++) {
            float left = i * cell + (cell - side) / 2;
            paint.setColor(Color.LTGRAY);
            canvas.drawRect(left, top, left + side, top + side, paint);
            paint.setColor(Color.rgb(0xFF, 0xA0, 0x00));
            canvas.drawRect(left, top, left + side * Math.max(0f, Math.min(rating - i, 1f)), top + side, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            rating = Math.max(1, Math.min((int) (event.getX() * numberOfStars / getWidth()) + 1, numberOfStars));
            invalidate();
            if (listener != null) listener.onRatingChanged(this, rating, true);
        }
        return true;
    }
}
