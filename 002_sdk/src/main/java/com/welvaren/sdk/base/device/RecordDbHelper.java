/*
 * Opens the record database through ExternalDbOpenHelper, in the directory and under the name
 * RecordDao builds, at schema version 3.
 */
package com.welvaren.sdk.base.device;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welvaren.sdk.base.push.ExternalDbOpenHelper;

class RecordDbHelper extends ExternalDbOpenHelper
{

	public RecordDbHelper(Context context)
	{
		super(context, RecordDao.getDbDir(context), RecordDao.buildDbName(context), null, 3);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		RecordDao.createTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// An upgrade from any older version drops the table and recreates it, so the stored
		// records are lost.
		RecordDao.dropTable(db);
		onCreate(db);
	}
}
