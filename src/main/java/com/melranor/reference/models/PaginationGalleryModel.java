/*
 * Single shared source of paged gallery data, with one cache manager for albums and a lazily
 * created manager for each album id's photos. Each manager fetches pages from the Api through a
 * request factory. Callers check canLoadAlbum or canLoadPhotos, then call getAlbums or getPhotos.
 * Those methods read a page from the matching manager and convert each element with
 * GalleryModel.toAbstractModel before emitting the list.
 */
package com.melranor.reference.models;

import com.melranor.new_api.Api;
import com.melranor.new_api.methodParameters.GetAlbumsParam;
import com.melranor.new_api.methodParameters.GetPhotoParam;
import com.melranor.new_api.models.gallery.Album;
import com.melranor.new_api.models.gallery.Photo;
import com.melranor.reference.utils.GalleryModel;
import com.melranor.reference.views.adapters.PhotoGalleryAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class PaginationGalleryModel {
    /**
     * Must stay declared above albumManager, because field initializers run in textual order and
     * albumManager would otherwise receive null.
     */
    private final PaginationCacheManager.RequestFactory<Album> albumRequestFactory = (limit, offset) -> Api.getInstance()
            .getAlbums(new GetAlbumsParam(limit, offset))
            .map(albumsList -> new PaginationCacheManager.PaginationData<>(albumsList.albums, albumsList.size));
    private PaginationCacheManager.RequestFactory<Photo> photoRequestFactory(final String albumId) {
        return (limit, offset) -> Api.getInstance()
                .getPhotos(new GetPhotoParam(albumId, limit, offset))
                .map(photoList -> new PaginationCacheManager.PaginationData<>(photoList.photos, photoList.size));
    }
    private final PaginationCacheManager<Album> albumManager = new PaginationCacheManager<>(albumRequestFactory);
    private final Map<String, PaginationCacheManager<Photo>> photosManager = new HashMap<>();

    private static volatile PaginationGalleryModel instance;

    public static PaginationGalleryModel getInstance() {
        // Copying the volatile field into a local keeps the fast path to one volatile read, and
        // the second check under the lock stops two threads from each building an instance.
        PaginationGalleryModel localInstance = instance;
        if (localInstance == null) {
            synchronized (PaginationGalleryModel.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new PaginationGalleryModel();
                }
            }
        }
        return localInstance;
    }

    private PaginationGalleryModel() {
    }

    public boolean canLoadAlbum(int size) {
        // Returns true until the total is known, then only while fewer items are held than the
        // total; with a total of 42, size 40 gives true and 42 gives false.
        return !albumManager.hasRealSize() || size < albumManager.getRealSize();
    }

    public boolean canLoadPhotos(String albumId, int size) {
        // An album that has never been requested always counts as loadable.
        return !photosManager.containsKey(albumId) || !photosManager.get(albumId).hasRealSize() || size < photosManager.get(albumId).getRealSize();
    }

    public Observable<List<PhotoGalleryAdapter.PhotoModel>> getPhotos(String albumId, int limit, int offset) {
        if (!photosManager.containsKey(albumId)) {
            photosManager.put(albumId, new PaginationCacheManager<>(photoRequestFactory(albumId)));
        }

        // The manager takes offset first, whereas this method takes limit first.
        return photosManager.get(albumId)
                .get(offset, limit)
                .flatMap(Observable::from)
                .map(GalleryModel::toAbstractModel)
                .toList();
    }

    public Observable<List<PhotoGalleryAdapter.AlbumModel>> getAlbums(int limit, int offset) {

        return albumManager
                .get(offset, limit)
                .flatMap(Observable::from)
                .map(GalleryModel::toAbstractModel)
                .toList();
    }

}
