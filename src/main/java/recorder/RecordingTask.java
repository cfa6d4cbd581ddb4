package recorder;

import audio.AudioConfig;
import audio.AudioReader;

import encoder.AudioEncoder;
import encoder.EncoderFactory;

import java.io.IOException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One recording: it reads audio and encodes it to the config's output until stopped.
 */
public final class RecordingTask {
    public final AudioConfig config;
    public final RecorderListener listener;
    public final AtomicBoolean started = new AtomicBoolean();
    public final AtomicBoolean paused = new AtomicBoolean();
    /**
     * Starts with no permits, so a paused loop blocks until something releases one.
     */
    public final Semaphore resumeSignal = new Semaphore(0);
    public AudioReader reader;
    public AudioEncoder encoder;

    public RecordingTask(AudioConfig config, RecorderListener listener) {
        this.config = config;
        this.listener = listener;
    }

    public EncoderFactory encoderFactory() {
        return new EncoderFactory();
    }

    public boolean isActive() {
        return started.get();
    }

    /**
     * Ends the recording loop, waking it when it is paused.
     */
    public void stop() {
        // Cleared before the release, so the woken loop already sees it is no longer started.
        started.set(false);
        resumeSignal.release();
    }

    /**
     * Releases the reader, closes the encoder and reports the stopped state.
     */
    public void finish() {
        // Cleared first, so isActive reads false while the reader and encoder are released.
        started.set(false);
        if (reader != null) {
            reader.record.release();
        }
        try {
            if (encoder != null) {
                encoder.close();
            }
        } catch (IOException e) {
            listener.onError(e);
        }
        // Stopped (3) is reported even when closing the encoder failed.
        listener.stateSink.emit(3);
    }
}
