/*
 * Caches gallery data from Api and converts it into adapter models for a paged view. Albums
 * accumulate in one list with the total from the first response, so later pages come from memory
 * or from fetching only the missing tail. Photo pages are always fetched and appended to a
 * per-album cache whose total drives canLoadPhotos. Both getters emit one list of anonymous
 * adapter models per page.
 */
package com.melranor.reference.utils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.melranor.new_api.Api;
import com.melranor.new_api.methodParameters.GetAlbumsParam;
import com.melranor.new_api.methodParameters.GetPhotoParam;
import com.melranor.new_api.models.gallery.Album;
import com.melranor.new_api.models.gallery.AlbumsList;
import com.melranor.new_api.models.gallery.Photo;
import com.melranor.new_api.models.gallery.PhotoList;
import com.melranor.reference.views.adapters.PhotoGalleryAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class GalleryModel {

    /**
     * Albums fetched so far, in arrival order; loadAlbums slices it by offset.
     */
    private final List<Album> albums = new ArrayList<>();
    /**
     * Per album id: all fetched photos plus the total from that album's first page.
     */
    private final Map<String, SizedList<Photo>> photoMap = new HashMap<>();

    /**
     * -1 until the first album page arrives, then the server's total.
     */
    private int albumSize = -1;

    /**
     * The first page creates the cache entry and fixes realSize; later pages only append. The
     * PhotoList passes on unchanged.
     */
    private Observable<PhotoList> loadPhotos(String alboumId, int limit, int offset) {
        return Api.getInstance().getPhotos(new GetPhotoParam(alboumId, limit, offset))
                .doOnNext(photoList -> {
                    if (!photoMap.containsKey(alboumId)) {
                        photoMap.put(alboumId, new SizedList<>(new ArrayList<>(photoList.photos), photoList.size));
                    } else {
                        photoMap.get(alboumId).list.addAll(photoList.photos);
                    }
                });
    }

    public Optional<Album> getAlbum(String id) {
        return Stream.of(albums).filter(al -> al.id.equals(id)).findFirst();
    }

    // first load remembers the total size; later calls serve from the cache or fetch only the missing tail
    private Observable<AlbumsList> loadAlbums(int limit, int offset) {
        // With 30 cached, limit 10 and offset 10 give 20 < 30 and serve subList(10, 20) without a
        // request; with 15 cached, the last branch fetches limit 5 at offset 15, then slices 10 to
        // min(size, 20).
        return albumSize == -1 ? Api.getInstance().getAlbums(new GetAlbumsParam(limit, offset))
                .doOnNext(albumsList -> {
                    albumSize = albumsList.size;
                    albums.addAll(albumsList.albums);
                })
                : limit + offset < albums.size() ? Observable.just(new AlbumsList(albumSize, albums.subList(offset, offset + limit)))
                : Api.getInstance().getAlbums(new GetAlbumsParam(limit + offset - albums.size(), albums.size()))
                .doOnNext(albumsList -> albums.addAll(albumsList.albums))
                .flatMap(s -> Observable.just(new AlbumsList(albumSize, albums.subList(offset, Math.min(albums.size(), offset + limit)))));
    }

    public Observable<List<PhotoGalleryAdapter.AlbumModel>> getAlbums(int limit, int offset) {
        return loadAlbums(limit, offset)
                .flatMap(albumsList -> Observable.from(albumsList.albums)).map(item -> toAbstractModel(item)).toList();
    }

    /**
     * The photos of one album.
     */
    public Observable<List<PhotoGalleryAdapter.PhotoModel>> getPhotos(String alboumId, int limit, int offset) {
        // Emits only the page just fetched, not the whole cached album.
        return loadPhotos(alboumId, limit, offset)
                .flatMap(photoList -> Observable.from(photoList.photos)).map(item -> toAbstractModel(item)).toList();
    }


    /**
     * Getters read the Photo on each call instead of copying its fields.
     */
    public static PhotoGalleryAdapter.PhotoModel toAbstractModel(com.melranor.new_api.models.gallery.Photo photo) {
        return new PhotoGalleryAdapter.PhotoModel() {
            @Override
            public String id() {
                return photo.id;
            }

            @Override
            public String imageHdUrl() {
                return photo.scr.getHd();
            }

            @Override
            public String imageUrl() {
                return photo.scr.getSd();
            }

            @Override
            public String title() {
                return photo.title;
            }

            @Override
            public String getDescription() {
                return photo.description;
            }
        };
    }

    /**
     * True while the total is unknown, then while currentSize is below it, e.g. 20 of 45.
     */
    public boolean canLoadAlbums(int currentSize) {
        return albumSize == -1 || currentSize < albumSize;
    }

    public static PhotoGalleryAdapter.AlbumModel toAbstractModel(com.melranor.new_api.models.gallery.Album album) {
        return new PhotoGalleryAdapter.AlbumModel() {
            @Override
            public int photosSize() {
                return album.size;
            }

            @Override
            public String id() {
                return album.id;
            }

            @Override
            public String imageUrl() {
                return album.scr.getSd();
            }

            @Override
            public String imageHdUrl() {
                return album.scr.getHd();
            }

            @Override
            public String title() {
                return album.title;
            }

            @Override
            public String getDescription() {
                return album.description;
            }
        };
    }

    public boolean canLoadPhotos(String albumId, int currernt) {
        // Albums never fetched count as loadable; otherwise currernt is compared with the stored
        // realSize.
        return Optional.ofNullable(photoMap.get(albumId)).map(value -> currernt < value.realSize).orElse(true);
    }

    /**
     * realSize can exceed list.size() until every page has arrived.
     */
    class SizedList<T> {
        public List<T> list;
        public int realSize;

        public SizedList(List<T> list, int realSize) {
            this.list = list;
            this.realSize = realSize;
        }
    }
}
