package com.welvaren.sdk.base.push;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/** 数据库文件放在指定目录（如 SD 卡）的 SQLiteOpenHelper */
public abstract class ExternalDbOpenHelper extends SQLiteOpenHelper {

	public ExternalDbOpenHelper(Context context, String dir, String name, CursorFactory factory, int version) {
		super(context, new File(dir, name).getAbsolutePath(), factory, version);
	}

	/** 打开（没有则建、版本旧则升级）数据库 */
	public SQLiteDatabase openDatabase() {
		return getWritableDatabase();
	}
}
