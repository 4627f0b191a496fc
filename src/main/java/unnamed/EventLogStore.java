/*
 * A single SQLite table of string values keyed by id, with the insert time in milliseconds. One
 * helper instance is shared process-wide. Reads average the newest values per id, and trim caps
 * the table size by time.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Local table of ad revenue records (id, type, value, time). */
public class EventLogStore extends SQLiteOpenHelper {
    /**
     * Created lazily under the class lock and kept for the process.
     */
    private static EventLogStore instance;

    private EventLogStore(Context context) {
        super(context, "ad_events.db", null, 1);
    }

    public static synchronized EventLogStore getInstance(Context context) {
        // Holds the application context, so an Activity passed in is not retained. A later call's
        // context is ignored.
        if (instance == null) instance = new EventLogStore(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE records (id TEXT, type TEXT, value TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(EventRecord record) {
        if (record == null) return;
        ContentValues v = new ContentValues();
        v.put("id", record.getId());
        v.put("type", record.getType());
        v.put("value", record.getValue());
        // The time is taken at insert, not from the record, and it orders queryValue and trim.
        v.put("time", System.currentTimeMillis());
        getWritableDatabase().insert("records", null, v);
    }

    public void deleteOld(String id) {
        // Deletes every row with this id; a null id is matched as the text "null".
        getWritableDatabase().delete("records", "id = ?", new String[]{String.valueOf(id)});
    }

    public boolean exists(String id) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT 1 FROM records WHERE id = ? LIMIT 1",
                new String[]{String.valueOf(id)})) {
            return c.moveToFirst();
        }
    }

    /** Average value of the latest {@code count} records stored under {@code id}; 0 when none. */
    public double queryValue(String id, int count) {
        // A count of 0 or less still reads one row. Unparsable values are skipped and do not
        // count. Example: newest values "2", "x" and "4" give (2 + 4) / 2 = 3.0.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT value FROM records WHERE id = ? ORDER BY time DESC LIMIT ?",
                new String[]{String.valueOf(id), String.valueOf(Math.max(count, 1))})) {
            double sum = 0;
            int n = 0;
            while (c.moveToNext()) {
                try {
                    sum += Double.parseDouble(c.getString(0));
                    n++;
                } catch (RuntimeException ignored) {
                }
            }
            return n > 0 ? sum / n : 0d;
        }
    }

    /** Keeps the newest {@code max} rows. */
    void trim(int max) {
        // Deletes every row outside the newest max by time; with max 0, the table empties.
        getWritableDatabase().execSQL("DELETE FROM records WHERE rowid NOT IN (SELECT rowid FROM records ORDER BY time DESC LIMIT ?)",
                new Object[]{max});
    }
}
