package com.melranor.new_api.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A main-screen banner: its image and the action (ActionType value and data) a tap runs.
 */
public class Banner implements Serializable {

    /**
     * Banner is Serializable, so Image must stay Serializable too, or serializing a banner fails.
     */
    @SerializedName("image")
    private Image image;

    @SerializedName("action_type")
    private String actionType;

    @SerializedName("action_data")
    private String actionData;

    public Image getImage() {
        return image;
    }

    public String getActionType() {
        return actionType;
    }

    public String getActionData() {
        return actionData;
    }
}
