package com.example.shayrionphoto.Constant;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A TextView that can draw shadows behind its text and an outline around it, all in onDraw, so a
 * capture of the view shows them.
 */
public class CustomTextView extends TextView {

    /**
     * Each shadow as {radius, dx, dy, color}, drawn in the order added.
     */
    final ArrayList<float[]> outerShadows = new ArrayList<>();
    float strokeWidth;
    int strokeColor;

    /**
     * Set while onDraw swaps the paint's colour, so that the swap does not ask for another draw.
     */
    private boolean frozen;

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOuterShadow(float radius, float dx, float dy, int color) {
        outerShadows.add(new float[]{radius, dx, dy, color});
        invalidate();
    }

    public void clearOuterShadows() {
        outerShadows.clear();
        invalidate();
    }

    public void setStroke(float width, int color) {
        strokeWidth = width;
        strokeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        frozen = true;
        int textColor = getCurrentTextColor();
        TextPaint paint = getPaint();
        for (float[] shadow : outerShadows) {
            paint.setShadowLayer(shadow[0], shadow[1], shadow[2], (int) shadow[3]);
            super.onDraw(canvas);
        }
        paint.clearShadowLayer();
        if (strokeWidth > 0) {
            setTextColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(strokeWidth);
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.FILL);
            setTextColor(textColor);
        }
        super.onDraw(canvas);
        frozen = false;
    }

    @Override
    public void invalidate() {
        if (!frozen) {
            super.invalidate();
        }
    }
}
