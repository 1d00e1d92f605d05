/*
 * Holds one quoted asset in final fields: identity strings, a nullable price, a 24-hour change and
 * fetch time, a decimal count and a spark series of numbers. toJson writes every field under its
 * own name, turning null numbers into JSON nulls and the spark list into a JSON array of doubles.
 * equals, hashCode and toString cover all thirteen fields in declaration order, so two prices are
 * equal only when everything, the spark series included, matches.
 */
package app.card;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetPrice {
    public final String code;
    public final String name;
    public final String symbol;
    public final String icon;
    public final String category;
    public final String unit;
    /**
     * Null when no price is known; toJson then writes an explicit JSON null.
     */
    public final Double price;
    public final String currency;
    public final int currencyDecimals;
    public final Double change24hPct;
    public final Long lastFetchedAtMs;
    /**
     * Each element must be a Number, because toJson casts it and converts it to a double; any
     * other type throws ClassCastException.
     */
    public final List spark;
    public final String source;

    public WidgetPrice(String code, String name, String symbol, String icon, String category, String unit, Double price, String currency, int currencyDecimals, Double change24hPct, Long lastFetchedAtMs, List spark, String source) {
        this.code = code;
        this.name = name;
        this.symbol = symbol;
        this.icon = icon;
        this.category = category;
        this.unit = unit;
        this.price = price;
        this.currency = currency;
        this.currencyDecimals = currencyDecimals;
        this.change24hPct = change24hPct;
        this.lastFetchedAtMs = lastFetchedAtMs;
        this.spark = spark;
        this.source = source;
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("code", this.code);
        json.put("name", this.name);
        json.put("symbol", this.symbol);
        json.put("icon", this.icon);
        json.put("category", this.category);
        json.put("unit", this.unit);
        Double priceValue = this.price;
        // With a null value JSONObject.put removes the key, so JSONObject.NULL keeps the key
        // present with an explicit null.
        json.put("price", priceValue != null ? priceValue : JSONObject.NULL);
        json.put("currency", this.currency);
        json.put("currencyDecimals", this.currencyDecimals);
        Double changeValue = this.change24hPct;
        json.put("change24hPct", changeValue != null ? changeValue : JSONObject.NULL);
        Long fetchedAt = this.lastFetchedAtMs;
        json.put("lastFetchedAtMs", fetchedAt != null ? fetchedAt : JSONObject.NULL);
        JSONArray sparkArray = new JSONArray();
        // Iterated without a null check, so spark must be non-null here.
        Iterator it = this.spark.iterator();
        while (it.hasNext()) {
            // doubleValue widens integers, so for example 3 is written as 3.0 in the array.
            sparkArray.put(((Number) it.next()).doubleValue());
        }
        json.put("spark", sparkArray);
        json.put("source", this.source);
        return json;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WidgetPrice)) {
            return false;
        }
        WidgetPrice other = (WidgetPrice) obj;
        // code and the nullable fields go through Intrinsics.areEqual. The other Strings call equals
        // directly, so they must be non-null.
        if (Intrinsics.areEqual(this.code, other.code) && this.name.equals(other.name) && this.symbol.equals(other.symbol) && this.icon.equals(other.icon) && this.category.equals(other.category) && this.unit.equals(other.unit) && Intrinsics.areEqual(this.price, other.price) && this.currency.equals(other.currency) && this.currencyDecimals == other.currencyDecimals && Intrinsics.areEqual(this.change24hPct, other.change24hPct) && Intrinsics.areEqual(this.lastFetchedAtMs, other.lastFetchedAtMs) && Intrinsics.areEqual(this.spark, other.spark) && this.source.equals(other.source)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Accumulates as ((code*31 + name)*31 + symbol)*31 and so on, ending with source added
        // without a final multiply. Integer overflow simply wraps.
        int hashCode = this.code.hashCode() * 31;
        int hashCode2 = (this.name.hashCode() + hashCode) * 31;
        int hashCode3 = (this.symbol.hashCode() + hashCode2) * 31;
        int hashCode4 = (this.icon.hashCode() + hashCode3) * 31;
        int hashCode5 = (this.category.hashCode() + hashCode4) * 31;
        int hashCode6 = (this.unit.hashCode() + hashCode5) * 31;
        Double priceValue = this.price;
        // A null nullable field contributes 0, consistent with equals treating two nulls as equal.
        int hashCode7 = (hashCode6 + (priceValue == null ? 0 : priceValue.hashCode())) * 31;
        int hashCode8 = (this.currency.hashCode() + hashCode7) * 31;
        int hashCode9 = (Integer.hashCode(this.currencyDecimals) + hashCode8) * 31;
        Double changeValue = this.change24hPct;
        int hashCode10 = (hashCode9 + (changeValue == null ? 0 : changeValue.hashCode())) * 31;
        Long fetchedAt = this.lastFetchedAtMs;
        int hashCode11 = (hashCode10 + (fetchedAt != null ? fetchedAt.hashCode() : 0)) * 31;
        // A list's hashCode depends on its contents, matching the content comparison of spark in
        // equals.
        int hashCode12 = (this.spark.hashCode() + hashCode11) * 31;
        return this.source.hashCode() + hashCode12;
    }

    /**
     * Produces WidgetPrice(code=..., name=..., ..., source=...) in field order, printing null
     * fields as null.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("WidgetPrice(code=");
        sb.append(this.code);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", symbol=");
        sb.append(this.symbol);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", category=");
        sb.append(this.category);
        sb.append(", unit=");
        sb.append(this.unit);
        sb.append(", price=");
        sb.append(this.price);
        sb.append(", currency=");
        sb.append(this.currency);
        sb.append(", currencyDecimals=");
        sb.append(this.currencyDecimals);
        sb.append(", change24hPct=");
        sb.append(this.change24hPct);
        sb.append(", lastFetchedAtMs=");
        sb.append(this.lastFetchedAtMs);
        sb.append(", spark=");
        sb.append(this.spark);
        sb.append(", source=");
        return sb.append(this.source).append(")").toString();
    }
}
