package q;

/**
 * Ad service stand-in: a custom tabs session of a client for an origin, with its callback.
 */
public class p_2 {

    public final h_2 client;
    public final String origin;
    public final a_2 callback;

    public p_2(h_2 client, String origin, a_2 callback) {
        this.client = client;
        this.origin = origin;
        this.callback = callback;
    }
}
