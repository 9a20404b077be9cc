/*
 * Stores itself in the static application field, creates the app's DBHelper, and sets up the
 * Universal Image Loader and Picasso singletons. Other code reaches the database through
 * application.getDbHelper(), so no caller may use it before this onCreate has run.
 */
package com.my.city.app.utils;

import android.app.Application;

import com.my.city.app.Print;
import com.my.city.app.database.DBHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.picasso.Picasso;

public class UILApplication extends Application
{
    public static UILApplication application;
    private DBHelper dbHelper;

    @Override
    public void onCreate()
    {
        super.onCreate();
        application = this;
        dbHelper = new DBHelper(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        try
        {
            // setSingletonInstance throws IllegalStateException when a singleton already exists.
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        }
        catch (IllegalStateException e)
        {
            // Picasso's singleton outlives an Application where one process creates several, as tests do
            Print.log(e);
        }
    }

    public DBHelper getDbHelper()
    {
        return dbHelper;
    }
}
