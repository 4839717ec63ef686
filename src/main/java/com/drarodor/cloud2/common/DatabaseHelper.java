/*
 * SQLite helper for a version 1 database with three tables: pushed messages, medication reminders
 * keyed by person and reminder id, and a read log keyed by person, title and info. query reads
 * through the readable database, and update applies several row updates that share one WHERE
 * shape.
 */
package com.drarodor.cloud2.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Vector;

/**
 * 应用数据库：推送消息表，以及用药提醒和提醒读取记录表
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "cloud2.db";
    public static final String TABLE_MESSAGE = "message";
    public static final String MESSAGE_TABLE = TABLE_MESSAGE;
    /** 用药提醒 */
    public static final String TABLE_REMIND = "medicinal_remind";
    /** 用药提醒已读记录 */
    public static final String TABLE_REMIND_READ = "medicinal_remind_read";

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_MESSAGE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, orderId TEXT,"
                + " read TEXT, type TEXT, info TEXT, content TEXT, operateTime TEXT, userContent TEXT,"
                + " beforeNum TEXT, tstime TEXT)");
        // psnId and drugReminderId together form the key, so the same reminder id can appear for
        // several people.
        db.execSQL("CREATE TABLE " + TABLE_REMIND + " (psnId TEXT, drugReminderId TEXT, deptName TEXT,"
                + " drugName TEXT, usage TEXT, dosage TEXT, frequency REAL, dayCount INTEGER, startDate TEXT,"
                + " memo TEXT, extraInfo TEXT, defaultTimeFlag INTEGER, time1 TEXT, time2 TEXT, time3 TEXT,"
                + " remindState INTEGER, PRIMARY KEY (psnId, drugReminderId))");
        // The key covers all three columns, so the same read record can't be stored twice.
        db.execSQL("CREATE TABLE " + TABLE_REMIND_READ + " (psnId TEXT, title TEXT, info TEXT,"
                + " PRIMARY KEY (psnId, title, info))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 只有第 1 版，没有要升级的表
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String orderBy) {
        // Uses no GROUP BY or HAVING; the caller owns the returned Cursor and must close it.
        return getReadableDatabase().query(table, columns, selection, selectionArgs, null, null, orderBy);
    }

    /**
     * 逐组更新：第 i 组用 values[i] 更新 whereColumns 各列等于 whereArgs[i] 的行
     */
    public void update(String table, Vector<ContentValues> values, String[] whereColumns, Vector<String[]> whereArgs) {
        // For whereColumns {psnId, drugReminderId} this builds "psnId=? AND drugReminderId=?".
        StringBuilder where = new StringBuilder();
        for (String column : whereColumns) {
            where.append(where.length() == 0 ? "" : " AND ").append(column).append("=?");
        }
        SQLiteDatabase db = getWritableDatabase();
        // whereArgs needs at least as many entries as values, each with one value per column. The
        // updates are not in a transaction, so a failure leaves the earlier ones applied.
        for (int i = 0; i < values.size(); i++) {
            db.update(table, values.get(i), where.toString(), whereArgs.get(i));
        }
    }
}
