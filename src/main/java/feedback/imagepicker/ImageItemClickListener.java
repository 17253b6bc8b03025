/*
 * Toggles one thumbnail's selection when its cell is tapped. It updates the adapter's shared
 * selectedImages list and the holder's check overlay together, then notifies the adapter's
 * listener.
 */
package feedback.imagepicker;

import android.view.View;
import android.widget.Toast;

public class ImageItemClickListener implements View.OnClickListener {
    private final ImageGridAdapter adapter;
    public final ImageGridAdapter.ImagePickViewHolder holder;
    public final String path;

    public ImageItemClickListener(ImageGridAdapter.ImagePickViewHolder holder, String path) {
        this.adapter = holder.getAdapter();
        this.holder = holder;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        //toggle check
        if (adapter.selectedImages.contains(this.path)) {
            // Removal always succeeds, even when the list holds more than maxPick entries.
            adapter.selectedImages.remove(this.path);
            holder.setChecked(false);
        } else {
            // Adding is refused with a toast once the count reaches maxPick: with maxPick 3 and
            // three paths selected, a fourth tap changes nothing.
            if (adapter.selectedImages.size() >= adapter.maxPick) {
                Toast.makeText(holder.itemView.getContext(), "最多只能添加" + adapter.maxPick + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            adapter.selectedImages.add(this.path);
            holder.setChecked(true);
        }

        // Runs only after an actual change, not when the limit toast is shown.
        if (null != adapter.listener) {
            adapter.listener.onSelectionChanged(adapter);
        }
    }

}
