/*
 * Gallery response holding a size value and a list of Album entries.
 */
package com.melranor.new_api.models.gallery;

import com.melranor.new_api.models.ResponseBase;

import java.util.List;

public class AlbumsList extends ResponseBase {

    public int size;
    public List<Album> albums;

    public AlbumsList(){}

    public AlbumsList(int size, List<Album> albums){
        this.size = size;
        this.albums = albums;
    }
}
