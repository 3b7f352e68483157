package com.melranor.reference.views;

import android.view.View;

/**
 * Shows and hides views, either at once or with a short fade.
 */
public class VisibilityViewUtils {

    private static final int FADE_DURATION = 200;

    public static void show(View view, boolean animate) {
        view.animate().cancel();
        if (animate) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setAlpha(0f);
                view.setVisibility(View.VISIBLE);
            }
            view.animate().alpha(1f).setDuration(FADE_DURATION).setListener(null);
        } else {
            view.setAlpha(1f);
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view, boolean animate) {
        view.animate().cancel();
        if (animate) {
            view.animate().alpha(0f).setDuration(FADE_DURATION).withEndAction(() -> {
                view.setVisibility(View.GONE);
                view.setAlpha(1f);
            });
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
