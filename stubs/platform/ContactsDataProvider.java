/** Stand-in for the phone's contacts provider (authority "com.android.contacts"), for local runs: picked phone rows. */
package platform;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * insert on content://com.android.contacts/data with display_name and data1 (the number) answers
 * the row's uri, .../data/<id>, the kind of uri a phone picker hands back; query on that uri gives
 * the asked columns of _id, display_name and data1 (MainActivity's contact read).
 */
public final class ContactsDataProvider extends ContentProvider {
    static final List<String> COLUMNS = Arrays.asList("_id", "display_name", "data1");
    private final List<Object[]> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        if (!uri.getPathSegments().equals(List.of("data"))) throw new IllegalArgumentException("Unsupported uri: " + uri);
        long id = rows.size() + 1;
        rows.add(new Object[]{id, values.getAsString("display_name"), values.getAsString("data1")});
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        if (path.size() != 2 || !path.get(0).equals("data") || selection != null) {
            throw new IllegalArgumentException("Unsupported query: " + uri + " " + selection);
        }
        long id = ContentUris.parseId(uri);
        List<Object[]> hit = id >= 1 && id <= rows.size() ? rows.subList((int) id - 1, (int) id) : List.of();
        return SmsInboxProvider.cursorOf(COLUMNS, projection, hit);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
