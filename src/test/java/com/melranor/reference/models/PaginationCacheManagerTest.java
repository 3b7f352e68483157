package com.melranor.reference.models;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import rx.Observable;

/**
 * Pages of the gallery's cache, over a server list of 25.
 */
public class PaginationCacheManagerTest {

    @Test
    public void aPageTheCacheHoldsIsServedFromIt() {
        List<Integer> server = IntStream.range(0, 25).boxed().collect(Collectors.toList());
        List<Integer> asked = new ArrayList<>();
        // Logs each offset asked of the server. subList clamps the last page: offset 20, limit 20
        // gives items 20 to 24.
        PaginationCacheManager<Integer> cache = new PaginationCacheManager<>((limit, offset) -> {
            asked.add(offset);
            return Observable.just(new PaginationCacheManager.PaginationData<>(
                    server.subList(offset, Math.min(server.size(), offset + limit)), server.size()));
        });
        assertEquals(server.subList(0, 20), cache.get(0, 20).toBlocking().single());
        // The first page again, as when an album is opened once more, then the next one.
        assertEquals(server.subList(0, 20), cache.get(0, 20).toBlocking().single());
        assertEquals(server.subList(20, 25), cache.get(20, 20).toBlocking().single());
        // Two loads only: the repeated first page came from the cache.
        assertEquals(Arrays.asList(0, 20), asked);
    }
}
