/*
 * A TextView that prints an int zero-padded to seven characters. value holds the target and
 * shownValue holds what is printed right now. At most one ValueAnimator runs, because each new
 * animation or jump cancels the old one first. For example, 1234 prints 0001234, -5 prints
 * -000005, and numbers longer than seven digits print in full.
 */
package com.lorrotro.fillapps.ui.view.flipdigit;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the click balance as seven digits. getValue is always the last value set, even while the
 * digits are still counting towards it.
 */
public class Flipmeter extends TextView {

    private static final long ANIMATION_MILLIS = 500;

    private int value;
    private int shownValue;
    private ValueAnimator animator;

    public Flipmeter(Context context) {
        super(context);
        showDigits(0);
    }

    public Flipmeter(Context context, AttributeSet attrs) {
        super(context, attrs);
        showDigits(0);
    }

    public int getValue() {
        return value;
    }

    /**
     * Animated, the digits count from what they show now to the new value; otherwise they jump to
     * it. An unchanged value is redrawn only when forced.
     */
    public void setValue(int value, boolean animate, boolean forced) {
        if (value == this.value && !forced) {
            return;
        }
        this.value = value;
        if (animate) {
            // Starting from shownValue means a change during a running count continues from the
            // digits on screen instead of jumping.
            animateDigits(shownValue, value);
        } else {
            // The animator is cancelled first, or a running one would overwrite the jump on its
            // next frame.
            cancelAnimation();
            showDigits(value);
        }
    }

    /**
     * The digits count from before to after, which becomes the value.
     */
    public void animateValue(int before, int after) {
        value = after;
        animateDigits(before, after);
    }

    private void animateDigits(int from, int to) {
        cancelAnimation();
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(ANIMATION_MILLIS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                showDigits((Integer) animation.getAnimatedValue());
            }
        });
        // The start digits appear at once, before the first animation frame.
        showDigits(from);
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void showDigits(int digits) {
        shownValue = digits;
        setText(String.format(Locale.US, "%07d", digits));
    }
}
