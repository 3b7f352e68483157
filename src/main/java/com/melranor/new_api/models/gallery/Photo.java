/*
 * Describes one gallery photo with an image and optional description, date, title and album id.
 */
package com.melranor.new_api.models.gallery;

import android.support.annotation.Nullable;

import com.melranor.new_api.models.Image;

import java.io.Serializable;

public class Photo implements Serializable {

    public String id;

    public Image scr;

    @Nullable
    public String description;

    @Nullable
    public Integer date;

    @Nullable
    public String title;

    @Nullable
    public String alboumId;
}
