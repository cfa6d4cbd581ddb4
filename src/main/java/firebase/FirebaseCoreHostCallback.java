package firebase;

import channels.PigeonCallback;

import java.util.List;
import java.util.Map;

public final class FirebaseCoreHostCallback extends PigeonCallback<FirebaseCoreHostHandler> {
    public FirebaseCoreHostCallback(FirebaseCoreHostHandler handler, int index) {
        super(handler, index);
    }

    @Override
    protected Object call(List<Object> arguments) {
        // 0 is initializeApp with [app name, options map], 1 initializeCore, any other index
        // optionsFromResource; each handler's value is the reply.
        switch (index) {
            case 0:
                return handler.initializeApp((String) arguments.get(0), (Map) arguments.get(1));
            case 1:
                return handler.initializeCore();
            default:
                return handler.optionsFromResource();
        }
    }
}
