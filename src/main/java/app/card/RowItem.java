/*
 * Pairs one pre-rendered row bitmap with its code, which is null for report rows.
 */
package app.card;

import android.graphics.Bitmap;

public final class RowItem {
    public final Bitmap image;
    public final String code;

    public RowItem(Bitmap image, String code) {
        this.image = image;
        this.code = code;
    }
}
