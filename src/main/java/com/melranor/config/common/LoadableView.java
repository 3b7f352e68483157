package com.melranor.config.common;

/**
 * View that receives a T, reports whether it holds data, and handles empty results.
 */
public interface LoadableView<T> {
    void setData(T t);
    boolean hasData();
    void onEmptyData();
}
