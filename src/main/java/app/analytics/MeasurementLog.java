/*
 * Gives the runtime one log channel, error at Log.ERROR; each channel writes under the tag
 * "Measurement", joining its message and values into one line.
 */
package app.analytics;

import android.util.Log;

/**
 * The runtime's log, one channel a priority.
 */
public final class MeasurementLog {
    public final Channel error = new Channel(Log.ERROR);

    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        /**
         * For example, "msg" with 1 and null is written as "msg: 1, null", since string
         * concatenation prints null as "null".
         */
        public void logValues(Object first, Object second, String message) {
            Log.println(priority, "Measurement", message + ": " + first + ", " + second);
        }

        public void logMessage(String message, Object first, Object second, Object third) {
            Log.println(priority, "Measurement", message + ": " + first + ", " + second + ", " + third);
        }
    }
}
