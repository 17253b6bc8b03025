/*
 * Draws three dots in a row, each scaled by its own entry in a shared array. Three repeating
 * animators with staggered start delays write those entries and redraw on every update, so the
 * dots pulse one after another.
 */
package app.ui.loader.dots;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.ui.loader.LoadingDrawable;

import java.util.ArrayList;

public class DotsIndicator extends LoadingDrawable {
    private static final int CIRCLE_COUNT = 3;

    /**
     * One scale factor per dot, written by the animator listeners and read by drawIndicator.
     */
    public float[] scales = new float[] { 1f, 1f, 1f };

    @Override
    public void drawIndicator(Canvas canvas, Paint paint) {
        final float circleSpacing = 4f;
        // Three diameters plus two gaps equal the shorter side: for 100x60 bounds, radius = (60 -
        // 8) / 6 ≈ 8.67.
        float radius = (Math.min(getBoundsWidth(), getBoundsHeight()) - circleSpacing * 2) / 6;
        // Puts the middle dot at the horizontal center; with width 100 the first dot center is 50
        // - (17.33 + 4) ≈ 28.67 (the width halving is integer division).
        float x = getBoundsWidth() / 2 - (radius * 2 + circleSpacing);
        float y = getBoundsHeight() / 2;
        for (int i = 0; i < CIRCLE_COUNT; i++) {
            canvas.save();
            // Each dot is one diameter plus one gap to the right of the previous one.
            float translateX = x + radius * 2 * i + circleSpacing * i;
            canvas.translate(translateX, y);
            // Scaling after translating makes each dot shrink around its own center.
            canvas.scale(scales[i], scales[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList<ValueAnimator> createAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        // Start delays 120 ms apart make the dots pulse in sequence.
        int[] delays = new int[] { 120, 240, 360 };

        for (int i = 0; i < CIRCLE_COUNT; i++) {
            // A final copy of the loop index lets each listener write its own dot's scale.
            final int index = i;

            // Shrinks to 30% and back over 750 ms, repeating forever.
            final ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.3f, 1);

            scaleAnim.setDuration(750);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(delays[i]);

            super.setUpdateListener(scaleAnim, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Stores this dot's current scale, then redraws so drawIndicator picks it up.
                    scales[index] = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });

            animators.add(scaleAnim);
        }
        return animators;
    }
}
