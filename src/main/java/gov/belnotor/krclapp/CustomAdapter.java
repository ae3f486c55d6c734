/*
 * Shows the trains at a station as list rows and, when a row is tapped, fetches that train's
 * current position over HTTP and reports it in a dialog. Rows come from a map keyed by train
 * number and date joined with "@", and the constructor copies its entries into a list so that a
 * position maps to an entry. A tap checks connectivity and then runs the nested AsyncTask. The
 * task downloads JSON, turns it into one sentence through currentStatus, and stores that in the
 * static message field. onPostExecute then reads message to build the dialog, taking its context
 * from rowView.
 */
package gov.belnotor.krclapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomAdapter extends BaseAdapter {

	/**
	 * getCount reads this map's size while getItem reads mData, so both must keep the same number
	 * of entries for positions to stay valid.
	 */
	HashMap<String, HashMap> result;
	Context context;
	/**
	 * Static, so each new adapter's constructor replaces the inflater for all instances.
	 */
	private static LayoutInflater inflater = null;
	int[] imageId;
	CurrentDetailsClass asyncTask = new CurrentDetailsClass();
	Context myContext;
	/**
	 * Reassigned on every getView call, so it holds whichever row was built most recently;
	 * onPostExecute uses it only to reach a context for its dialog.
	 */
	View rowView = null;
	/**
	 * Entries of result in the map's iteration order at construction, so row order follows the
	 * HashMap and not train number or time.
	 */
	private final ArrayList mData;
	private final HashMap tempData;
	/**
	 * Static and shared by all instances; written by doInBackground on the worker thread and read
	 * by onPostExecute and by the click handler.
	 */
	public static String message = "";
	AlertDialog.Builder altDialog;

	public CustomAdapter(TrainAtStation mainActivity, HashMap<String, HashMap> result) {
		this.result = result;
		mData = new ArrayList();
		mData.addAll(result.entrySet());
		tempData = new HashMap();
		System.out.println(mData + "Mdata Value");
		context = mainActivity;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return result.size();
	}

	@Override
	public Map.Entry<String, HashMap> getItem(int position) {
		return (Map.Entry<String, HashMap>) mData.get(position);
	}

	@Override
	public long getItemId(int arg1) {
		return arg1;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();
		rowView = convertView;
		// With no recycled view, custom_listview is inflated and its TextViews are cached in a
		// Holder stored as the tag; a recycled view hands back that same Holder.
		if (rowView == null) {
			rowView = inflater.inflate(R.layout.custom_listview, null);
			holder.trainNo = (TextView) rowView.findViewById(R.id.trainNameNoLabel);
			holder.schArr = (TextView) rowView.findViewById(R.id.schArrTime);
			holder.actArr = (TextView) rowView.findViewById(R.id.actArrTime);
			holder.schDep = (TextView) rowView.findViewById(R.id.schDepTime);
			holder.actDep = (TextView) rowView.findViewById(R.id.actDepTime);
			holder.delayTime = (TextView) rowView.findViewById(R.id.delayTime);
			holder.datee = (TextView) rowView.findViewById(R.id.journeyDate);

			rowView.setTag(holder);
		} else {
			holder = (Holder) rowView.getTag();
		}
		final HashMap temp = getItem(position).getValue();

		// Each time field keeps only its first 16 characters. A missing key, a non-string value or
		// a string shorter than 16 throws, the exception is swallowed, and "--" remains; a
		// 19-character value keeps its first 16 and drops the last three.
		String arrAct = "--";
		try {
			arrAct = ((String) temp.get("ArrAct")).toString().substring(0, 16);
		} catch (Exception e) {

		}

		String arrSch = "--";
		try {
			arrSch = ((String) temp.get("ArrSch")).toString().substring(0, 16);
		} catch (Exception e) {

		}

		if (arrAct == "null") {
			arrAct = "--";
		}

		if (arrSch == "null") {
			arrSch = "--";
		}

		String depAct = "--";
		try {
			depAct = ((String) temp.get("DepAct")).toString().substring(0, 16);
		} catch (Exception e) {

		}

		String depSch = "--";
		try {
			depSch = ((String) temp.get("DepSch")).toString().substring(0, 16);
		} catch (Exception e) {

		}

		if (depAct == "null") {
			depAct = "--";
		}

		if (depSch == "null") {
			depSch = "--";
		}

		// These lookups have no guard, so every row map must hold trainNo, TrnNme, delayTime and
		// trDate as strings or getView throws.
		String trainname = ((String) temp.get("trainNo")).toString() + "-" + ((String) temp.get("TrnNme")).toString();

		holder.trainNo.setText(trainname);
		holder.schArr.setText(arrSch);
		holder.actArr.setText(arrAct);
		holder.schDep.setText(depSch);
		holder.actDep.setText(depAct);
		holder.delayTime.setText(((String) temp.get("delayTime")).toString());
		holder.datee.setText(((String) temp.get("trDate")).toString());

		rowView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Key holds train number and train date separated by "@"
				String temp[] = getItem(position).getKey().split("@");
				// The key must contain "@", or temp[1] throws; temp[0] is the train number and
				// temp[1] the date sent as traindate.
				System.out.println("Temp : " + temp[0].toString() + "---" + temp[1].toString());
				Boolean netCheck = new Networkcheck(context).isConnectingToInternet();
				if (netCheck) {
					// A new task is created on each tap because an AsyncTask instance can be
					// executed only once.
					new CurrentDetailsClass().execute(
							"http://trainstatus.example/android/currentTrain.php?trainno=" + temp[0].toString() + "&traindate=" + temp[1].toString());
				} else {
					altDialog = new AlertDialog.Builder(context);
					altDialog.setMessage("Check internet connection!");
					altDialog.setTitle("Note");
					altDialog.setNeutralButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					altDialog.show();
				}
				System.out.println("Message : " + message);
			}
		});

		return rowView;
	}

	/**
	 * Builds a sentence for each entry of masterdata.currentDtls, overwriting status each time, so
	 * only the last entry's sentence is returned. An empty array or a parse failure before the
	 * first entry keeps "Yet to be Updated!"; a failure partway keeps the sentence of the last
	 * entry that completed.
	 */
	public String currentStatus(String result) {
		System.out.println("Are we here?????????????");
		String status = "Yet to be Updated!";
		try {
			JSONObject obj = new JSONObject(result);

			JSONObject master = obj.getJSONObject("masterdata");

			JSONArray currentDtls = master.getJSONArray("currentDtls");
			status = "Yet to be Updated!";
			for (int i = 0; i < currentDtls.length(); i++) {
				JSONObject current = currentDtls.getJSONObject(i);
				String trainno = current.getString("train_no");
				current.getString("train_dt");
				String depArr = current.getString("arr_dep_flag").toString();
				String trainname = current.getString("tr_name").toString();
				String place = current.getString("tr_stationName").toString();
				String arrTime = current.getString("act_time").toString();
				current.getString("delay_day").toString();
				String delayTme = current.getString("delay_time").toString();

				// The flag "DR" gives "has departed from" and any other flag "has arrived at".
				// substring(10) drops the first ten characters of act_time, so a 16-character time
				// keeps its last six, and a value shorter than ten throws into the catch.
				status = trainno + " - " + trainname + " " + ((depArr.contentEquals("DR")) ? "has departed from" : "has arrived at")
						+ " " + place + " at " + arrTime.substring(10) + " Delayed by " + delayTme + " HH:mm";

				if (status.length() == 0) {
					status = "Yet to be Updated!";
				}
				System.out.println("Message :::::: " + status);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Per-row cache of the row's TextViews, kept in the row's tag so a recycled row skips
	 * findViewById.
	 */
	public class Holder {
		TextView trainNo, schArr, actArr, schDep, actDep, delayDay, delayTime, datee;

	}

	public class CurrentDetailsClass extends AsyncTask<String, Void, String> {

		private ProgressDialog pDialog;
		InputStream is = null;
		JSONObject jObj = null;
		String json = "";
		String allData = "";
		Context context;
		private AsyncResponse listener = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... allUrl) {

			// Each URL overwrites is, so only the last opened stream is read. A non-200 reply
			// leaves is null, so message becomes "Yet to be Updated!" as on a failed request.
			for (String urlea : allUrl) {

				try {
					// defaultHttpClient
					DefaultHttpClient httpclient = new DefaultHttpClient();
					HttpGet getRequest = new HttpGet(CommonUrls.server(urlea));

					HttpResponse httpResponse = httpclient.execute(getRequest);
					int statusCode = httpResponse.getStatusLine().getStatusCode();
					if (statusCode != 200) {
						Log.w(getClass().getSimpleName(), "Error " + statusCode + " for URL " + urlea);
						break;
					}

					HttpEntity httpEntity = httpResponse.getEntity();
					is = httpEntity.getContent();

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					Log.d("IO", e.getMessage().toString());
					e.printStackTrace();
				}

			}
			try {
				// Reads the body as ISO-8859-1, line by line, adding back a "\n" after each line.
				// If is is null the constructor throws, the catch logs it, and json is left
				// unchanged.
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();
				json = sb.toString();
				System.out.println(sb.toString());
			} catch (Exception e) {
				Log.e("Buffer Error", "Error converting result " + e.toString());
			}

			try {
				// jObj only decides the returned string; onPostExecute ignores that argument and
				// reads message.
				jObj = new JSONObject(json);
			} catch (JSONException e) {
				Log.e("JSON Parser", "Error parsing data " + e.toString());
			}

			// currentStatus runs on the worker thread, and its result is published through the
			// static message field.
			message = currentStatus(json);
			System.out.println("ALl Data  : " + message);

			return (jObj == null ? null : jObj.toString());
		}

		@Override
		protected void onPostExecute(String result) {
			// The dialog context is taken from the root of rowView, the last row built.
			AlertDialog.Builder MessageDialog = new AlertDialog.Builder(rowView.getRootView().getContext());
			if (message.contentEquals("Yet to be Updated!")) {
				MessageDialog.setTitle("Current Status of Train");
			} else {
				// The title adds the first five characters of the status, which are the train
				// number when that number has five characters; a status shorter than five
				// characters throws here.
				MessageDialog.setTitle("Current Status of Train For " + message.substring(0, 5));
			}

			MessageDialog.setMessage(message);

			MessageDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {

				}
			});

			MessageDialog.show();
		}

	}

}
