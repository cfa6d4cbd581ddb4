package threading;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    /**
     * A handler whose messages are not held back by the looper's sync barriers.
     */
    public static Handler create(Looper looper) {
        // Handler.createAsync needs Android API 28 or later.
        return Handler.createAsync(looper);
    }
}
