package h.a.a.t;

import h.a.a.p.o.q_2;
import h.a.a.t.l.p_2;

/**
 * Stand-in for the image loader's request listener; returning true means the listener handled the
 * result itself.
 */
public interface g_2<R> {
    boolean onLoadFailed(q_2 e, Object model, p_2<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, Object model, p_2<R> target, h.a.a.p.a dataSource, boolean isFirstResource);
}
