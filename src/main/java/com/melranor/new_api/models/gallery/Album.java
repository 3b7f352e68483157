/*
 * Describes one gallery album with its id, image, title, nullable description and boxed size.
 */
package com.melranor.new_api.models.gallery;

import android.support.annotation.Nullable;

import com.melranor.new_api.models.Image;

public class Album {

    public String id;
    public Image scr;
    public String title;
    @Nullable
    public String description;
    public Integer size;

}
