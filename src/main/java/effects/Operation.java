package effects;

import android.view.View;
import android.view.ViewGroup;

/**
 * A state (1 removed, 2 visible, 3 gone, 4 invisible) for its owner's view.
 */
public final class Operation {
    /**
     * The view is mutable, so an operation acts on whatever view its owner holds when applied.
     */
    public static final class Owner {
        public View view;
    }

    public final Owner owner;
    public final int state;

    public Operation(Owner owner, int state) {
        this.owner = owner;
        this.state = state;
    }

    /**
     * Puts a view into this operation's state: 1 removes it from its container, 2 to 4 set its
     * visibility.
     */
    public void applyState(View view, ViewGroup container) {
        switch (state) {
            case 1:
                // Only state 1 uses the container; states 2 to 4 leave the view attached.
                container.removeView(view);
                break;
            case 2:
                view.setVisibility(View.VISIBLE);
                break;
            case 3:
                view.setVisibility(View.GONE);
                break;
            case 4:
                view.setVisibility(View.INVISIBLE);
                break;
            // Any other state, 0 included, leaves the view untouched.
            default:
                break;
        }
    }
}
