package app.soundtypes;

/**
 * Common base of the sound types; it holds nothing, so each type is only its own instance.
 */
public abstract class SoundTypeBase {
}
