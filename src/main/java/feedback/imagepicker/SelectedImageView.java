/*
 * Displays one selected image as a tile: an 80 dp center-cropped picture aligned to the bottom,
 * with a 20 dp delete icon at the right that reports taps to a RemoveListener. Pictures load
 * through Glide from either a path or a Uri, but only setResource records the path. clear() resets
 * the path, the picture and the listener so the view can be reused.
 */
package feedback.imagepicker;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.calvonex.zt.R;

public class SelectedImageView extends RelativeLayout {
    public RemoveListener removeListener;
    public ImageView imageView;
    public String path;

    public SelectedImageView(Context context) {
        super(context);
        initView();
    }

    public final void initView() {
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams(dpToPx(80), dpToPx(80));
        imageParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(imageView, imageParam);

        ImageView ivDel = new ImageView(getContext());
        ivDel.setImageResource(R.mipmap.hdzt_a_feedback_delete);

        RelativeLayout.LayoutParams delParam = new RelativeLayout.LayoutParams(dpToPx(20), dpToPx(20));
        delParam.addRule(ALIGN_PARENT_RIGHT);

        addView(ivDel, delParam);

        ivDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap on the icon does nothing.
                if (null != removeListener) {
                    removeListener.onRemove(SelectedImageView.this);
                }
            }
        });

    }

    public void setResource(String path) {
        this.path = path;

        Glide.with(getContext()).load(path).into(imageView);

    }

    public void setUri(Uri path) {
        // Unlike setResource, this leaves path unchanged, so path may still hold an earlier value.
        Glide.with(getContext()).load(path).into(imageView);

    }



    public void clear() {
        this.path = null;
        imageView.setImageResource(0);
        removeListener = null;
    }

    public final int dpToPx(float dpValue) {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // densityDpi / 160 is the density scale: at 480 dpi, 80 dp gives 3 × 80 + 0.5 = 240.5,
        // which truncates to 240 px.
        return (int) (metrics.densityDpi / 160f * dpValue + 0.5f);
    }

    public void setOnRemoveListener(RemoveListener listener) {
        this.removeListener = listener;
    }

    public interface RemoveListener {
        void onRemove(SelectedImageView view);
    }

}
