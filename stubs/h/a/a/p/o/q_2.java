package h.a.a.p.o;

/**
 * Stand-in for the image loader's load failure, naming its cause.
 */
public class q_2 extends Exception {
    public q_2(String message, Throwable cause) {
        super(message, cause);
    }
}
