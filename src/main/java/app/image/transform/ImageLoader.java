package app.image.transform;

import android.content.Context;
import android.graphics.drawable.Drawable;

import d.a.a.Glide;
import d.a.a.RequestBuilder;
import d.a.a.m.o.DiskCacheStrategy;
import d.a.a.q.RequestOptions;

/*
 * glide 加载类
 */
public class ImageLoader {

    /**
     * Building the request constructs a RoundedCornersBanner, which also resets that class's
     * static radius for every instance.
     */
    public static RequestBuilder<Drawable> loadBanner(Context context, Object url, boolean allRound) {
        RequestOptions requestOptions = new RequestOptions()
                .U(false)
                .e(DiskCacheStrategy.a);
        RequestBuilder<Drawable> requestBuilder = Glide.u(context)
                .t(url)
                .e(DiskCacheStrategy.b)
                .a(requestOptions)
                .a(new RequestOptions().f().V(new RoundedCornersBanner(allRound)));

        return requestBuilder;
    }

    /**
     * Building the request constructs a RoundedCorners, which also resets the shared static
     * radius.
     */
    public static RequestBuilder<Drawable> loadRounded(Context context, Object url, boolean allRound) {
        RequestOptions requestOptions = new RequestOptions()
                .U(false)
                .e(DiskCacheStrategy.a);
        RequestBuilder<Drawable> requestBuilder = Glide.u(context)
                .t(url)
                .e(DiskCacheStrategy.b)
                .a(requestOptions)
                .a(new RequestOptions().f().V(new RoundedCorners(allRound)));

        return requestBuilder;
    }
}
