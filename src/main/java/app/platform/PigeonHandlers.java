/*
 * Static helpers that wire platform handlers onto named message channels and turn small integer
 * codes into names, degrees or bit masks. Each setup method builds one BasicMessageChannel per
 * operation on the given messenger. It then either installs a callback that wraps the handler
 * together with a per-channel index, or sets the channel's handler to null when the handler is
 * null, so a null argument tears down the whole API. Path provider channels and most image picker
 * channels also get their own task queue from the messenger. The remaining methods are separate
 * utilities: name lookups, flag arithmetic, string concatenation, a database-handler factory, a
 * decode wrapper and two fixed service iterators.
 */
package app.platform;

import androidx.recyclerview.widget.RecyclerView;

import bindings.HandlerBinding;

import callbacks.ResultCallback;

import channels.BasicMessageChannel;

import database.SqfliteDatabaseHandler;

import decoding.ByteDecoder;
import decoding.DecodeHints;
import decoding.DecodedResult;

import firebase.FirebaseAppHostCallback;
import firebase.FirebaseAppHostHandler;
import firebase.FirebaseCoreHostCallback;
import firebase.FirebaseCoreHostCodec;
import firebase.FirebaseCoreHostHandler;

import futures.Futures;
import futures.ResultFuture;

import imagepicker.ImagePickerCallback;
import imagepicker.ImagePickerCodec;
import imagepicker.ImagePickerHandler;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ServiceConfigurationError;

import messaging.BinaryMessenger;
import messaging.PigeonMessageCodec;

import optional.OptionalValue;

import pathprovider.PathProviderCallback;
import pathprovider.PathProviderHandler;

import plugins.PluginService;

import registrants.PluginRegistrantA;
import registrants.PluginRegistrantB;

import sender.MessageSender;

import services.RegistrantService;

import storage.DatabaseHandler;

import app.analytics.TaskQueue;

import urllauncher.UrlLauncherCallback;
import urllauncher.UrlLauncherCodec;
import urllauncher.UrlLauncherHandler;

import util.Payload;
import util.Preconditions;
import util.SimpleLogger;

import values.NullableValue;

import videoplayer.VideoPlayerCallback;
import videoplayer.VideoPlayerCodec;
import videoplayer.VideoPlayerHandler;

public abstract class PigeonHandlers {

  /**
   * Registers three channels, each with its own new PigeonMessageCodec, and gives them callback
   * indices 0, 1 and 2 in registration order.
   */
  public static void setupFirebaseAppHost(BinaryMessenger binaryMessenger, FirebaseAppHostHandler handler) {
    {
      BasicMessageChannel channel_setAutomaticDataCollectionEnabled = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.FirebaseAppHostApi.setAutomaticDataCollectionEnabled", new PigeonMessageCodec());
      {
        // With a null handler the channel's handler is set to null rather than left untouched, so
        // the same method both installs and removes the API.
        if (handler != null) {
          channel_setAutomaticDataCollectionEnabled.setMessageHandler(new FirebaseAppHostCallback(handler, 0));
        } else {
          channel_setAutomaticDataCollectionEnabled.setMessageHandler(null);
        }
      }
    }
    {
      BasicMessageChannel channel_setAutomaticResourceManagementEnabled = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.FirebaseAppHostApi.setAutomaticResourceManagementEnabled", new PigeonMessageCodec());
      {
        if (handler != null) {
          channel_setAutomaticResourceManagementEnabled.setMessageHandler(new FirebaseAppHostCallback(handler, 1));
        } else {
          channel_setAutomaticResourceManagementEnabled.setMessageHandler(null);
        }
      }
    }
    {
      BasicMessageChannel channel_delete = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.FirebaseAppHostApi.delete", new PigeonMessageCodec());
      {
        if (handler != null) {
          channel_delete.setMessageHandler(new FirebaseAppHostCallback(handler, 2));
        } else {
          channel_delete.setMessageHandler(null);
        }
      }
    }
  }

