/*
 * Pairs a DisplayMetrics object with an id taken from a shared static counter that starts at
 * Integer.MIN_VALUE and rises by one for each instance.
 */
package app.platform;

import android.util.DisplayMetrics;

public final class DisplayInfo {
  public static int nextId = Integer.MIN_VALUE;
  public final int displayId;
  public final DisplayMetrics metrics;

  public DisplayInfo(DisplayMetrics metrics) {
      this.displayId = nextId++;
      this.metrics = metrics;
  }
}
