/*
 * Models one push notice. It is filled from server JSON by parse or from the SQLite table item by
 * fromCursor, and written back by save. Only id, title, description, icon, showMode and the four
 * time fields are stored. The url, dstPkg, enabled and json fields live in memory only. save runs
 * exists first, then insert when no row has the id, and then update in every case.
 */
package com.welvaren.sdk.base.push;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvaren.sdk.DebugLog;
import com.welvaren.sdk.ErrorReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotice {

	private static final String TAG = PushNotice.class.getSimpleName();
	
    public int id;
    public String title;
    public String description;
    public String icon;
    public boolean enabled = true;
    public String url;
    public String dstPkg;
    public int showMode;
    public long timeStart;
    public long timeEnd;
    public long timeShow;
    public long timeAlarm;
    /**
     * The serialized source JSON object, set only by parse(JSONObject).
     */
    public String json;

    /**
     * Column values for insert and update. The keys match the columns declared in createTable.
     */
    private ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("title", title);
        values.put("description", description);        
        values.put("icon", icon);
        values.put("showMode", showMode);
        values.put("timeStart", timeStart);
        values.put("timeEnd", timeEnd);
        values.put("timeShow", timeShow);
        values.put("timeAlarm", timeAlarm);
        return values;
    }

    public static PushNotice fromCursor(Cursor c) {
        PushNotice item = null;
        // Reads the row the cursor currently points at, so callers must position it first, as
        // queryById does with moveToLast. Any read failure yields null rather than a partly filled
        // notice.
        if (c != null && c.getCount() != 0) {
            item = new PushNotice();
            try {
                item.id = c.getInt(c.getColumnIndex("id"));
                item.description = c.getString(c.getColumnIndex("description"));              
                item.icon = c.getString(c.getColumnIndex("icon"));
                item.title = c.getString(c.getColumnIndex("title"));
                item.showMode = c.getInt(c.getColumnIndex("showMode"));
                item.timeStart = c.getLong(c.getColumnIndex("timeStart"));
                item.timeEnd = c.getLong(c.getColumnIndex("timeEnd"));
                item.timeShow = c.getLong(c.getColumnIndex("timeShow"));
                item.timeAlarm = c.getLong(c.getColumnIndex("timeAlarm"));
            }catch (Exception e){
            	 e.printStackTrace();
            	 item = null;
            }
        }
        return item;
    }

    public static PushNotice parse(String json) {
        PushNotice result = null;
        try {
            result = parse(new JSONObject(json));
        } catch (JSONException e) {
        	Log.d("", "" + json);
            e.printStackTrace();
            // Only malformed text reaches this catch, because the JSONObject overload handles its
            // own errors and returns null.
            ErrorReporter.report(e);
        }
        return result;
    }

    public static PushNotice parse(JSONObject json) {
        PushNotice result = new PushNotice();
        try {
        	// Every key is optional. An absent key leaves its field at the default, for example id
        	// 0 or a null title.
        	if (json.has("notice_id")) {
        		result.id = json.getInt("notice_id");
        	}
            if (json.has("title")) {
                result.title = json.getString("title");
            }
            if (json.has("description")) {
                result.description = json.getString("description");
            }
            if (json.has("url")) {
            	result.url = json.getString("url");
            }
            if (json.has("icon")) {
            	result.icon = json.getString("icon");
            }
            if (json.has("timeStart")) {
                // Seconds to milliseconds. The long multiply keeps large values from overflowing
                // int, so 1500000000 becomes 1500000000000.
                result.timeStart = json.getInt("timeStart") * 1000L;
            }
            if (json.has("timeEnd")) {
            	result.timeEnd = json.getInt("timeEnd") * 1000L;
            }
            if (json.has("dstPkg")) {
                result.dstPkg = json.getString("dstPkg");
            }
            result.json = json.toString();
        } catch (JSONException e) {
        	Log.d("", "" + json);
            e.printStackTrace();
            // A present key with the wrong type discards the whole notice, and PushConfig then
            // skips it.
            result = null;
        }
        return result;
    }

    protected static void createTable(SQLiteDatabase db) {
        // The table has no primary key or unique constraint, so the rule of one row per id depends
        // on save calling exists before insert.
        String sql = "CREATE TABLE IF NOT EXISTS item"
                + "(id integer," 
                + "title text,"
                + "description text,"               
                + "icon text,"
                + "showMode integer,"
                + "timeStart integer,"
                + "timeEnd integer,"
                + "timeShow integer,"
                + "timeAlarm integer"
                + ")";
        db.execSQL(sql);
    }
    
    public static PushNotice queryById(SQLiteDatabase db, int id){
        PushNotice item = null;	
        // If several rows share the id, moveToLast below picks the last row the query returns.
        String sql = "select rowid, * from item where id=" + id;

        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null) {
            if (cursor.moveToLast()) {
                item = PushNotice.fromCursor(cursor);
            }
            cursor.close();
        }
        return item;
    }

    protected static void dropTable(SQLiteDatabase db) {
        String sql = "DROP TABLE IF EXISTS item";
        db.execSQL(sql);
    }

    /**
     * Uses only the id argument, not this object's fields. Any matching row makes the result true.
     */
    public boolean exists(SQLiteDatabase db, int id) {
        boolean result = false;
        Cursor cursor = db.rawQuery("select rowid from item where id=" + id, null);
        if (cursor != null) {
            result = cursor.getCount() > 0;
            cursor.close();
        }
        return result;
    }

    public int insert(SQLiteDatabase db) {
        long result = -1;
        try {
            // SQLiteDatabase.insert returns the new rowid, or -1 when the insert fails.
            result = db.insert("item", null, toContentValues());
        } catch (Exception e) {
            e.printStackTrace();
        }
        DebugLog.log(TAG, "insert finish, " + result);
        return (int) result;
    }

    public int update(SQLiteDatabase db) {
        int result = 0;
        // Matches rows by this notice's id, so every row with that id is overwritten. The result
        // is the number of rows changed, or 0 on failure.
        String[] whereArgs = { id + "" };
        try {
            result = db.update("item", toContentValues(), "id=?", whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * After a fresh insert, the update rewrites the same values. The return value is therefore the
     * count of rows with this id, for example 1 for a new notice.
     */
    public int save(SQLiteDatabase db) {

        if (!exists(db, this.id)) {
            insert(db);
        } else {
        	DebugLog.log(TAG, "has insert " + this);
        }
        return update(db);
    }

    @Override
    public String toString() {
        return "id = " + id + ", " + title + ", " + dstPkg;
    }
}
