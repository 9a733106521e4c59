/*
 * Creates three distinct SoundTypes instances once, when the class initializes, and exposes them
 * as constants.
 */
package app.soundtypes;

public final class SoundTypes extends SoundTypeBase {
    public SoundTypes() {
        super();
    }

    public static final SoundTypes primary;
    public static final SoundTypes secondary;
    public static final SoundTypes tertiary;

    static {
        primary = new SoundTypes();
        secondary = new SoundTypes();
        tertiary = new SoundTypes();
    }

}