  /**
   * All three channels share FirebaseCoreHostCodec.INSTANCE instead of creating a codec per
   * channel, and their indices 0 to 2 follow registration order.
   */
  public static void setupFirebaseCore(BinaryMessenger binaryMessenger, FirebaseCoreHostHandler handler) {
    {
      {
        BasicMessageChannel channel_initializeApp = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.FirebaseCoreHostApi.initializeApp", FirebaseCoreHostCodec.INSTANCE);
        {
          if (handler != null) {
            channel_initializeApp.setMessageHandler(new FirebaseCoreHostCallback(handler, 0));
          } else {
            channel_initializeApp.setMessageHandler(null);
          }
        }
      }
      {
        BasicMessageChannel channel_initializeCore = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.FirebaseCoreHostApi.initializeCore", FirebaseCoreHostCodec.INSTANCE);
        {
          if (handler != null) {
            channel_initializeCore.setMessageHandler(new FirebaseCoreHostCallback(handler, 1));
          } else {
            channel_initializeCore.setMessageHandler(null);
          }
        }
      }
      {
        BasicMessageChannel channel_optionsFromResource = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.FirebaseCoreHostApi.optionsFromResource", FirebaseCoreHostCodec.INSTANCE);
        {
          if (handler != null) {
            channel_optionsFromResource.setMessageHandler(new FirebaseCoreHostCallback(handler, 2));
          } else {
            channel_optionsFromResource.setMessageHandler(null);
          }
        }
      }
    }
  }

  /**
   * Registers seven channels with indices 0 to 6 in registration order. Each channel is created
   * with its own task queue and the extra argument 20.
   */
  public static void setupPathProvider(BinaryMessenger binaryMessenger, PathProviderHandler api) {
    {
      // A fresh queue is requested for every channel, so no two path provider operations are
      // handed the same queue object.
      TaskQueue taskQueue_getTemporaryPath = binaryMessenger.createTaskQueue();
      BasicMessageChannel channel_getTemporaryPath = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.PathProviderApi.getTemporaryPath", new PigeonMessageCodec(), taskQueue_getTemporaryPath, 20);
      {
        if (api != null) {
          channel_getTemporaryPath.setMessageHandler(new PathProviderCallback(api, 0));
        } else {
          channel_getTemporaryPath.setMessageHandler(null);
        }
      }
    }
    {
      TaskQueue taskQueue_getApplicationSupportPath = binaryMessenger.createTaskQueue();
      BasicMessageChannel channel_getApplicationSupportPath = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.PathProviderApi.getApplicationSupportPath", new PigeonMessageCodec(), taskQueue_getApplicationSupportPath, 20);
      {
        if (api != null) {
          channel_getApplicationSupportPath.setMessageHandler(new PathProviderCallback(api, 1));
        } else {
          channel_getApplicationSupportPath.setMessageHandler(null);
        }
      }
    }
    {
      TaskQueue taskQueue_getApplicationDocumentsPath = binaryMessenger.createTaskQueue();
      BasicMessageChannel channel_getApplicationDocumentsPath = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.PathProviderApi.getApplicationDocumentsPath", new PigeonMessageCodec(), taskQueue_getApplicationDocumentsPath, 20);
      {
        if (api != null) {
          channel_getApplicationDocumentsPath.setMessageHandler(new PathProviderCallback(api, 2));
        } else {
          channel_getApplicationDocumentsPath.setMessageHandler(null);
        }
      }
    }
    {
      TaskQueue taskQueue_getApplicationCachePath = binaryMessenger.createTaskQueue();
      BasicMessageChannel channel_getApplicationCachePath = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.PathProviderApi.getApplicationCachePath", new PigeonMessageCodec(), taskQueue_getApplicationCachePath, 20);
      {
        if (api != null) {
          channel_getApplicationCachePath.setMessageHandler(new PathProviderCallback(api, 3));
        } else {
          channel_getApplicationCachePath.setMessageHandler(null);
        }
      }
    }
    {
      TaskQueue taskQueue_getExternalStoragePath = binaryMessenger.createTaskQueue();
      BasicMessageChannel channel_getExternalStoragePath = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.PathProviderApi.getExternalStoragePath", new PigeonMessageCodec(), taskQueue_getExternalStoragePath, 20);
      {
        if (api != null) {
          channel_getExternalStoragePath.setMessageHandler(new PathProviderCallback(api, 4));
        } else {
          channel_getExternalStoragePath.setMessageHandler(null);
        }
      }
    }
    {
      TaskQueue taskQueue_getExternalCachePaths = binaryMessenger.createTaskQueue();
      BasicMessageChannel channel_getExternalCachePaths = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.PathProviderApi.getExternalCachePaths", new PigeonMessageCodec(), taskQueue_getExternalCachePaths, 20);
      {
        if (api != null) {
          channel_getExternalCachePaths.setMessageHandler(new PathProviderCallback(api, 5));
        } else {
          channel_getExternalCachePaths.setMessageHandler(null);
        }
      }
    }
    {
      TaskQueue taskQueue_getExternalStoragePaths = binaryMessenger.createTaskQueue();
      BasicMessageChannel channel_getExternalStoragePaths = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.PathProviderApi.getExternalStoragePaths", new PigeonMessageCodec(), taskQueue_getExternalStoragePaths, 20);
      {
        if (api != null) {
          channel_getExternalStoragePaths.setMessageHandler(new PathProviderCallback(api, 6));
        } else {
          channel_getExternalStoragePaths.setMessageHandler(null);
        }
      }
    }
  }

