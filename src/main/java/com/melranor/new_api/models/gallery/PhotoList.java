/*
 * Gallery response with a size value and a list of Photo entries.
 */
package com.melranor.new_api.models.gallery;

import com.melranor.new_api.models.ResponseBase;

import java.util.List;

public class PhotoList extends ResponseBase {

    public int size;
    public List<Photo> photos;
}
