/*
 * Starts MainActivity and checks the toolbar title and the three tab titles in order. It also
 * checks that tab selection follows both a tab click and a direct move of the pager.
 */
package app.calmerel.smseedsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start command: MainActivity opens with its toolbar and the three tabs over the pager. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithToolbarAndTabsThatFollowThePager() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.tool_bar);
        // At start the title is the app name, before any generated list changes it.
        assertEquals(activity.getString(R.string.app_name), toolbar.getTitle().toString());

        SlidingTabLayout tabs = (SlidingTabLayout) activity.findViewById(R.id.sliding_tabs);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        String[] titles = {"設定", "条件", "リスト"};
        // One tab child per pager page.
        assertEquals(titles.length, tabs.getChildCount());
        for (int i = 0; i < titles.length; ++i) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        // The first page shows at start, so its tab is selected before any page event.
        assertTrue(tabs.getChildAt(0).isSelected());

        // The click sets the pager's item, and the page listener then moves selection off tab 0.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());

        // A swipe moves the pager itself; the strip follows.
        pager.setCurrentItem(1);
        // Only the tab of the page now shown stays selected.
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());
    }
}
