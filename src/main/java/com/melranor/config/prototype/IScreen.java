/*
 * A screen resolved against a Context, giving its navigation bar, its title and the list of
 * BlockModel blocks shown on it.
 */
package com.melranor.config.prototype;

import android.content.Context;

import com.melranor.config.block_models.BlockModel;

import java.util.List;

public interface IScreen {
  INavigationBar navigationBar(Context context);
  List<BlockModel> blocks(Context context);
  String title(Context context);
  
}
