/** Stand-in for the phone's SMS provider (authority "sms"), for local runs: the inbox rows SmsPlugin reads. */
package platform;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * content://sms/inbox only. insert takes address, date and body (type is 1, inbox); query takes any
 * of the columns below, selection null or "date >= ?" with its value as the argument, and sort
 * order null or "date DESC" (SmsPlugin's queries).
 */
public final class SmsInboxProvider extends ContentProvider {
    static final List<String> COLUMNS = Arrays.asList("_id", "address", "body", "date", "type");
    private final List<Object[]> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    static void checkInbox(Uri uri) {
        if (!uri.getPathSegments().equals(List.of("inbox"))) {
            throw new IllegalArgumentException("Unsupported uri: " + uri);
        }
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        checkInbox(uri);
        long id = rows.size() + 1;
        rows.add(new Object[]{id, values.getAsString("address"), values.getAsString("body"), values.getAsLong("date"), 1});
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        checkInbox(uri);
        if ((selection != null && !selection.equals("date >= ?")) || (sortOrder != null && !sortOrder.equals("date DESC"))) {
            throw new IllegalArgumentException("Unsupported selection or sort order: " + selection + " / " + sortOrder);
        }
        long since = selection == null ? Long.MIN_VALUE : Long.parseLong(selectionArgs[0]);
        List<Object[]> hits = new ArrayList<>();
        for (Object[] row : rows) {
            if ((long) row[3] >= since) hits.add(row);
        }
        if (sortOrder != null) hits.sort(Comparator.comparingLong((Object[] row) -> (long) row[3]).reversed());
        return cursorOf(COLUMNS, projection, hits);
    }

    /** The projection's columns (all columns when null) of rows whose values stand in the order of columnNames. */
    static Cursor cursorOf(List<String> columnNames, String[] projection, List<Object[]> rows) {
        String[] columns = projection != null ? projection : columnNames.toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                int index = columnNames.indexOf(columns[i]);
                if (index < 0) throw new IllegalArgumentException("Unknown column: " + columns[i]);
                values[i] = row[index];
            }
            cursor.addRow(values);
        }
        return cursor;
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
