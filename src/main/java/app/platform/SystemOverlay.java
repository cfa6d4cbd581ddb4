/*
 * Two system UI overlay constants, each carrying its string label.
 */
package app.platform;

public enum SystemOverlay {
  TOP_OVERLAYS("SystemUiOverlay.top"),
  BOTTOM_OVERLAYS("SystemUiOverlay.bottom");

  public final String label;

  SystemOverlay(String label) {
      this.label = label;
  }
}
