/*
 * Builds Glide requests that load an image, center-crop it and round its corners; the two methods
 * differ only in which corner transformation they apply. Each call returns an unstarted request
 * builder, so the caller still picks the target, usually with into().
 */
package app.image.transform;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/*
 * glide 加载类
 */
public class ImageLoader {

    /**
     * Returns a request whose crop keeps only the top corners rounded, using the banner
     * transformation.
     */
    public static RequestBuilder<Drawable> loadBanner(Context context, Object url, boolean allRound) {
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The applied options set the disk cache strategy to ALL after it is set to NONE here, so
        // ALL is the one that takes effect.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(requestOptions)
                .apply(new RequestOptions().centerCrop().transform(new RoundedCornersBanner(allRound)));

        return requestBuilder;
    }

    /**
     * Same chain as loadBanner, but with all four corners rounded.
     */
    public static RequestBuilder<Drawable> loadRounded(Context context, Object url, boolean allRound) {
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(requestOptions)
                .apply(new RequestOptions().centerCrop().transform(new RoundedCorners(allRound)));

        return requestBuilder;
    }
}
