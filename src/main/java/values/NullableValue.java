/*
 * An empty value class with no fields or methods.
 */
package values;

public final class NullableValue {
}
