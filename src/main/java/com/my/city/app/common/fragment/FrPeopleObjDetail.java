/*
 * Shows the detail screen for one person record: picture, name, age, race, sex and body fields
 * from the local database, and an HTML section built from the person's detail rows and shown in a
 * WebView. onViewCreated runs both queries for the record chosen by Constants.content_id, init
 * binds the views, and setData fills them only when both results are present; otherwise the
 * no-result panel is shown. setData swaps any earlier WebView in rl_webParent for a new one, and
 * onDestroyView removes and destroys it when the fragment's views go away.
 */
package com.my.city.app.common.fragment;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.my.city.app.Print;
import com.my.city.app.R;
import com.my.city.app.beans.PeopleObjDetail;
import com.my.city.app.beans.PeopleObject;
import com.my.city.app.circularlist.Global;
import com.my.city.app.database.DBParser;
import com.my.city.app.utils.CivicWebViewChromeClient;
import com.my.city.app.utils.Constants;
import com.my.city.app.utils.CustomTextView;
import com.my.city.app.utils.Functions;
import com.my.city.app.utils.UILApplication;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FrPeopleObjDetail extends Fragment
{
    private CustomTextView tvName, tvAge_view, tvAge, tvRace_view, tvRace, tvSex_view, tvSex, tvBody_view, tvBody, tvCharges_view, tvCharges, tvDesc_view;
    private ImageView ivPeople;
    private View divider_1, divider_2, divider_3;
    private View screenView;
    private List<PeopleObjDetail> objDetails;
    private RelativeLayout.LayoutParams webLayoutParams;
    private WebView people_web;
    private PeopleObject peopleObject;
    private RelativeLayout rl_webParent;
    private LinearLayout ll_noResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.lyt_people_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        screenView = view;
        // Constants.objType is shared static state and is reset to 0 each time this screen's view
        // is built.
        Constants.objType = 0;
        // A failed query, or no person with that id, leaves peopleObject or objDetails null; the
        // no-result panel is shown then in place of the data.
        try
        {
            peopleObject = new DBParser(UILApplication.application.getDbHelper().getReadableDatabase()).
                    getPeopleObj(String.format(DBParser.getPeopleObj_some, Constants.content_id), 0, 1).get(0);
            // If the first query throws, this one never runs, so objDetails stays null as well.
            objDetails = new DBParser(UILApplication.application.getDbHelper().getReadableDatabase()).
                    getPeopleDetail(String.format(DBParser.getPeople_detail, Constants.content_id));

        }
        catch (Exception e)
        {
            Print.log(e);
        }
        // init runs even after a failure, because ll_noResult has to be looked up before it can be
        // shown.
        init();

        if (peopleObject == null || objDetails == null)
            ll_noResult.setVisibility(View.VISIBLE);
        else
            setData();
    }

    private void init()
    {
        ivPeople = screenView.findViewById(R.id.iv_people);
        // Both sides are multiplied by Global.density; at a density of 2.0 the picture is 300 by
        // 320 pixels.
        LinearLayout.LayoutParams ivLayoutParams = new LinearLayout.LayoutParams((int) (150 * Global.density), (int) (160 * Global.density));
        ivPeople.setLayoutParams(ivLayoutParams);

        divider_1 = screenView.findViewById(R.id.divider_1);
        divider_2 = screenView.findViewById(R.id.divider_2);
        divider_3 = screenView.findViewById(R.id.divider_3);

        tvName = screenView.findViewById(R.id.tvName);
        tvAge_view = screenView.findViewById(R.id.tvAgeView);
        tvAge = screenView.findViewById(R.id.tvAge);
        tvRace_view = screenView.findViewById(R.id.tvRaceView);
        tvRace = screenView.findViewById(R.id.tvRace);
        tvSex_view = screenView.findViewById(R.id.tvSexView);
        tvSex = screenView.findViewById(R.id.tvSex);
        tvBody_view = screenView.findViewById(R.id.tvBodyView);
        tvBody = screenView.findViewById(R.id.tvBody);
        tvCharges_view = screenView.findViewById(R.id.tvChargesView);
        tvCharges = screenView.findViewById(R.id.tvCharges);
        tvDesc_view = screenView.findViewById(R.id.tvDescriptionView);
        // One params object is shared by every WebView that setData creates.
        webLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        ll_noResult = screenView.findViewById(R.id.ll_noResult);
        rl_webParent = screenView.findViewById(R.id.rl_webParent);
    }

    private void setData()
    {
        String image = peopleObject.getImage();
        // With no image, the placeholder bitmap is shown if the app has one, else the launcher
        // icon; with an image, the same choice serves as Picasso's placeholder while it loads.
        if (image == null || image.equalsIgnoreCase(""))
        {
            if (Constants.urlPlaceholder != null)
                ivPeople.setImageDrawable(new BitmapDrawable(getResources(), Constants.urlPlaceholder));
            else
                ivPeople.setImageResource(R.drawable.ic_launcher);
        }
        else
        {
            if (Constants.urlPlaceholder != null)
                Picasso.get().load(image).
                        placeholder(new BitmapDrawable(getResources(), Constants.urlPlaceholder)).into(ivPeople);
            else
                Picasso.get().load(image).
                        placeholder(R.drawable.ic_launcher).into(ivPeople);

        }

        tvName.setText(peopleObject.getName().toString());
        // The age is followed by " Years old", so an age of 34 shows as "34 Years old".
        tvAge.setText(peopleObject.getAge().toString() + " Years old");
        tvRace.setText(peopleObject.getRace().toString());
        tvSex.setText(peopleObject.getGender());
        tvBody.setText(peopleObject.getBody());

        // The description label, charges and third divider are hidden for every person;
        // descriptions appear only inside the WebView.
        tvDesc_view.setVisibility(View.GONE);
        tvCharges_view.setVisibility(View.GONE);
        tvCharges.setVisibility(View.GONE);
        divider_3.setVisibility(View.GONE);

        // Removing and destroying the old WebView first keeps repeated setData calls from stacking
        // views in rl_webParent.
        if (people_web != null)
        {
            rl_webParent.removeView(people_web);
            people_web.destroy();
        }

        people_web = new WebView(getActivity());
        people_web.setBackgroundColor(Color.WHITE);
        people_web.setLayoutParams(webLayoutParams);
        people_web.getSettings().setJavaScriptEnabled(true);
        people_web.getSettings().setDomStorageEnabled(true);
        people_web.getSettings().setSupportMultipleWindows(true);
        people_web.getSettings().setPluginState(WebSettings.PluginState.ON);
        people_web.getSettings().setLoadWithOverviewMode(true);

        people_web.setWebChromeClient(new CivicWebViewChromeClient());

        
        StringBuilder builder = new StringBuilder("");
        StringBuilder h_builder;
        // Each detail adds a caption div holding its HTML-escaped name (empty when null), followed
        // by its description inserted as raw, unescaped HTML.
        for (PeopleObjDetail detail : objDetails)
        {
            h_builder = new StringBuilder("");
            h_builder.append("<div class='caption'>").append(detail.getName() == null ? "" : TextUtils.htmlEncode(detail.getName())).append("</div>");

            h_builder.append(detail.getDescription());

            builder.append(h_builder);
        }

        String htmlStr = "";

        // With detail rows the content is wrapped in a styled page ending with the output of
        // Functions.addScriptTag() and loaded with a null base URL; with none, an empty page loads
        // and the no-result panel shows.
        if (objDetails.size() > 0)
        {
            people_web.setWebViewClient(new MyCustomWebViewClient());
            htmlStr = "<html><head>" +
                    "<style type='text/css'>" +
                    "@font-face {font-family: 'gotham';src: url('fonts/feasfbrg.ttf');}" +
                    "body {font-family: 'gotham-light'; font-size: 14; color:#1F1F1F;}" +
                    ".caption {font-family: 'gotham-light'; font-size: 'gotham-book'; font-size: 14; color:#000000;}" +
                    "</style>" +
                    "</head>" +
                    "<body>" + "<div id='test'>" + builder.toString() + "</div>"+ Functions.addScriptTag() +"</body></html>";

            people_web.loadDataWithBaseURL(null, htmlStr, "text/html", "UTF-8", null);

            ll_noResult.setVisibility(View.GONE);
        }
        else
        {
            people_web.loadData("", "text/html", "UTF-8");
            ll_noResult.setVisibility(View.VISIBLE);
        }
        
        // The WebView is added in both cases, so onDestroyView always has a view to remove.
        rl_webParent.addView(people_web);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Nulling the field lets a later setData skip removing a view that has already been
        // destroyed.
        if (people_web != null)
        {
            rl_webParent.removeView(people_web);
            people_web.destroy();
            people_web = null;
        }
    }

    // Opens followed links inside the same WebView
    private class MyCustomWebViewClient extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            view.loadUrl(url);
            return false;
        }
    }
}
