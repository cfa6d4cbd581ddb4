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
        // The owner's view is read at apply time, so whatever view the owner holds now is the one
        // changed.
        operation.applyState(operation.owner.view, container);
    }
}
