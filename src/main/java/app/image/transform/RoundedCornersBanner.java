/*
 * A Glide bitmap transformation that center-crops the image and rounds only its top corners, for
 * use on banners. The rounding draws the whole image as a rounded rectangle and then repaints
 * everything from 100 px down with square corners.
 */
package app.image.transform;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundedCornersBanner extends BitmapTransformation {
    /**
     * This instance's own radius.
     */
    public float radius = 0f;

    /**
     * Always delegates to the dp constructor with 4, giving a 4 dp radius.
     */
    public RoundedCornersBanner(boolean isAll) {
        this(4);
    }
    public RoundedCornersBanner(int dp) {
        // Pixel radius is dp times system density, for example 4 dp at density 3.0 gives 12 px.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first fixes the bitmap to the target size before the corners are shaped.
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundCornersBanner(pool, bitmap);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    /**
     * 圆角
     */
    public Bitmap roundCornersBanner(BitmapPool pool, Bitmap source) {
        // A null source gives a null result.
        if (source == null) return null;

        // Takes a same-sized ARGB_8888 bitmap from the pool, or creates one when none is free.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result =
                    Bitmap.createBitmap(
                            source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF =
                new RectF(
                        0f,
                        0f,
                        source.getWidth(),
                        source.getHeight());
        // The first pass rounds all four corners.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // The second rectangle starts 100 px down, a fixed pixel offset that is not scaled by
        // density.
        rectF =
                new RectF(
                        0f,
                        100f,
                        source.getWidth(),
                        source.getHeight());
        // Filling from y = 100 to the bottom with square corners covers the rounded bottom corners
        // again, so only the top ones stay round; with an 8 px radius this holds when the height
        // is at least 108 px, and at 100 px or less the rectangle is empty and all four corners
        // stay round.
        canvas.drawRect(rectF,  paint);

        return result;
    }

}
