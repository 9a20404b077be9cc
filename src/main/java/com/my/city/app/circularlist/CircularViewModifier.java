package com.my.city.app.circularlist;

import android.view.View;
import android.widget.AbsListView;

/**
 * Places the visible rows of a list on an arc: a row's distance from the list's centre, counted in
 * degrees (90 at the list's edge), turns into its angle through DEGTORAD, and the row shifts
 * sideways to its place on a circle as wide as half the list's height.
 */
public class CircularViewModifier implements AbsListView.OnScrollListener
{
    /**
     * π/180 as a float.
     */
    public static float DEGTORAD = 0.017453294f;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // Example: a list 216 px high has centre 108; a row 36 px high at top 0 has its middle at
        // 18, angle 90·(18−108)/108 = −75°, cos ≈ 0.259, shift ≈ 108·0.741 ≈ 80 px.
        float centre = view.getHeight() / 2f;
        for (int i = 0; i < view.getChildCount(); i++)
        {
            View row = view.getChildAt(i);
            // cos is even, so rows above and below the centre shift alike; a row at the centre
            // shifts 0.
            double angle = 90 * (row.getTop() + row.getHeight() / 2f - centre) / centre * DEGTORAD;
            row.setTranslationX((float) (centre * (1 - Math.cos(angle))));
        }
    }
}
