/*
 * Opens a SQLite database at schema version 1 holding one table, user, keyed by userId with the
 * user kept as JSON text; a single shared instance serves the whole app.
 */
package com.taldanor.yyxxk.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The logged-in user's data kept on the device, in SQLite. */
public class UserDao extends SQLiteOpenHelper {
    private static UserDao instance;

    private UserDao(Context context) {
        super(context, "aiai.db", null, 1);
    }

    public static synchronized UserDao getInstance(Context context) {
        // Keeps the application context rather than the caller's, so the shared instance does not
        // hold on to a screen.
        if (instance == null)
            instance = new UserDao(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user (userId INTEGER PRIMARY KEY, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void clear() {
        // Deletes every row; the table itself stays.
        getWritableDatabase().delete("user", null, null);
    }
}
