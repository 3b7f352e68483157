/*
 * Holds one screen's settings as read by Gson from the JSON keys title, blocks and navigation_bar.
 */
package com.melranor.config.screenmodels;

import com.google.gson.annotations.SerializedName;
import com.melranor.config.block_models.BlockModel;
import com.melranor.config.prototype_models.NavigationBarModel;

import java.util.ArrayList;

public class ScreenModel {
    /**
     * This default is kept when the JSON has no title key.
     */
    @SerializedName("title") public String title = "Главный экран";
    @SerializedName("blocks") public ArrayList<BlockModel> blockModels;
    @SerializedName("navigation_bar") public NavigationBarModel navigationBarModel;
}
