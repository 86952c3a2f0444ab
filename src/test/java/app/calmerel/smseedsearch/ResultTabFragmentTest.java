/*
 * Generates a list, opens a row's long-press menu and checks both menu items. Each item must
 * rewrite the current position in three places: the settings field, the stored preference and a
 * toast naming the old and new values. Choose opens the menu and picks an item, and AssertPosition
 * checks the result.
 */
package app.calmerel.smseedsearch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The list's row menu: a long press on a row, then one of its two items. */
@RunWith(RobolectricTestRunner.class)
public class ResultTabFragmentTest {

    MainActivity activity;

    /** Opens the menu of the given row, checks its header and chooses the item. */
    void Choose(int row, int item) {
        ListView list = ((ResultTabFragment) Tabs.At(activity, 2)).getListView();
        PokemonData data = (PokemonData) list.getItemAtPosition(row);
        // Runs pending main-thread work first, so the list has laid-out child views for
        // getChildAt.
        shadowOf(Looper.getMainLooper()).idle();
        list.showContextMenuForChild(list.getChildAt(row));
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        String gender = data.gender == 0 ? "♀" : "♂";
        // The header reads position, colon, gender sign and nature, for example "3: ♀ようき".
        assertEquals(data.position + ": " + gender + data.nature, menu.getTitle().toString());
        menu.clickOnItem(item);
    }

    void AssertPosition(int old, int position) {
        EditText field = (EditText) Tabs.At(activity, 0).getView().findViewById(R.id.input_currentpos);
        assertEquals(String.valueOf(position), field.getText().toString());
        // The value is stored under "current_position"; a result of -1 would mean it was never
        // written.
        assertEquals(position, PreferenceManager.getDefaultSharedPreferences(activity).getInt("current_position", -1));
        assertEquals("現在の位置を更新 " + old + " -> " + position, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowMenuMovesTheCurrentPosition() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Current position 100 and max count 9, so the rows sit at offsets 0 to 9.
        Tabs.TypeSettings(activity, ConditionTabFragmentTest.SEEDS, 100, 9);
        Tabs.At(activity, 1).getView().findViewById(R.id.generate_list).performClick();
        PokemonData row = ((ResultTabFragment) Tabs.At(activity, 2)).GetAdapter().getItem(3);

        // Receive moves the position by the row's next, from 100 to 100 + next.
        Choose(3, ResultTabFragment.CMENU_RECEIVE);
        AssertPosition(100, 100 + row.next);

        // The list is not regenerated, so row 3 still counts from 100 and set-position gives 103.
        // The toast's old value is the one set by the receive item.
        Choose(3, ResultTabFragment.CMENU_SETPOS);
        AssertPosition(100 + row.next, 103);
    }
}
