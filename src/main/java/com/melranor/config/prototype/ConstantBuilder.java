/*
 * Turns configuration strings into Android drawable resource ids, color ints and strings, using a
 * Context for the lookup. One drawable lookup may return null and the other takes a fallback
 * drawable id. The color lookup takes a fallback color resource id, and the string lookup may
 * return null.
 */
package com.melranor.config.prototype;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;

public interface ConstantBuilder {

  @Nullable @DrawableRes Integer getNullableDrawableRes(String resName, Context context);
  @DrawableRes Integer getDrawableRes(String resName, Context context, @DrawableRes int defaultId);
  @ColorInt Integer getColor(String colorString, Context context, @ColorRes int defaultId);
  @Nullable String getString(String stringString, Context context);
}
