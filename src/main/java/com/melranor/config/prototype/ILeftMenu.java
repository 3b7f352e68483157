/*
 * Read-only view of the left menu's look and texts, each value resolved against a Context, with
 * getItems giving the entries shown.
 */
package com.melranor.config.prototype;

import android.content.Context;
import android.support.annotation.Nullable;

import java.util.List;

/**
 * Left menu of the design: its colours, background, region texts and items.
 */
public interface ILeftMenu {

  int getBackgroundColor(Context context);

  /**
   * Marked nullable, so callers must handle a menu with no background image.
   */
  @Nullable Integer getBackgroundImageRes(Context context);

  String getLeftMenuBackgroundName(Context context);

  int getTextPrimaryColor(Context context);

  int getTextSecondaryColor(Context context);

  /**
   * Returns a boxed Integer without a nullability mark, so callers should not assume it is
   * present.
   */
  Integer getRegionIconRes(Context context);

  String getRegionEmpty(Context context);

  String getRegionLoading(Context context);

  String getRegionDialogTitle(Context context);

  String getRegionDialogMessage(Context context);

  String getRegionDialogOk(Context context);

  String getRegionDialogCancel(Context context);

  String searchHintText(Context context);

  List<ILeftMenuItem> getItems(Context context);
}
