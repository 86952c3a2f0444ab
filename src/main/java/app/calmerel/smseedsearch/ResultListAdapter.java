/*
 * Renders each search result row. getView inflates a row layout or reuses the one passed in, then
 * fills it from the item at that position: list position, gender symbol, nature, shiny mark,
 * ability label, six IV cells and the next value.
 */
package app.calmerel.smseedsearch;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class ResultListAdapter extends ArrayAdapter<PokemonData> {

	/**
	 * Index i names the cell for inheritSlot[i] and baseIV[i], so this order must match those
	 * arrays, and the loop in getView expects exactly six entries.
	 */
	static final int IV_RESOURCES[] = { R.id.ivH, R.id.ivA, R.id.ivB, R.id.ivC, R.id.ivD, R.id.ivS };

    public ResultListAdapter(Context context) {
        // Resource 0 is passed because getView inflates its own layout instead of using the
        // ArrayAdapter default.
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.listitem_result, parent, false);
        }

        PokemonData item = getItem(position);

        TextView positionView = (TextView) view.findViewById(R.id.position);
        positionView.setText(Integer.toString(item.position));

        TextView gender = (TextView) view.findViewById(R.id.gender);

        // Code 2 shows a dash, 0 a red ♀ and 1 a blue ♂.
        switch( item.gender ){
        	case 2:
        		gender.setText("-");
        		break;
			case 0:
				gender.setTextColor(Color.RED);
        		gender.setText("♀");
        		break;
			case 1:
				gender.setTextColor(Color.BLUE);
       			gender.setText("♂");
       		    break;
        }

        TextView textView = (TextView) view.findViewById(R.id.nature);
        textView.setText(item.nature);

        textView = (TextView) view.findViewById(R.id.shiny);
        textView.setText(item.shiny ? "★" : "");

        textView = (TextView) view.findViewById(R.id.ability);

        switch( item.ability ){
		case 0:
			textView.setText("夢特性");
			break;
		case 1:
			textView.setText("特性1");
			break;
		case 2:
			textView.setText("特性2");
			break;
		}

		for ( int i = 0; i < 6; ++i) {
			textView = (TextView) view.findViewById(IV_RESOURCES[i]);
			// Slot values 0 and 1 show the 先 and 後 markers instead of a number, and any other slot
			// prints the stored baseIV; for example, slot 2 with baseIV 31 shows 31.
			if ( item.inheritSlot[i] == 0 ){
				textView.setText("先");
			}else if (item.inheritSlot[i] == 1) {
				textView.setText("後");
			}else{
				textView.setText(String.valueOf(item.baseIV[i]));
			}
		}

        textView = (TextView) view.findViewById(R.id.next);
        textView.setText("-> " + item.next);

        return view;
    }

}
