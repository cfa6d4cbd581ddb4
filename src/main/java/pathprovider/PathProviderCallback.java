package pathprovider;

import channels.PigeonCallback;

import java.util.List;

public final class PathProviderCallback extends PigeonCallback<PathProviderHandler> {
    public PathProviderCallback(PathProviderHandler handler, int index) {
        super(handler, index);
    }

    @Override
    protected Object call(List<Object> arguments) {
        // 0 to 4 return single paths, 5 the external cache paths, any other index the external
        // storage paths for argument 0.
        switch (index) {
            case 0:
                return handler.getTemporaryPath();
            case 1:
                return handler.getApplicationSupportPath();
            case 2:
                return handler.getApplicationDocumentsPath();
            case 3:
                return handler.getApplicationCachePath();
            case 4:
                return handler.getExternalStoragePath();
            case 5:
                return handler.getExternalCachePaths();
            default:
                // The directory must arrive as a Long; the codec decodes type 3 as Integer, which
                // would throw ClassCastException here.
                return handler.getExternalStoragePaths((Long) arguments.get(0));
        }
    }
}
