package ui.size;

/**
 * One side of a {@link Size2}: a pixel count ({@link PixelDimension}) or undefined
 * ({@link UndefinedDimension}).
 */
public abstract class Preconditions {
}
