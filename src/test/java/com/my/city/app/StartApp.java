/*
 * main runs the single test through JUnitCore with Robolectric's preinstrumented jars turned off.
 * It prints each failure's trace and exits with 0 on success and 1 otherwise. The test applies the
 * SQL file before MainActivity starts, so the seeded rows appear on the first screen. It taps the
 * requested label, idles, then walks the decor view depth-first, printing each shown non-empty
 * TextView and finally the gallery's item count.
 */
package com.my.city.app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.my.city.app.utils.UILApplication;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the app in Robolectric and prints what its screen shows. -Dsql=FILE first runs the file's
 * statements on the app's database; -Dtap=N then taps the label of menu row N.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
    public static void main(String[] args)
    {
        // This must be set before JUnitCore starts the Robolectric runner.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception
    {
        String sql = System.getProperty("sql"), tap = System.getProperty("tap");
        if (sql != null)
            for (String statement : Files.readString(Paths.get(sql)).split(";\\s*(\n|$)"))
                UILApplication.application.getDbHelper().getWritableDatabase().execSQL(statement);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(getMainLooper()).idle();
        if (tap != null)
        {
            ViewGroup menu = activity.findViewById(R.id.lv_menu);
            // N counts visible rows, and a value that is not a number throws
            // NumberFormatException.
            menu.getChildAt(Integer.parseInt(tap)).findViewById(R.id.label_app_name).performClick();
            shadowOf(getMainLooper()).idle();
        }
        print(activity.getWindow().getDecorView());
        RecyclerView gallery = activity.findViewById(R.id.rv_gallery);
        // This counts adapter items, one per person, not the rows on screen.
        System.out.println("gallery rows: " + gallery.getAdapter().getItemCount());
    }

    private static void print(View view)
    {
        // isShown is true only when the view and all its ancestors are visible.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
