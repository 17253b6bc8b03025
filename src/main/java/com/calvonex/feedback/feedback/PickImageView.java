/*
 * Shows a horizontal row of image thumbnails followed by an "add" tile built in code, up to
 * maxCount items. selectedItems mirrors the thumbnail children in order, and the add tile is kept
 * as the last child, so new items are inserted just before it. Removed items are cleared and kept
 * in recycledItems for obtainItem to reuse. Item additions and user removals animate for 200 ms,
 * and while isAnimating is set, further additions and animated removals are ignored. Clicks on the
 * tile and items, and user removals, are reported to a PickImageListener; removeImagesByPath and
 * clearItems report nothing.
 */
package com.calvonex.feedback.feedback;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvonex.zt.R;

import feedback.imagepicker.SelectedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

public class PickImageView extends LinearLayout{

    /**
     * index is the item's position in selectedItems; resource is the item's path.
     */
    public interface PickImageListener {

        void onAddClick(PickImageView piv);
        void onRemove(PickImageView piv, SelectedImageView item, String resource);
        void onItemClick(PickImageView piv, int index);

    }

    public PickImageListener pickListener;

    public TextView countHintView;
    public FrameLayout addContainer;
    public ImageView addIconView;

    /**
     * Same order as the thumbnail children on screen, all of them placed before the add tile.
     */
    public List<SelectedImageView> selectedItems;
    public int maxCount = 3;

    public List<SelectedImageView> recycledItems;
    /**
     * Set only by the item add and remove animators through AnimationStateListener; the add tile's
     * fades do not set it.
     */
    public boolean isAnimating = false;

