/*
 * Builds the dashboard in onCreate. It records the screen's metrics in Global and reads the
 * database once through a DBParser. It then fills the circular menu from the dashboard_menu rows
 * and a horizontal gallery from every person's image. Both lists end in showDetail, which writes
 * the chosen id to the shared static Constants.content_id before it swaps a new FrPeopleObjDetail
 * into the detail container.
 */
package com.my.city.app;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.my.city.app.beans.DashboardMenu;
import com.my.city.app.beans.PeopleObject;
import com.my.city.app.circularlist.CircularViewModifier;
import com.my.city.app.circularlist.Global;
import com.my.city.app.circularlist.PackageAdapter;
import com.my.city.app.common.fragment.FrPeopleObjDetail;
import com.my.city.app.database.DBParser;
import com.my.city.app.radapter.ViewAdapter;
import com.my.city.app.utils.Constants;
import com.my.city.app.utils.UILApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard: the circular menu, a gallery of the people's photos and the detail of the one picked.
 */
public class MainActivity extends FragmentActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Global is filled before the menu's adapter is built, so code that reads it during
        // construction sees this screen's values.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Global.dw = metrics.widthPixels;
        Global.dh = metrics.heightPixels;
        Global.density = metrics.density;

        // UILApplication.application is set in the Application's onCreate, which runs before any
        // activity does.
        DBParser parser = new DBParser(UILApplication.application.getDbHelper().getReadableDatabase());
        ListView lvMenu = findViewById(R.id.lv_menu);
        PackageAdapter packageAdapter = new PackageAdapter(this, parser.getDashboardMenu());
        // The position comes from the clicked view's key_position tag, and that item's
        // menu_item_id is shown as a person id; in the tests, menu item 1 opens person 1.
        packageAdapter.setOnCircleItemClickListener((view, adapter) ->
                showDetail(((DashboardMenu) adapter.getItem((Integer) view.getTag(R.id.key_position))).getmenu_item_id()));
        lvMenu.setAdapter(packageAdapter);
        lvMenu.setOnScrollListener(new CircularViewModifier());

        // Offset 0 and count Integer.MAX_VALUE read every person, in id order.
        List<PeopleObject> people = parser.getPeopleObj(DBParser.getPeopleObj_all, 0, Integer.MAX_VALUE);
        List<String> images = new ArrayList<>();
        for (PeopleObject person : people)
            images.add(person.getImage());
        ViewAdapter viewAdapter = new ViewAdapter(this, null, images);
        viewAdapter.setInteractionListener((adapter, bundle) ->
        {
            long position = bundle.getLong("position");
            // NO_POSITION (-1) is ignored, and any other value indexes people, because images
            // keeps the order of people.
            if (position != RecyclerView.NO_POSITION)
                showDetail(people.get((int) position).getId());
        });
        RecyclerView rvGallery = findViewById(R.id.rv_gallery);
        rvGallery.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvGallery.setAdapter(viewAdapter);
    }

    private void showDetail(String contentId)
    {
        Constants.content_id = contentId;
        // replace drops the detail fragment shown before, so only the latest pick stays.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_detail, new FrPeopleObjDetail()).commit();
    }
}
