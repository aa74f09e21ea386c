/*
 * Keeps one process-wide PushDbHelper, created by the first init call. getDatabase returns null
 * until init has run, and the table create and drop calls hand the schema to PushNotice.
 */
package com.welvaren.sdk.base.push;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class PushDbHolder {

	private static PushDbHelper database = null;

	public static void init(Context context) {
		if (database == null) {
			database = new PushDbHelper(context);
		}
	}

	public static SQLiteDatabase getDatabase() {
		if (database == null) {
			Log.i("sdk", "#ERROR 25841: not call init!");
		}
		return (
				database == null ? null : database.openDatabase());
	}

	static void createTables(SQLiteDatabase db) {
		PushNotice.createTable(db);
	}

	static void dropTables(SQLiteDatabase db) {
		PushNotice.dropTable(db);
	}
}
