/*
 * Supplies the three tab pages: page 0 is the settings page, page 1 the condition page and page 2
 * the result page. The last two are given this adapter so they can look up other pages.
 * findFragmentByPosition goes through instantiateItem, which returns the page the pager already
 * holds when there is one and otherwise builds it through getItem.
 */
package app.calmerel.smseedsearch;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    CharSequence[] Titles;
    int NumbOfTabs;

    public ViewPagerAdapter(FragmentManager fm, CharSequence[] mTitles, int mNumbOfTabs) {
        super(fm);
        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
    	// Positions other than 0, 1 and 2 return null.
    	Fragment fragment = null;
        if(position == 0 ) {
        	fragment = new SettingTabFragment();
        }else if( position == 1 ){
        	ConditionTabFragment conditionTab = new ConditionTabFragment();
        	conditionTab.SetPagerAdapter( this );
        	fragment = conditionTab;
        }else if( position == 2 ){
        	ResultTabFragment resultTab = new ResultTabFragment();
        	resultTab.SetPagerAdapter( this );
        	fragment = resultTab;
        }
        return fragment;
    }

    /**
     * Fragments restored after the activity is recreated don't pass through getItem, so pages 1
     * and 2 get this adapter here as well.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        if (fragment instanceof ConditionTabFragment) ((ConditionTabFragment) fragment).SetPagerAdapter(this);
        if (fragment instanceof ResultTabFragment) ((ResultTabFragment) fragment).SetPagerAdapter(this);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles needs at least NumbOfTabs entries, or this throws ArrayIndexOutOfBoundsException.
        return Titles[position];
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }

    public Fragment findFragmentByPosition(ViewPager viewPager, int position) {
        return (Fragment) instantiateItem(viewPager, position);
    }
}
