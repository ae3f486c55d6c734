/*
 * Lists a train's stations with their arrival times and, on a tap, opens the hospital screen for
 * stations on the KR route. krAvailL marks KR stations with "K", which bolds the row and gates the
 * tap handler. A tap on a KR station starts HospButton with the station code and train number,
 * except for a fixed set of codes, which show a toast instead.
 */
package gov.belnotor.krclapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Adapter over parallel lists indexed by row position. codes, arrival times and krAvailL must each
 * be at least as long as stationNames.
 */
public class CustomMedicalAdapter extends BaseAdapter {
	ArrayList stationNames;
	ArrayList arrivalTimes;
	ArrayList codes;
	ArrayList krAvailL;
	String trainNo;
	Context context;
	Intent intent1, intent2;
	/**
	 * Static, so each new adapter's constructor replaces it for all instances.
	 */
	private static LayoutInflater inflater = null;

	public CustomMedicalAdapter(StationList mainActivity, ArrayList stationNames, ArrayList arrivaltime, ArrayList code, String trainNo1,
			ArrayList krAvailF) {
		this.stationNames = stationNames;
		arrivalTimes = arrivaltime;
		codes = code;
		trainNo = trainNo1;
		krAvailL = krAvailF;
		context = mainActivity;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return stationNames.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than any list element.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class Holder {
		TextView tn;
		TextView at;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();
		View rowView;
		// convertView is not reused; each call inflates page3 anew, so the Holder serves only this
		// call and is never stored in a tag.
		rowView = inflater.inflate(R.layout.page3, null);
		holder.tn = (TextView) rowView.findViewById(R.id.trainname);
		holder.at = (TextView) rowView.findViewById(R.id.arrivaltime);

		holder.tn.setText(stationNames.get(position).toString());
		holder.at.setText(arrivalTimes.get(position).toString());

		rowView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The lists are read when the tap happens, so the handler sees their contents at
				// that moment rather than when the row was drawn.
				String krAvailS = krAvailL.get(position).toString();

				String stnCode = codes.get(position).toString();

				System.out.println("StnCode in here : " + stnCode);

				if (krAvailS.contentEquals("K")) {

					// No data is available for these station codes
					if (stnCode.contentEquals("INP") || stnCode.contentEquals("GNO") || stnCode.contentEquals("SAPE") || stnCode.contentEquals("SGR")
							|| stnCode.contentEquals("CTTP") || stnCode.contentEquals("BIJR") || stnCode.contentEquals("INJ")
							|| stnCode.contentEquals("NAND")) {
						Toast.makeText(context, "Sorry! Data for Station not available!", Toast.LENGTH_LONG).show();
					}

					else {
						Intent intent = new Intent(context, HospButton.class);
						intent.putExtra("stncde", codes.get(position).toString());
						intent.putExtra("trainno", trainNo);
						context.startActivity(intent);
					}

				} else {
					Toast.makeText(context, "Station does not belong to KR Route", Toast.LENGTH_LONG).show();
				}

			}
		});

		// Rows alternate by position parity: 0, 2 and 4 are grey, and 1, 3 and 5 are white.
		if (position % 2 == 0) {
			rowView.setBackgroundColor(Color.parseColor("#d3d3d3"));
		} else {
			rowView.setBackgroundColor(Color.parseColor("#ffffff"));
		}

		// Only KR rows are made bold; because each row is freshly inflated, other rows keep the
		// layout's default typeface without an explicit reset.
		if (krAvailL.get(position).toString().contentEquals("K")) {
			holder.tn.setTypeface(Typeface.DEFAULT_BOLD);
			holder.at.setTypeface(Typeface.DEFAULT_BOLD);
		}

		return rowView;
	}

}
