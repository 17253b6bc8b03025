package d.h.a.a.b;

/** Stand-in (see d.h.a.a.a_2): a request builder holding the URL; b() builds the call. */
public abstract class a_2 {
    protected String url;

    public a_2 a(String url) {
        this.url = url;
        return this;
    }

    public abstract RequestCall b();
}
