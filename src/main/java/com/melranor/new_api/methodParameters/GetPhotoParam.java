/*
 * Album id plus paging limit and offset for a photo request.
 */
package com.melranor.new_api.methodParameters;

public class GetPhotoParam {

    public String idAlbum;
    public int limit;
    public int offset;

    public GetPhotoParam(String idAlbum, int limit, int offset) {
        this.idAlbum = idAlbum;
        this.limit = limit;
        this.offset = offset;
    }
    /**
     * Convenience constructor that starts at offset 0 with a page size of 20.
     */
    public GetPhotoParam(String idAlbum) {
        this.idAlbum = idAlbum;
        limit = 20;
        offset = 0;
    }

}
