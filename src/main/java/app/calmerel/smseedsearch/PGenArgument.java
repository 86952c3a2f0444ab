/*
 * Holds the inputs one PokemonData.Generate call reads; the nested constant classes give the
 * integer codes, which equal spinner positions in the condition tab.
 */
package app.calmerel.smseedsearch;

/**
 * ポケモン生成関数に渡す引数を格納するクラス
 */

public class PGenArgument {

    static public class GenderType {
        public final static int EVEN = 0, OSU1_4 = 1, OSU3_4 = 2, OSU1_8 = 3;
        public final static int OSU7_8 = 4, OSU = 5, MESU = 6, HUMEI = 7;
    }

    static public class ItemType {
        public final static int NONE = 0, POWER_H = 1, POWER_A = 2, POWER_B = 3;
        public final static int POWER_C = 4, POWER_D = 5, POWER_S = 6;
    }

    static public class AbilityType {
        public final static int FIRST = 0, SECOND = 1, HIDDEN = 2;
    }

    public int genderType;          //性別
    public int abilityType;         //遺伝する特性
    public int itemType0;           //親1の持ち物
    public int itemType1;           //親2の持ち物
    public boolean isDestiny;       //赤い糸の有無(true:5箇所遺伝 false:3箇所遺伝)
    public boolean isBallInheritRoll;
    public boolean isGlobalMarriage;//国際孵化有効/無効
    /**
     * isCharm, isCheckTSV and tsv are filled by GenerateList from the settings tab rather than by
     * GetParameters.
     */
    public boolean isCharm;
    public boolean isCheckTSV;      //TSVチェックをするなら true
    public int tsv;
}
