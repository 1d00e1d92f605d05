/*
 * Formats numbers as strings with grouped thousands. For the "fa" and "ar" language codes it also
 * swaps ASCII digits for a per-language digit table and uses separator characters fixed in the
 * constructor. formatNumber rounds and groups using ASCII digits first and hands the result to
 * localizeDigits as its last step. For any other code digits stays null, and output keeps ASCII
 * digits, ',' and '.'.
 */
package app.card;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public final class PersianNumberFormatter {
    public final char groupSeparator;
    public final char decimalSeparator;
    /**
     * Null unless the language code picked a digit table; localizeDigits then returns its input
     * unchanged.
     */
    public final char[] digits;

    public PersianNumberFormatter(String languageCode) {
        char[] resolved = null;
        // Any other code leaves digits null; a null code throws NullPointerException from the
        // string switch.
        switch (languageCode) {
            case "fa":
                resolved = "۰۱۲۳۴۵۶۷۸۹".toCharArray();
                break;
            case "ar":
                resolved = "٠١٢٣٤٥٦٧٨٩".toCharArray();
                break;
        }
        this.digits = resolved;
        this.groupSeparator = this.digits != null ? 1644 : ',';
        this.decimalSeparator = this.digits != null ? 1643 : '.';
    }

    public String localizeDigits(String input) {
        char[] map = this.digits;
        if (map == null) {
            return input;
        }

        StringBuilder sb = new StringBuilder(input.length());
        int length = input.length();
        int index = 0;
        while (index < length) {
            char ch = input.charAt(index);
            int code = ch;
            // ':' is the character after '9', so only ASCII '0' through '9' are replaced, indexed
            // by ch - 48; all other characters pass through.
            if ('0' <= ch && ch < ':') {
                code = map[code - 48];
            }
            char mapped = (char) code;
            sb.append(mapped);
            index++;
        }
        return sb.toString();
    }

    public String formatNumber(double value, int decimalDigits) {
        // Rounds half up to decimalDigits places; NaN or infinite values throw
        // NumberFormatException from BigDecimal.valueOf.
        BigDecimal scaled = BigDecimal.valueOf(value).setScale(decimalDigits, RoundingMode.HALF_UP);
        // Zero becomes a plain 0 with no fraction, which also drops the sign: -0.004 at 2 digits
        // rounds to zero and formats as 0. Other values lose trailing zeros, so 2.50 becomes 2.5.
        BigDecimal normalized = scaled.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : scaled.stripTrailingZeros();
        String plain = normalized.toPlainString();
        boolean negative = plain.startsWith("-");
        String body = negative ? plain.substring(1) : plain;
        int dotIndex = body.indexOf('.', 0);
        String integerPart = dotIndex == -1 ? body : body.substring(0, dotIndex);
        int dot2 = body.indexOf('.', 0);
        String decimalPart = dot2 == -1 ? "" : body.substring(dot2 + 1, body.length());
        StringBuilder integerWithSeparators = new StringBuilder();
        int groupedDigitCount = 0;
        int index = 0;
        while (index < integerPart.length()) {
            char ch = integerPart.charAt(index);
            int currentGroupedDigitCount = groupedDigitCount + 1;
            // A separator goes before a digit whenever the digits remaining, counting that digit,
            // are a multiple of three and it is not the first digit. For 1234567 that is before
            // the 2 and before the 5, giving 1,234,567.
            if (groupedDigitCount > 0 && ((integerPart.length() - groupedDigitCount) % 3) == 0) {
                integerWithSeparators.append(groupSeparator);
            }

            integerWithSeparators.append(ch);
            index++;
            groupedDigitCount = currentGroupedDigitCount;
        }

        StringBuilder result = new StringBuilder();
        if (negative) {
            result.append('-');
        }
        result.append(integerWithSeparators);
        if (decimalPart.length() > 0) {
            result.append(decimalSeparator).append(decimalPart);
        }

        return localizeDigits(result.toString());
    }
}
