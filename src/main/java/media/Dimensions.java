package media;

/**
 * A video's size, as the renderer reports it.
 */
public final class Dimensions {
}