  /**
   * Registers five channels that share UrlLauncherCodec.INSTANCE, with indices 0 to 4 following
   * registration order; none of them gets a task queue.
   */
  public static void setupUrlLauncher(BinaryMessenger binaryMessenger, UrlLauncherHandler handler) {
    {
      {
        BasicMessageChannel channel_canLaunchUrl = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.canLaunchUrl", UrlLauncherCodec.INSTANCE);
        {
          if (handler != null) {
            channel_canLaunchUrl.setMessageHandler(new UrlLauncherCallback(handler, 0));
          } else {
            channel_canLaunchUrl.setMessageHandler(null);
          }
        }
      }
      {
        BasicMessageChannel channel_launchUrl = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.launchUrl", UrlLauncherCodec.INSTANCE);
        {
          if (handler != null) {
            channel_launchUrl.setMessageHandler(new UrlLauncherCallback(handler, 1));
          } else {
            channel_launchUrl.setMessageHandler(null);
          }
        }
      }
      {
        BasicMessageChannel channel_openUrlInApp = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.openUrlInApp", UrlLauncherCodec.INSTANCE);
        {
          if (handler != null) {
            channel_openUrlInApp.setMessageHandler(new UrlLauncherCallback(handler, 2));
          } else {
            channel_openUrlInApp.setMessageHandler(null);
          }
        }
      }
      {
        BasicMessageChannel channel_supportsCustomTabs = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.supportsCustomTabs", UrlLauncherCodec.INSTANCE);
        {
          if (handler != null) {
            channel_supportsCustomTabs.setMessageHandler(new UrlLauncherCallback(handler, 3));
          } else {
            channel_supportsCustomTabs.setMessageHandler(null);
          }
        }
      }
      {
        BasicMessageChannel channel_closeWebView = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.closeWebView", UrlLauncherCodec.INSTANCE);
        {
          if (handler != null) {
            channel_closeWebView.setMessageHandler(new UrlLauncherCallback(handler, 4));
          } else {
            channel_closeWebView.setMessageHandler(null);
          }
        }
      }
    }
  }

