package com.example.shayrionphoto.Constant;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Moves the touched view with one finger and scales it with two.
 */
public class MultiTouchListener implements View.OnTouchListener {

    private ScaleGestureDetector scaleDetector;
    private float lastX, lastY;
    /**
     * False until the finger that moves the view has a start point, so that a finger left over
     * from a two-finger scale does not make the view jump.
     */
    private boolean anchored;

    /**
     * photo is the picture the view moves over. The only caller passes false for the flag, and
     * nothing here acts on true.
     */
    public MultiTouchListener(ImageView photo, boolean flag) {
    }

    @Override
    public boolean onTouch(final View view, MotionEvent event) {
        if (scaleDetector == null) {
            scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float scale = view.getScaleX() * detector.getScaleFactor();
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    return true;
                }
            });
        }
        scaleDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                anchored = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                anchored = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    if (anchored) {
                        view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                        view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    }
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    anchored = true;
                }
                break;
        }
        return true;
    }
}
