/*
 * Left menu settings mapped from JSON: names for the region-change icon and texts, the search hint
 * and the ordered menu entries. No string is shown as is; InterfaceModelBuilder resolves each
 * through ConstantBuilder when asked.
 */
package com.melranor.config.prototype_models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeftMenuModel {

  /**
   * Static, so Gson neither reads nor writes it; every menu uses this fixed drawable name for its
   * background.
   */
  public static final String background = "left_menu_background";

  /**
   * Each string field stays null when its key is missing.
   */
  @SerializedName("change_region_icon")
  public String changeRegionIcon;

  @SerializedName("change_region_title_empty")
  public String changeRegionEmpty;

  @SerializedName("change_region_title_loading")
  public String changeRegionTitleLoading;

  @SerializedName("change_region_dialog_title")
  public String changeRegionDialogTitle;

  @SerializedName("change_region_dialog_message")
  public String changeRegionDialogMessage;

  @SerializedName("change_region_dialog_ok")
  public String changeRegionDialogOk;

  @SerializedName("change_region_dialog_cancel")
  public String changeRegionDialogCancel;

  @SerializedName("search_hint_text")
  public String searchHintText;

  /**
   * Each entry must be a Cell or Header instance, since InterfaceModelBuilder casts by its type.
   */
  @SerializedName("menu_items")
  public List<LeftMenuItem> menuItems;

  /**
   * Setters mirror the public fields, which can also be written directly; menuItems has no getter
   * beyond the field itself.
   */
  public void setChangeRegionIcon(String changeRegionIcon) {
    this.changeRegionIcon = changeRegionIcon;
  }

  public void setChangeRegionEmpty(String changeRegionEmpty) {
    this.changeRegionEmpty = changeRegionEmpty;
  }

  public void setChangeRegionTitleLoading(String changeRegionTitleLoading) {
    this.changeRegionTitleLoading = changeRegionTitleLoading;
  }

  public void setChangeRegionDialogTitle(String changeRegionDialogTitle) {
    this.changeRegionDialogTitle = changeRegionDialogTitle;
  }

  public void setChangeRegionDialogMessage(String changeRegionDialogMessage) {
    this.changeRegionDialogMessage = changeRegionDialogMessage;
  }

  public void setChangeRegionDialogOk(String changeRegionDialogOk) {
    this.changeRegionDialogOk = changeRegionDialogOk;
  }

  public void setChangeRegionDialogCancel(String changeRegionDialogCancel) {
    this.changeRegionDialogCancel = changeRegionDialogCancel;
  }

  public void setSearchHintText(String searchHintText) {
    this.searchHintText = searchHintText;
  }

  public void setMenuItems(List<LeftMenuItem> menuItems) {
    this.menuItems = menuItems;
  }
}
