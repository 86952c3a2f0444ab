/*
 * Checks how one list row shows an egg, and that a recycled row view is fully rewritten for the
 * next egg.
 */
package app.calmerel.smseedsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs under Robolectric so the adapter can inflate its row layout from resources.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultListAdapterTest {

    /**
     * Looks up one labelled field of a row view.
     */
    static TextView Field(View row, int id) {
        return (TextView) row.findViewById(id);
    }

    @Test
    public void rowShowsTheEggAndARecycledRowLosesTheStar() {
        ResultListAdapter adapter = new ResultListAdapter(RuntimeEnvironment.getApplication());
        PokemonData shiny = new PokemonData();
        shiny.position = 12;
        shiny.gender = 0;
        shiny.nature = "ようき";
        shiny.shiny = true;
        shiny.ability = 0;
        // Slot 0 comes from parent 0 and slot 2 from parent 1; the other slots are not inherited.
        shiny.inheritSlot = new int[] {0, -1, 1, -1, -1, -1};
        shiny.baseIV = new int[] {5, 31, 7, 0, 30, 18};
        shiny.next = 20;
        PokemonData plain = new PokemonData();
        plain.gender = 1;
        plain.ability = 2;
        plain.inheritSlot = new int[] {-1, -1, -1, -1, -1, 0};
        adapter.add(shiny);
        adapter.add(plain);

        // A null convert view makes the adapter build a new row.
        View row = adapter.getView(0, null, null);
        assertEquals("12", Field(row, R.id.position).getText().toString());
        // Gender 0 shows ♀ in red; gender 1 further down shows ♂ in blue.
        assertEquals("♀", Field(row, R.id.gender).getText().toString());
        assertEquals(Color.RED, Field(row, R.id.gender).getCurrentTextColor());
        assertEquals("ようき", Field(row, R.id.nature).getText().toString());
        assertEquals("★", Field(row, R.id.shiny).getText().toString());
        // Ability code 0 shows 夢特性, and code 2 shows 特性2.
        assertEquals("夢特性", Field(row, R.id.ability).getText().toString());
        // Inherited slots show 先 for parent 0 and 後 for parent 1 in place of a number. Other slots
        // show baseIV, so slot 1 shows 31.
        String[] ivs = {"先", "31", "後", "0", "30", "18"};
        for (int i = 0; i < 6; ++i) {
            assertEquals(ivs[i], Field(row, ResultListAdapter.IV_RESOURCES[i]).getText().toString());
        }
        // next 20 is shown as "-> 20".
        assertEquals("-> 20", Field(row, R.id.next).getText().toString());

        // Passing the row back in must reuse that same view.
        assertSame(row, adapter.getView(1, row, null));
        // The plain egg clears the star instead of keeping the shiny row's.
        assertEquals("", Field(row, R.id.shiny).getText().toString());
        assertEquals("♂", Field(row, R.id.gender).getText().toString());
        assertEquals(Color.BLUE, Field(row, R.id.gender).getCurrentTextColor());
        assertEquals("特性2", Field(row, R.id.ability).getText().toString());
        // H is not inherited for this egg, so it shows a number, while the slot taken from parent
        // 0 shows 先.
        assertEquals("0", Field(row, R.id.ivH).getText().toString());
        assertEquals("先", Field(row, R.id.ivS).getText().toString());
    }
}
