package com.didi.sdk.map.common.base.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

/**
 * The pin of a POI marker, which hops when its POI is selected.
 */
public class CommonPoiSelectMarkerView extends View {

    private static final long HOP_MS = 300;

    public CommonPoiSelectMarkerView(Context context) {
        super(context);
    }

    /**
     * Lifts the pin by half its height and sets it down again, then tells the listener.
     */
    public void startAnimation(final AnimationFinishListener listener) {
        // The height is read when the hop starts, so a pin not yet laid out (height 0) does not
        // move; a 40 px pin rises 20 px.
        ObjectAnimator hop = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0, -getHeight() / 2f, 0);
        hop.setDuration(HOP_MS);
        hop.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Also reached when the hop is cancelled, since onAnimationEnd follows
                // onAnimationCancel.
                listener.onAnimationFinish();
            }
        });
        hop.start();
    }

    public interface AnimationFinishListener {
        void onAnimationFinish();
    }
}
