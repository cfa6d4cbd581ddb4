/*
 * Runs one of five deferred actions chosen by kind, each applying the int control to the object
 * target. The actions are: reporting a failure code, reacting to an audio focus change, handing a
 * value to a side sheet with its view, sending a value through an audio stream's sink, or
 * reporting system UI visibility over a platform channel. All three fields are set once in the
 * constructor and only read in run.
 */
package app.task;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import io.flutter.plugin.platform.PlatformPlugin;
import io.flutter.plugin.platform.SystemUiListener;

import java.util.Arrays;
import java.util.Objects;

import channels.Sink;

import checks.Checks;

import media.AudioSettings;

import playback.FocusListener;
import playback.FocusManager;

import stream.AudioStream;

public final class MixedRunnable implements Runnable {
   public final int kind;

   public final Object target;

   public final int control;

   /**
    * Argument order differs from field order: control comes first, then kind, then target.
    */
   public MixedRunnable(int control, int kind, Object target) {
      this.kind = kind;
      this.target = target;
      this.control = control;

   }

   @Override
   public final void run() {
      // In case 1, state works as a flag as well as the value passed to setState: 0 marks the
      // ducking path, and permanent loss reaches setState with it still at 1.
      int state = 1;
      int code = this.control;
      Object subject = this.target;
      switch (this.kind) {
         case 0:
            ((Checks)subject).deliverFailure(code);
            break;
         case 1:
            FocusManager manager = ((FocusListener)subject).manager;
            Objects.requireNonNull(manager);
            // Transient losses (-2 and -3) take the else branch; permanent loss, gain and unknown
            // codes are handled inside this one.
            if (code != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK && code != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
               if (code != AudioManager.AUDIOFOCUS_LOSS) {
                  if (code != AudioManager.AUDIOFOCUS_GAIN) {
                     Log.w("AudioFocusManager", "Unknown focus change type: " + code);
                  } else {
                     manager.setState(2);
                     manager.executeCommand(1);
                  }
                  // This break skips the setState at the end, so gain ends at state 2 and an
                  // unknown code changes nothing.
                  break;
               }

               // Permanent loss runs command -1 and gives up focus, then falls through to
               // setState(state) with state still 1.
               manager.executeCommand(-1);
               manager.abandonFocus();
            } else {
               // Only the duck case looks at settings; a plain transient loss goes straight to
               // command 0 and state 3.
               if (code != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                  AudioSettings settings = manager.attributes;
                  // On -3, playback pauses only when the settings' mode is 1; in every other case,
                  // including no settings, state 4 (ducked) is set and playback keeps going.
                  if (settings == null || settings.mode != 1) {
                     state = 0;
                  }

                  if (state == 0) {
                     manager.setState(4);
                     break;
                  }
               }

               // Reached by a transient loss, and by a duck request when the settings' mode is 1.
               manager.executeCommand(0);
               state = 3;
            }

            manager.setState(state);
            break;
         case 2:
            SideSheetBehavior behavior = (SideSheetBehavior)subject;
            View view = behavior.p.get();
            if (view != null) {
               behavior.t(code, view, false);
            }
            break;
         case 3:
            AudioStream stream = (AudioStream)subject;
            Checks.checkParameter(stream, "this$0");
            Sink sink = stream.sink;
            // With no sink attached, the code is dropped.
            if (sink != null) {
               sink.send(code);
            }
            break;
         default:
            PlatformPlugin plugin = ((SystemUiListener)subject).plugin;
            // The fullscreen flag decides the value reported to the Dart side: clear sends true,
            // set sends false.
            boolean notHidden = (code & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0;
            // The list holds one boolean, and no result callback is passed, so any reply is
            // ignored.
            plugin.platformChannel.channel.invokeMethod("SystemChrome.systemUIChange", Arrays.asList(notHidden), null);
      }

   }
}