  /**
   * Registers four channels on the shared ImagePickerCodec.INSTANCE with indices 0 to 3 in order.
   * Three of them get their own task queue and the argument 20.
   */
  public static void setupImagePickerApi(BinaryMessenger binaryMessenger, ImagePickerHandler handler) {
    {
      {
        TaskQueue taskQueue_pickImages = binaryMessenger.createTaskQueue();
        BasicMessageChannel channel_pickImages = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.image_picker_android.ImagePickerApi.pickImages", ImagePickerCodec.INSTANCE, taskQueue_pickImages, 20);
        {
          if (handler != null) {
            channel_pickImages.setMessageHandler(new ImagePickerCallback(handler, 0));
          } else {
            channel_pickImages.setMessageHandler(null);
          }
        }
      }
      {
        TaskQueue taskQueue_pickVideos = binaryMessenger.createTaskQueue();
        BasicMessageChannel channel_pickVideos = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.image_picker_android.ImagePickerApi.pickVideos", ImagePickerCodec.INSTANCE, taskQueue_pickVideos, 20);
        {
          if (handler != null) {
            channel_pickVideos.setMessageHandler(new ImagePickerCallback(handler, 1));
          } else {
            channel_pickVideos.setMessageHandler(null);
          }
        }
      }
      {
        // Unlike the other three image picker channels, pickMedia is created without a task queue
        // or the extra argument.
        BasicMessageChannel channel_pickMedia = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.image_picker_android.ImagePickerApi.pickMedia", ImagePickerCodec.INSTANCE);
        {
          if (handler != null) {
            channel_pickMedia.setMessageHandler(new ImagePickerCallback(handler, 2));
          } else {
            channel_pickMedia.setMessageHandler(null);
          }
        }
      }
      {
        TaskQueue taskQueue_retrieveLostResults = binaryMessenger.createTaskQueue();
        BasicMessageChannel channel_retrieveLostResults = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.image_picker_android.ImagePickerApi.retrieveLostResults", ImagePickerCodec.INSTANCE, taskQueue_retrieveLostResults, 20);
        {
          if (handler != null) {
            channel_retrieveLostResults.setMessageHandler(new ImagePickerCallback(handler, 3));
          } else {
            channel_retrieveLostResults.setMessageHandler(null);
          }
        }
      }
    }
  }

  /**
   * Registers eleven channels on VideoPlayerCodec.INSTANCE. Indices 0 to 10 are each used once,
   * but not in registration order.
   */
  public static void setupVideoPlayerApi(BinaryMessenger binaryMessenger, VideoPlayerHandler handler) {
    {
      // This suffix is appended to every channel name below, so changing it renames all eleven
      // channels together.
      String messageChannelSuffix = "";
      {
        BasicMessageChannel channel_initialize = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.initialize" + messageChannelSuffix, VideoPlayerCodec.INSTANCE);
        {
          if (handler != null) {
            channel_initialize.setMessageHandler(new VideoPlayerCallback(handler, 0));
          } else {
            channel_initialize.setMessageHandler(null);
          }
        }
      }
      {
        // create takes index 2, not 1, because index 1 is held by setMixWithOthers at the end of
        // this method.
        BasicMessageChannel channel_create = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.create" + messageChannelSuffix, VideoPlayerCodec.INSTANCE);
        {
          if (handler != null) {
            channel_create.setMessageHandler(new VideoPlayerCallback(handler, 2));
          } else {
            channel_create.setMessageHandler(null);
          }
        }
      }
      {
        BasicMessageChannel channel_dispose = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.dispose" + messageChannelSuffix, VideoPlayerCodec.INSTANCE);
        {
          if (handler != null) {
            channel_dispose.setMessageHandler(new VideoPlayerCallback(handler, 3));
          } else {
            channel_dispose.setMessageHandler(null);
          }
        }
      }
      {
        BasicMessageChannel channel_setLooping = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.setLooping" + messageChannelSuffix, VideoPlayerCodec.INSTANCE);
        {
          if (handler != null) {
            channel_setLooping.setMessageHandler(new VideoPlayerCallback(handler, 4));
          } else {
            channel_setLooping.setMessageHandler(null);
          }
        }
      }
      {
        BasicMessageChannel channel_setVolume = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.setVolume" + messageChannelSuffix, VideoPlayerCodec.INSTANCE);
        {
          if (handler != null) {
            channel_setVolume.setMessageHandler(new VideoPlayerCallback(handler, 5));
          } else {
            channel_setVolume.setMessageHandler(null);
          }
        }
      }
      {
        BasicMessageChannel channel_setPlaybackSpeed = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.setPlaybackSpeed" + messageChannelSuffix, VideoPlayerCodec.INSTANCE);
        {
          if (handler != null) {
            channel_setPlaybackSpeed.setMessageHandler(new VideoPlayerCallback(handler, 6));
          } else {
            channel_setPlaybackSpeed.setMessageHandler(null);
          }
        }
      }
      {
        BasicMessageChannel channel_play = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.play" + messageChannelSuffix, VideoPlayerCodec.INSTANCE);
        {
          if (handler != null) {
            channel_play.setMessageHandler(new VideoPlayerCallback(handler, 7));
          } else {
            channel_play.setMessageHandler(null);
          }
        }
      }
      {
        BasicMessageChannel channel_position = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.position" + messageChannelSuffix, VideoPlayerCodec.INSTANCE);
        {
          if (handler != null) {
            channel_position.setMessageHandler(new VideoPlayerCallback(handler, 8));
          } else {
            channel_position.setMessageHandler(null);
          }
        }
      }
      {
        BasicMessageChannel channel_seekTo = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.seekTo" + messageChannelSuffix, VideoPlayerCodec.INSTANCE);
        {
          if (handler != null) {
            channel_seekTo.setMessageHandler(new VideoPlayerCallback(handler, 9));
          } else {
            channel_seekTo.setMessageHandler(null);
          }
        }
      }
      {
        BasicMessageChannel channel_pause = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.pause" + messageChannelSuffix, VideoPlayerCodec.INSTANCE);
        {
          if (handler != null) {
            channel_pause.setMessageHandler(new VideoPlayerCallback(handler, 10));
          } else {
            channel_pause.setMessageHandler(null);
          }
        }
      }
      {
        // Registered last but given index 1; when reordering these blocks, keep each index paired
        // with its channel name rather than renumbering by position.
        BasicMessageChannel channel_setMixWithOthers = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.setMixWithOthers" + messageChannelSuffix, VideoPlayerCodec.INSTANCE);
        {
          if (handler != null) {
            channel_setMixWithOthers.setMessageHandler(new VideoPlayerCallback(handler, 1));
          } else {
            channel_setMixWithOthers.setMessageHandler(null);
          }
        }
      }
    }
  }

