/*
 * Returns the translated text for a given key.
 */
package com.melranor.config.prototype;

public interface ITranslatable {

  String getTranslate(String key);
}
