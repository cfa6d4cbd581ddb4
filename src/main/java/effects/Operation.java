package effects;

import android.view.View;

/**
 * A state (1 removed, 2 visible, 3 gone, 4 invisible) for its owner's view.
 */
public final class Operation {
    public static final class Owner {
        public View view;
    }

    public final Owner owner;
    public final int state;

    public Operation(Owner owner, int state) {
        this.owner = owner;
        this.state = state;
    }
}
