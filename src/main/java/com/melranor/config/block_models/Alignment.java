/*
 * Alignment options Gson reads from the lowercase JSON names left, right and center.
 */
package com.melranor.config.block_models;

import com.google.gson.annotations.SerializedName;

public enum Alignment {
    @SerializedName("left")
    LEFT,
    @SerializedName("right")
    RIGHT,
    @SerializedName("center")
    CENTER;
}
