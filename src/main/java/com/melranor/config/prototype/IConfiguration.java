/*
 * Root of the configuration, giving non-null access to static data, the string provider, colors,
 * application settings and design.
 */
package com.melranor.config.prototype;

import android.support.annotation.NonNull;

public interface IConfiguration {
  @NonNull
  IStaticData getStaticData();

  @NonNull
  StringProvider provider();

  @NonNull
  IColors getColors();

  @NonNull
  IApplicationData getApplicationData();

  @NonNull IDesign design();

}
