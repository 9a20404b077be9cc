/*
 * Robolectric tests of the dashboard. setUp seeds three menu items, three people and two detail
 * rows that belong to person 1. It then starts MainActivity and idles the main looper, so the
 * committed fragment transactions have run. Each tap must be followed by idling before the
 * detail's views are read; tapMenu does both. The seed rows cover a null and an empty icon, an
 * empty name, an empty image, a person with no detail rows, and a caption containing an ampersand.
 */
package com.my.city.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.my.city.app.circularlist.Global;
import com.my.city.app.circularlist.PackageAdapter;
import com.my.city.app.utils.UILApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    private MainActivity activity;
    private ListView menu;

    @Before
    public void setUp()
    {
        // The menu_item_id values equal people ids, so menu rows 0 and 2 open Ann Lee and Cid Fox.
        // Row 1 has an empty name, row 0 a null icon and row 2 an empty icon.
        insert("dashboard_menu", 1, "1", "Ann Lee", null);
        insert("dashboard_menu", 2, "2", "", null);
        insert("dashboard_menu", 3, "3", "Cid Fox", "");
        insert("people", 1, "Ann Lee", "34", "Asian", "Female", "Slim", "file:///sdcard/ann.jpg");
        insert("people", 2, "Bob Ray", "51", "White", "Male", "Heavy", "http://localhost/bob.jpg");
        insert("people", 3, "Cid Fox", "28", "Black", "Male", "Tall", "");
        // The caption contains & so the test can check that captions are escaped in the generated
        // HTML.
        insert("people_detail", 1, "1", "Fines & fees", "<p>Parking</p>");
        insert("people_detail", 2, "1", "Seen", "<p>Near the park</p>");
        // setupActivity takes the activity through create, start and resume and makes it visible.
        activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(getMainLooper()).idle();
        menu = activity.findViewById(R.id.lv_menu);
    }

    private static void insert(String table, Object... values)
    {
        // One placeholder is built per value; for example, four values give (?,?,?,?). Bound nulls
        // become SQL NULL, and at least one value is required.
        UILApplication.application.getDbHelper().getWritableDatabase()
                .execSQL("INSERT INTO " + table + " VALUES (?" + ",?".repeat(values.length - 1) + ")", values);
    }

    private View row(int position, int id)
    {
        // getChildAt counts only visible children, so a position matches its adapter position only
        // while the list is unscrolled.
        return menu.getChildAt(position).findViewById(id);
    }

    private String text(int id)
    {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void tapMenu(int position)
    {
        row(position, R.id.label_app_name).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void startShowsMenuAndTapShowsPerson()
    {
        assertEquals("Ann Lee", ((TextView) row(0, R.id.label_app_name)).getText().toString());
        tapMenu(0);
        assertEquals("Ann Lee", text(R.id.tvName));
        // The age text comes from "34" with " Years old" appended.
        assertEquals("34 Years old", text(R.id.tvAge));
    }

    @Test
    public void detailShowsFieldsAndDetailRowsAsHtml()
    {
        tapMenu(0);
        assertEquals("Asian Female Slim", text(R.id.tvRace) + " " + text(R.id.tvSex) + " " + text(R.id.tvBody));
        ViewGroup webParent = activity.findViewById(R.id.rl_webParent);
        // The WebView is the first child of rl_webParent, and the HTML read here is the data of
        // its last loadDataWithBaseURL call.
        String html = shadowOf((WebView) webParent.getChildAt(0)).getLastLoadDataWithBaseURL().data;
        // Expects each escaped caption in a caption div, followed by its raw HTML description,
        // with rows in id order.
        assertTrue(html, html.contains("Fines &amp; fees</div><p>Parking</p><div class='caption'>Seen</div><p>Near the park</p>"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_noResult).getVisibility());
    }

    @Test
    public void detailWithoutRowsOrPersonShowsNoResult()
    {
        // Row 2 is Cid Fox, who has no detail rows and an empty image.
        tapMenu(2);
        assertEquals("Cid Fox", text(R.id.tvName));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_noResult).getVisibility());
        ImageView photo = activity.findViewById(R.id.iv_people);
        // An empty image falls back to the ic_launcher drawable.
        assertEquals(R.drawable.ic_launcher, shadowOf(photo.getDrawable()).getCreatedFromResId());
        // With person 3 deleted, tapping the same row shows an empty name and the no-result view.
        UILApplication.application.getDbHelper().getWritableDatabase().execSQL("DELETE FROM people WHERE id = 3");
        tapMenu(2);
        assertEquals("", text(R.id.tvName));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_noResult).getVisibility());
    }

    @Test
    public void menuRowsHideMissingIconAndNameAndTapsReachListener()
    {
        // A null icon hides the icon, but an empty icon string leaves it visible. An empty name
        // hides the label.
        assertEquals(View.INVISIBLE, row(0, R.id.icon).getVisibility());
        assertEquals(View.VISIBLE, row(2, R.id.icon).getVisibility());
        assertEquals(View.INVISIBLE, row(1, R.id.label_app_name).getVisibility());
        List<Object> positions = new ArrayList<>();
        ((PackageAdapter) menu.getAdapter()).setOnCircleItemClickListener((view, adapter) -> positions.add(view.getTag(R.id.key_position)));
        row(2, R.id.icon).performClick();
        // Tapping the icon, not the label, also reaches the listener, with the Integer tag 2.
        assertEquals(List.of(2), positions);
    }

    private static MotionEvent stylus(int action, long time)
    {
        // obtain takes a down time of 0, then the given event time, the action, x 300, y 1 and
        // meta state 0.
        MotionEvent event = MotionEvent.obtain(0, time, action, 300, 1, 0);
        // A stylus source is of the pointer class, which lets dispatchGenericMotionEvent pass the
        // hover move to the view's hover listener.
        event.setSource(InputDevice.SOURCE_STYLUS);
        return event;
    }

    @Test
    public void sPenInputReachesListeners()
    {
        View row = menu.getChildAt(0);
        List<String> events = new ArrayList<>();
        PackageAdapter packageAdapter = (PackageAdapter) menu.getAdapter();
        // view == row checks that the listener receives the row view itself.
        packageAdapter.setOnCircleItemLongClickListener((view, adapter) -> events.add("long " + (view == row)));
        packageAdapter.setOnCircleItemHoverListener((view, adapter, time) -> events.add("hover " + time));
        // One object serves both button callbacks.
        packageAdapter.setOnCircleItemHoverButtonDownListener(new PackageAdapter.OnCircleItemHoverButtonListener()
        {
            @Override
            public boolean onHoverButtonUp(View view, android.widget.BaseAdapter adapter, long time)
            {
                return events.add("up " + time);
            }

            @Override
            public boolean onHoverButtonDown(View view, android.widget.BaseAdapter adapter, long time)
            {
                return events.add("down " + time);
            }
        });
        row.performLongClick();
        row.dispatchGenericMotionEvent(stylus(MotionEvent.ACTION_HOVER_MOVE, 42));
        row.dispatchGenericMotionEvent(stylus(MotionEvent.ACTION_BUTTON_PRESS, 43));
        row.dispatchGenericMotionEvent(stylus(MotionEvent.ACTION_BUTTON_RELEASE, 44));
        // Event times 42, 43 and 44 arrive unchanged, in the order of dispatch.
        assertEquals(List.of("long true", "hover 42", "down 43", "up 44"), events);
    }

    /**
     * Lays the menu out 216 px high, its second row in the centre; gives the first row's shift.
     */
    private float firstRowShift()
    {
        // forceLayout makes the next layout run even when the size does not change.
        menu.forceLayout();
        menu.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(216, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 320, 216);
        // A row above the centre shifts more than the centred row. For example, in a 216 px list
        // with centre 108, a row centred 72 px higher gets 90*72/108 = 60 degrees and shifts
        // 108*(1-cos 60°) = 54 px, while the centred row shifts 0.
        assertTrue(menu.getChildAt(0).getTranslationX() > menu.getChildAt(1).getTranslationX() + 20);
        return menu.getChildAt(0).getTranslationX();
    }

    @Test
    public void rowsSitOnArcThatBendsLessOnBigScreens()
    {
        float smallScreenShift = firstRowShift();
        // Sets a large screen and builds a new PackageAdapter, then expects the first row's shift
        // to shrink.
        Global.dw = 1080;
        Global.dh = 1920;
        new PackageAdapter(activity, new ArrayList<>());
        assertTrue(firstRowShift() < smallScreenShift);
    }

    @Test
    public void galleryRowsAreLabelledAndTapShowsPerson()
    {
        RecyclerView gallery = activity.findViewById(R.id.rv_gallery);
        // Gallery rows are labelled from 1: position 0 is "Image 1".
        assertEquals("Image 1", gallery.getChildAt(0).getContentDescription());
        assertEquals("Image 2", gallery.getChildAt(1).getContentDescription());
        // Gallery position 1 is the second person in id order, Bob Ray.
        gallery.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Bob Ray", text(R.id.tvName));
    }
}
