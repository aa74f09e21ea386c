package com.welvaren.sdk.base.device;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.welvaren.sdk.QueryParamsBuilder;

import java.io.File;
import java.util.ArrayList;

/**
 * Static access to the account table "dn". init(context) must run first, otherwise getDatabase
 * returns null.
 */
public class RecordDao
{

	private static final String TABLE_NAME = "dn";
	private static RecordDbHelper dbHelper = null;
	private static String cachedDeviceKey = null;

	/**
	 * These column keys must match createTable and fromCursor. rowId is not stored as a column.
	 */
	public static ContentValues toValues(AccountRecord record)
	{
		ContentValues cv = new ContentValues();
		cv.put("tu", record.username);
		cv.put("tt", record.token);
		cv.put("td", record.key);
		cv.put("te", record.email);
		cv.put("tg", record.channelId);
		cv.put("tp", record.mobile);
		cv.put("tm", record.registerTime);
		cv.put("ta", record.access);
		return cv;
	}

	/**
	 * Returns null if init was never called or the open fails. Every method here skips its work
	 * for a null db.
	 */
	public static SQLiteDatabase getDatabase()
	{
		SQLiteDatabase db = null;
		if (dbHelper == null)
		{
			Log.i("sdk", "#ERROR 25842: not call init for db!");
		}
		else
		{
			try
			{
				db = dbHelper.openDatabase();
			}
			catch (SQLiteException e)
			{
				Log.e("base", e != null ? e.toString() : "");
			}
		}
		return db;
	}

	/**
	 * Reads only the cursor's current row and never moves it. An empty cursor, or any missing
	 * column, gives null.
	 */
	public static AccountRecord fromCursor(Cursor cursor)
	{
		AccountRecord record = null;
		if (cursor != null && cursor.getCount() != 0)
		{
			try
			{
				record = new AccountRecord();
				record.token = cursor.getString(cursor.getColumnIndex("tt"));
				record.key = cursor.getString(cursor.getColumnIndex("td"));
				record.email = cursor.getString(cursor.getColumnIndex("te"));
				record.channelId = cursor.getString(cursor.getColumnIndex("tg"));
				record.registerTime = cursor.getString(cursor.getColumnIndex("tm"));
				record.access = cursor.getString(cursor.getColumnIndex("ta"));
				record.mobile = cursor.getString(cursor.getColumnIndex("tp"));
				record.username = cursor.getString(cursor.getColumnIndex("tu"));
			}
			catch (Exception e)
			{
				e.printStackTrace();
				record = null;
			}
		}
		return record;
	}

	public static AccountRecord findByKey(SQLiteDatabase db, String key)
	{
		AccountRecord record = null;
		if (db != null)
		{
			Cursor cursor = db.query(TABLE_NAME, null, "td=?", new String[]{key}, null, null, null);
			if (cursor != null)
			{
				if (cursor.moveToFirst())
				{
					record = fromCursor(cursor);
				}
				cursor.close();
			}
		}
		return record;
	}

	/**
	 * rowid is selected but not copied into the records. Rows that fail to read are dropped
	 * silently.
	 */
	public static ArrayList findAll(SQLiteDatabase db)
	{
		ArrayList array = new ArrayList();
		if (db != null)
		{
			Cursor cursor = db.rawQuery("select rowid, * from " + TABLE_NAME, null);
			if (cursor != null)
			{
				while (cursor.moveToNext())
				{
					AccountRecord record = fromCursor(cursor);
					if (record != null)
					{
						array.add(record);
					}
				}
				cursor.close();
			}
		}
		return array;
	}

	public static void init(Context context)
	{
		if (dbHelper == null)
		{
			dbHelper = new RecordDbHelper(context);
		}
	}

	/**
	 * Upsert keyed on td. If several rows share the key they are all deleted and one fresh row is
	 * inserted. rowId is set only when a row is inserted.
	 */
	public static void save(SQLiteDatabase db, AccountRecord record)
	{
		if (db != null && record != null)
		{
			boolean exist = false;
			String[] args = new String[]{record.key};
			Cursor cursor = db.query(TABLE_NAME, null, "td=?", args, null, null, null);
			if (cursor != null)
			{
				if (cursor.getCount() > 1)
				{
					deleteByKey(db, record.key);
				}
				else if (cursor.moveToFirst())
				{
					db.update(TABLE_NAME, toValues(record), "td=?", args);
					exist = true;
				}
				cursor.close();
			}
			if (!exist)
			{
				record.rowId = db.insert(TABLE_NAME, null, toValues(record));
			}
		}
	}

