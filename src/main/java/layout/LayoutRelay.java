package layout;

import java.util.function.Consumer;

import window.LayoutInfo;

public final class LayoutRelay {
    public final Consumer<LayoutInfo> consumer;

    /**
     * Holds the consumer that layout information is passed to.
     */
    public LayoutRelay(Consumer<LayoutInfo> consumer) {
        this.consumer = consumer;
    }
}
