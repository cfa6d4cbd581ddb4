package media;

/**
 * Carries no fields; instances differ only by identity.
 */
public final class Descriptor {
}
