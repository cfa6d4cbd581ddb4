package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Stand-in for Material's side sheet behaviour: it holds its view weakly and settles it into the
 * place of a state (3 expanded: at 0; 5 hidden: its width to the side).
 */
public final class SideSheetBehavior {
    public final WeakReference<View> p;
    public int state = 5;

    public SideSheetBehavior(View view) {
        this.p = new WeakReference<>(view);
    }

    public void t(int state, View view, boolean animate) {
        view.setTranslationX(state == 3 ? 0 : view.getWidth());
        this.state = state;
    }
}
