/*
 * Builds the condition tab and runs the search. Spinners and checkboxes choose parent, item and
 * filter options. The generate button combines them with the seeds, offset and count from the
 * settings tab and fills the result tab with a filtered list. GenerateList finds the settings
 * fragment at pager position 0 and the result fragment at position 2 through m_PagerAdapter, so
 * SetPagerAdapter must be called before the button is used. It seeds one TinyMT, advances it to
 * the offset, and for each later state generates a PokemonData from a copy, keeping only entries
 * that pass the gender, nature, ability and shiny filters.
 */
package app.calmerel.smseedsearch;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

public class ConditionTabFragment extends Fragment{

    /**
     * Entry order must match PGenArgument.GenderType, since GetParameters stores the spinner
     * position directly as genderType; position 1 is OSU1_4, which PokemonData turns into a
     * criterion of 189.
     */
    final static String[] c_ItemGenderType = {"♂50%: ♀50%", "♂25%: ♀75%", "♂75%: ♀25%", "♂12.5%: ♀87.5%", "♂87.5%: ♀12.5%", "♂のみ", "♀のみ", "性別不明"};
    final static String[] c_ItemParentPatternNormal = {"♂×♀", "♂×メタモン", "メタモン×♀"};
    final static String[] c_ItemParentPatternMale = {"♂×メタモン"};
    final static String[] c_ItemParentPatternFemale = {"メタモン×♀"};
    final static String[] c_ItemParentPatternSingle = {"性別不明×メタモン"};
    /**
     * Order matches PGenArgument.AbilityType, so position 2 is HIDDEN.
     */
    final static String[] c_ItemInheritAbility = {"特性1", "特性2", "夢特性"};

    /**
     * Position doubles as PGenArgument.ItemType: 0 means no item and 1..6 fix inheritance slot
     * position-1, e.g. position 1 fixes slot 0.
     */
    final static String[] c_ItemPowerItem = {"無し", "ウェイト", "リスト", "ベルト", "レンズ", "バンド", "アンクル"};

    /**
     * Position 0 means no filter; GenerateList subtracts 1, so ♀ becomes 0 and ♂ becomes 1,
     * matching PokemonData.gender.
     */
    final static String[] c_ItemFilterGender = {"指定なし", "♀", "♂"};
    /**
     * After GenerateList subtracts 1 these become -1, 0, 1, 2, which are then remapped to
     * PokemonData's ability codes 1, 2, 0.
     */
    final static String[] c_ItemFilterAbility = {"指定なし", "特性1", "特性2", "夢特性"};

    /**
     * Read only by GenerateList to look up the sibling tabs; null until SetPagerAdapter is called.
     */
    ViewPagerAdapter m_PagerAdapter = null;

