package d.h.a.a.c;

import okhttp3.Call;

/** Stand-in (see d.h.a.a.a_2): the answer of a request, its body as a String or the failure. */
public abstract class b_2 {
    public abstract void d(Object response, int id);

    public abstract void c(Call call, Exception e, int id);
}
