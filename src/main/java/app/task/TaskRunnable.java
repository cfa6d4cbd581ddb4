/*
 * Dispatches one of many deferred calls by kind, taking the receiver from first and the argument
 * from second. Most branches cast both fields, check them and forward them to a single method. A
 * few carry more logic: reconciling queued engine state updates (6), settling a seek table on a
 * loading period (13), running a callable into a settable result (25), and driving an audio
 * recording loop (28). Kinds 3 and 14 have no case of their own, so they fall to the default
 * branch, which sends a byte buffer to an audio stream's sink.
 */
package app.task;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.v4;
import com.google.android.gms.internal.measurement.y4_2;

import analytics.Collector;
import analytics.ErrorEvent;
import analytics.EventStamp;
import analytics.TextEvent;

import audio.AudioConfig;
import audio.AudioReader;

import batch.Batch;

import calls.Loader;

import callbacks.Receiver;

import channels.Conditions;
import channels.Sink;

import checks.Checks;

import common.Logger;
import common.Source;

import components.DeferredProvider;
import components.SetProvider;

import concurrent.ScheduledResult;
import concurrent.ThreadSpec;

import dispatch.Invocation;

import effects.Controller;
import effects.DefaultController;
import effects.EffectEntry;
import effects.EffectSet;
import effects.Operation;

import encoder.AudioEncoder;

import events.Event;
import events.EventHandler;

import extractor.FixedSeekTable;
import extractor.SeekTable;

import futures.Settable;

import inject.ValueSource;

import layout.LayoutRelay;

import media.Descriptor;
import media.Dimensions;
import media.Segment;
import media.Sequence;

import output.RendererListener;

import pairs.Duo;

import playback.CompositeSequence;
import playback.DeferredHandler;
import playback.Engine;
import playback.EngineListener;
import playback.PendingMessage;
import playback.PlaybackFailure;
import playback.PlayerState;
import playback.StateUpdate;
import playback.Worker;

import playlist.Bundle;

import policy.Violation;

import profile.ProfileTask;

import recorder.RecordingTask;

import session.SessionManager;
import session.SessionRef;

import source.LoadingPeriod;
import source.PeriodKey;

import stream.AudioStream;

import streaming.StreamChunk;
import streaming.StreamTask;

import tasks.Completion;

import threading.HandlerFactory;

