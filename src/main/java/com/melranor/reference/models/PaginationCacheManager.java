/*
 * Serves paged ranges of a list from an in-memory cache that is filled from index 0 upward,
 * fetching whatever lies past its end through a RequestFactory. get turns an (offset, limit) range
 * into a request for the missing tail. loadNextPart either slices the cache or fetches, appends
 * and then slices. The total reported by each response is kept in realSize.
 */
package com.melranor.reference.models;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class PaginationCacheManager<T> {
    private final List<T> cache;
    /**
     * -1 means no response has arrived yet.
     */
    private int realSize = -1;
    private final RequestFactory<T> requestFactory;

    public PaginationCacheManager(RequestFactory<T> requestFactory) {
        this.requestFactory = requestFactory;
        cache = new ArrayList<>();
    }

    public boolean hasRealSize() {
        return realSize != -1;
    }

    public int getRealSize() {
        return realSize;
    }

    private Observable<List<T>> loadNextPart(int requestOffset, int requestLimit, int limit, int offset) {
        // Served from the cache when the range ends at or before the cache end; otherwise the
        // missing part is fetched and appended.
        return (offset + limit <= cache.size())
                ? Observable.just(cache.subList(offset, offset + limit))
                : requestFactory
                .request(requestLimit, requestOffset)
                .doOnNext(data -> {
                    cache.addAll(data.part);
                    realSize = data.realSize;
                })
                .map(data -> cache.subList(offset, Math.min(realSize, limit + offset)));
    }

    private void checkRequest(int limit, int offset) {

    }

    public Observable<List<T>> get(int offset, int limit) {
        checkRequest(limit, offset);
        int requestOffset = offset;
        int requestLimit = limit;


        if (!hasRealSize()) {
            // While no total is known, the request starts at 0 so the cache fills from its start;
            // for example, get(20, 10) asks for limit 30 at offset 0.
            if (offset > 0) {
                requestOffset = 0;
                requestLimit = limit + offset;
            }

        } else {
            if (offset > cache.size()) {
                requestOffset = cache.size();
                requestLimit = limit + offset - cache.size();
            } else if (offset + limit > cache.size()) {
                requestOffset = cache.size();
                requestLimit = limit + offset - cache.size();
            }
        }


        return loadNextPart(requestOffset, requestLimit, limit, offset);
    }

    public static class PaginationData<T> {
        public final List<T> part;
        public final int realSize;

        public PaginationData(List<T> part, int realSize) {
            this.part = part;
            this.realSize = realSize;
        }
    }

    public interface RequestFactory<T> {
        /**
         * Parameters come as limit and then offset, the reverse order of get.
         */
        Observable<PaginationData<T>> request(int limit, int offset);
    }
}
