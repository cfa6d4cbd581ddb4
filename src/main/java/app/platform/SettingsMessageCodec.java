/*
 * A final class that declares no fields or methods.
 */
package app.platform;

public final class SettingsMessageCodec {
}
