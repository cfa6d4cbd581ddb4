package j$.util;

/**
 * Stand-in for the desugared library's java.util.Objects backport.
 */
public final class Objects {
    public static <T> T requireNonNull(T value) {
        return java.util.Objects.requireNonNull(value);
    }
}
