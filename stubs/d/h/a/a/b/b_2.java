package d.h.a.a.b;

import okhttp3.Request;

/** Stand-in (see d.h.a.a.a_2): builds a GET request for the URL. */
public class b_2 extends a_2 {
    @Override
    public RequestCall b() {
        return new RequestCall(new Request.Builder().url(url).get().build());
    }
}
