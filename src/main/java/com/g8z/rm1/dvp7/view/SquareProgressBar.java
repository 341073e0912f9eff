/*
 * Draws progress as a rectangle outline inset by half the stroke width, so the stroke stays inside
 * the view. A faint full track is drawn first, then the leading part of the same path, cut out
 * with PathMeasure in proportion to progress. setProgress clamps the value and invalidates, and
 * onDraw rebuilds the path from the current size on every frame.
 */
package com.g8z.rm1.dvp7.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

/**
 * A square outline that fills clockwise from the top left corner with the progress (0..100),
 * drawn over a faint full outline.
 */
public class SquareProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path outline = new Path();
    private final Path segment = new Path();
    private final PathMeasure pathMeasure = new PathMeasure();
    private int progress;

    public SquareProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 4 dp in pixels, for example 12 px at density 3.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.SQUARE);
        progressPaint.setColor(Color.parseColor("#FFC107"));
    }

    /**
     * Sets the filled part of the outline in percent; values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a 12 px stroke on a 100 px view, the rectangle runs from 6 to 94 on each axis.
        float half = progressPaint.getStrokeWidth() / 2;
        float right = getWidth() - half;
        float bottom = getHeight() - half;
        // A view too small to fit the stroke draws nothing.
        if (right <= half || bottom <= half) {
            return;
        }
        outline.reset();
        outline.moveTo(half, half);
        outline.lineTo(right, half);
        outline.lineTo(right, bottom);
        outline.lineTo(half, bottom);
        outline.close();
        canvas.drawPath(outline, trackPaint);
        // Zero progress draws only the track.
        if (progress == 0) {
            return;
        }
        pathMeasure.setPath(outline, false);
        segment.reset();
        // In the 88 by 88 example the path length is 352. Progress 25 takes the first 88 px, which
        // is the top edge from the top left corner to the top right.
        pathMeasure.getSegment(0, pathMeasure.getLength() * progress / 100f, segment, true);
        canvas.drawPath(segment, progressPaint);
    }
}
