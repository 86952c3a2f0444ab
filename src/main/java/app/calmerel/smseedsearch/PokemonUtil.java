/*
 * Maps integer codes to display strings: nature IDs 0..24 to nature names and stat indexes 0..5 to
 * H, A, B, C, D, S; any other value returns an empty string.
 */
package app.calmerel.smseedsearch;

public class PokemonUtil {

    /**
     * The condition tab builds its 25-entry nature list from indexes 0..24, and PokemonData names
     * its natureID here.
     */
    public static String GetNatureString(int nature) {
        String s = "";
        switch (nature) {
            case 0:     s = "がんばりや"; break;
            case 1:     s = "さみしがり"; break;
            case 2:     s = "ゆうかん"; break;
            case 3:     s = "いじっぱり"; break;
            case 4:     s = "やんちゃ"; break;
            case 5:     s = "ずぶとい"; break;
            case 6:     s = "すなお"; break;
            case 7:     s = "のんき"; break;
            case 8:     s = "わんぱく"; break;
            case 9:     s = "のうてんき"; break;
            case 10:    s = "おくびょう"; break;
            case 11:    s = "せっかち"; break;
            case 12:    s = "まじめ"; break;
            case 13:    s = "ようき"; break;
            case 14:    s = "むじゃき"; break;
            case 15:    s = "ひかえめ"; break;
            case 16:    s = "おっとり"; break;
            case 17:    s = "れいせい"; break;
            case 18:    s = "てれや"; break;
            case 19:    s = "うっかりや"; break;
            case 20:    s = "おだやか"; break;
            case 21:    s = "おとなしい"; break;
            case 22:    s = "なまいき"; break;
            case 23:    s = "しんちょう"; break;
            case 24:    s = "きまぐれ"; break;
        }
        return s;
    }

    /**
     * Indexes follow PokemonData's slot order, and callers pass an item code minus one, e.g.
     * ItemType.POWER_S 6 gives S.
     */
    public static String GetParameterString(int param) {
        String s = "";
        switch (param) {
            case 0:  s = "H"; break;
            case 1:  s = "A"; break;
            case 2:  s = "B"; break;
            case 3:  s = "C"; break;
            case 4:  s = "D"; break;
            case 5:  s = "S"; break;
        }
        return s;
    }
}
