package com.melranor.reference.fragments;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Base of the screens that build their own view in onCreateView. The title is the subclass's
 * getTitle() until setTitle gives another one, and is shown while the screen is resumed.
 */
public class BasicContentFragment extends Fragment {

    /**
     * Once set, this wins over getTitle(), even if getTitle() changes later.
     */
    private String title;

    protected String getTitle() {
        return null;
    }

    /**
     * Replaces the shown title, for instance once loaded data names the screen.
     */
    public void setTitle(String title) {
        this.title = title;
        // When not resumed the title is only kept; onResume shows it.
        if (isResumed()) {
            showTitle();
        }
    }

    protected View getContentView() {
        return null;
    }

    protected View getProgressView() {
        return null;
    }

    public Application getApplication() {
        return getActivity().getApplication();
    }

    /**
     * Called by the activity on back; true means the screen has consumed it.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        showTitle();
    }

    private void showTitle() {
        String shown = title != null ? title : getTitle();
        FragmentActivity activity = getActivity();
        // A null title leaves the activity's title as it is; the activity is null once detached.
        if (shown != null && activity != null) {
            activity.setTitle(shown);
        }
    }
}
