/*
 * Contract for a priced shop entry exposing the wrapped ShopItem, its name, cost strings, icon URL
 * and the Action run on tap; oldCost may be null.
 */
package com.melranor.config.models;

import android.support.annotation.Nullable;

import com.melranor.client.models.Action;
import com.melranor.client.models.ShopItem;

public interface ItemWithCost {
  ShopItem originalValue();
  String name();
  String cost();
  @Nullable
  String oldCost();
  String iconUrl();
  Action onClick();
}