	/**
	 * Applies the same upsert rule as save to each record, skipping null or empty records.
	 */
	public static void saveAll(SQLiteDatabase db, ArrayList array)
	{
		if (db != null && array != null)
		{
			for (AccountRecord record : (ArrayList<AccountRecord>) array)
			{
				if (record == null || record.isEmpty())
				{
					continue;
				}
				String[] args = new String[]{record.key};
				Cursor cursor = db.query(TABLE_NAME, null, "td=?", args, null, null, null);
				boolean exist = false;

				if (cursor != null)
				{
					if (cursor.getCount() == 0)
					{
						// data with the same key not found
					}
					else if (cursor.getCount() > 1)
					{
						deleteByKey(db, record.key);
					}
					else
					{
						if (cursor.moveToFirst())
						{
							db.update(TABLE_NAME, toValues(record), "td=?", args);
							exist = true;
						}
					}
					cursor.close();
				}

				if (!exist)
				{
					record.rowId = db.insert(TABLE_NAME, null, toValues(record));
				}
			}
		}
	}

	public static AccountRecord findByUserId(SQLiteDatabase db, String suid)
	{
		AccountRecord ui = null;
		if (db != null)
		{
			Cursor cursor = db.query(TABLE_NAME, null, "tu=?", new String[]{suid}, null, null, null);
			if (cursor != null)
			{
				if (cursor.moveToFirst())
				{
					ui = fromCursor(cursor);
				}
				cursor.close();
			}
		}
		return ui;
	}

	/**
	 * Computed once per process from imei plus Build.MODEL. A hash shorter than 3 characters is
	 * replaced with three spaces.
	 */
	public static String getDeviceKey(Context context)
	{
		if (cachedDeviceKey == null)
		{
			DeviceInfo info = DeviceInfo.getInstance(context);
			cachedDeviceKey = info.imei + Build.MODEL;
			cachedDeviceKey = "" + QueryParamsBuilder.hash(cachedDeviceKey);
			if (cachedDeviceKey.length() < 3)
			{
				cachedDeviceKey = "   ";
			}
		}
		return cachedDeviceKey;
	}

	public static void deleteByRowId(SQLiteDatabase db, String rowid)
	{
		if (db != null)
		{
			db.delete(TABLE_NAME, "rowid=?", new String[]{rowid});
		}
	}

	static void createTable(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME
				+ "(tt text,td text,te text,tg text,tm text,ta text,tp text,tu text)");
	}

	public static void deleteByKey(SQLiteDatabase db, String key)
	{
		if (db != null)
		{
			db.delete(TABLE_NAME, "td=?", new String[]{key});
		}
	}

	/**
	 * The hash is cut to its last 25 characters and ".0" is appended, so the name has at most 27
	 * characters. A change of imei or model gives a different database file.
	 */
	static String buildDbName(Context context)
	{
		String name = getDeviceKey(context) + "8c";
		name = "" + QueryParamsBuilder.hash(name);
		if (name.length() > 25)
		{
			name = name.substring(name.length() - 25);
		}
		name += ".0";
		return name;
	}

	static void dropTable(SQLiteDatabase db)
	{
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}

	/**
	 * Uses external storage when it is mounted, otherwise the app's data directory.
	 */
	static String getDbDir(Context context)
	{
		String dir;
		String sdState = Environment.getExternalStorageState();
		if (sdState.equals(Environment.MEDIA_MOUNTED))
		{
			String sdRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
			dir = sdRoot + "/welvaren/bin/";
		}
		else
		{
			dir = "/data/data/" + context.getPackageName() + "/" + "/welvaren/bin/";
		}
		File f = new File(dir);
		if (!f.exists())
		{
			f.mkdirs();
		}
		return dir;
	}
}
