/*
 * A loadable view whose loaded data is a list of ImageItem.
 */
package com.melranor.config.views;

import com.melranor.config.common.LoadableView;
import com.melranor.config.models.ImageItem;

import java.util.List;

public interface ImagesPagerView extends LoadableView<List<ImageItem>> {
}
