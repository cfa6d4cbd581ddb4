/*
 * Lists the operations the video channel callbacks reach. Players are keyed by the Long id that
 * create returns. Only create and position return a value.
 */
package videoplayer;

import java.util.Map;

/**
 * The app's side of the AndroidVideoPlayerApi channels.
 */
public interface VideoPlayerHandler {
    void initialize();

    void setMixWithOthers(Boolean mixWithOthers);

    Long create(Map options);

    void dispose(Long playerId);

    void setLooping(Long playerId, Boolean looping);

    void setVolume(Long playerId, Double volume);

    void setPlaybackSpeed(Long playerId, Double speed);

    void play(Long playerId);

    Long position(Long playerId);

    void seekTo(Long playerId, Long position);

    void pause(Long playerId);
}
