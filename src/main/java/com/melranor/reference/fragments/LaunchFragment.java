/*
 * Shows the main page screen and swaps the host activity's navigation bar to the main page's
 * configured bar while its view exists. When the view is destroyed, the design's default bar is
 * restored.
 */
package com.melranor.reference.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melranor.config.common.Config;
import com.melranor.config.prototype.INavigationBar;
import com.melranor.reference.utils.FragmentUtils;

public class LaunchFragment extends ConfigScreen {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity activity = getActivity();
        INavigationBar model = Config.get().design().getScreens().mainPage().navigationBar(activity);
        // Only hosts that implement ActionBarView are reconfigured. Any other activity keeps its
        // current bar.
        if (activity instanceof FragmentUtils.ActionBarView) {
            ((FragmentUtils.ActionBarView) activity).configure(model);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Activity activity = getActivity();
        // The design's general bar, not the main page's, so screens shown after this one get the
        // default.
        INavigationBar model = Config.get().design().getNavigationBar();
        if (activity instanceof FragmentUtils.ActionBarView) {
            ((FragmentUtils.ActionBarView) activity).configure(model);
        }
    }

    @Override
    protected String getTitle() {
        // The title comes from the same main page configuration, resolved with the fragment's
        // context.
        return Config.get().design().getScreens().mainPage().title(getContext());
    }
}