  /**
   * Maps 1 to 3 onto names; any other value returns the four-character string "null", not a null
   * reference. Example: 2 gives "DROP_OLDEST", 0 gives "null".
   */
  public static String overflowModeName(int v) { return v == 1 ? "SUSPEND" : v == 2 ? "DROP_OLDEST" : v == 3 ? "DROP_LATEST" : "null"; }

  /**
   * Covers codes 1 to 11 and falls back to the string "null" for anything else. Example: 9 gives
   * "DOWNLOADS", 12 gives "null".
   */
  public static String directoryTypeName(int v) { return v == 1 ? "ROOT" : v == 2 ? "MUSIC" : v == 3 ? "PODCASTS" : v == 4 ? "RINGTONES" : v == 5 ? "ALARMS" : v == 6 ? "NOTIFICATIONS" : v == 7 ? "PICTURES" : v == 8 ? "MOVIES" : v == 9 ? "DOWNLOADS" : v == 10 ? "DCIM" : v == 11 ? "DOCUMENTS" : "null"; }

  /**
   * Covers codes 1 to 8 with the same "null" string fallback. Example: 6 gives "TOP".
   */
  public static String layoutAttributeName(int v) { return v == 1 ? "UNKNOWN" : v == 2 ? "HORIZONTAL_DIMENSION" : v == 3 ? "VERTICAL_DIMENSION" : v == 4 ? "LEFT" : v == 5 ? "RIGHT" : v == 6 ? "TOP" : v == 7 ? "BOTTOM" : v == 8 ? "BASELINE" : "null"; }

  /**
   * Turns the callback-style decode into a return value. A new future is wrapped in a
   * ResultCallback and handed to decoder.decode with the default hints, and the DecodedResult is
   * built from future.get(). Offset and length pass through unchanged, so any range checking
   * happens inside the decoder.
   */
  public static DecodedResult decodeBytes(ByteDecoder decoder, byte[] bytes, int offset, int length) {
    ResultFuture future = Futures.create();
    decoder.decode(bytes, offset, length, DecodeHints.DEFAULT_HINTS, new ResultCallback(18, future));
    return new DecodedResult(future.get());
  }

