/*
 * Sends a decoded argument list to one VideoPlayerHandler method, chosen by the index fixed when
 * the callback was built. Each positional argument is cast to the type its method takes. Only
 * create and position return a value. Every other call returns null, so its reply carries no
 * result.
 */
package videoplayer;

import channels.PigeonCallback;

import java.util.List;
import java.util.Map;

public final class VideoPlayerCallback extends PigeonCallback<VideoPlayerHandler> {
    public VideoPlayerCallback(VideoPlayerHandler handler, int index) {
        super(handler, index);
    }

    @Override
    protected Object call(List<Object> arguments) {
        // From dispose on, argument 0 is always the player id. For example, index 5 reads the id
        // as a Long and then the volume as a Double from argument 1.
        switch (index) {
            case 0:
                handler.initialize();
                return null;
            case 1:
                handler.setMixWithOthers((Boolean) arguments.get(0));
                return null;
            case 2:
                return handler.create((Map) arguments.get(0));
            case 3:
                handler.dispose((Long) arguments.get(0));
                return null;
            case 4:
                handler.setLooping((Long) arguments.get(0), (Boolean) arguments.get(1));
                return null;
            case 5:
                handler.setVolume((Long) arguments.get(0), (Double) arguments.get(1));
                return null;
            case 6:
                handler.setPlaybackSpeed((Long) arguments.get(0), (Double) arguments.get(1));
                return null;
            case 7:
                handler.play((Long) arguments.get(0));
                return null;
            case 8:
                return handler.position((Long) arguments.get(0));
            case 9:
                handler.seekTo((Long) arguments.get(0), (Long) arguments.get(1));
                return null;
            // Every index above 9 pauses, not only 10.
            default:
                handler.pause((Long) arguments.get(0));
                return null;
        }
    }
}
