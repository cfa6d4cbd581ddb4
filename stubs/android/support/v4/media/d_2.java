package android.support.v4.media;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's helpers that the tasks call: a warning with a code, and a
 * view operation's state (1 removed from its container, 2 visible, 3 gone, 4 invisible).
 */
public final class d_2 {
    public static void u(String prefix, int code, String tag) {
        Log.w(tag, prefix + code);
    }

    public static void a(int state, View view, ViewGroup container) {
        switch (state) {
            case 1:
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
            default:
                break;
        }
    }
}
