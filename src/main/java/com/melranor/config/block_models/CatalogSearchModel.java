/*
 * Holds the Gson-filled settings for a catalog search block: background and text colors, a hint
 * text id, and scan and voice icon names. Defaults set on the fields are kept when a key is
 * absent, since Gson creates the object through the no-arg constructor.
 */
package com.melranor.config.block_models;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class CatalogSearchModel extends BlockModel {

    @SerializedName("background_color")
    private String backgroundColor;

    @SerializedName("hint_id")
    private String hintId;

    /**
     * This icon name is used when the JSON has no barcode_icon key, and the setter may still clear
     * it to null.
     */
    @SerializedName("barcode_icon")
    @Nullable
    private String scanIcon = "ui_qr";

    @SerializedName("voice_icon")
    @Nullable
    private String voiceIcon;

    /**
     * This text color is used when text_color is absent from the JSON.
     */
    @Nullable
    @SerializedName("text_color")
    private String textColor = "#000000";

    public CatalogSearchModel() {
        super(BlockType.catalog_search);
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Nullable
    public String getScanIcon() {
        return scanIcon;
    }

    public void setScanIcon(@Nullable String scanIcon) {
        this.scanIcon = scanIcon;
    }

    @Nullable
    public String getVoiceIcon() {
        return voiceIcon;
    }

    public void setVoiceIcon(@Nullable String voiceIcon) {
        this.voiceIcon = voiceIcon;
    }

    @Nullable
    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(@Nullable String textColor) {
        this.textColor = textColor;
    }

    public String getHintId() {
        return hintId;
    }

    public void setHintId(String hintId) {
        this.hintId = hintId;
    }
}
