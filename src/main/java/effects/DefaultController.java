package effects;

import android.view.ViewGroup;

/**
 * Applies operations to their owners' views in its container.
 */
public final class DefaultController implements Controller {
    public final ViewGroup container;

    public DefaultController(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void apply(Operation operation) {
        android.support.v4.media.d_2.a(operation.state, operation.owner.view, container);
    }
}