    public void SetPagerAdapter(ViewPagerAdapter pager) {
        m_PagerAdapter = pager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View retu = inflater.inflate(R.layout.fragment_condition, container, false);
        Context context = getContext();

        Button button = (Button)retu.findViewById(R.id.generate_list);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GenerateList();
            }
        });

        Spinner spinner = (Spinner)retu.findViewById(R.id.gender_type);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, c_ItemGenderType);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(PGenArgument.GenderType.EVEN);

        spinner = (Spinner)retu.findViewById(R.id.inherit_ability);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, c_ItemInheritAbility);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(PGenArgument.AbilityType.FIRST);

        spinner = (Spinner)retu.findViewById(R.id.parent0_power);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, c_ItemPowerItem);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(PGenArgument.ItemType.NONE);

        spinner = (Spinner)retu.findViewById(R.id.parent1_power);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, c_ItemPowerItem);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(PGenArgument.ItemType.NONE);

        spinner = (Spinner)retu.findViewById(R.id.gender_filter);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, c_ItemFilterGender);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(0);

        //先頭の「指定なし」に続けて25種の性格
        spinner = (Spinner)retu.findViewById(R.id.nature_filter);
        String[] natureList = new String[26];
        natureList[0] = "指定なし";
        for (int i=0; i<25; ++i) {
            // Indexes 0..24 land at positions 1..25, so a selected position minus one equals the
            // natureID a PokemonData carries.
            natureList[i+1] = PokemonUtil.GetNatureString(i);
        }
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, natureList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(0);

        spinner = (Spinner)retu.findViewById(R.id.ability_filter);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, c_ItemFilterAbility);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(0);

        return retu;
    }

    /**
     * The settings are saved and the result list is cleared before any validation, so a run
     * rejected by a toast still leaves the list empty.
     */
    void GenerateList() {
        final ViewPager viewPager = (ViewPager)getActivity().findViewById(R.id.view_pager);
        SettingTabFragment settingFragment = (SettingTabFragment) m_PagerAdapter.findFragmentByPosition(viewPager, 0);
        final ResultTabFragment resultFragment = (ResultTabFragment) m_PagerAdapter.findFragmentByPosition(viewPager, 2);

        //設定値を保存
        settingFragment.SaveSettings();

        //リスト初期化
        final ResultListAdapter listadapter = resultFragment.GetAdapter();
        listadapter.clear();

        //パラメータ読み込み
        long[] seeds = new long[4];
        try {
            String[] strSeeds = settingFragment.GetSeeds();
            // The four hex strings are loaded in reverse, so the last field becomes the first word
            // given to SetStatus; a null, empty or non-hex field lands in the catch.
            seeds[0] = Long.parseLong(strSeeds[3], 16);
            seeds[1] = Long.parseLong(strSeeds[2], 16);
            seeds[2] = Long.parseLong(strSeeds[1], 16);
            seeds[3] = Long.parseLong(strSeeds[0], 16);
        } catch (Exception e) {
            Toast.makeText(getContext(), "固有seedが不正です", Toast.LENGTH_LONG).show();
            return;
        }
        PGenArgument args = GetParameters();
        int offset, maxCount;
        try {
            offset = settingFragment.GetOffset();
            maxCount = settingFragment.GetMaxCount();
        } catch (NumberFormatException e) {
            Toast.makeText(getContext(), "現在の位置か最大数が不正です", Toast.LENGTH_LONG).show();
            return;
        }
        args.isCharm = settingFragment.GetIsCharm();
        args.isCheckTSV = settingFragment.GetTsvKnown();
        if (args.isCheckTSV) {
            args.tsv = settingFragment.GetTsv();
        }
        View view = getView();
        Spinner genderFilterSpinner = (Spinner)view.findViewById(R.id.gender_filter);
        // Subtracting 1 turns the leading no-filter entry into -1 and every other position into
        // its value code.
        int filterGender = genderFilterSpinner.getSelectedItemPosition() -1;
        Spinner natureFilterSpinner = (Spinner)view.findViewById(R.id.nature_filter);
        int filterNature = natureFilterSpinner.getSelectedItemPosition() -1;
        Spinner abilityFilterSpinner = (Spinner)view.findViewById(R.id.ability_filter);
        int ablt = abilityFilterSpinner.getSelectedItemPosition() -1;
        int filterAbility = ablt;
        // Example: 特性1 at position 1 gives ablt 0 and filter 1; 夢特性 at position 3 gives ablt 2 and
        // filter 0; no filter stays -1.
        if (ablt >= 0 && ablt <= 1) {
            filterAbility = ablt +1;
        } else if (ablt == 2) {
            filterAbility = 0;
        }
        CheckBox shinyFilterCheckBox = (CheckBox)view.findViewById(R.id.shiny_filter);
        boolean filterShiny = shinyFilterCheckBox.isChecked();
        CheckBox anotherShinyFilterCheckBox = (CheckBox)view.findViewById(R.id.another_shiny_filter);
        boolean filterAnotherShiny = anotherShinyFilterCheckBox.isChecked();
        EditText anotherTsvEdit = (EditText) view.findViewById(R.id.another_tsv);
        // Stays -1 when the field is empty or not an integer; the shiny filter then can't use it.
        int filterAnotherTsv = -1;
        try {
            filterAnotherTsv = Integer.parseInt(anotherTsvEdit.getText().toString());
        } catch (Exception e){
            // An error only when both shiny boxes are ticked, the one case that compares psv
            // against this value.
            if (filterShiny && filterAnotherShiny) {
                Toast.makeText(getContext(), "他人のTSVが不正です", Toast.LENGTH_LONG).show();
                return;
            }
        }

        //タイトル変更
        String title = offset + "からのリスト";
        if (args.isDestiny)      title += "[糸]";
        // Item positions 1..6 minus one give stat letters; e.g. ウェイト at position 1 appends [先H].
        if (args.itemType0 >= 1) title += "[先" + PokemonUtil.GetParameterString(args.itemType0-1) + "]";
        if (args.itemType1 >= 1) title += "[後" + PokemonUtil.GetParameterString(args.itemType1-1) + "]";
        if (args.isBallInheritRoll) title += "[ボ]";
        if (args.isGlobalMarriage) title += "[国]";
        AppCompatActivity activity = (AppCompatActivity)getActivity();
        activity.getSupportActionBar().setTitle(title);

        resultFragment.SetStartPos(offset);

        TinyMT mtMain = new TinyMT(), mt = new TinyMT();
        mtMain.SetStatus(seeds[0], seeds[1], seeds[2], seeds[3]);
        // Skipping offset states makes candidate i start at state offset + i.
        for (int i=0; i<offset; ++i) mtMain.NextState();
        // The inclusive bound yields maxCount + 1 candidates, positions 0..maxCount.
        for (int i=0; i<=maxCount; ++i) {
            // Each candidate generates from a copy, so the states Generate consumes never move
            // mtMain.
            mt.CopyStatus(mtMain);
            PokemonData pkm = new PokemonData();
            pkm.Generate(mt, args);
            pkm.position = i;
            // The difference between the copy's and mtMain's GetCount, plus i; it varies with how
            // many states Generate consumed, including early PID breaks and the ball roll.
            pkm.next = mt.GetCount() - mtMain.GetCount() + i;
            // Advanced before filtering so a continue below never stalls the sequence.
            mtMain.NextState();
            if (filterShiny) {
                // The plain shiny filter keeps only entries Generate flagged, which happens only
                // when TSV checking is enabled in settings.
                if (!filterAnotherShiny && !pkm.shiny) {
                    continue;
                }
                if (filterAnotherShiny) {
                    // Other-TSV mode ignores Generate's own flag and keeps entries whose psv
                    // equals the typed value, then marks them shiny.
                    if (pkm.psv != filterAnotherTsv) {
                        continue;
                    }
                    pkm.shiny = true;
                }
            }
            // A negative filter value means unset and lets any value pass.
            if (filterGender < 0 || filterGender == pkm.gender) {
                if (filterNature < 0 || filterNature == pkm.natureID) {
                    if (filterAbility < 0 || filterAbility == pkm.ability){
                        listadapter.add(pkm);
                    }
                }
            }
        }

        Toast.makeText(getContext(), "リスト出力完了", Toast.LENGTH_LONG).show();
    }

    /**
     * Spinner positions are copied unchanged as PGenArgument codes; charm and TSV fields are left
     * for GenerateList to fill from the settings tab.
     */
    PGenArgument GetParameters() {
        PGenArgument retu = new PGenArgument();

        View view = getView();

        Spinner spinner = (Spinner)view.findViewById(R.id.gender_type);
        retu.genderType = spinner.getSelectedItemPosition();
        spinner = (Spinner)view.findViewById(R.id.inherit_ability);
        retu.abilityType = spinner.getSelectedItemPosition();
        spinner = (Spinner)view.findViewById(R.id.parent0_power);
        retu.itemType0 = spinner.getSelectedItemPosition();
        spinner = (Spinner)view.findViewById(R.id.parent1_power);
        retu.itemType1 = spinner.getSelectedItemPosition();

        CheckBox checkBox = (CheckBox)view.findViewById(R.id.is_destiny);
        retu.isDestiny = checkBox.isChecked();
        checkBox = (CheckBox)view.findViewById(R.id.is_inherit_ball);
        retu.isBallInheritRoll = checkBox.isChecked();
        checkBox = (CheckBox)view.findViewById(R.id.is_global);
        retu.isGlobalMarriage = checkBox.isChecked();

        return retu;
    }
}
