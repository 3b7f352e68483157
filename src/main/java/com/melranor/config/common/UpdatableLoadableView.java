package com.melranor.config.common;

/**
 * Paged view that takes data at an offset and an Updater for requesting more.
 */
public interface UpdatableLoadableView<T> {
    void setData(T t, int offset);
    boolean hasData();
    void onEmptyData(int offset);
    void setUpdater(Updater<T> updater);
}
