/*
 * Wraps a JSON-coded BasicMessageChannel on "flutter/settings" and exposes one shared
 * SettingsMessageCodec as CODEC.
 */
package app.platform;

import channels.BasicMessageChannel;

import executor.DartExecutor;

import messaging.JsonMessageCodec;

public final class SettingsChannel {
  public static final SettingsMessageCodec CODEC = new SettingsMessageCodec();

  public final BasicMessageChannel channel;

  public SettingsChannel(DartExecutor dartExecutor) {
    this.channel = new BasicMessageChannel(dartExecutor, "flutter/settings", JsonMessageCodec.INSTANCE);
  }

}