    public PickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedItems = new ArrayList<>();
        recycledItems = new ArrayList<>();
        initState();
    }

    public final void initState() {
        initViews();
        // Keeps the row at least 109 dp tall even when it holds no thumbnails.
        setMinimumHeight(dpToPx(109));
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Does nothing while an animation runs or the row is full, and the caller is not told.
     */
    public void addImageByPath(String path) {
        if (isAnimating) {
            return;
        }

        if (selectedItems.size() >= maxCount) {
            return; // 已经达到限制
        }

        SelectedImageView item = obtainItem();
        item.setResource(path);
        setItemListeners(item);

        int childCount = getChildCount();
        // initViews added the add tile as the first child, so inserting at childCount - 1 keeps it
        // last, e.g. two thumbnails plus the tile give 3 children and index 2.
        int index = childCount - 1 >= 0 ? childCount - 1 : 0;
        addView(item, index);
        selectedItems.add(item);

        refreshHint();

        if (selectedItems.size() >= maxCount) {
            hideAddButton(true);
        }
        animateAddItem(item);
    }

    /**
     * Same steps as addImageByPath, but the item shows a Uri through setUri.
     */
    public void addImageByUri(Uri uri) {
        if (isAnimating) {
            return;
        }

        if (selectedItems.size() >= maxCount) {
            return; // 已经达到限制
        }

        SelectedImageView item = obtainItem();
        item.setUri(uri);
        setItemListeners(item);

        int childCount = getChildCount();
        int index = childCount - 1 >= 0 ? childCount - 1 : 0;
        addView(item, index);
        selectedItems.add(item);

        refreshHint();

        if (selectedItems.size() >= maxCount) {
            hideAddButton(true);
        }
        animateAddItem(item);
    }

    /**
     * Adds only as many paths as there are free slots, skipping empty ones; e.g. with maxCount 3,
     * one selected item and five paths, two are added, and all new items fade in under a single
     * animation.
     */
    public void addImages(List<String> paths) {
        if (paths == null || paths.isEmpty()) {
            return;
        }

        if (isAnimating) {
            return;
        }

        if (selectedItems.size() >= maxCount) {
            return; // 已经达到限制
        }

        List<SelectedImageView> aniItems = new ArrayList<>();
        for (String path : paths) {
            if (TextUtils.isEmpty(path)) {
                continue;
            }

            if (selectedItems.size() >= maxCount) {
                break;
            }

            SelectedImageView item = obtainItem();
            item.setResource(path);
            setItemListeners(item);

            int childCount = getChildCount();
            int index = childCount - 1 >= 0 ? childCount - 1 : 0;
            addView(item, index);
            selectedItems.add(item);
            aniItems.add(item);
        }
        refreshHint();

        if (selectedItems.size() >= maxCount) {
            hideAddButton(true);
        }

        animateAddItems(aniItems);
    }

    public final void setItemListeners(SelectedImageView item) {

        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pickListener != null) {
                    // The index is looked up at click time because earlier removals shift
                    // positions.
                    int index = selectedItems.indexOf(item);
                    pickListener.onItemClick(PickImageView.this, index);
                }
            }
        });

        item.setOnRemoveListener(new SelectedImageView.RemoveListener() {
            @Override
            public void onRemove(SelectedImageView item) {
                // The path is read first because removeItemAnimated clears the item when it
                // recycles it.
                String resource = item.path;
                removeItemAnimated(item);
                // Reported only when the item left the row, not when a running animation kept it.
                if (pickListener != null && !selectedItems.contains(item)) {
                    pickListener.onRemove(PickImageView.this, item, resource);
                }
            }
        });
    }

    public final void removeItemAnimated(SelectedImageView item) {
        if (isAnimating) {
            return;
        }

        if (item == null) {
            return;
        }

        // The items after the removed one are collected so they can slide back into place; the
        // subList view is copied before the removal changes the list.
        List<SelectedImageView> following = new ArrayList<>();
        int index = selectedItems.indexOf(item);
        if (index < selectedItems.size() - 1) { // 将要隐藏的不是最后一个
            List<SelectedImageView> others = selectedItems.subList(index + 1, selectedItems.size());
            following.addAll(others);
        }
        removeView(item);
        selectedItems.remove(item);
        recycleItem(item);
        refreshHint();

        // The add tile fades back in, since the row is now below maxCount.
        showAddButton(true);

        animateRemoveItem(item, following);
    }

    public void removeImagesByPath(List<String> paths) {
        if (paths == null) {
            return;
        }

        // Removes through the iterator so the list can change during the loop. There is no
        // animation and the tile reappears at once when the row is below maxCount.
        ListIterator<SelectedImageView> iterator = selectedItems.listIterator();
        while (iterator.hasNext()) {
            SelectedImageView item = iterator.next();
            if (paths.contains(item.path)) {
                iterator.remove();
                removeView(item);
                recycleItem(item);
            }
        }

        refreshHint();
        if (selectedItems.size() < maxCount) {
            showAddButton(false);
        }
    }

    /**
     * Removes every item at once, without animation and without listener calls.
     */
    public void clearItems() {
        if (selectedItems.isEmpty()) {
            return;
        }

        for (SelectedImageView item : selectedItems) {
            removeView(item);
            recycleItem(item);
        }
        selectedItems.clear();
        refreshHint();
        showAddButton(false);
    }

    public final void animateAddItem(final SelectedImageView item) {
        List<SelectedImageView> items = new ArrayList<>();
        items.add(item);
        animateAddItems(items);
    }

    public final void animateAddItems(final List<SelectedImageView> items) {
        if (items == null || items.isEmpty()) {
            return; // 没有任何元素
        }

        // Total width of the new items in pixels, margins excluded. The add tile jumped right by
        // this amount when they were inserted, so it starts shifted left by it and slides to 0
        // while the items fade in; e.g. two items give twice one item's width.
        final int width = items.get(0).getLayoutParams().width * items.size();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Float value = (Float) valueAnimator.getAnimatedValue();
                for (SelectedImageView item : items) {
                    item.setAlpha(value);
                }
                addContainer.setTranslationX((1 - value) * -width);
            }
        });
        animator.addListener(new AnimationStateListener());
        animator.start();
    }

    public final void animateRemoveItem(SelectedImageView item, final List<SelectedImageView> following) {
        // After removeView the items to the right and the add tile have jumped left by one item
        // width, so their translation starts at +width and falls to 0, which looks like a slide.
        final int width = item.getLayoutParams().width;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Float value = (Float) valueAnimator.getAnimatedValue();
                float tranX = width * (1 - value);
                addContainer.setTranslationX(tranX);
                if(!following.isEmpty()) {
                    for(SelectedImageView item : following) {
                        item.setTranslationX(tranX);
                    }
                }
            }
        });
        animator.addListener(new AnimationStateListener());
        animator.start();
    }

    public final void hideAddButton(boolean anim) {
        // The tile stops taking clicks at once; the fade only hides it, and it keeps its place in
        // the layout.
        addContainer.setClickable(false);
        if (anim) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    Float value = (Float) valueAnimator.getAnimatedValue();
                    addContainer.setAlpha(1 - value);
                }
            });
            animator.start();
        } else {
            addContainer.setAlpha(0);
        }
    }

    public final void showAddButton(boolean anim) {
        addContainer.setClickable(true);
        if (anim) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    Float value = (Float) valueAnimator.getAnimatedValue();
                    addContainer.setAlpha(value);
                }
            });
            animator.start();
        } else {
            addContainer.setAlpha(1);
        }
    }

    /**
     * Chooses the hint text and icon: none selected shows the add text and the plain icon, a full
     * row shows "max/max", otherwise "count/max", e.g. "2/3".
     */
    public final void refreshHint() {
        int count = selectedItems.size();
        if (count <= 0) {
            countHintView.setText(R.string.feedback_add_image);
            addIconView.setImageResource(R.mipmap.hdzt_a_feedback_add);
        } else if (count >= maxCount) {
            countHintView.setText(String.format(Locale.getDefault(), "%d/%d", maxCount, maxCount));
            addIconView.setImageResource(R.mipmap.hdzt_a_feedback_add_plus);
        } else {
            countHintView.setText(String.format(Locale.getDefault(), "%d/%d", count, maxCount));
            addIconView.setImageResource(R.mipmap.hdzt_a_feedback_add_plus);
        }
    }

    public final void recycleItem(SelectedImageView item) {
        item.clear();
        recycledItems.add(item);
    }

    /**
     * Reuses the oldest recycled item, which keeps its 85 dp layout params; callers set its
     * listeners again after obtaining it.
     */
    public final SelectedImageView obtainItem() {
        if (!recycledItems.isEmpty()) {
            return recycledItems.remove(0);
        }

        SelectedImageView item = new SelectedImageView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(85), dpToPx(85));
        params.rightMargin = dpToPx(5);
        item.setLayoutParams(params);
        return item;
    }

    /**
     * The icon fills the container and the hint sits bottom-centered 15 dp above the edge; the
     * tile is 80 by 80 dp and aligned to the row's bottom.
     */
    public final View initViews() {

        addContainer = new FrameLayout(getContext());

        addIconView = new ImageView(getContext());
        addIconView.setScaleType(ImageView.ScaleType.FIT_XY);
        addIconView.setImageResource(R.mipmap.hdzt_a_feedback_add);
        FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addContainer.addView(addIconView, fParams);

        countHintView = new TextView(getContext());
        countHintView.setTextColor(0xffb5b5b5);
        countHintView.setTextSize(12);
        countHintView.setText(R.string.feedback_add_image);
        fParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        fParams.bottomMargin = dpToPx(15);
        addContainer.addView(countHintView, fParams);

        addContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pickListener != null) {
                    pickListener.onAddClick(PickImageView.this);
                }
            }
        });

        // 执行布局参数
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(dpToPx(80), dpToPx(80));
        mParams.gravity = Gravity.BOTTOM;

        addView(addContainer, mParams);

        return addContainer;
    }

    public void setOnPickImageListener(PickImageListener listener) {
        pickListener = listener;
    }

    /**
     * Scales by densityDpi / 160 and rounds, e.g. at 480 dpi 85 dp gives 3 * 85 + 0.5, which
     * becomes 255 px.
     */
    public final int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().densityDpi;
        return (int) (density / 160 * dp + 0.5f);
    }

    /**
     * Start and end or cancel of an item animation toggle isAnimating, which the add and remove
     * methods check first.
     */
    public class AnimationStateListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animator) {
            isAnimating = true;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            isAnimating = false;
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            isAnimating = false;
        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }

}
