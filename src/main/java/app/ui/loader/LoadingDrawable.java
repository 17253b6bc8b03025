/*
 * An abstract animated drawable for loading indicators. A subclass supplies createAnimators and
 * drawIndicator, and its animator listeners redraw it. start() builds the animators once, attaches
 * the update listeners saved through setUpdateListener, and starts them. stop() detaches those
 * listeners and ends the animators. The bounds are copied on every change, and subclasses read
 * their size from that copy.
 */
package app.ui.loader;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class LoadingDrawable extends Drawable implements Animatable {
    /**
     * A shared zero-size rectangle used as the bounds until the first bounds change, so width and
     * height read 0 before that.
     */
    public static final Rect EMPTY_BOUNDS = new Rect();

    public Paint paint;
    /**
     * Update listeners keyed by animator; they are attached again on each start because
     * stopAnimators removes them.
     */
    public HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> updateListeners;

    public ArrayList<ValueAnimator> animators;//动画集合

    public boolean initialized;

    public int alpha = 255;

    public Rect bounds = EMPTY_BOUNDS;

    /**
     * Animators stay null until ensureAnimators runs, and the paint starts white, filled and
     * anti-aliased.
     */
    public LoadingDrawable() {
        updateListeners = new HashMap<>();
        this.paint = new Paint();
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
    }

    public void setColor(int color) {
        this.paint.setColor(color);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public void draw(Canvas canvas) {
        drawIndicator(canvas, this.paint);
    }

    public abstract void drawIndicator(Canvas canvas, Paint paint);

    // Lazy create animators
    public final void ensureAnimators() {
        // The flag makes createAnimators run only once, even when it returns null.
        if (!this.initialized) {
            this.animators = createAnimators();
            this.initialized = true;
        }
    }

    public abstract ArrayList<ValueAnimator> createAnimators();

    @Override
    public void start() {
        ensureAnimators();
        // A null list from createAnimators means there is nothing to start.
        if (animators == null) return;

        // Starting an already started set would restart it, so start() returns early instead.
        if (areAnimatorsStarted()) {
            return;
        }
        startAnimators();
        // Asks for an immediate redraw so the first frame shows before any animation update.
        invalidateSelf();
    }

    public final void startAnimators() {
        for (int i = 0; i < animators.size(); i++) {
            ValueAnimator animator = animators.get(i);
            // An animator without a registered listener is still started, just with no listener.
            ValueAnimator.AnimatorUpdateListener updateListener = updateListeners.get(animator);
            if (updateListener != null) {
                animator.addUpdateListener(updateListener);
            }
            animator.start();
        }
    }

    public final void stopAnimators() {
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                // Listeners are removed before end() so the jump to the final value does not push
                // values or redraws; startAnimators puts them back.
                if (animator != null && animator.isStarted()) {
                    animator.removeAllUpdateListeners();
                    animator.end();
                }
            }
        }
    }

    @Override
    public void stop() {
        stopAnimators();
    }

    /**
     * The loop returns on its first pass, so the result is the first animator's isStarted(), and
     * false for an empty list.
     */
    public final boolean areAnimatorsStarted() {
        for (ValueAnimator animator : animators) {
            return animator.isStarted();
        }
        return false;
    }

    @Override
    public boolean isRunning() {
        // Reports only the first animator; during its start delay isRunning() is false while
        // isStarted() is already true.
        for (ValueAnimator animator : animators) {
            return animator.isRunning();
        }
        return false;
    }

    public void setUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener updateListener) {
        updateListeners.put(animator, updateListener);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Copies the new rectangle, so later changes to the caller's Rect do not move this
        // drawable's bounds.
        updateBounds(bounds);
    }

    public void updateBounds(Rect bounds) {
        setBoundsRect(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    public void setBoundsRect(int left, int top, int right, int bottom) {
        this.bounds = new Rect(left, top, right, bottom);
    }

    /**
     * Called by subclass update listeners to redraw on each animation frame.
     */
    public void invalidate() {
        invalidateSelf();
    }

    public int getBoundsWidth() {
        return bounds.width();
    }

    public int getBoundsHeight() {
        return bounds.height();
    }

}
