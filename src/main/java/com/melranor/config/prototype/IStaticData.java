/*
 * Fixed build values: the API key, URL, protocol and build id, the app name, and a nullable map of
 * custom URLs keyed by string.
 */
package com.melranor.config.prototype;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;

public interface IStaticData {

  @NonNull String melranorApiKey();

  @NonNull String appName();

  @NonNull
  String melranorApiUrl();

  @NonNull
  String melranorApiProtocol();

  @NonNull String melranorBuildId();

  @Nullable
  HashMap<String, String> customURLs();

}
