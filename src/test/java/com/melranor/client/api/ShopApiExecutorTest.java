/*
 * Runs the shop API executor that the application holds against the local stub server. setUp
 * starts the server before it fetches the executor from ReferenceApplication, so every call goes
 * over HTTP. One test loads a category and walks its item lists through region, sorting and filter
 * states, checking order, discounted prices and the sorting and filter map each item keeps. The
 * other checks that a failed lookup and an unreachable host each become an ExecutingException with
 * the matching user message and repeat flag.
 */
package com.melranor.client.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melranor.base.utils.ExecutingException;
import com.melranor.cabinet_api.CabinetApi;
import com.melranor.client.api.networking.ApiExecutor;
import com.melranor.client.models.ShopCategory;
import com.melranor.client.models.ShopItem;
import com.melranor.client.models.SortingType;
import com.melranor.client.models.filters.FilterState;
import com.melranor.client.models.filters.Filtering;
import com.melranor.client.models.filters.FilteringFlag;
import com.melranor.client.models.filters.FilteringRange;
import com.melranor.reference.ReferenceApplication;
import com.melranor.testing.StubServer;
import com.melranor65382.app.R;
import com.squareup.okhttp.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.stream.Collectors;

/**
 * The shop API executor as the application builds it (NetModule), against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopApiExecutorTest {

    private ReferenceApplication app;
    private ShopApiExecutor executor;

    @Before
    public void setUp() {
        // The server is started before the executor is fetched, so the executor's requests find it
        // listening.
        StubServer.start();
        app = ReferenceApplication.getInstance();
        executor = app.getExecutor();
    }

    /**
     * Reduces a result to its ids in order, so assertArrayEquals compares whole lists, order
     * included.
     */
    private static String[] ids(ShopItem[] items) {
        return Arrays.stream(items).map(ShopItem::getId).toArray(String[]::new);
    }

    @Test
    public void categoryItemsFollowRegionSortingAndFilters() throws Exception {
        // The category's title and the titles of its children, in order, come from the stub
        // server's data.
        ShopCategory category = executor.loadCategory("1", null);
        assertEquals("Электроника", category.title);
        assertEquals(Arrays.asList("Смартфоны", "Наушники"),
                category.childs.stream().map(c -> c.title).collect(Collectors.toList()));

        // Popular first; the Gamma phone is sold in Moscow and Saint Petersburg only.
        assertArrayEquals(new String[]{"101", "111", "102", "112"}, ids(executor.loadItems(category, "3")));
        // Region "1" adds 103 between 102 and 112, while the other items keep the order they have
        // in region "3".
        assertArrayEquals(new String[]{"101", "111", "102", "103", "112"}, ids(executor.loadItems(category, "1")));

        // Builds one state per filtering of the category: a flag filtering gets "Alfa" selected,
        // and anything else is cast to a range filtering and limited to 3000–19000.
        HashMap<Filtering, FilterState> filters = new HashMap<>();
        for (Filtering filtering : category.filterings) {
            if (filtering instanceof FilteringFlag) {
                FilteringFlag.FilterFlagState state = new FilteringFlag.FilterFlagState((FilteringFlag) filtering);
                state.getSelectedFlags().put("Alfa", true);
                filters.put(filtering, state);
            } else {
                FilteringRange.FilterRangeState state = new FilteringRange.FilterRangeState((FilteringRange) filtering);
                state.setRange(3000, 19000);
                filters.put(filtering, state);
            }
        }
        // The category offers two filterings, and each one now has a state in the map.
        assertEquals(2, filters.size());
        ShopItem[] alfa = executor.loadItems(category, "1", SortingType.byCostAsc, filters);
        // With both the flag and the 3000–19000 range applied, only 111 is left.
        assertArrayEquals(new String[]{"111"}, ids(alfa));
        ((FilteringRange.FilterRangeState) filters.values().stream()
                .filter(s -> s instanceof FilteringRange.FilterRangeState).findFirst().get()).clear();
        // The range state was cleared in place inside the same map, so only the Alfa flag filters
        // this call, and descending cost puts 101 before 111.
        alfa = executor.loadItems(category, "1", SortingType.byCostDesc, filters);
        assertArrayEquals(new String[]{"101", "111"}, ids(alfa));
        // Marketing discounts: "lower_to" 3990 from 4990; the item keeps how its list was loaded.
        assertEquals(3990, alfa[1].cost.getCurrentConst(), 0.001);
        // The old cost keeps the price from before the discount, 4990.
        assertEquals(4990, alfa[1].cost.getOldCost(), 0.001);
        // An item with no marketing offer has an old cost of 0.
        assertEquals(0, alfa[0].cost.getOldCost(), 0.001);
        assertEquals(SortingType.byCostDesc, alfa[0].sorting);
        // assertSame shows that the item holds the very map instance that was passed in, so later
        // changes to that map are visible through the item.
        assertSame(filters, alfa[0].filtering);

        // The sale category gathers the discounted items; "lower_by" 10 takes 10% off.
        ShopItem[] sale = executor.loadItems(new ShopCategory("3", "", null), null);
        // Category "3" is built with an empty title and a null third argument, and it returns the
        // three discounted items.
        assertArrayEquals(new String[]{"111", "102", "202"}, ids(sale));
        // 102 had a cost of 24990 before the offer, and taking 10% off gives 24990 × 0.9 = 22491.
        assertEquals(22491, sale[1].cost.getCurrentConst(), 0.001);
    }

    @Test
    public void failuresBecomeTheTwoMessages() {
        try {
            // The unknown id fails on the server side: the user gets the generic error text, and
            // isCanRepeat is false.
            executor.loadItem("no-such-item", null);
            fail();
        } catch (ExecutingException e) {
            assertEquals(app.getString(R.string.error), e.getUserMessage());
            assertFalse(e.isCanRepeat());
        }
        // Port 1 on localhost is used so that the connection itself fails, not the request.
        ShopApiInterface unreachable = new ShopApiInterface(false, "http://127.0.0.1:1/shop/", new HashMap<>(),
                "1", "1", "android", null, new OkHttpClient(), CabinetApi.getInstance());
        // A separate executor with the same two messages, generic error first and network error
        // second, wraps the unreachable interface.
        ShopApiExecutor offline = new ShopApiExecutor(app.getString(R.string.error),
                app.getString(R.string.network_error), new ApiExecutor(unreachable), null);
        try {
            offline.loadCategory("1", null);
            fail();
        } catch (ExecutingException e) {
            assertEquals(app.getString(R.string.network_error), e.getUserMessage());
            // A connection failure maps to the network message and may be repeated, unlike the
            // missing item above.
            assertTrue(e.isCanRepeat());
        }
    }
}
