/*
 * A Glide bitmap transformation that center-crops the image to the requested size and then redraws
 * it with all four corners rounded. The radius is fixed in pixels when the object is built. The
 * rounding step draws into a bitmap of the same size, taken from Glide's pool when one is free.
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

/**
 * Each instance keeps its own radius.
 */
public class RoundedCorners extends BitmapTransformation {
    /**
     * Corner radius in pixels, already scaled by screen density.
     */
    public float radius = 0f;

    /**
     * Delegates to the dp constructor with 4, so every instance built this way has a 4 dp radius.
     */
    public RoundedCorners(boolean isAll) {
        this(4);
    }
    public RoundedCorners(int dp) {
        // Converts dp to pixels with the system display density, for example 4 dp at density 2.0
        // gives 8 px.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first makes the bitmap exactly outWidth by outHeight, so the corners land on
        // the final edges.
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundCorners(pool, bitmap);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    /**
     * 圆角
     */
    public Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        // A null source gives a null result.
        if (source == null) return null;

        // Reuses a pooled ARGB_8888 bitmap of the same size and creates one only when the pool has
        // none.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result =
                    Bitmap.createBitmap(
                            source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The CLAMP shader paints the source's own pixels wherever the paint fills, so the rounded
        // rectangle shows the image itself.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF =
                new RectF(
                        0f,
                        0f,
                        source.getWidth(),
                        source.getHeight());
        // Only the area inside the rounded rectangle is painted, so the corners outside it keep
        // the target's transparent pixels.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

}
