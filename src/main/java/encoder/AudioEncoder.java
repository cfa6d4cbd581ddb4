package encoder;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the recorded PCM to the output file.
 */
public final class AudioEncoder {
    public final String outputPath;
    public FileOutputStream output;

    public AudioEncoder(String outputPath) {
        this.outputPath = outputPath;
    }

    /**
     * Creates or truncates the file at outputPath; it must run before encode.
     */
    public void start() throws IOException {
        output = new FileOutputStream(outputPath);
    }

    public void encode(byte[] pcm) throws IOException {
        // PCM bytes are appended exactly as given, with no header.
        output.write(pcm);
    }

    /**
     * Closes the output, when {@link #start()} opened it.
     */
    public void close() throws IOException {
        if (output != null) {
            output.close();
        }
    }
}
