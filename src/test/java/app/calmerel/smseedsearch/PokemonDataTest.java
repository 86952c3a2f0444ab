package app.calmerel.smseedsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The generator rules that the list rests on, through PokemonData.Generate as the list calls it. */
public class PokemonDataTest {

    /** The generator of ConditionTabFragmentTest.SEEDS, advanced to the given position. */
    static TinyMT Seeded(int position) {
        TinyMT mt = new TinyMT();
        mt.SetStatus(0x0badf00dL, 0x12345678L, 0x9abcdef0L, 0xcafebabeL);
        for (int i = 0; i < position; ++i) mt.NextState();
        return mt;
    }

    /** Generates the egg at the given position and returns it; steps[0] gets the advances it used. */
    static PokemonData EggAt(int position, PGenArgument args, int[] steps) {
        TinyMT mt = Seeded(position);
        PokemonData egg = new PokemonData();
        egg.Generate(mt, args);
        if (steps != null) steps[0] = mt.GetCount() - position;
        return egg;
    }

    static int InheritedCount(PokemonData egg) {
        int count = 0;
        for (int slot : egg.inheritSlot) if (slot != -1) ++count;
        return count;
    }

    @Test
    public void powerItemsOfBothParentsGiveOneItemAndThreeOrFiveStats() {
        PGenArgument args = new PGenArgument();
        args.itemType0 = PGenArgument.ItemType.POWER_H;
        args.itemType1 = PGenArgument.ItemType.POWER_S;
        boolean sawFirst = false, sawSecond = false;
        for (int position = 0; position < 40; ++position) {
            args.isDestiny = false;
            PokemonData egg = EggAt(position, args, null);
            assertEquals(3, InheritedCount(egg));
            // The coin flip applies one item: its stat comes from that parent.
            assertTrue(egg.inheritSlot[0] == 0 || egg.inheritSlot[5] == 1);
            sawFirst |= egg.inheritSlot[0] == 0 && egg.inheritSlot[5] == -1;
            sawSecond |= egg.inheritSlot[5] == 1 && egg.inheritSlot[0] == -1;

            args.isDestiny = true;
            assertEquals(5, InheritedCount(EggAt(position, args, null)));
        }
        assertTrue(sawFirst && sawSecond);

        // One item alone always applies.
        args.itemType0 = PGenArgument.ItemType.NONE;
        args.isDestiny = false;
        for (int position = 0; position < 10; ++position) {
            PokemonData egg = EggAt(position, args, null);
            assertEquals(1, egg.inheritSlot[5]);
            assertEquals(3, InheritedCount(egg));
        }
    }

    @Test
    public void fixedGenderSkipsTheGenderDraw() {
        PGenArgument args = new PGenArgument();
        args.genderType = PGenArgument.GenderType.EVEN;
        PokemonData even = EggAt(3, args, null);
        args.genderType = PGenArgument.GenderType.OSU;
        PokemonData male = EggAt(3, args, null);
        assertEquals(1, male.gender);
        // An egg at position 3 draws from the state 5 advances in: a ratio egg its gender, then its
        // nature one advance later; a fixed-gender egg its nature at once.
        TinyMT mt = Seeded(3 + 2);
        assertEquals(mt.GetTemperedValue(252) < 126 ? 0 : 1, even.gender);
        assertEquals(mt.GetTemperedValue(25), male.natureID);
        mt.NextState();
        assertEquals(mt.GetTemperedValue(25), even.natureID);
    }

    @Test
    public void shinyRerollStopsAtTheFirstTsvMatch() {
        PGenArgument args = new PGenArgument();
        int[] steps = new int[1];
        // Without the international or charm option there is no reroll and never a shiny egg.
        args.isCheckTSV = true;
        args.tsv = EggAt(0, args, null).psv;
        assertEquals(-1, args.tsv);
        assertFalse(EggAt(0, args, null).shiny);

        // The charm gives two rerolls: the second one's PSV becomes the TSV.
        args.isCheckTSV = false;
        args.isCharm = true;
        PokemonData charm = EggAt(0, args, steps);
        int charmSteps = steps[0];

        args.isCharm = false;
        args.isGlobalMarriage = true;
        PokemonData global = EggAt(0, args, steps);
        assertFalse(global.shiny);
        assertEquals(charmSteps + 4, steps[0]);

        args.isCheckTSV = true;
        args.tsv = charm.psv;
        PokemonData shiny = EggAt(0, args, steps);
        assertTrue(shiny.shiny);
        assertEquals(charm.pid, shiny.pid);
        assertEquals(charmSteps, steps[0]);
    }
}
