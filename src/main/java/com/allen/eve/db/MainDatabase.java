/*
 * Stores Record rows in one SQLite table whose file lives at the path given to the constructor.
 * Every public method opens its own connection through getDb, does one operation and closes it, so
 * no connection is held between calls. The constructor creates the table once. addToLibrary
 * updates rows by their time value or inserts a new one, and querySQL maps the results of any
 * SELECT back to Record objects by the column names type, time and record.
 */
package com.allen.eve.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public class MainDatabase {

    /**
     * Used by the CREATE statement and by addToLibrary; delete instead takes its table name as a
     * parameter.
     */
    public final String TABLE_LIBRARY="tool";// 记录表

    private String mPath;
    /**
     * getDb always creates this directory, even when mPath points somewhere else; DB_NAME is one
     * file path inside it.
     */
    public static String PATH=Environment.getExternalStorageDirectory().getPath()+"/EveTool/";
    public static final String DB_NAME=PATH+"evetool.db";

    public MainDatabase( String path){

        // Must be set before getDb runs, because getDb opens exactly this path.
        mPath=path;
        SQLiteDatabase db = getDb();
        if (db != null) {
            // 建表
            db.execSQL( "CREATE TABLE IF NOT EXISTS "+TABLE_LIBRARY+" (id integer primary key autoincrement," +
                    "type VARCHAR, time VARCHAR, record VARCHAR);");
            // Closed at once; every later call reopens the file through getDb.
            db.close();
            Log.d("down","建立或得到数据库实例");
        }
    }
    private SQLiteDatabase getDb() {
        SQLiteDatabase db = null;
        File dir = new File(PATH);
        // mkdirs returns false when the directory already exists, so false is the normal result on
        // every call after the first.
        boolean created = dir.mkdirs();
        if (created) {
            Log.i("jimmy", "数据库path已created");
        }
        try {

            // CREATE_IF_NECESSARY makes the file when it is missing; if opening fails, db stays
            // null and every caller returns early.
            db = SQLiteDatabase.openDatabase(mPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
        } catch (SQLException e) {
            Log.i("jimmy", "Failed creating database");
        }
        return db;
    }
    /**
     * 添加或更新记录
     *
     * @return 已有同一时间的记录并被更新时返回true，新插入或数据库打不开时返回false
     */
    public boolean addToLibrary( Record rd) {
        SQLiteDatabase db = getDb();
        if (db == null) return false;

        ContentValues values=new ContentValues();
        Log.d("jimmy", "values :"+rd.getType());
        values.put("type", rd.getType());
        values.put("time", rd.getDate());
        values.put("record", rd.getResult());

        // 按时间更新记录，没有则插入
        String whereClause = "time=?";
        String[] whereArgs = { rd.getDate()+"" };
        // update returns how many rows matched the time; if two stored rows share that time, both
        // are overwritten and row is 2.
        int row = db.update(TABLE_LIBRARY, values, whereClause, whereArgs);
        if (row == 0) {
            // Inserts only when no row matched; the id returned by insert is not used.
            db.insert(TABLE_LIBRARY, null, values);
        }

        db.close();

        // True only when at least one existing row was overwritten.
        return row != 0;
    }

    public void delete(String table, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = getDb();
        if (db == null) return;
        // Table and whereClause go straight to SQLiteDatabase.delete, where a null whereClause
        // deletes every row.
        db.delete(table, whereClause, whereArgs);
        db.close();
        Log.d("jimmy","This is delet!!!!");
    }
    // 执行SQL检索
    public ArrayList<Record> querySQL(String sql,String[] arg) {
        SQLiteDatabase db = getDb();
        if (db == null) return null;
        // Each ? in sql is bound from arg in order; the query must return columns named type, time
        // and record for the mapping below.
        Cursor cursor = db.rawQuery(sql, arg);
        ArrayList<Record> infoList = new ArrayList<Record>();
        // An empty result gives null rather than an empty list, so callers must treat null as both
        // "no rows" and "database not opened".
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                Record rd=new Record();
                rd.setType(cursor.getString(cursor
                        .getColumnIndex("type")));
                rd.setDate(cursor
                        .getString(cursor.getColumnIndex("time")));
                rd.setResult(cursor.getString(cursor
                        .getColumnIndex("record")));
                infoList.add(rd);
            }
            cursor.close();
            db.close();
            return infoList;
        }
        cursor.close();
        db.close();
        return null;
    }

}
