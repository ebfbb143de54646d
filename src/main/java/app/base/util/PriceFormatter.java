/*
 * Formats and rounds prices to two decimal places.
 */
package app.base.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

//"0.00"   保留两位小数，不足补0
public final class PriceFormatter {
    public static final PriceFormatter INSTANCE = new PriceFormatter();

    public final String formatPrice(double price) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // new BigDecimal(double) keeps the exact binary value and DecimalFormat rounds half-even,
        // so 2.675, stored just below, prints 2.67, while roundPrice rounds valueOf's decimal
        // string half-up to 2.68.
        return decimalFormat.format(new BigDecimal(price));
    }

    public final double roundPrice(double price) {
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
