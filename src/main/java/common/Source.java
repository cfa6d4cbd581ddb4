/*
 * A supplier of one object per read, with no checked exception.
 */
package common;

public interface Source {
    Object read();
}
