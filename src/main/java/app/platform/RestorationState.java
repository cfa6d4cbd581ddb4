/*
 * Holds state for the "flutter/restoration" method channel: stored restoration bytes, a pending
 * MethodResult, save and restore flags, and whether restoration is enabled. The constructor hands
 * this object to a ChannelHandler.
 */
package app.platform;

import dispatch.ChannelHandler;

import executor.DartExecutor;

import java.util.HashMap;

import messaging.MethodChannel;
import messaging.MethodResult;
import messaging.StandardMethodCodec;

public final class RestorationState {
  public byte[] restorationData;
  public MethodResult pendingReply;
  public boolean pendingSave = false;
  public boolean restoring = false;
  public final MethodChannel channel;
  public final boolean restorationEnabled;

  public RestorationState(DartExecutor dartExecutor, boolean enabled) {
    MethodChannel methodChannel = new MethodChannel(dartExecutor, "flutter/restoration", StandardMethodCodec.INSTANCE, null);
    ChannelHandler handler = new ChannelHandler(8, this);
    this.channel = methodChannel;
    this.restorationEnabled = enabled;
    // The handler receives this before the final fields are set, but it is attached only after
    // channel and restorationEnabled are assigned.
    this.channel.setMethodCallHandler(handler);
  }

  /**
   * data is stored as given, null included, and "enabled" is always true.
   */
  public static HashMap buildMessage(byte[] data) {
    HashMap message = new HashMap();
    message.put("enabled", true);
    message.put("data", data);
    return message;
  }
}
