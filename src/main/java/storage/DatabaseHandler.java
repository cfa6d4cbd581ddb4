/*
 * A member-less handler type, implemented by SimpleLogger and returned by createSqfliteHandler.
 */
package storage;

public interface DatabaseHandler {
}
