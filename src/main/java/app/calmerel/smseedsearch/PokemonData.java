/*
 * Generates one egg's gender, nature, ability, inherited IV slots, base IVs and PID by drawing
 * tempered values from the given TinyMT, advancing it after each draw it uses. Generate leaves mt
 * advanced by every state it consumed, which the caller uses to compute next. The public fields
 * hold the result that the condition tab's filters read.
 */
package app.calmerel.smseedsearch;

public class PokemonData {

    public int position;
    public int gender;
    public int natureID;
    public int ability;
    public int psv;
    public long pid;
    public int[] inheritSlot = new int[6];
    public int[] baseIV = new int[6];
    public boolean shiny = false;
    public String nature = "";
    public int next;

    public void Generate(TinyMT mt, PGenArgument args) {

        mt.NextState();
        mt.NextState();

        //性別 (0:♀ 1:♂ 2:不明)
        if (args.genderType == PGenArgument.GenderType.HUMEI) {
            gender = 2;
        } else if (args.genderType == PGenArgument.GenderType.OSU) {
            gender = 1;
        } else if (args.genderType == PGenArgument.GenderType.MESU) {
            gender = 0;
        } else {
            // Example: EVEN gives 126, so a draw of 125 yields 0 (♀) and 126 yields 1 (♂); OSU1_4
            // raises it to 189 so more draws fall below.
            int criterion = 0;
            switch (args.genderType) {
                case PGenArgument.GenderType.EVEN:      criterion = 126;  break;    //50%
                case PGenArgument.GenderType.OSU1_4:    criterion = 189;  break;    //75%
                case PGenArgument.GenderType.OSU3_4:    criterion = 63;   break;    //25%
                case PGenArgument.GenderType.OSU1_8:    criterion = 224;  break;    //87.5%
                case PGenArgument.GenderType.OSU7_8:    criterion = 31;   break;    //12.5%
            }
            long r252 = mt.GetTemperedValue(252);
            if (r252 < criterion) gender = 0;
            else gender = 1;
            mt.NextState();
        }

        //性格
        natureID = (int)mt.GetTemperedValue(25);
        mt.NextState();
        nature = PokemonUtil.GetNatureString(natureID);

        //特性 (1:特性1 2:特性2 0:夢特性)
        long r100 = mt.GetTemperedValue(100);
        mt.NextState();
        switch (args.abilityType) {
            case PGenArgument.AbilityType.FIRST:
                if (r100 < 80) { ability = 1; } else { ability = 2; } break;
            case PGenArgument.AbilityType.SECOND:
                if (r100 < 20) { ability = 1; } else { ability = 2; } break;
            case PGenArgument.AbilityType.HIDDEN:
                if (r100 < 20)      { ability = 1; }
                else if (r100 < 40) { ability = 2; }
                else                { ability = 0; } break;
        }

        //個体値遺伝 (-1:未確定 0:親1 1:親2)
        int inheritCount = args.isDestiny ? 5 : 3;
        for (int i=0; i<6; ++i) inheritSlot[i] = -1;

        int i = 0;
        // With both parents holding items, one draw with argument 2 picks which item's slot is
        // fixed, and only this case consumes a state; item code minus one is the stat slot, e.g.
        // POWER_H fixes slot 0.
        if (args.itemType0 >= 1 && args.itemType1 >= 1) {
            if (mt.GetTemperedValue(2) == 0) {
                inheritSlot[args.itemType0 -1] = 0;
            } else {
                inheritSlot[args.itemType1 -1] = 1;
            }
            ++i;
            mt.NextState();
        } else if (args.itemType0 >= 1) {
            inheritSlot[args.itemType0 -1] = 0;
            ++i;
        } else if (args.itemType1 >= 1) {
            inheritSlot[args.itemType1 -1] = 1;
            ++i;
        }

        // Each round draws a slot index; a slot already set still costs a state but doesn't count,
        // so the loop runs until inheritCount distinct slots are set, e.g. 3 without isDestiny.
        while (true) {
            int ind = (int)mt.GetTemperedValue(6);
            mt.NextState();
            if (inheritSlot[ind] == -1) {
                inheritSlot[ind] = (int)mt.GetTemperedValue(2);
                mt.NextState();
                ++i;
            }
            if (i >= inheritCount) break;
        }

        //個体値
        for (int j=0; j<6; ++j) {
            baseIV[j] = (int)mt.GetTemperedValue(32);
            mt.NextState();
        }

        //PID初回
        pid = mt.GetTemperedValue();
        // Stays -1 unless a reroll runs, so with neither global marriage nor charm no psv is
        // computed.
        psv = -1;
        mt.NextState();

        //PID複数回
        int pidLoop = 0;
        if (args.isGlobalMarriage) pidLoop += 6;
        if (args.isCharm) pidLoop += 2;
        shiny = false;
        for (int j=0; j<pidLoop; ++j) {
            pid = mt.GetTemperedValue();
            mt.NextState();
            // XOR of the PID's 16-bit halves shifted down 4; for pid 0x12345678 that is
            // 0x5678^0x1234 = 0x444C, giving 0x444 = 1092.
            psv = (int)((((pid & 0xFFFF) ^ ((pid >> 16) & 0xFFFF)) >> 4) & 0xFFF);
            if (args.isCheckTSV) {
                // A match ends rerolls early, so a shiny result consumes fewer states; with
                // isCheckTSV off all rerolls run and the last PID is kept.
                if (psv == args.tsv) {
                    shiny = true;
                    break;
                }
            }
        }

        if (args.isBallInheritRoll) mt.NextState();
    }
}
