/*
 * Shows a list of image files in a swipeable pager and lets the user delete the current image
 * after a confirmation dialog. The paths and start position come from the launching intent; each
 * deletion shrinks imagePaths, records the path in deletedPaths and rebuilds the pager. Every exit
 * goes through the overridden finish, so the caller always gets RESULT_OK with the deleted paths,
 * which may be an empty list.
 */
package com.calvonex.feedback.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.calvonex.zt.R;

import com.bumptech.glide.Glide;

import feedback.imagepicker.DeleteConfirmDialog;

import java.util.ArrayList;
import java.util.LinkedList;

public class PreviewActivity extends BaseActivity {

    /**
     * Shared with the adapter, which reads it for the page count and each page's path, so removals
     * here show up when a new adapter is set.
     */
    public ArrayList<String> imagePaths;
    public ViewPager viewPager;
    public QhgsCustomerTitleBar titleBar;
    /**
     * Grows by one path per confirmed deletion, in deletion order.
     */
    public ArrayList<String> deletedPaths = new ArrayList<>();

    @Override
    public int getLayoutView() {
        return R.layout.activity_preview;
    }

    @Override
    public void initLayoutView() {
        viewPager = findViewById(R.id.vp_images);
        titleBar = findViewById(R.id.common_title_bar);
    }

    @Override
    public void initViewData() {
        // With a missing or empty list, finish still runs and returns RESULT_OK with an empty
        // deleted list.
        imagePaths = getIntent().getStringArrayListExtra("image_path");
        if (imagePaths == null || imagePaths.isEmpty()) {
            finish();
            return;
        }
        int index = getIntent().getIntExtra("image_index", 0);
        viewPager.setAdapter(new PreviewPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // ViewPager clamps an index past the end to the last page, so a bad index still shows an
        // image.
        viewPager.setCurrentItem(index);
        // The title bar's right image works as the delete button.
        titleBar.getRight_img().setOnClickListener(this::showDeleteDialog);
    }

    private void showDeleteDialog(View v) {
        DeleteConfirmDialog deleteDialog = new DeleteConfirmDialog(this);
        deleteDialog.setListener(new DeleteConfirmDialog.DeleteConfirmListener() {
            @Override
            public void onConfirm(DeleteConfirmDialog dialog, View v) {
                // Read before removal so the same index can be reselected afterwards.
                int current = viewPager.getCurrentItem();
                // The size check makes a stale index do nothing but rebuild the pager.
                if (imagePaths != null && imagePaths.size() > current) {
                    String deletePath = imagePaths.remove(current);
                    deletedPaths.add(deletePath);
                    if (imagePaths.isEmpty()) {
                        // The pager is told first: a layout over a changed count throws.
                        viewPager.setAdapter(new PreviewPagerAdapter());
                        finish();
                        return;
                    }
                }
                // A new adapter makes every page be built again from the shortened list. Example:
                // with 3 images, deleting index 2 leaves 2, and setCurrentItem(2) is clamped to
                // show index 1.
                viewPager.setAdapter(new PreviewPagerAdapter());
                viewPager.setCurrentItem(current);
            }
        });
        deleteDialog.display();
    }

    // Report the deleted image paths back to the caller
    @Override
    public void finish() {
        // This also runs when the title bar's back image calls Activity.finish, so that path
        // returns the deletions too.
        Intent intent = new Intent();
        intent.putStringArrayListExtra("data", deletedPaths);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Each page is a bare ImageView, which also serves as the page key.
     */
    public class PreviewPagerAdapter extends PagerAdapter {
        /**
         * Pool of views taken out of the pager; each new adapter starts with an empty pool.
         */
        public LinkedList<ImageView> recycledViews = new LinkedList<>();

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = acquireImageView();
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(imageView, params);
            // A null path leaves the page blank instead of throwing.
            String path = getPathAt(position);
            if (!TextUtils.isEmpty(path)) {
                Glide.with(PreviewActivity.this).load(path).into(imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView imageView = (ImageView) object;
            container.removeView(imageView);
            // The view is pooled only after it has left the container, so it can be added to a
            // parent again.
            recycleImageView(imageView);
        }

        /**
         * Returns null rather than throwing when the list shrank below this position.
         */
        public final String getPathAt(int position) {
            if (imagePaths != null && imagePaths.size() > position) {
                return imagePaths.get(position);
            }
            return null;
        }

        @Override
        public int getCount() {
            return imagePaths != null ? imagePaths.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public final ImageView acquireImageView() {
            ImageView imageView = recycledViews.pollFirst();
            if (imageView == null) {
                imageView = new ImageView(PreviewActivity.this);
            }
            return imageView;
        }

        public final void recycleImageView(ImageView imageView) {
            // Clears the old image so a reused view shows nothing until Glide loads the new path.
            imageView.setImageResource(0);
            recycledViews.addLast(imageView);
        }
    }
}
