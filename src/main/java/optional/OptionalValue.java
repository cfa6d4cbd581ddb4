package optional;

/**
 * Has no state; all instances are alike.
 */
public final class OptionalValue {
}
