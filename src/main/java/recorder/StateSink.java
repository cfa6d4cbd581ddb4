package recorder;

/**
 * Hears the recorder's states (1 recording, 3 stopped) and its errors.
 */
public interface StateSink {
    /**
     * States follow the class comment: 1 recording, 3 stopped.
     */
    void emit(int state);

    void error(Exception error);
}
