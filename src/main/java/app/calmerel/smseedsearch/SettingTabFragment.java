/*
 * Holds the search settings page: four seed fields, current position, maximum count, two check
 * boxes and a TSV field. onResume fills the views from MyPreferenceManager, and onPause writes
 * them back through SaveSettings, so values survive leaving the page. Other code reads the live
 * field values through the getters and moves the position with SetOffset, which saves at once.
 * SaveSettings, SetOffset and the getters all read getView(), so they need the fragment's view to
 * exist.
 */
package app.calmerel.smseedsearch;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

public class SettingTabFragment extends Fragment{

	/**
	 * Seed field ids in index order; onResume and SaveSettings pair index i with seeds[i].
	 */
	final int editTextList[] = { R.id.input_seed1, R.id.input_seed2, R.id.input_seed3, R.id.input_seed4 };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_setting, container,	false);
	}

	@Override
	public void onResume() {
		super.onResume();
		MyPreferenceManager pref = new MyPreferenceManager( getContext() );
		View view = getView();
		// The loop reads four entries, so the stored seed array must hold at least four.
		String[] seeds = pref.GetSeeds();
		for( int i = 0; i < 4; i++){
			EditText et;
			et = (EditText)view.findViewById( editTextList[i] );
			et.setText( seeds[i] );
		}

		EditText et;

		et = (EditText)view.findViewById( R.id.input_currentpos );
		et.setText( String.valueOf( pref.GetCurrentPosition() ) );

		et = (EditText)view.findViewById( R.id.input_maxcount );
		et.setText( String.valueOf( pref.GetMaxCount() ) );

		CheckBox cb;

		cb = (CheckBox)view.findViewById( R.id.is_charm );
		cb.setChecked( pref.GetHasCharm() );

		cb = (CheckBox)view.findViewById( R.id.is_tsv );
		cb.setChecked( pref.GetTsvKnown() );

		int tsv = pref.GetTsv();
		// A negative TSV, such as the -1 saved when the field could not be parsed, leaves the
		// field as it is.
		if( tsv >= 0 ){
			et = (EditText)view.findViewById( R.id.tsv );
			et.setText( String.valueOf( tsv ) );
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		SaveSettings();
	}

	public void SaveSettings(){
		View view = getView();
		EditText et;
		String[] seeds = new String[4];
		for( int i = 0; i < 4; i++){
			et = (EditText)view.findViewById( editTextList[i] );
			seeds[i] = et.getText().toString();
		}

		et = (EditText)view.findViewById( R.id.input_currentpos );
		// Empty or non-numeric position or count text skips the save; only the TSV has a fallback.
		int position, count;
		try{
			position = Integer.parseInt( et.getText().toString() );

			et = (EditText)view.findViewById( R.id.input_maxcount );
			count = Integer.parseInt( et.getText().toString() );
		}catch( NumberFormatException e ){
			return;
		}

		CheckBox cb = (CheckBox)view.findViewById( R.id.is_charm );
		boolean charm = cb.isChecked();

		cb = (CheckBox)view.findViewById( R.id.is_tsv );
		boolean tsvKnown = cb.isChecked();

		et = (EditText)view.findViewById( R.id.tsv );
		// Falls back to -1 when the TSV text is empty or not a number, so the other values are
		// still saved.
		int tsv = -1;
		try{
			tsv = Integer.parseInt( et.getText().toString() );
		}catch( Exception e ){ }

		MyPreferenceManager.SavePreference(  getContext(), seeds, position, count, charm, tsvKnown, tsv );
	}

	public String[] GetSeeds(){
		View view = getView();
		String[] seeds = {
				((EditText)view.findViewById( R.id.input_seed1 )).getText().toString(),
				((EditText)view.findViewById( R.id.input_seed2 )).getText().toString(),
				((EditText)view.findViewById( R.id.input_seed3 )).getText().toString(),
				((EditText)view.findViewById( R.id.input_seed4 )).getText().toString()
		};
		return seeds;
	}

	/**
	 * Throws NumberFormatException when the field is empty or not a number, unlike GetTsv.
	 */
	public int GetOffset(){
		return Integer.parseInt( ((EditText)getView().findViewById( R.id.input_currentpos )).getText().toString() );
	}

	public int GetMaxCount(){
		return Integer.parseInt( ((EditText)getView().findViewById( R.id.input_maxcount )).getText().toString() );
	}

	public boolean GetIsCharm(){
		return ((CheckBox)getView().findViewById( R.id.is_charm )).isChecked();
	}

	public boolean GetTsvKnown(){
		return ((CheckBox)getView().findViewById( R.id.is_tsv )).isChecked();
	}

	public int GetTsv(){
		EditText et = (EditText)getView().findViewById( R.id.tsv );
		int tsv = -1;
		try{
			tsv = Integer.parseInt( et.getText().toString() );
		}catch( Exception e ){ }
		return tsv;
	}

	/**
	 * Writes the new position, saves all settings right away and shows a toast with the change. An
	 * old value that can't be parsed is reported as 0, so field text "abc" and value 50 show "0 ->
	 * 50".
	 */
	public void SetOffset( int value ){
		EditText et = (EditText)getView().findViewById( R.id.input_currentpos );
		int old = 0;
		try{
			old = Integer.parseInt( et.getText().toString() );
		}catch( Exception e ){ }
		et.setText( String.valueOf( value ) );
		SaveSettings();
		Toast.makeText(this.getContext(), "現在の位置を更新 " + old + " -> " + value, Toast.LENGTH_LONG).show();
	}
}
