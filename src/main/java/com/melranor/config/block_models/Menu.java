/*
 * A menu block made of rows of buttons: the JSON lines array is two-dimensional, and each inner
 * array is one row.
 */
package com.melranor.config.block_models;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class Menu extends BlockModel {

    /**
     * Defaults to an empty array, so a missing lines key yields no rows rather than null.
     */
    @NonNull
    @SerializedName("lines")
    public Button[][] buttons = new Button[0][0];

    public Menu() {
        super(BlockType.menu);
    }

    public static class Button {
        @SerializedName("image")
        public String image;
        @SerializedName("action_type")
        public String actionType;
        @SerializedName("action_data")
        public String actionData;
        @SerializedName("text_id")
        public String textId;
        @SerializedName("background_color")
        public String backgroundColor;
        @SerializedName("title_color")
        public String titleColor;
    }
}
