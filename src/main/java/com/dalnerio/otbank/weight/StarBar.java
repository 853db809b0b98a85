/*
 * Measures itself from a 14dp default star size with 3dp gaps, but draws stars sized to the space
 * it actually gets, square and centred vertically. Each star is first painted whole in the empty
 * colour, then painted again in the fill colour through a clip covering its filled fraction, so a
 * mark of 3.5 shows three full stars, half of the fourth and an empty fifth. starMark starts at 0.
 */
package com.dalnerio.otbank.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of five stars drawn in code. setStarMark fills that many stars from the left (a fraction
 * fills part of a star); the rest are drawn in a pale colour. Marks are kept within 0..5.
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int FILL_COLOR = Color.parseColor("#F5A623");
    private static final int EMPTY_COLOR = Color.parseColor("#DDDFE4");

    private float starMark;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One path reused for every star; buildStar resets and rebuilds it before each star is drawn.
     */
    private final Path starPath = new Path();
    private final int defaultStarSize;
    private final int starSpacing;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // 14dp and 3dp rounded to pixels; these only feed onMeasure and the gap between stars.
        defaultStarSize = (int) (14 * density + 0.5f);
        starSpacing = (int) (3 * density + 0.5f);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setStarMark(float mark) {
        // Clamping keeps the per-star fraction in onDraw within 0..1; for example 7 becomes 5 and
        // -2 becomes 0.
        if (mark < 0) {
            mark = 0;
        } else if (mark > STAR_COUNT) {
            mark = STAR_COUNT;
        }
        starMark = mark;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2, 28px stars and 6px gaps give 5*28 + 4*6 = 164px plus padding; resolveSize
        // lets an exact or at-most parent size override it.
        int width = getPaddingLeft() + getPaddingRight() + defaultStarSize * STAR_COUNT + starSpacing * (STAR_COUNT - 1);
        int height = getPaddingTop() + getPaddingBottom() + defaultStarSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The smaller of the content height and the width left per star after the four gaps, so
        // stars stay square and fit both ways; 200px wide, 40px high with 6px gaps gives min(40,
        // 176/5 = 35.2) = 35.2.
        float size = Math.min(availableHeight, (availableWidth - starSpacing * (STAR_COUNT - 1)) / (float) STAR_COUNT);
        // Nothing is drawn when padding and gaps leave no room.
        if (size <= 0) {
            return;
        }
        float top = getPaddingTop() + (availableHeight - size) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + starSpacing);
            buildStar(left, top, size);
            paint.setColor(EMPTY_COLOR);
            canvas.drawPath(starPath, paint);
            // The share of star i that is filled: a mark of 3.5 gives 1, 1, 1, 0.5 and 0 for i = 0
            // to 4.
            float fill = Math.min(1f, Math.max(0f, starMark - i));
            if (fill > 0) {
                // save and restore keep this clip from cutting off the next star's empty pass.
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                paint.setColor(FILL_COLOR);
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    /**
     * Sets starPath to a five-pointed star inside the square at (left, top) of the given size.
     */
    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        // Inner vertices at 0.4 of the outer radius set how deep the notches between the points
        // are.
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten vertices 36 degrees apart, starting straight up (minus 90 degrees) and
            // alternating outer tips with inner notches.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = (i % 2 == 0) ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
