/*
 * Stand-in for LitePal's org.litepal.LitePal (LitePal is not served by any registry here): the init
 * that the application calls, and the SQLite database that org.litepal.crud.DataSupport stores into.
 * One table a model class (its simple name), one column a stored field; made when first used.
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database name is fixed and no tables are made when it is created, while LitePal takes the
 * name and version from the app's litepal.xml.
 */
public final class LitePal {
    private static final String DATABASE = "litepal.db";
    private static SQLiteOpenHelper helper;

    private LitePal() {
    }

    public static synchronized void initialize(Context context) {
        if (helper == null) {
            helper = new SQLiteOpenHelper(context.getApplicationContext(), DATABASE, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize(context) was not called");
        }
        return helper.getWritableDatabase();
    }
}
