package audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaFormat;
import android.media.MediaRecorder;

import java.util.Arrays;

/**
 * Reads 16-bit PCM from the microphone, in the format's rate and channels.
 */
public final class AudioReader {
    public final AudioRecord record;
    public final int bufferSize;

    public AudioReader(AudioConfig config, MediaFormat format) {
        int rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        // Any count other than 1 records stereo; a format with 6 channels records 2.
        int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) == 1
                ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        // getMinBufferSize returns a negative error code for unsupported settings, which makes the
        // buffer allocation in read throw.
        this.bufferSize = AudioRecord.getMinBufferSize(rate, channels, AudioFormat.ENCODING_PCM_16BIT);
        // Recording from the microphone needs the RECORD_AUDIO permission.
        this.record = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, channels, AudioFormat.ENCODING_PCM_16BIT,
                bufferSize);
    }

    /**
     * @return the bytes read, none when the read failed.
     */
    public byte[] read() {
        byte[] buffer = new byte[bufferSize];
        // read returns a negative code on failure, which the clamp turns into an empty array; a
        // short read trims the copy to the bytes read.
        return Arrays.copyOf(buffer, Math.max(record.read(buffer, 0, bufferSize), 0));
    }
}
