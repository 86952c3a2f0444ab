/*
 * Builds a strip of equal-width text tabs from a ViewPager's adapter and keeps the strip's
 * selected tab in step with the pager. setViewPager creates one clickable title per page and
 * registers a page-change listener. Both the clicks and the listener end in SelectTab, the one
 * place where selection changes. The pager must have its adapter set before setViewPager is
 * called.
 */
package app.calmerel.smseedsearch;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tab strip over the pager: one title per page from the adapter's getPageTitle. Tapping a
 * title shows its page, and the title of the page shown is selected, also after a swipe.
 */
public class SlidingTabLayout extends LinearLayout {

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(final ViewPager viewPager) {
        // Clears tabs left by an earlier call, so the strip holds one child per page.
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // 12dp converted to pixels; at density 2.0 this is 24.
        int padding = (int)(12 * getResources().getDisplayMetrics().density);
        for (int i=0; i<adapter.getCount(); ++i) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            // A color state list, so the title color can follow setSelected.
            tab.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.tab_title));
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the strip evenly between the tabs.
            addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Fires for swipes as well as for the tab clicks above, so selection follows the
                // pager either way.
                SelectTab(position);
            }
        });
        // Marks the starting page, since no page-change event fires for it.
        SelectTab(viewPager.getCurrentItem());
    }

    void SelectTab(int position) {
        // Selects only the child at position and clears all others; a position outside the
        // children leaves every tab unselected.
        for (int i=0; i<getChildCount(); ++i) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
