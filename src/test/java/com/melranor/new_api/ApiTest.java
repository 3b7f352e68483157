/*
 * Calls the new API singleton against the stub server, which setUp starts before the instance is
 * fetched. Banners come back directly in a Response that has a success flag. Items by id come from
 * a call whose result MainLooper.await waits for.
 */
package com.melranor.new_api;

import static com.melranor.testing.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melranor.new_api.methodParameters.GetItemsByIdsParam;
import com.melranor.new_api.models.BannerList;
import com.melranor.new_api.models.Response;
import com.melranor.testing.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The new API as the application sets it up, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    private Api api;

    @Before
    public void setUp() {
        StubServer.start();
        api = Api.getInstance();
    }

    @Test
    public void bannersAndItemsByIds() {
        Response<BannerList> banners = api.getBanners();
        assertTrue(banners.success());
        // Three banners: the first one opens the catalog, and its HD image is a PNG.
        assertEquals(3, banners.result.banners.size());
        assertEquals("openCatalog", banners.result.banners.get(0).getActionType());
        assertTrue(banners.result.banners.get(0).getImage().getHd().endsWith(".png"));

        // In the order asked; ids the shop no longer has are left out.
        List<String> ids = await(api.getItemsByIds(new GetItemsByIdsParam(Arrays.asList("202", "gone", "111"))))
                .items.stream().map(item -> item.id).collect(Collectors.toList());
        // The unknown "gone" is dropped, and the rest keep the requested order, 202 before 111.
        assertEquals(Arrays.asList("202", "111"), ids);
    }
}
