/*
 * In onCreate, builds the native bridge, a Dart executor over it, the restoration state and
 * settings channel on that executor, and a display event record, and keeps each in a public field.
 */
package app;

import android.app.Activity;
import android.hardware.display.DisplayManager;
import android.os.Bundle;

import app.analytics.EventRecord;
import app.platform.RestorationState;
import app.platform.SettingsChannel;

import executor.DartExecutor;

import io.flutter.embedding.engine.FlutterJNI;

/**
 * The start: brings up the engine stand-in and the platform channels that the app serves.
 */
public final class MainActivity extends Activity {
    public FlutterJNI jni;
    public DartExecutor executor;
    public RestorationState restoration;
    public SettingsChannel settings;
    public EventRecord display;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The JNI object is built first because both the executor and the display record take it.
        jni = new FlutterJNI();
        executor = new DartExecutor(jni);
        restoration = new RestorationState(executor, true);
        settings = new SettingsChannel(executor);
        display = EventRecord.initDisplay(getSystemService(DisplayManager.class), jni);
    }
}
