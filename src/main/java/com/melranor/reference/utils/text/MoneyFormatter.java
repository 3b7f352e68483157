package com.melranor.reference.utils.text;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Writes amounts the Russian way: thousands split by a non-breaking space, so an amount never breaks
 * across lines; kopecks after a comma and only when there are any, e.g. 1234567 -> "1 234 567", 99.5 -> "99,50".
 */
public class MoneyFormatter {

    public static String formatRubles(double amount) {
        // Symbols not set here, such as the minus sign, follow the default locale.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator('\u00A0');
        symbols.setDecimalSeparator(',');
        // Rounded to kopecks first, so 9.999 is a whole 10 rather than "10,00".
        double rounded = Math.round(amount * 100) / 100.0;
        // The check is on the rounded value: 10.0 gives "10", 10.5 gives "10,50".
        String pattern = rounded == Math.rint(rounded) ? "#,##0" : "#,##0.00";
        return new DecimalFormat(pattern, symbols).format(rounded);
    }
}
