package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.w0_2;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementUtils {
    /**
     * Hands the list to the receiver in a Bundle, under "list".
     */
    public void deliverList(w0_2 receiver, ArrayList list) {
        Bundle bundle = new Bundle();
        // The list's elements must be Parcelable for the Bundle to be written.
        bundle.putParcelableArrayList("list", list);
        receiver.a(bundle);
    }

    /**
     * The params of the named event: a copy of the caller's bundle.
     */
    public Bundle buildParams(String name, Bundle bundle, List<String> list, boolean checked) {
        // A null bundle gives empty params; the name, list and checked flag do not change the
        // result.
        return bundle == null ? new Bundle() : new Bundle(bundle);
    }
}
