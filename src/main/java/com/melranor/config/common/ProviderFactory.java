package com.melranor.config.common;

import android.support.v4.app.FragmentActivity;

/**
 * Creates a single-shot Provider or a paged UpdatesProvider for a loadable view in an activity.
 */
public interface ProviderFactory {
    <T> Provider<T> get(FragmentActivity activity, LoadableView<T> loadable);
    <T> UpdatesProvider<T> get(FragmentActivity activity, UpdatableLoadableView<T> loadable);
}
