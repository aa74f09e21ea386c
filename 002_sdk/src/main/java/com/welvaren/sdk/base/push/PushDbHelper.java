/*
 * Opens the version-1 database "push.db" in PushStorage's directory, creating its tables through
 * PushDbHolder.
 */
package com.welvaren.sdk.base.push;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

class PushDbHelper extends ExternalDbOpenHelper {

    public PushDbHelper(Context context) {
        super(context, PushStorage.getDirectory(), "push.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        PushDbHolder.createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change drops the tables and recreates them, so rows stored before are lost.
        PushDbHolder.dropTables(db);
        onCreate(db);
    }
}
