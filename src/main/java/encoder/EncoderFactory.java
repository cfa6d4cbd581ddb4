package encoder;

import android.media.MediaFormat;

import audio.AudioConfig;

import pairs.Duo;

import recorder.RecordingTask;

public final class EncoderFactory {
    /**
     * @return the encoder for the config's output, and the raw audio format it takes.
     */
    public Duo create(AudioConfig config, RecordingTask task) {
        // Duo.first is the AudioEncoder; second is the raw-audio MediaFormat at the config's
        // sample rate and channel count.
        return new Duo(new AudioEncoder(config.outputPath),
                MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, config.sampleRate, config.channels));
    }
}
