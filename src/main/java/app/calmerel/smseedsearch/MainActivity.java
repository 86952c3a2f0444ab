/*
 * Installs the toolbar as the action bar and a three-page ViewPager with tabs 設定, 条件, リスト, linked
 * to a sliding tab strip.
 */
package app.calmerel.smseedsearch;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class MainActivity extends AppCompatActivity {

    final CharSequence[] c_TabTitle = {"設定", "条件", "リスト"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolBar = (Toolbar)findViewById(R.id.tool_bar);
        toolBar.setTitleTextColor(Color.WHITE);
        toolBar.setTitle(R.string.app_name);
        setSupportActionBar(toolBar);

        ViewPager viewPager = (ViewPager)findViewById(R.id.view_pager);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), c_TabTitle, c_TabTitle.length));
        // A limit of 2 keeps all three pages alive from any tab, so the condition tab can reach
        // the settings and result fragments by position.
        viewPager.setOffscreenPageLimit(2);

        SlidingTabLayout tabLayout = (SlidingTabLayout)findViewById(R.id.sliding_tabs);
        tabLayout.setViewPager(viewPager);

    }
}
