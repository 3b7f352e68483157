/*
 * Looks up a color int by name for a Context; the result may be null.
 */
package com.melranor.config.prototype;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;

public interface IColors {

  @ColorInt @Nullable Integer getColorForName(Context context, String name);
}
