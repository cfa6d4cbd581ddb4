/*
 * An empty class with no fields or methods.
 */
package window;

public final class LayoutInfo {
}
