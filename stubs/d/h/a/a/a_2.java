package d.h.a.a;

import d.h.a.a.b.b_2;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the HTTP helper library that HomePresenter and HdztApplication call by these names
 * (no registry serves it): it holds the OkHttp client and hands out GET request builders.
 */
public class a_2 {
    private static OkHttpClient client = new OkHttpClient();

    /** Sets the client every later request goes through. */
    public static void e(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static OkHttpClient client() {
        return client;
    }

    /** A builder for a GET request. */
    public static b_2 b() {
        return new b_2();
    }
}
