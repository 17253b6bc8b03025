package d.h.a.a.b;

import java.io.IOException;

import d.h.a.a.c.b_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in (see d.h.a.a.a_2): runs the request asynchronously on the helper's OkHttp client and
 * calls back d(body, id) on a 2xx answer, c(call, exception, id) otherwise.
 */
public class RequestCall {
    private final Request request;

    RequestCall(Request request) {
        this.request = request;
    }

    public void b(final b_2 callback) {
        d.h.a.a.a_2.client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.c(call, e, 0);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        callback.d(response.body().string(), 0);
                    } else {
                        callback.c(call, new IOException("HTTP " + response.code()), 0);
                    }
                } catch (IOException e) {
                    callback.c(call, e, 0);
                } finally {
                    response.close();
                }
            }
        });
    }
}
