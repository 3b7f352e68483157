package com.melranor.client.models;

import java.io.Serializable;

/**
 * One choice of a radio field: the id sent back and the text shown.
 */
public class SelectItem implements Serializable {

    /**
     * Both fields stay null until they are set; no constructor fills them.
     */
    public String id;
    public String text;
}
