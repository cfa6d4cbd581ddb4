package firebase;

import channels.PigeonCallback;

import java.util.List;

public final class FirebaseAppHostCallback extends PigeonCallback<FirebaseAppHostHandler> {
    public FirebaseAppHostCallback(FirebaseAppHostHandler handler, int index) {
        super(handler, index);
    }

    @Override
    protected Object call(List<Object> arguments) {
        // index picks the method: 0 data collection, 1 resource management, any other value
        // delete.
        switch (index) {
            case 0:
                // Arguments are [app name, enabled].
                handler.setAutomaticDataCollectionEnabled((String) arguments.get(0), (Boolean) arguments.get(1));
                break;
            case 1:
                handler.setAutomaticResourceManagementEnabled((String) arguments.get(0), (Boolean) arguments.get(1));
                break;
            default:
                handler.delete((String) arguments.get(0));
                break;
        }
        // Every method replies null.
        return null;
    }
}
