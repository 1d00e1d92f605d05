/*
 * Value object holding the widget settings that PriceRepository.loadConfig builds: the price codes
 * to show, the board-following flag, the style, the currency display, the language, the API base
 * URL and an optional icons directory. Equality, hashing and the text form all cover the same
 * seven fields.
 */
package app.card;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ApiConfig {

    public final List<String> codes;

    public final boolean followBoard;

    public final Style style;

    public final String currencyDisplay;
    public final String lang;

    public final String baseUrl;

    public final String iconsDir;

    public ApiConfig(List<String> codes,
                     boolean followBoard,
                     Style style,
                     String currencyDisplay,
                     String lang,
                     String baseUrl,
                     String iconsDir) {
        this.codes = codes;
        this.followBoard = followBoard;
        this.style = style;
        this.currencyDisplay = currencyDisplay;
        this.lang = lang;
        this.baseUrl = baseUrl;
        this.iconsDir = iconsDir;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ApiConfig) {
                ApiConfig other = (ApiConfig) o;
                // codes, currencyDisplay, lang and baseUrl are dereferenced here, so they must be
                // non-null. followBoard and style compare by identity, since one is a primitive
                // and the other an enum constant. Only iconsDir may be null on either side, and
                // two nulls count as equal.
                if (codes.equals(other.codes) && followBoard == other.followBoard && style == other.style
                        && currencyDisplay.equals(other.currencyDisplay) && lang.equals(other.lang)
                        && baseUrl.equals(other.baseUrl) && Intrinsics.areEqual(iconsDir, other.iconsDir)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, so each field is scaled by 31
        // once for every field after it. A null iconsDir adds 0 in the last step.
        int result = codes.hashCode() * 31;
        result = (Boolean.hashCode(followBoard) + result) * 31;
        result = (style.hashCode() + result) * 31;
        result = (currencyDisplay.hashCode() + result) * 31;
        result = (lang.hashCode() + result) * 31;
        result = (baseUrl.hashCode() + result) * 31;
        return result + (iconsDir == null ? 0 : iconsDir.hashCode());
    }

    @Override
    public final String toString() {
        // The text starts with Config( rather than ApiConfig(, so search logs for that prefix.
        return new StringBuilder("Config(codes=").append(codes).append(", followBoard=").append(followBoard)
                .append(", style=").append(style).append(", currencyDisplay=").append(currencyDisplay)
                .append(", lang=").append(lang).append(", baseUrl=").append(baseUrl).append(", iconsDir=")
                .append(iconsDir).append(")").toString();
    }
}
