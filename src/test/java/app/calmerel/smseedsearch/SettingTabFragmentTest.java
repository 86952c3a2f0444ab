/*
 * Checks that the settings tab stores its fields and check boxes on pause and reads them back in a
 * new activity. A first activity shows the defaults, takes new values and is torn down, and a
 * second activity shows the saved values. A third activity has its current position emptied before
 * teardown. The fourth still shows the earlier values, so that save was skipped as a whole.
 */
package app.calmerel.smseedsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingTabFragmentTest {

    /**
     * Reads one text field of the settings page as a string.
     */
    static String Text(View page, int id) {
        return ((EditText) page.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsComeBackAfterARestart() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        View page = Tabs.At(first.get(), 0).getView();
        // Defaults on a first start: position 0, max count 1000 and an empty TSV.
        assertEquals("0", Text(page, R.id.input_currentpos));
        assertEquals("1000", Text(page, R.id.input_maxcount));
        assertEquals("", Text(page, R.id.tsv));

        Tabs.TypeSettings(first.get(), new String[] {"1a", "2b", "3c", "4d"}, 42, 77);
        ((CheckBox) page.findViewById(R.id.is_charm)).setChecked(true);
        ((CheckBox) page.findViewById(R.id.is_tsv)).setChecked(true);
        Tabs.Type(first.get(), R.id.tsv, 1234);
        // Pausing is the step that stores the values.
        first.pause().stop().destroy();

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        page = Tabs.At(second, 0).getView();
        assertEquals("1a", Text(page, R.id.input_seed1));
        assertEquals("2b", Text(page, R.id.input_seed2));
        assertEquals("3c", Text(page, R.id.input_seed3));
        assertEquals("4d", Text(page, R.id.input_seed4));
        assertEquals("42", Text(page, R.id.input_currentpos));
        assertEquals("77", Text(page, R.id.input_maxcount));
        assertTrue(((CheckBox) page.findViewById(R.id.is_charm)).isChecked());
        assertTrue(((CheckBox) page.findViewById(R.id.is_tsv)).isChecked());
        assertEquals("1234", Text(page, R.id.tsv));

        // An empty position skips the save on pause instead of crashing.
        ActivityController<MainActivity> third = Robolectric.buildActivity(MainActivity.class).setup();
        // Changing a valid seed word lets the later check tell a partial save from no save at all.
        Tabs.Type(third.get(), R.id.input_seed1, "ff");
        Tabs.Type(third.get(), R.id.input_currentpos, "");
        third.pause().stop().destroy();
        page = Tabs.At(Robolectric.buildActivity(MainActivity.class).setup().get(), 0).getView();
        // Seed 1 is still 1a, so not even the valid field was saved.
        assertEquals("1a", Text(page, R.id.input_seed1));
        assertEquals("42", Text(page, R.id.input_currentpos));
    }
}
