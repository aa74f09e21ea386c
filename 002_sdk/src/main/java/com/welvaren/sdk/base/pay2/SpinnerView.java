/*
 * The loading spinner image: whenever its window becomes visible, it starts an endless rotation
 * about its centre, and it clears the animation otherwise.
 */
package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.welvaren.sdk.DebugLog;

class SpinnerView extends View {
    final LoadingView owner;

    SpinnerView(LoadingView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override // android.view.View
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        DebugLog.log("loading", "onWindowVisibilityChanged, " + visibility);
        if (visibility == View.VISIBLE) {
            // One full turn every 2000 ms around the view's own centre; LoopInterpolator makes it
            // move in eighth-turn steps.
            RotateAnimation ra = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            ra.setDuration(2000L);
            ra.setRepeatCount(Animation.INFINITE);
            ra.setInterpolator(new LoopInterpolator(this));
            // Clearing first drops any earlier rotation before the new one starts.
            clearAnimation();
            startAnimation(ra);
            return;
        }
        clearAnimation();
    }
}