  /**
   * The argument order changes on the way through: messageId goes first, the constant 0 second and
   * the payload last.
   */
  public static void sendMessage(MessageSender messageSender, Payload message, int messageId) {
    messageSender.send(messageId, 0, message);
  }

  /**
   * Strategy 1 short-circuits to a SimpleLogger built from sourceVersion. Every other strategy
   * value, including 0 and negatives, gets a freshly initialised SqfliteDatabaseHandler.
   */
  public static DatabaseHandler createSqfliteHandler(int strategy, int sourceVersion) {
    if (strategy == 1) {
      return new SimpleLogger(sourceVersion);
    }
    // Each collection is created here and starts empty, so the returned handler has no queued
    // work, no idle or busy workers and no worker mappings.
    SqfliteDatabaseHandler handler = new SqfliteDatabaseHandler();
    handler.queue = new LinkedList<>();
    handler.idleWorkers = new HashSet<>();
    handler.busyWorkers = new HashSet<>();
    handler.workerMap = new HashMap<>();
    handler.name = "Sqflite";
    handler.strategy = strategy;
    handler.sourceVersion = sourceVersion;
    return handler;
  }

  /**
   * 384 is 256 + 128, so only bits 7 and 8 survive. Example: 400 (256+128+16) gives 384, and 200
   * (128+64+8) gives 128.
   */
  public static int extractCodeMask(int value) {
    return value & 384;
  }

  /**
   * Codes 1 to 4 give (v - 1) * 90 degrees, so 3 gives 180. Any other code reaches throw null,
   * which throws a NullPointerException.
   */
  public static int rotationDegrees(int v) {
    if (v == 1) return 0; else if (v == 2) return 90; else if (v == 3) return 180; else if (v == 4) return 270; else throw null;
  }

  /**
   * Codes 1 to 4 map to "SystemUiMode."-prefixed names. Unlike the lookups above, an unknown code
   * throws a NullPointerException instead of returning "null".
   */
  public static String systemUiModeName(int v) {
    if (v == 1) return "SystemUiMode.leanBack"; else if (v == 2) return "SystemUiMode.immersive"; else if (v == 3) return "SystemUiMode.immersiveSticky"; else if (v == 4) return "SystemUiMode.edgeToEdge"; else throw null;
  }

  /**
   * Code 4 maps to the none option, after the three capitalising modes. Codes outside 1 to 4 throw
   * a NullPointerException.
   */
  public static String textCapitalizationName(int v) {
    if (v == 1) return "TextCapitalization.characters"; else if (v == 2) return "TextCapitalization.words"; else if (v == 3) return "TextCapitalization.sentences"; else if (v == 4) return "TextCapitalization.none"; else throw null;
  }

  /**
   * Codes 1 to 11 map to "TextInputType."-prefixed names. The default branch throws a
   * NullPointerException, so 0 and 12 both fail.
   */
  public static String textInputTypeName(int v) { switch (v) { case 1: return "TextInputType.text"; case 2: return "TextInputType.datetime"; case 3: return "TextInputType.name"; case 4: return "TextInputType.address"; case 5: return "TextInputType.number"; case 6: return "TextInputType.phone"; case 7: return "TextInputType.multiline"; case 8: return "TextInputType.emailAddress"; case 9: return "TextInputType.url"; case 10: return "TextInputType.visiblePassword"; case 11: return "TextInputType.none"; default: throw null; } }

  /**
   * Returns 64 when bit 6 is set and 0 otherwise. Example: 100 (64+32+4) gives 64, and 63 gives 0.
   */
  public static int maskFlag(int value) {
    return value & 64;
  }

  /**
   * Only 1 and 2 are accepted; any other code throws a NullPointerException rather than falling
   * back to a default name.
   */
  public static String themeName(int v) {
    if (v == 1) return "light"; else if (v == 2) return "dark"; else throw null;
  }

  public static boolean isCenteredOrEnd(int start, boolean reversed) {
    // Only the low three bits take part in the check.
    int maskedDirection = start & 7;
    // A masked value of 4 passes whatever reversed is, while 3 passes only when reversed is true.
    // Example: start 12 masks to 4 and gives true; start 11 masks to 3 and gives true only if
    // reversed.
    return maskedDirection == 4 || (reversed && maskedDirection == 3);
  }

