/*
 * Wraps a database handed in by the caller and turns query rows into lists of beans. Every column
 * is read by name, as text, through getString, so the column order of SELECT * does not matter,
 * but a missing column throws. getPeopleObj and getPeopleDetail run whatever query string the
 * caller passes: getPeopleObj_all as it is, and the other two after String.format fills in the id.
 * Each method closes its cursor through try-with-resources and returns an empty list when no row
 * matches.
 */
package com.my.city.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.my.city.app.beans.DashboardMenu;
import com.my.city.app.beans.PeopleObjDetail;
import com.my.city.app.beans.PeopleObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the app's database into beans; the format strings take the person's id as their %s.
 */
public class DBParser
{
    public static final String getPeopleObj_some = "SELECT * FROM people WHERE id = '%s'";
    public static final String getPeopleObj_all = "SELECT * FROM people ORDER BY id";
    /**
     * people_id is a text column, so the id is compared as a quoted string.
     */
    public static final String getPeople_detail = "SELECT * FROM people_detail WHERE people_id = '%s' ORDER BY id";
    private final SQLiteDatabase db;

    public DBParser(SQLiteDatabase db)
    {
        this.db = db;
    }

    public List<DashboardMenu> getDashboardMenu()
    {
        List<DashboardMenu> menus = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT * FROM dashboard_menu ORDER BY id", null))
        {
            while (cursor.moveToNext())
                menus.add(new DashboardMenu(getString(cursor, "id"), getString(cursor, "menu_item_id"),
                        getString(cursor, "menu_item_name"), getString(cursor, "menu_item_icon")));
        }
        return menus;
    }

    /**
     * The query's people from row first, at most count of them.
     */
    public List<PeopleObject> getPeopleObj(String query, int first, int count)
    {
        List<PeopleObject> people = new ArrayList<>();
        // LIMIT and OFFSET are appended as bound arguments, so the query must not end in its own
        // LIMIT or a semicolon. For example, first 10 and count 5 read rows 11 to 15 of the
        // query's order.
        try (Cursor cursor = db.rawQuery(query + " LIMIT ? OFFSET ?", new String[]{String.valueOf(count), String.valueOf(first)}))
        {
            while (cursor.moveToNext())
                people.add(new PeopleObject(getString(cursor, "id"), getString(cursor, "name"), getString(cursor, "age"),
                        getString(cursor, "race"), getString(cursor, "gender"), getString(cursor, "body"), getString(cursor, "image")));
        }
        return people;
    }

    public List<PeopleObjDetail> getPeopleDetail(String query)
    {
        List<PeopleObjDetail> details = new ArrayList<>();
        // Runs the query exactly as given, with no bound arguments.
        try (Cursor cursor = db.rawQuery(query, null))
        {
            while (cursor.moveToNext())
                details.add(new PeopleObjDetail(getString(cursor, "name"), getString(cursor, "description")));
        }
        return details;
    }

    private static String getString(Cursor cursor, String column)
    {
        // Returns null for a NULL value; getColumnIndexOrThrow throws IllegalArgumentException
        // when the column is absent.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
