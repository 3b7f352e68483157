/*
 * Left-menu entry contract keyed by LeftMenuItem.Type. The Header variant carries only a title.
 * The Cell variant adds a nullable icon drawable id, an action type and nullable action data.
 */
package com.melranor.config.prototype;

import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;

import com.melranor.config.prototype_models.LeftMenuItem;

public interface ILeftMenuItem {

  LeftMenuItem.Type type();

  interface Header extends ILeftMenuItem {
    String title();
  }

  interface Cell extends ILeftMenuItem {
    @DrawableRes
    @Nullable
    Integer getIconRes();

    String title();

    String actionType();

    @Nullable
    String actionData();
  }
}
