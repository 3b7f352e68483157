package com.melranor.client.models;

import java.io.Serializable;

/**
 * What a tap asks the app to do: an ActionType value, its data (an id, html text, ...) and an
 * optional title for the screen it opens.
 */
public class Action implements Serializable {

    /**
     * All fields are final Strings, so an Action never changes and always serializes.
     */
    private final String type;
    private final String data;
    private final String title;

    /**
     * The same as passing a null title.
     */
    public Action(String type, String data) {
        this(type, data, null);
    }

    public Action(String type, String data, String title) {
        this.type = type;
        this.data = data;
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    /**
     * Null when the action was made without a title.
     */
    public String getTitle() {
        return title;
    }
}
