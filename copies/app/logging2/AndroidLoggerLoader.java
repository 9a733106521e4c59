package app.logging2;

import app.log.LogSink;

public abstract class AndroidLoggerLoader {

    public static final int level;

    static {
        // Always zero; the probe below never changes it.
        level = 0;

        // Any failure to load, instantiate or cast is swallowed, so a missing logger class leaves
        // the level at zero.
        try {
            // Only checks that the optional logger is present and of the expected type.
            LogSink sink = (LogSink) Class.forName("ru.tinkoff.core.log.internal.AndroidLogger").newInstance();
        } catch (Exception e) { }
    }
}
