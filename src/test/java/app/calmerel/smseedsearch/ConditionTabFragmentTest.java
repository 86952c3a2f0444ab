/*
 * Drives the condition tab in a running MainActivity. Values are typed into the settings tab,
 * options are set on the condition tab, and the generate button is clicked. The test then checks
 * the rows held by the list tab's adapter. setUp builds a started activity and keeps the condition
 * tab's view, and Generate is the single path to a result. The tests check toasts, the toolbar
 * title, row counts and filters. A max count of N yields N + 1 rows, each numbered by its offset
 * from the current position.
 */
package app.calmerel.smseedsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Making the list: settings tab, condition tab's button, rows in the list tab. */
@RunWith(RobolectricTestRunner.class)
public class ConditionTabFragmentTest {

    /**
     * Seed words typed into the four seed fields in this order, as hex strings.
     */
    static final String[] SEEDS = {"cafebabe", "9ABCDEF0", "12345678", "0badf00d"};

    ActivityController<MainActivity> controller;
    MainActivity activity;
    View condition;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the tab fragments have
        // their views.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Tab 1 is the condition tab; its view must be fetched again after any recreation.
        condition = Tabs.At(activity, 1).getView();
    }

    /**
     * Clicks generate, then copies the list tab's adapter rows in order; an empty result means
     * nothing was generated.
     */
    List<PokemonData> Generate() {
        condition.findViewById(R.id.generate_list).performClick();
        ResultListAdapter adapter = ((ResultTabFragment) Tabs.At(activity, 2)).GetAdapter();
        List<PokemonData> rows = new ArrayList<PokemonData>();
        for (int i = 0; i < adapter.getCount(); ++i) rows.add(adapter.getItem(i));
        return rows;
    }

    void Select(int id, int position) {
        ((Spinner) condition.findViewById(id)).setSelection(position);
    }

    void Check(View page, int id, boolean checked) {
        ((CheckBox) page.findViewById(id)).setChecked(checked);
    }

    @Test
    public void buttonFillsTheListFromTheCurrentPosition() {
        // Current position 10, max count 5.
        Tabs.TypeSettings(activity, SEEDS, 10, 5);
        Select(R.id.parent0_power, PGenArgument.ItemType.POWER_H);
        Check(condition, R.id.is_destiny, true);
        Check(condition, R.id.is_global, true);

        List<PokemonData> rows = Generate();

        assertEquals("リスト出力完了", ShadowToast.getTextOfLatestToast());
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.tool_bar);
        // The title carries the start position and one tag for each option set above.
        assertEquals("10からのリスト[糸][先H][国]", toolbar.getTitle().toString());
        // Max count 5 gives rows at offsets 0 through 5.
        assertEquals(6, rows.size());
        // The last seed word is the generator's first state word.
        TinyMT mt = PokemonDataTest.Seeded(10);
        PGenArgument args = new PGenArgument();
        args.itemType0 = PGenArgument.ItemType.POWER_H;
        args.isDestiny = true;
        args.isGlobalMarriage = true;
        for (int i = 0; i < rows.size(); ++i) {
            // Each row is generated from a copy, so mt itself advances exactly once per row.
            TinyMT copy = new TinyMT();
            copy.CopyStatus(mt);
            PokemonData expected = new PokemonData();
            expected.Generate(copy, args);
            assertEquals(i, rows.get(i).position);
            assertEquals(expected.pid, rows.get(i).pid);
            // With the destiny knot and parent 0's power item, slot 0 is inherited from parent 0.
            assertEquals(0, rows.get(i).inheritSlot[0]);
            // next is the copy's count after generating, less the start position 10.
            assertEquals(copy.GetCount() - 10, rows.get(i).next);
            // Moves the reference to the state of the next row.
            mt.NextState();
        }
    }

    @Test
    public void badSeedOrPositionToastsAndLeavesTheListEmpty() {
        Tabs.TypeSettings(activity, SEEDS, 0, 3);
        // Max count 3 gives four rows, which shows the settings are valid before one of them is
        // broken.
        assertEquals(4, Generate().size());
        Tabs.Type(activity, R.id.input_seed2, "xyz");
        // A non-hex seed word empties the list and raises the seed toast.
        assertTrue(Generate().isEmpty());
        assertEquals("固有seedが不正です", ShadowToast.getTextOfLatestToast());
        // Restores valid seeds first, so the next toast comes from the position check alone.
        Tabs.TypeSettings(activity, SEEDS, 0, 3);
        Tabs.Type(activity, R.id.input_currentpos, "");
        assertTrue(Generate().isEmpty());
        assertEquals("現在の位置か最大数が不正です", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buttonWorksAfterTheActivityIsRecreated() {
        Tabs.TypeSettings(activity, SEEDS, 0, 3);
        // Settings typed before recreation must still reach the new activity's button.
        activity = controller.recreate().get();
        condition = Tabs.At(activity, 1).getView();
        assertEquals(4, Generate().size());
    }

    @Test
    public void filtersKeepOnlyMatchingRows() {
        // Max count 299 gives 300 rows at offsets 0 to 299, so each row's position equals its
        // index.
        Tabs.TypeSettings(activity, SEEDS, 0, 299);
        // Sets the hidden ability on the inherit spinner, so hidden-ability eggs can appear.
        Select(R.id.inherit_ability, PGenArgument.AbilityType.HIDDEN);
        Check(condition, R.id.is_global, true);
        List<PokemonData> all = Generate();
        assertEquals(300, all.size());

        // Gender ♀, the nature of the first ♀ hidden-ability egg, and 夢特性 (ability code 0).
        int nature = -1;
        // The nature is taken from the generated data, so the filtered result holds at least one
        // row.
        for (PokemonData egg : all) if (egg.gender == 0 && egg.ability == 0) { nature = egg.natureID; break; }
        List<Integer> expected = new ArrayList<Integer>();
        for (PokemonData egg : all) {
            if (egg.gender == 0 && egg.ability == 0 && egg.natureID == nature) expected.add(egg.position);
        }
        // Gender index 1 keeps gender 0 (♀), and ability index 3 below keeps ability code 0.
        Select(R.id.gender_filter, 1);
        // Nature index 0 means no filter, so nature n sits at index n + 1; natureID 4 would be
        // index 5.
        Select(R.id.nature_filter, nature + 1);
        Select(R.id.ability_filter, 3);
        assertEquals(expected, Positions(Generate()));
        // Resets the three spinners so the shiny checks below start from every row.
        Select(R.id.gender_filter, 0);
        Select(R.id.nature_filter, 0);
        Select(R.id.ability_filter, 0);

        // Shiny by the player's own TSV, set on the settings tab.
        int tsv = all.get(5).psv;
        Check(Tabs.At(activity, 0).getView(), R.id.is_tsv, true);
        Tabs.Type(activity, R.id.tsv, tsv);
        Check(condition, R.id.shiny_filter, true);
        List<PokemonData> shiny = Generate();
        assertTrue(Positions(shiny).contains(5));
        // Every kept row must be shiny and share that PSV.
        for (PokemonData egg : shiny) assertTrue(egg.shiny && egg.psv == tsv);

        // Shiny for another player's TSV: only that PSV passes, marked shiny.
        Check(Tabs.At(activity, 0).getView(), R.id.is_tsv, false);
        // Row 7's PSV, so the expected list holds at least row 7.
        int anotherTsv = all.get(7).psv;
        expected.clear();
        for (PokemonData egg : all) if (egg.psv == anotherTsv) expected.add(egg.position);
        Check(condition, R.id.another_shiny_filter, true);
        ((EditText) condition.findViewById(R.id.another_tsv)).setText(String.valueOf(anotherTsv));
        List<PokemonData> another = Generate();
        // An exact, ordered match: this filter keeps every row with that PSV and no other row.
        assertEquals(expected, Positions(another));
        // Rows that match another player's TSV are still marked shiny.
        for (PokemonData egg : another) assertTrue(egg.shiny);
        assertFalse(expected.isEmpty());
    }

    /**
     * Keeps row order, so comparing two of these lists also checks order.
     */
    static List<Integer> Positions(List<PokemonData> rows) {
        List<Integer> positions = new ArrayList<Integer>();
        for (PokemonData egg : rows) positions.add(egg.position);
        return positions;
    }
}
