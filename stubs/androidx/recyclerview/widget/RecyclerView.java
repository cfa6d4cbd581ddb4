package androidx.recyclerview.widget;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for androidx's RecyclerView, whose served builds have no {@code x()}: a ViewGroup that
 * describes itself for a message.
 */
public class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }

    /**
     * Lays out nothing here, unlike RecyclerView, which lays out its children.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    public String x() {
        return " " + super.toString() + ", children:" + getChildCount();
    }
}