import window.LayoutInfo;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public final class TaskRunnable implements Runnable {
   public final int kind;
   public final Object first;
   public final Object second;

   /**
    * Unlike in MixedRunnable, the two objects come before kind here.
    */
   public TaskRunnable(Object first, Object second, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   // Hands the supplier to the provider; only allowed while it still holds the placeholder.
   private final void provide() {
      DeferredProvider provider = (DeferredProvider)this.first;
      ValueSource supplier = (ValueSource)this.second;
      if (provider.delegate != DeferredProvider.PLACEHOLDER) {
         throw new IllegalStateException("provide() can be called only once.");
      } else {
         DeferredHandler handler;
         // The handler is taken and cleared under the same lock that installs the supplier, so
         // code that locks on the provider sees both changes together.
         synchronized(provider) {
            handler = provider.handler;
            provider.handler = null;
            provider.delegate = supplier;
         }
         // A provider still holding the placeholder must have a handler; a null one throws
         // NullPointerException here.
         Objects.requireNonNull(handler);
      }
   }

   @Override
   public final void run() {
      // time and flag are only used by case 6, and unbounded only by case 13; their starting
      // values are the defaults those branches fall back on.
      long time = -9223372036854775807L;
      int flag = 1;
      boolean unbounded = false;
      // kind selects the deferred call; first and second carry its receiver and argument.
      switch (this.kind) {
         case 0:
            ((Checks)this.first).deliverTypeface((Typeface)this.second);
            break;
         case 1: {
            Controller controller = (DefaultController)this.first;
            Operation operation = (Operation)this.second;
            Checks.checkParameter(controller, "this$0");
            Checks.checkParameter(operation, "$operation");
            controller.apply(operation);
            break;
         }
         case 2: {
            EffectSet effectSet = (EffectSet)this.first;
            ViewGroup container = (ViewGroup)this.second;
            Checks.checkParameter(effectSet, "this$0");
            Checks.checkParameter(container, "$container");
            for (EffectEntry entry : effectSet.entries) {
               Operation entryOperation = entry.operation;
               View view = entryOperation.owner.view;
               // Entries whose owner has no view are skipped.
               if (view != null) {
                  entryOperation.applyState(view, container);
               }
            }
            break;
         }
         case 4: {
            String location = (String)this.first;
            Violation violation = (Violation)this.second;
            Checks.checkParameter(violation, "$violation");
            Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + location, violation);
            // The violation is logged and then thrown, so kind 4 never completes normally and the
            // exception reaches whatever runs this.
            throw violation;
         }
         case 5: {
            Source valueSource = (Source)this.first;
            ((Receiver)this.second).receive(valueSource.read());
            break;
         }
         case 6: {
            Engine engine = (Engine)this.first;
            StateUpdate stateUpdate = (StateUpdate)this.second;
            // Updates are applied as a batch: count is subtracted from the pending total, and the
            // state is published only when the total reaches zero. For example, pending 3 minus
            // count 2 leaves 1 and nothing is published; a later update with count 1 brings it to
            // 0 and publishes.
            int remaining = engine.pendingUpdates - stateUpdate.count;
            engine.pendingUpdates = remaining;
            // A later update's reason overwrites an earlier one, and it stays pending until the
            // publishing update.
            if (stateUpdate.hasReason) {
               engine.pendingReason = stateUpdate.reason;
               engine.reasonPending = true;
            }

            if (remaining == 0) {
               Sequence sequence = stateUpdate.state.sequence;
               // Moving from a non-empty sequence to an empty one resets the selected index to -1
               // and the position to 0.
               if (!engine.state.sequence.isEmpty() && sequence.isEmpty()) {
                  engine.selectedIndex = -1;
                  engine.selectedPosition = 0L;
               }

               if (!sequence.isEmpty()) {
                  // A non-empty sequence is cast to CompositeSequence. Its parts are checked to
                  // match the engine's entries one to one, and then each entry takes the part at
                  // its own index.
                  List parts = Arrays.asList(((CompositeSequence)sequence).parts);
                  boolean sameSize = parts.size() == engine.entries.size();

                  Conditions.check(sameSize);

                  for(int i = 0; i < parts.size(); ++i) {
                     engine.entries.get(i).sequence = (Sequence)parts.get(i);
                  }
               }

               if (engine.reasonPending) {
                  // If the period key and position match the engine's current key and reported
                  // position, flag drops to 0 and time keeps its starting value.
                  if (stateUpdate.state.periodKey.equals(engine.state.periodKey) && stateUpdate.state.position == engine.state.reportedPosition) {
                     flag = 0;
                  }

                  if (flag != 0) {
                     // For a non-empty sequence and a key that is not a child, time is the
                     // position plus the offset of the segment filled for the key's uid. For
                     // example, position 2000 with offset 500 gives 2500. Otherwise the raw
                     // position is used.
                     if (!sequence.isEmpty() && !stateUpdate.state.periodKey.isChild()) {
                        PlayerState newState = stateUpdate.state;
                        PeriodKey periodKey = newState.periodKey;
                        long position = newState.position;
                        Object uid = periodKey.uid;
                        Segment segment = engine.segment;
                        sequence.fillSegment(uid, segment);
                        time = position + segment.offset;
                     } else {
                        time = stateUpdate.state.position;
                     }
                  }
               } else {
                  // With no reason pending, time and flag are reset, so update is called with the
                  // flag false.
                  time = -9223372036854775807L;
                  flag = 0;
               }

               // reasonPending is cleared before update so the next batch does not inherit it;
               // pendingReason itself is left as it was.
               engine.reasonPending = false;
               engine.update(stateUpdate.state, 1, flag != 0, engine.pendingReason, time, -1, false);
            }
            break;
         }
         case 7: {
            Worker worker = (Worker)this.first;
            PendingMessage message = (PendingMessage)this.second;
            Objects.requireNonNull(worker);
            try {
               // On success the method returns instead of breaking. A PlaybackFailure is logged
               // and rethrown unchecked, so it reaches the thread running this.
               Worker.deliver(message);
               return;
            } catch (PlaybackFailure failure) {
               Logger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", failure);
               throw new RuntimeException(failure);
            }
         }
         case 8: {
            y4_2 textHolder = (y4_2)this.first;
            String text = (String)this.second;
            EngineListener engineListener = (EngineListener)textHolder.C;
            Collector collector = engineListener.engine.collector;
            EventStamp eventStamp = collector.currentEvent();
            // The event is stamped with the collector's current event; case 17 builds the same
            // TextEvent with code 1019 and last argument 1.
            collector.dispatch(eventStamp, 1012, new TextEvent(eventStamp, text, 0));
            break;
         }
         case 9: {
            SessionRef ref = (SessionRef)this.first;
            Descriptor descriptor = (Descriptor)this.second;
            SessionManager manager = ref.manager;
            // The session is acquired only while the manager has active users and the reference
            // has not been released; otherwise nothing happens. On acquire, the reference is also
            // added to the manager's references.
            if (manager.activeCount != 0 && !ref.released) {
               Looper looper = manager.looper;
               Objects.requireNonNull(looper);
               ref.session = manager.acquire(looper, ref.owner, descriptor, false);
               manager.references.add(ref);
            }
            break;
         }
         case 10: {
            StreamTask streamTask = (StreamTask)this.first;
            StreamChunk chunk = (StreamChunk)this.second;
            streamTask.holder.value.tracker.bundles.get(chunk.uri).refresh(true);
            break;
         }
         case 11: {
            Bundle bundle = (Bundle)this.first;
            Uri uri = (Uri)this.second;
            bundle.pending = false;
            bundle.load(uri);
            break;
         }
         case 12:
            Batch.process((Batch)this.first, (List)this.second);
            break;
         case 13: {
            LoadingPeriod period = (LoadingPeriod)this.first;
            SeekTable seekTable = (SeekTable)this.second;
            // When the period has metadata, the given table is replaced by a fixed table built
            // from the same constant. Duration and seekability below still come from the given
            // table.
            if (period.metadata == null) {
               period.seekTable = seekTable;
            } else {
               period.seekTable = new FixedSeekTable(-9223372036854775807L);
            }

            period.duration = seekTable.duration();
            // The period is unbounded only when its length is not known and the table's duration
            // equals -9223372036854775807; dataKind is then 7, and 1 otherwise.
            if (!period.hasLength && seekTable.duration() == -9223372036854775807L) {
               unbounded = true;
            }

            period.unbounded = unbounded;
            period.dataKind = unbounded ? 7 : 1;
            // A prepared period reports the new info to its listener; one not yet prepared instead
            // tries to finish preparing.
            if (period.prepared) {
               long duration = period.duration;
               boolean seekable = seekTable.isSeekable();
               boolean periodUnbounded = period.unbounded;
               period.listener.onSourceInfo(duration, seekable, periodUnbounded);
            } else {
               period.prepareIfReady();
            }
            break;
         }
         case 15: {
            y4_2 errorHolder = (y4_2)this.first;
            Exception error = (Exception)this.second;
            RendererListener rendererListener = (RendererListener)errorHolder.C;
            Collector collector = ((EngineListener)rendererListener).engine.collector;
            EventStamp eventStamp = collector.currentEvent();
            collector.dispatch(eventStamp, 1030, new ErrorEvent(eventStamp, error, 0));
            break;
         }
         case 16: {
            y4_2 sizeHolder = (y4_2)this.first;
            Dimensions dimensions = (Dimensions)this.second;
            RendererListener rendererListener = (RendererListener)sizeHolder.C;
            Engine engine = ((EngineListener)rendererListener).engine;
            // The size is stored on the engine before event 25 is sent, so it is already current
            // when listeners are notified.
            engine.dimensions = dimensions;
            Invocation invocation = new Invocation(9, dimensions);
            engine.listeners.send(25, invocation);
            break;
         }
         case 17: {
            y4_2 textHolder = (y4_2)this.first;
            String text = (String)this.second;
            RendererListener rendererListener = (RendererListener)textHolder.C;
            Collector collector = ((EngineListener)rendererListener).engine.collector;
            EventStamp eventStamp = collector.currentEvent();
            collector.dispatch(eventStamp, 1019, new TextEvent(eventStamp, text, 1));
            break;
         }
         case 18: {
            ProfileInstallerInitializer initializer = (ProfileInstallerInitializer)this.first;
            Context context = (Context)this.second;
            Objects.requireNonNull(initializer);
            Handler handler;
            // On API 28 and above the main-looper handler comes from HandlerFactory; below that a
            // plain Handler is built.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
               handler = HandlerFactory.create(Looper.getMainLooper());
            } else {
               handler = new Handler(Looper.getMainLooper());
            }

            // The task runs 5000 to 5999 ms after posting, on the main looper.
            int delay = new Random().nextInt(1000);
            handler.postDelayed(new ProfileTask(context, 0), delay + 5000);
            break;
         }
         case 19: {
            LayoutRelay relay = (LayoutRelay)this.first;
            LayoutInfo layoutInfo = (LayoutInfo)this.second;
            Checks.checkParameter(relay, "this$0");
            Checks.checkParameter(layoutInfo, "$newLayoutInfo");
            relay.consumer.accept(layoutInfo);
            break;
         }
         case 20: {
            JobService service = (JobInfoSchedulerService)this.first;
            JobParameters parameters = (JobParameters)this.second;
            // Passing false to jobFinished tells JobScheduler the job does not need to be
            // rescheduled.
            service.jobFinished(parameters, false);
            break;
         }
         case 21:
            this.provide();
            break;
         case 22: {
            SetProvider setProvider = (SetProvider)this.first;
            ValueSource valueSource = (ValueSource)this.second;
            Object value = valueSource;
            // Before values exist, the supplier itself is queued in pending without being
            // resolved. Once values exist, get is called and its result is stored instead.
            synchronized(setProvider) {
               Set targetSet;
               if (setProvider.values == null) {
                  targetSet = setProvider.pending;
               } else {
                  targetSet = setProvider.values;
                  value = valueSource.get();
               }

               targetSet.add(value);
            }
            break;
         }
         case 23: {
            // Only the entry's key is used, as the handler; the value is ignored.
            Map.Entry entry = (Map.Entry)this.first;
            Event event = (Event)this.second;
            ((EventHandler)entry.getKey()).handle(event);
            break;
         }
         case 24: {
            ThreadSpec spec = (ThreadSpec)this.first;
            Runnable runnable = (Runnable)this.second;
            // Priority, and the thread policy when one is given, are applied to the current thread
            // before the wrapped runnable runs; neither is restored afterwards.
            android.os.Process.setThreadPriority(spec.priority);
            StrictMode.ThreadPolicy threadPolicy = spec.policy;
            if (threadPolicy != null) {
               StrictMode.setThreadPolicy(threadPolicy);
            }

            runnable.run();
            break;
         }
         case 25: {
            Callable callable = (Callable)this.first;
            v4 resultHolder = (v4)this.second;

            // The future is settled either by the result or by the exception. An Exception thrown
            // by call fails the future instead of escaping run, but Errors are not caught.
            try {
               Object result = callable.call();
               Settable future = (ScheduledResult)resultHolder.B;
               future.complete(result);
            } catch (Exception e) {
               Settable future = (ScheduledResult)resultHolder.B;
               future.fail(e);
            }
            break;
         }
         case 26:
            ((g1_2)this.first).a((Intent)this.second);
            break;
         case 27: {
            Loader loader = (Loader)this.first;
            Completion completion = (Completion)this.second;
            Objects.requireNonNull(loader);

            // Same pattern as case 25: the value from load becomes the result, and an Exception
            // becomes the error.
            try {
               completion.setResult(loader.load());
            } catch (Exception e) {
               completion.setError(e);
            }
            break;
         }
         case 28: {
            RecordingTask recording = (RecordingTask)this.first;
            CountDownLatch latch = (CountDownLatch)this.second;
            Checks.checkParameter(recording, "this$0");
            AudioConfig config = recording.config;
            Checks.checkParameter(latch, "$startLatch");

            try {
               // The factory returns the encoder and its format together, and the reader is built
               // with that format.
               Duo pair = recording.encoderFactory().create(config, recording);
               AudioEncoder audioEncoder = (AudioEncoder)pair.first;
               MediaFormat format = (MediaFormat)pair.second;
               (recording.reader = new AudioReader(config, format)).record.startRecording();
               recording.encoder = audioEncoder;
               Checks.checkNotNull(audioEncoder);
               audioEncoder.start();
               // started, paused and the released resume signal mark the task as running before
               // state 1 is emitted and the waiting thread is let through the latch.
               recording.started.set(true);
               recording.paused.set(false);
               recording.resumeSignal.release();
               recording.listener.stateSink.emit(1);
               // The latch is counted down here on success and again in finally. A countDown on a
               // latch already at zero has no effect, so the waiting thread is released whether
               // setup succeeds or fails.
               latch.countDown();

               while(recording.isActive()) {
                  // While paused, wait for the resume signal before reading again.
                  if (recording.encoder != null && recording.paused.get()) {
                     recording.resumeSignal.acquire();
                     // After waking, the task returns if it is no longer active, before reading
                     // again; finally still runs on that return.
                     if (!recording.isActive()) {
                        return;
                     }
                  }

                  AudioReader reader = recording.reader;
                  Checks.checkNotNull(reader);
                  byte[] chunk = reader.read();
                  // Empty reads are skipped rather than passed to the encoder.
                  if (chunk.length != 0) {
                     AudioEncoder currentEncoder = recording.encoder;
                     Checks.checkNotNull(currentEncoder);
                     currentEncoder.encode(chunk);
                  }
               }
            } catch (Exception e) {
               // Any Exception from setup or the loop goes to the listener. On every exit path,
               // including the early return, finally then releases the latch and calls finish.
               recording.listener.onError(e);
            } finally {
               latch.countDown();
               recording.finish();
            }
            break;
         }
         // Handles kinds 3, 14 and any other unlisted value; the buffer is sent only when a sink
         // is attached.
         default: {
            AudioStream stream = (AudioStream)this.first;
            byte[] buffer = (byte[])this.second;
            Checks.checkParameter(stream, "this$0");
            Checks.checkParameter(buffer, "$buffer");
            Sink sink = stream.sink;
            if (sink != null) {
               sink.send(buffer);
            }
         }
      }

   }
}