  /**
   * Appends into the caller's builder, which keeps the added text. The returned string also holds
   * whatever the buffer contained before.
   */
  public static String appendViewState(RecyclerView view, StringBuilder buffer) {
    return buffer.append(view.x()).toString();
  }

  /**
   * Java string concatenation renders a null value as the text "null". Example: (null, 5) gives
   * "null5".
   */
  public static String concatInt(String value, int i) {
    return value + i;
  }

  /**
   * Example: ("w=", 3, ",h=", 4) gives "w=3,h=4". The integers are rendered in decimal with a
   * leading minus sign when negative.
   */
  public static String concatTwoInts(String prefix, int a, String middle, int b) {
    return prefix + a + middle + b;
  }

  public static String concat(String base, String suffix) {
    return base + suffix;
  }

  /**
   * Passes only for null. Any non-null value, whatever its runtime type, triggers a
   * ClassCastException.
   */
  public static void requireNull(NullableValue value) {
    if (value != null) {
      throw new ClassCastException();
    }
  }

  /**
   * The HandlerBinding wraps the first channel and channelId but is installed on the third
   * argument. Swapping the two channel arguments changes which channel receives the messages.
   */
  public static void bindHandler(BasicMessageChannel binding, int channelId, BasicMessageChannel handler) {
    handler.setMessageHandler(new HandlerBinding(binding, channelId));
  }

  /**
   * Same contract as requireNull, applied to an OptionalValue: null passes and anything else
   * throws a ClassCastException.
   */
  public static void requireNullValue(OptionalValue value) {
    if (value != null) {
      throw new ClassCastException();
    }
  }

  /**
   * Codes 1 to 9, with a NullPointerException for any other value. The numbering differs from
   * layoutAttributeName: here 2 is LEFT, there it is HORIZONTAL_DIMENSION.
   */
  public static String alignmentName(int v) { switch (v) { case 1: return "NONE"; case 2: return "LEFT"; case 3: return "TOP"; case 4: return "RIGHT"; case 5: return "BOTTOM"; case 6: return "BASELINE"; case 7: return "CENTER"; case 8: return "CENTER_X"; case 9: return "CENTER_Y"; default: throw null; } }

  /**
   * Bit 128 is always set in the result whatever the inputs. Example: (1, 2, 4, 8) gives
   * 1|2|128|4|8 = 143.
   */
  public static int combineFlags(int flags, int adaptive, int flags2, int alpha) {
    return flags | adaptive | 128 | flags2 | alpha;
  }

  /**
   * The int values are autoboxed to Integer. key1 is written first, so if both keys are equal the
   * map ends up holding value2.
   */
  public static void putTwoEntries(int value1, HashMap map, String key1, int value2, String key2) {
    map.put(key1, value1);
    map.put(key2, value2);
  }

  /**
   * If check throws for one value, the values after it are never checked.
   */
  public static void validateAll(int a, int b, int c, int d, int e) {
    Preconditions.check(a);
    Preconditions.check(b);
    Preconditions.check(c);
    Preconditions.check(d);
    Preconditions.check(e);
  }

  /**
   * Each call builds a new PluginRegistrantA and returns an iterator over a fixed one-element
   * list. Any Throwable raised while building it, errors included, is rethrown as a
   * ServiceConfigurationError that keeps the original message and cause.
   */
  public static Iterator getCandidatePlugins() {
    try {
      return Arrays.asList(new PluginService[]{new PluginRegistrantA()}).iterator();
    } catch (Throwable e) {
      throw new ServiceConfigurationError(e.getMessage(), e);
    }
  }

  /**
   * Same pattern as getCandidatePlugins, but with a single new PluginRegistrantB per call and the
   * same ServiceConfigurationError wrapping.
   */
  public static Iterator getRegistrants() {
    try {
      return Arrays.asList(new RegistrantService[]{new PluginRegistrantB()}).iterator();
    } catch (Throwable e) {
      throw new ServiceConfigurationError(e.getMessage(), e);
    }
  }
}
