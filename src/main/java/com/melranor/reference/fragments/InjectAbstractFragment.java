package com.melranor.reference.fragments;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the screens built from one layout: inflates getLayoutRes() and binds the subclass's
 * ButterKnife fields and clicks, so they are set when the subclass's onViewCreated runs. The fields
 * stay bound after the view is destroyed: a presenter's late answer (CartPresenterImp keeps its view)
 * then updates a detached view instead of failing.
 */
public abstract class InjectAbstractFragment extends Fragment {

    @LayoutRes
    public abstract int getLayoutRes();

    /**
     * Shown as the screen's title while the screen is resumed; null leaves the title as it is.
     */
    public String getTitle() {
        return null;
    }

    /**
     * Called by the activity on back; true means the screen has consumed it.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here: the fragment manager adds the returned view to the container itself.
        View view = inflater.inflate(getLayoutRes(), container, false);
        // Bound right after inflating, so the fields are set before onViewCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so a title known only after loading shows from the next resume on.
        String title = getTitle();
        FragmentActivity activity = getActivity();
        // The activity is null once detached; a null title leaves the current one.
        if (title != null && activity != null) {
            activity.setTitle(title);
        }
    }
}
