package h.a.a.t.l;

/**
 * Stand-in for the image loader's target: what a request loads into.
 */
public interface p_2<R> {
}
