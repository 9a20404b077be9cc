/*
 * Creates city.db at version 1 with three tables. Each table has an integer key, and every other
 * column is text; people_detail points to its person through the text column people_id.
 */
package com.my.city.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: the dashboard's menu items, the people and their detail rows.
 */
public class DBHelper extends SQLiteOpenHelper
{
    public DBHelper(Context context)
    {
        super(context, "city.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // SQLiteOpenHelper calls onCreate only when the database file does not exist yet.
        db.execSQL("CREATE TABLE dashboard_menu (id INTEGER PRIMARY KEY, menu_item_id TEXT, menu_item_name TEXT, menu_item_icon TEXT)");
        db.execSQL("CREATE TABLE people (id INTEGER PRIMARY KEY, name TEXT, age TEXT, race TEXT, gender TEXT, body TEXT, image TEXT)");
        db.execSQL("CREATE TABLE people_detail (id INTEGER PRIMARY KEY, people_id TEXT, name TEXT, description TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }
}
