/*
 * Paging parameters, a limit and an offset, for fetching albums.
 */
package com.melranor.new_api.methodParameters;

public class GetAlbumsParam {

    public final int limit;
    public final int offset;

    public GetAlbumsParam(int limit, int offset) {
        this.limit = limit;
        this.offset = offset;
    }
    /**
     * Defaults to the first page of 20: limit 20, offset 0.
     */
    public GetAlbumsParam(){
        limit = 20;
        offset = 0;
    }
}
