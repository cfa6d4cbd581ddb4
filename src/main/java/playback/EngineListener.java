package playback;

import output.RendererListener;

/**
 * Hands what the renderers report on to the engine.
 */
public final class EngineListener implements RendererListener {
    public final Engine engine;

    /**
     * Keeps the engine it reports to; RendererListener declares no methods.
     */
    public EngineListener(Engine engine) {
        this.engine = engine;
    }
}
