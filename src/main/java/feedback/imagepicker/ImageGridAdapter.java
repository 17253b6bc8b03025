/*
 * Supplies a RecyclerView grid of square image thumbnails, with an optional camera tile at
 * position 0, and tracks which paths are selected. View type 0 is the camera tile and type 1 a
 * thumbnail. When the camera tile is shown, adapter positions run one ahead of indices in images,
 * and getItem undoes that shift. Thumbnail taps go to ImageItemClickListener, which edits
 * selectedImages and calls back through ImageSelectListener. The camera tile calls onCameraClick.
 */
package feedback.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvonex.zt.R;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Upper bound on selectedImages, enforced by ImageItemClickListener rather than here.
     */
    public final int maxPick;
    public boolean showCamera;
    public int itemSize;
    public List<String> images;
    public ArrayList<String> selectedImages = new ArrayList<>();
    public ImageSelectListener listener;
    public Activity activity;

    public ImageGridAdapter(Activity activity, boolean needCamera, int colNum, int maxPick) {
        this.activity = activity;
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        this.showCamera = needCamera;
        // Integer division: a 1080 px screen with 4 columns gives square 270 px cells.
        this.itemSize = screenWidth / colNum;
        this.maxPick = maxPick;
    }

    /**
     * Marks the given paths as already selected without checking maxPick or duplicates. A null
     * list is ignored.
     */
    public ImageGridAdapter addSelectedImages(List<String> paths) {
        if (paths != null) {
            selectedImages.addAll(paths);
        }
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frameLayout = new FrameLayout(activity);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(itemSize, itemSize);
        frameLayout.setLayoutParams(layoutParams);
        switch (viewType) {
            case 0:
                return new CameraViewHolder(frameLayout);
            case 1:
                return new ImagePickViewHolder(frameLayout);
        }
        return null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof ImagePickViewHolder) {
            ImagePickViewHolder mHolder = (ImagePickViewHolder) holder;
            // Clearing the image and check state keeps a recycled cell from showing the previous
            // path's thumbnail or selection before its next bind.
            mHolder.image.setImageResource(0);
            mHolder.setChecked(false);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (showCamera && position == 0) {
            ((CameraViewHolder) holder).bindCameraClick();
            return;
        }

        final String path = getItem(position);

        // A null path means this position has no image, for example when images is null, and the
        // cell is left unbound.
        if (path == null) {
            return;
        }
        if (holder instanceof ImagePickViewHolder) {
            ImagePickViewHolder mHolder = (ImagePickViewHolder) holder;

            Glide.with(activity).load(path).into(mHolder.image);
            mHolder.bindPath(path);
            // Selection state is read from selectedImages on each bind, because holders are reused
            // across paths.
            mHolder.setChecked(selectedImages.contains(path));
        }
    }

    /**
     * Maps an adapter position to an entry of images. With the camera tile shown, position 3 reads
     * images.get(2) and position 0 gives null. A position out of range or a null list also gives
     * null.
     */
    public String getItem(int position) {
        if (showCamera) {
            position -= 1;
        }
        if (position < 0 || images == null || position >= images.size()) {
            return null;
        }
        return images.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return showCamera && position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        int count = showCamera ? 1 : 0;
        // Example: 10 images with the camera tile gives 11 items, and a null list still gives the
        // single camera tile.
        return images == null ? count : images.size() + count;
    }

    public void setImages(List<String> images) {
        this.images = images;
        // The list is held, not copied, so later edits to it appear only after another notify.
        notifyDataSetChanged();
    }

    public ArrayList<String> getSelectedImages() {
        // Returns a copy, so callers cannot change the adapter's selection through it.
        return new ArrayList<>(selectedImages);
    }

    public void setListener(ImageSelectListener listener) {
        this.listener = listener;
    }

    public interface ImageSelectListener {
        void onSelectionChanged(ImageGridAdapter adapter);

        void onCameraClick();
    }


    public final int dpToPx(int dpValue) {
        // Rounds to the nearest pixel: 40 dp at density 2.75 gives 110.5, which truncates to 110.
        return (int) (dpValue * getDensity(activity) + 0.5F);
    }


    public float getDensity(Context context) {
        try {
            return context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            // Falls back to density 1, treating dp as pixels, if reading the display metrics
            // throws.
            return 1F;
        }
    }

    public class ImagePickViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final View mask;
        public final ImageView checkMark;


        /**
         * Stacks three layers: a center-cropped thumbnail, a 45% black mask and a centered 40 dp
         * check mark. The mask and check mark are shown together only while the cell is selected.
         */
        public ImagePickViewHolder(FrameLayout itemView) {
            super(itemView);

            Context context = itemView.getContext();

            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            itemView.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            mask = new View(context);
            mask.setBackgroundColor(Color.BLACK);
            mask.setAlpha(0.45F);
            mask.setVisibility(View.GONE);
            itemView.addView(mask, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            checkMark = new ImageView(itemView.getContext());
            checkMark.setVisibility(View.GONE);
            checkMark.setImageResource(R.mipmap.hdzt_a_feedback_check);
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                    dpToPx(40), dpToPx(40));
            param.gravity = Gravity.CENTER;

            itemView.addView(checkMark, param);
        }

        public ImageGridAdapter getAdapter() {
            return ImageGridAdapter.this;
        }

        public void bindPath(String path) {
            // A new listener is made on each bind so that a tap acts on this cell's current path.
            itemView.setOnClickListener(new ImageItemClickListener(this, path));
        }

        public void setChecked(boolean flag) {
            mask.setVisibility(flag ? View.VISIBLE : View.GONE);
            checkMark.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    public class CameraViewHolder extends RecyclerView.ViewHolder {
        /**
         * Builds a tile with a background color and a centered 40 by 35 dp camera icon.
         */
        public CameraViewHolder(FrameLayout itemView) {
            super(itemView);
            itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.color_f));


            Context context = itemView.getContext();

            ImageView icon = new ImageView(context);

            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                    dpToPx(40), dpToPx(35));

            param.gravity = Gravity.CENTER;

            icon.setImageResource(R.drawable.selector_camera);
            itemView.addView(icon, param);
        }

        public void bindCameraClick() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener the tap does nothing.
                    if (null != listener) {
                        listener.onCameraClick();
                    }
                }
            });
        }
    }

}
