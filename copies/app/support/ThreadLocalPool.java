package app.support;

public abstract class ThreadLocalPool {
    public static final int ZERO = 0;

    static {
        // the created thread-locals are not kept anywhere
        ThreadLocal[] values = new ThreadLocal[4];
        // Four ThreadLocal instances are created once, when the class initializes.
        for (int i = ZERO; i < values.length; i++) {
            values[i] = new ThreadLocal();
        }
    }
}
