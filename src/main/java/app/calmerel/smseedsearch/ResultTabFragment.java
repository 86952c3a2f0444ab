/*
 * Lists search results and lets a long press on a row write a new position back to the settings
 * page. onCreateContextMenu stores the pressed row in selectingPosition and onContextItemSelected
 * reads it back, so the second depends on the first having run. The new offset is
 * m_CurrentListStartPos plus a value from the row. It goes to the SettingTabFragment at pager page
 * 0, found through the adapter passed to SetPagerAdapter.
 */
package app.calmerel.smseedsearch;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

public class ResultTabFragment extends ListFragment{
	static final int CMENU_RECEIVE = 0;
	static final int CMENU_SETPOS = 1;
	private int selectingPosition = 0;

	ViewPagerAdapter m_PagerAdapter = null;
	private ResultListAdapter m_Adapter;
	/**
	 * Added to row values when the offset is written; it stays 0 until SetStartPos is called.
	 */
	private int m_CurrentListStartPos = 0;

	public void SetPagerAdapter( ViewPagerAdapter pager ){
		m_PagerAdapter = pager;
	}

	public void SetStartPos( int value ){
		m_CurrentListStartPos = value;
	}

	public ResultListAdapter GetAdapter(){
		return m_Adapter;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	    // コンテキストメニューの登録
	    registerForContextMenu(getListView());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Create an empty adapter we will use to display the loaded data.
        m_Adapter = new ResultListAdapter(getActivity());
        // The adapter is created empty here, and callers fill it through GetAdapter.
        setListAdapter(m_Adapter);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_result, null);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo conMenuInfo){
		super.onCreateContextMenu(menu,view,conMenuInfo);

		AdapterView.AdapterContextMenuInfo adapterInfo = ( AdapterView.AdapterContextMenuInfo )conMenuInfo;
		selectingPosition = adapterInfo.position;

		PokemonData data = m_Adapter.getItem(selectingPosition);

		// The header is position, colon, gender symbol (none for codes other than 0 and 1) and
		// nature, such as "12: ♀" followed by the nature text.
		String title = data.position + ": ";
   		if( data.gender == 0 ){
   			title += "♀";
   		}else if( data.gender == 1 ){
   			title += "♂";
   		}
   		title += data.nature;

		menu.setHeaderTitle(title);
	    menu.add(0, CMENU_RECEIVE, 0, "この個体を受け取った");
	    menu.add(0, CMENU_SETPOS, 0, "この位置から開始");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item){
		switch ( item.getItemId() ){

		case CMENU_RECEIVE:
		{
			ViewPager viewPager = (ViewPager) getActivity().findViewById(R.id.view_pager);
			SettingTabFragment settingTabFragment = (SettingTabFragment) m_PagerAdapter.findFragmentByPosition(viewPager, 0);
			PokemonData data = m_Adapter.getItem(selectingPosition);
			// Uses the row's next value: with start 100 and next 7, the settings offset becomes
			// 107.
			settingTabFragment.SetOffset( m_CurrentListStartPos + data.next );
			break;
		}

		case CMENU_SETPOS:
		{
			ViewPager viewPager = (ViewPager) getActivity().findViewById(R.id.view_pager);
			SettingTabFragment settingTabFragment = (SettingTabFragment) m_PagerAdapter.findFragmentByPosition(viewPager, 0);
			PokemonData data = m_Adapter.getItem(selectingPosition);
			// Uses the row's own position: start 100 and position 3 give 103.
			settingTabFragment.SetOffset( m_CurrentListStartPos + data.position );
			break;
		}
		}
		// Returns true for every item id, including ones that neither case handles.
		return true;
	}
}
