package com.melranor.reference.utils.text;

/**
 * Counts of goods with the Russian plural form of the noun: 1 товар, 2 товара, 5 товаров,
 * 11 товаров, 21 товар.
 */
public class RussianPlurals {

    public static String formatGoodsCount(int count) {
        return count + " " + plural(count, "товар", "товара", "товаров");
    }

    private static String plural(int count, String one, String few, String many) {
        // The sign is dropped, so -1 gives "-1 товар". Last two digits 11 to 14 always take the
        // many form, e.g. 112 товаров.
        int n = Math.abs(count) % 100;
        if (n >= 11 && n <= 14) {
            return many;
        }
        switch (n % 10) {
            case 1:
                return one;
            case 2:
            case 3:
            case 4:
                return few;
            default:
                return many;
        }
    }
}
