package com.melranor.client.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;
import com.melranor.new_api.models.ShopItemSerializable;

import org.junit.Test;

/**
 * Prices of offers as the new API sends them, with and without a marketing offer.
 */
public class MarketingPriceTest {

    private static final Gson GSON = new Gson();

    private static ShopItemSerializable item(String marketing) {
        // Every item costs 200 with an old cost of 250; the marketing part is spliced in as
        // further fields, so it begins with a comma.
        return GSON.fromJson("{\"id\":\"1\",\"cost\":200,\"cost_old\":250" + marketing + "}",
                ShopItemSerializable.class);
    }

    @Test
    public void marketingLowersThePrice() {
        ShopItemSerializable percent = item(",\"marketing\":[{\"data\":{\"lower_by\":50}}]");
        // lower_by 50 halves 200 to 100, and the cost before marketing, 200, becomes the old price
        // in place of cost_old 250.
        assertEquals(100, percent.getPrice(), 0.001);
        assertEquals(200, percent.getOldPrice().get(), 0.001);

        // lower_by wins over lower_to; only the first offer applies
        assertEquals(180, item(",\"marketing\":[{\"data\":{\"lower_to\":150,\"lower_by\":10}},"
                + "{\"data\":{\"lower_to\":1}}]").getPrice(), 0.001);
        // An offer whose data is empty leaves the cost at 200.
        assertEquals(200, item(",\"marketing\":[{\"data\":{}}]").getPrice(), 0.001);
        // an offer of neither kind leaves the price
        assertEquals(200, item(",\"marketing\":[{\"data\":{\"gift\":1}}]").getPrice(), 0.001);
    }

    @Test
    public void withoutMarketingTheCostStands() {
        ShopItemSerializable plain = item("");
        assertEquals(200, plain.getPrice(), 0.001);
        // Without marketing there is no old price, even though cost_old is 250.
        assertFalse(plain.getOldPrice().isPresent());
        assertEquals(200, item(",\"marketing\":[]").getPrice(), 0.001);
    }
}
