/*
 * Formats money amounts for display using settings from Config. The formatter is created on the
 * first call and reads the show-prices flag and currency code only once. Config.init must
 * therefore run before the first call, and later configuration changes are not picked up.
 */
package com.melranor.config.common;

import android.support.annotation.NonNull;

import com.melranor.reference.utils.text.MoneyFormatter;

import java.util.Currency;

public class ConfigUtils {
    private interface Formatter {
        @NonNull String formatCurrency(double amount);
    }

    private static volatile Formatter formatter;

    @NonNull
    public static String formatCurrency(double amount) {
        if (formatter == null) {
            formatter = new Formatter() {
                private final boolean showPrices;

                {
                    showPrices = Config.get().getApplicationData().isShowPrices();
                    try {
                        // A missing or invalid currency code is swallowed, which leaves currency
                        // null so amounts print with no symbol.
                        currency = Currency.getInstance(Config.get().getApplicationData().getCurrency());
                    } catch (Exception e) {}
                }

                private Currency currency;

                @NonNull @Override
                public String formatCurrency(double amount) {
                    if (showPrices) {
                        // Example: with prices shown and the code UAH, the result is the formatted
                        // amount, a space, then "грн.".
                        return String.format("%s %s", MoneyFormatter.formatRubles(amount), getSymbol());
                    } else {
                        return "";
                    }
                }

                private String getSymbol() {
                    String symbol = "";
                    if (currency != null) {
                        // UAH and BYR get fixed labels, and any other code uses Currency.getSymbol
                        // for the default locale.
                        switch (currency.getCurrencyCode()) {
                            case "UAH":
                                symbol = "грн.";
                                break;
                            case "BYR":
                                symbol = "BYN";
                                break;
                            default:
                                symbol = currency.getSymbol();
                        }
                    }
                    return symbol;
                }
            };
        }
        return formatter.formatCurrency(amount);
    }
}
