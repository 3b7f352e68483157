package com.melranor.config.common;

/**
 * Callback that receives one value of type T through onData.
 */
public interface Handler<T> {
    void onData(T t);
}
