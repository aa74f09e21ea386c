/*
 * Turns the spinner's smooth rotation into discrete steps. The output is frame times 0.125, and
 * frame advances at most once per 250 ms, whatever the input.
 */
package com.welvaren.sdk.base.pay2;

import android.view.animation.LinearInterpolator;

class LoopInterpolator extends LinearInterpolator {
    final SpinnerView owner;
    int frame = 0;
    long lastFrameTime = 0;

    LoopInterpolator(SpinnerView owner) {
        this.owner = owner;
    }

    // Advances the rotation in steps of one eighth every 250 ms instead of smoothly.
    @Override // android.view.animation.LinearInterpolator, android.view.animation.Interpolator
    public float getInterpolation(float input) {
        long now = System.currentTimeMillis();
        float progress = this.frame * 0.125f;
        if (now - this.lastFrameTime > 250) {
            this.frame++;
            this.lastFrameTime = now;
        }
        // When the animation input reaches 1, the count restarts at 0. With the 2000 ms duration
        // SpinnerView sets, 8 steps of 0.125 make a full turn.
        if (input >= 1.0f) {
            this.frame = 0;
        }
        return progress;
    }
}
