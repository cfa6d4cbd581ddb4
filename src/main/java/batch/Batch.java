/*
 * Collects items: process appends every given item, in order, to the batch's list.
 */
package batch;

import java.util.ArrayList;
import java.util.List;

public final class Batch {
    public final List<Object> items = new ArrayList<>();

    public static void process(Batch batch, List<?> items) {
        batch.items.addAll(items);
    }
}
