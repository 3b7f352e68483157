/*
 * Checks MoneyFormatter's ruble text and RussianPlurals' goods counts against the exact strings
 * expected.
 */
package com.melranor.reference.utils.text;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Prices and counts of goods as the shop writes them in Russian.
 */
public class TextFormatTest {

    @Test
    public void rublesAreGroupedByThousandsWithKopecksOnlyWhenThereAreAny() {
        // Thousands are split by a no-break space.
        assertEquals("22\u00A0491", MoneyFormatter.formatRubles(22491));
        assertEquals("1\u00A0234\u00A0567,50", MoneyFormatter.formatRubles(1234567.5));
        // 9.999 rounds to 10,00, whose zero kopecks are left out.
        assertEquals("10", MoneyFormatter.formatRubles(9.999));
    }

    @Test
    public void goodsCountTakesThePluralFormOfItsLastDigits() {
        assertEquals("1 товар", RussianPlurals.formatGoodsCount(1));
        assertEquals("3 товара", RussianPlurals.formatGoodsCount(3));
        assertEquals("5 товаров", RussianPlurals.formatGoodsCount(5));
        // 12 ends in 2 but takes the many form.
        assertEquals("12 товаров", RussianPlurals.formatGoodsCount(12));
        assertEquals("21 товар", RussianPlurals.formatGoodsCount(21));
    }
}
