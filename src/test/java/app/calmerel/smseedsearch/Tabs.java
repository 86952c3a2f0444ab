package app.calmerel.smseedsearch;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

/** Test helper: finds a tab the way the app does and types into the settings tab. */
class Tabs {

    static Fragment At(MainActivity activity, int position) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        return ((ViewPagerAdapter) pager.getAdapter()).findFragmentByPosition(pager, position);
    }

    static void Type(MainActivity activity, int id, Object text) {
        ((EditText) At(activity, 0).getView().findViewById(id)).setText(String.valueOf(text));
    }

    /** Types the four seed words, the current position and the max count. */
    static void TypeSettings(MainActivity activity, String[] seeds, int position, int maxCount) {
        Type(activity, R.id.input_seed1, seeds[0]);
        Type(activity, R.id.input_seed2, seeds[1]);
        Type(activity, R.id.input_seed3, seeds[2]);
        Type(activity, R.id.input_seed4, seeds[3]);
        Type(activity, R.id.input_currentpos, position);
        Type(activity, R.id.input_maxcount, maxCount);
    }
}
