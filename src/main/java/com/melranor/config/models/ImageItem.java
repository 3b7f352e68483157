/*
 * Contract for an image entry: the URL to load and the Android click listener for its view.
 */
package com.melranor.config.models;

import android.view.View;

public interface ImageItem{
  String imageUrl();
  View.OnClickListener onClick();
}
