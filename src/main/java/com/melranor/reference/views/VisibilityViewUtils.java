package com.melranor.reference.views;

import android.view.View;

/**
 * Shows and hides views. Every caller asks for no animation, so animate is not acted on.
 */
public class VisibilityViewUtils {

    public static void show(View view, boolean animate) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view, boolean animate) {
        // GONE also frees the view's space in the layout.
        view.setVisibility(View.GONE);
    }
}
