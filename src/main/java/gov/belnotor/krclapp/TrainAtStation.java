/*
 * Lets the user pick a station and a direction of travel, downloads the live arrival and departure
 * data for that station, and lists the trains due there within the next two hours. onCreate fills
 * the station spinner from the local station table and the direction spinner from a fixed list. A
 * Go click checks both choices, builds the request and starts an AllTrainAtStnData task. That task
 * downloads the JSON off the UI thread and has getAllDataAtStation fill the static displayArray,
 * then hands control to processFinish, which filters the entries and binds them to the list.
 * displayArray, lastUpdatedValue and stnCodeGl are static and are shared by all these steps.
 */
package gov.belnotor.krclapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainAtStation extends AppCompatActivity implements View.OnClickListener, AsyncResponse
{
    /**
     * Keyed by "trainNo@date". Each value holds TrnNme, trainNo, trDate, delayDay, delayTime,
     * ArrSch, ArrAct, DepSch and DepAct. getAllDataAtStation writes it and processFinish prunes
     * it. onClick replaces it with a new map before every request.
     */
    public static HashMap<String,HashMap> displayArray = new HashMap<String,HashMap>();
    /**
     * Holds the masterdata "lastupdate" text of the latest response, which processFinish shows
     * above the list.
     */
    public static String lastUpdatedValue ="";
    /**
     * Code of the station last searched, which processFinish uses for its timetable lookup.
     */
    public static String stnCodeGl = "";
    Spinner stationListSpinner;
    Spinner directionListSpinner;
    Button goButton;
    TextView lastupdate;
    TextView clickme;
    /**
     * Index 0 is a placeholder prompt, and onClick rejects it.
     */
    ArrayList<String> directionList = new ArrayList<String>();
    String selectedDirection;
    String selectedStation;
    ListView listTrainDetails;
    ArrayList<String> stationFullList = new ArrayList<String>();
    List<String> stations = new ArrayList<String>();
    ArrayList<String> stationName = new ArrayList<String>();
    ArrayList<String> stationCode = new ArrayList<String>();
    ArrayAdapter<String> dataAdapter;
    ArrayAdapter<String> directionAdapter;
    AlertDialog.Builder altDialog;
    AllTrainAtStnData executeURL = new AllTrainAtStnData();
    List<String> allData = new ArrayList<String>();
    AllTrainAtStnData asyncTask = new AllTrainAtStnData();
    /**
     * Set by the direction spinner to "U", "D", or "T" for the placeholder, and sent as the
     * direction query parameter.
     */
    String directionString ="U";
    AllTrainAtStnData responseTask;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_trainatstn);

        executeURL.listener = this;
        stationListSpinner = (Spinner) findViewById(R.id.stationList);
        directionListSpinner = (Spinner) findViewById(R.id.directionList);
        lastupdate = (TextView) findViewById(R.id.lastupdated);
        clickme = (TextView) findViewById(R.id.clickme);
        goButton = (Button) findViewById(R.id.goBtn);
        listTrainDetails = (ListView) findViewById(R.id.listDetails);
        stationListSpinner.setPrompt("Select the station you are at : ");
        directionListSpinner.setPrompt("Select the direction of Travel :");
        directionList.add("--Select Direction of Travel--");
        directionList.add("Towards Mumbai");
        directionList.add("Towards Mangalore");
        Toolbar toolBar = (Toolbar) findViewById(R.id.toolbarone);
        setSupportActionBar(toolBar);
        toolBar.setTitleTextColor(Color.WHITE);
        // The station names and codes come from the local database, not from the server.
        SqlDataStore dbStore = new SqlDataStore(TrainAtStation.this);
        String stationQuery = "" +
        "select " + DataBaseTable.STATION_NAME + ", " + DataBaseTable.STATION_NAMECODE + " from " + DataBaseTable.TABLE_STATIONCODES + ";";
        ActionBar ab = getSupportActionBar();
        if (ab != null)
        {
            ab.setIcon(R.drawable.krlogo);
            ab.setDisplayShowHomeEnabled(true);
        }
        // Column 0 is the station name and column 1 is its code, in the order the query selects
        // them.
        Cursor cr = dbStore.getData(stationQuery);
        int t = cr.getCount();
        // With an empty table the spinner shows only the placeholder.
        if (t != 0)
        {
            if (cr.moveToFirst())
            {
                do
                {
                    stationName.add(cr.getString(0).toString());
                    stationCode.add(cr.getString(1).toString());
                }
                while (cr.moveToNext());
            }
        }
        // Both lists hold copies of the row values, so the cursor and the store can be closed
        // here.
        cr.close();
        dbStore.close();
        // The placeholder occupies position 0, so spinner positions are one higher than indexes
        // into stationName and stationCode.
        stationFullList.add("--Select Station you are at--");
        // stationName and stationCode are filled together from one cursor, so they always have the
        // same size.
        for (int i = 0; i < stationName.size(); i++)
        {
            // Each entry reads "Name-Code", for example "Alpha-ABC". onClick splits on "-" and
            // takes part 1, "ABC", as the code sent to the server.
            String temp = stationName.get(i).toString().trim() + "-" + stationCode.get(i).toString().trim();
            stationFullList.add(temp);
        }
        // Overrides only the drop-down rows so that they alternate between two background shades
        // by position. The closed spinner keeps the plain layout.
        dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, stationFullList)
        {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent)
            {
                View mView = super.getDropDownView(position, convertView, parent);
                // Even positions, including the placeholder at 0, get the first shade, and odd
                // positions get the second.
                if (position % 2 == 0)
                {
                    mView.setBackgroundColor(Color.parseColor("#d3d3d3"));
                } else
                {
                    mView.setBackgroundColor(Color.parseColor("#c7c7c7"));
                }
                return mView;
            }
        };
        directionAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, directionList)
        {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent)
            {
                View mView = super.getDropDownView(position, convertView, parent);
                if (position % 2 == 0)
                {
                    mView.setBackgroundColor(Color.parseColor("#d3d3d3"));
                } else
                {
                    mView.setBackgroundColor(Color.parseColor("#c7c7c7"));
                }
                return mView;
            }
        };
        stationListSpinner.setAdapter(dataAdapter);
        directionListSpinner.setAdapter(directionAdapter);
        goButton.setOnClickListener(this);
        stationListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Stores the displayed text itself, either "Name-Code" or the placeholder, which
                // onClick parses or rejects.
                selectedStation = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });

        directionListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Maps the chosen label to the one-letter direction code used in the request.
                selectedDirection = parent.getItemAtPosition(position).toString();
                if(selectedDirection.contentEquals("Towards Mumbai"))
                {
                    directionString = "U";
                }
                else if(selectedDirection.contentEquals("Towards Mangalore"))
                {
                    directionString = "D";
                }
                else
                {
                    // Any other label, which here means the placeholder, gives "T".
                    directionString ="T";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });


    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        // Inflates the menu that holds the goHome item handled below.
        inflater.inflate(R.menu.current_train_position, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int itemId = item.getItemId();
        // goHome opens HomePage. Every item, including goHome, is still passed on to the
        // superclass.
        if (itemId == R.id.goHome)
        {
            Intent homeIntent = new Intent(TrainAtStation.this, HomePage.class);
            startActivity(homeIntent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v)
    {
        // goButton is the only view this activity registers as a click source.
        if(v == goButton)
        {
            // Shows a Note dialog when either spinner still shows its placeholder text, and no
            // request is made.
            if(selectedDirection.contentEquals("T")||selectedStation.contentEquals("--Select Station you are at--") || selectedDirection.contentEquals("--Select Direction of Travel--"))
            {
                AlertDialog.Builder altDialog = new AlertDialog.Builder(TrainAtStation.this);
                altDialog.setTitle("Note");
                altDialog.setMessage("Select station you are at and the direction you wish to travel!!");
                // The neutral button has no handler body, so pressing it only closes the dialog.
                altDialog.setNeutralButton("OK", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                altDialog.show();
            }
            else
            {
                // Separates the code from "Name-Code". For "Alpha-ABC", splitStrn[1] is "ABC".
                String splitStrn[] = selectedStation.split("-");
                String stnCode = splitStrn[1].toString();
                // Kept in a static field so that processFinish can query the timetable for this
                // station after the task returns.
                stnCodeGl = stnCode;
                // Must be reset before the task runs. getAllDataAtStation skips any train@date key
                // already in the map, so entries left from an earlier search would block or mix
                // with the new ones.
                displayArray = new HashMap<String,HashMap>();
                // A fresh task is needed for each click because an AsyncTask instance can be
                // executed only once. Setting its listener routes onPostExecute back to
                // processFinish.
                AllTrainAtStnData newTask = new AllTrainAtStnData();
                newTask.listener = this;
                // When there is no connection, the request is skipped and only a dialog is shown.
                Networkcheck nw = new Networkcheck(this);
                Boolean chk_connection = nw.isConnectingToInternet();
                if(chk_connection)
                {
                    // The request carries the station code and the direction letter, for example
                    // stnCd=ABC&direction=D.
                    String urlString = "https://trains.example/android/tss.php?stnCd=" + stnCode + "&direction=" + directionString;
                    newTask.execute(new String[]{urlString});
                }
                else
                {
                    // Unlike the validation branch, this one assigns the altDialog field instead
                    // of a local builder.
                    altDialog = new AlertDialog.Builder(TrainAtStation.this);
                    altDialog.setMessage("Check internet connection!");
                    altDialog.setTitle("Note");
                    altDialog.setNeutralButton("OK", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {

                        }
                    });
                    altDialog.show();
                }

            }
        }
    }
    /**
     * Joins every line of the stream with no separators, so line breaks are lost. If a read fails
     * it shows a toast and returns whatever was read before the failure.
     */
    private String convertStreamToString(InputStream is)
    {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = new BufferedReader((new InputStreamReader(is)));
        String line = null;
        try
        {
            while ((line = reader.readLine()) != null)
            {
                sb.append(line);
            }
        } catch (Exception e)
        {
            Toast.makeText(TrainAtStation.this, "Stream Exception", Toast.LENGTH_SHORT).show();
        }
        return sb.toString();
    }

    /**
     * onPreExecute shows a progress dialog on the UI thread. doInBackground downloads and parses
     * the response, and onPostExecute closes the dialog and notifies the listener. The fields
     * carry the stream and the JSON text between the steps of doInBackground.
     */
    public class AllTrainAtStnData extends AsyncTask<String, Void, String>
    {
        private ProgressDialog pDialog;
        InputStream inputStream = null;
        JSONObject jObj = null;
        String json = "";
        String allData = "";
        Context context;
        /**
         * Must be set by whoever creates the task, before execute. onPostExecute calls
         * processFinish on it.
         */
        private AsyncResponse listener = null;
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // The dialog belongs to the enclosing activity and stays up until onPostExecute
            // dismisses it.
            pDialog = new ProgressDialog(TrainAtStation.this);
            pDialog.setMessage("Please Wait .......");
            pDialog.setIndeterminate(false);
            pDialog.show();
        }
        @Override
        protected String doInBackground(String... urls)
        {
            // Each URL overwrites inputStream, so only the last one's body is read. onClick passes
            // exactly one URL.
            for (String url : urls)
            {
                try
                {
                    DefaultHttpClient client = new DefaultHttpClient();
                    // The URL goes through CommonUrls.server before the request is built.
                    HttpGet httpGet = new HttpGet(CommonUrls.server(url));
                    HttpResponse response = client.execute(httpGet);
                    StatusLine statusLine = response.getStatusLine();
                    int statusCode = statusLine.getStatusCode();
                    // Any status other than 200 returns null at once, which makes onPostExecute
                    // show the connection message.
                    if (statusCode == 200)
                    {
                        HttpEntity entity = response.getEntity();
                        inputStream = entity.getContent();
                    }
                    else
                    {
                        Log.w(getClass().getSimpleName(), "Error " + statusCode + " for URL " + url);
                        return null;
                    }
                } catch (UnsupportedEncodingException e)
                {
                } catch (ClientProtocolException e)
                {
                } catch (IOException e)
                {
                    // After a swallowed or logged exception inputStream stays null, so the read
                    // below fails and json stays "".
                    Log.d("IO", e.getMessage().toString());
                }
            }
            try
            {
                // Decodes the body as ISO-8859-1 through an 8-character buffer and puts a newline
                // back after every line.
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"), 8);
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null)
                {
                    sb.append(line + "\n");
                }
                inputStream.close();
                json = sb.toString();
            }
            catch (Exception e)
            {
                // A null stream ends up here, leaving json as "".
                Log.e("Buffer Error", "Error converting result " + e.toString());
            }
            try
            {
                // Parsed only to confirm the text is a JSON object. On failure jObj stays null.
                jObj = new JSONObject(json);
            }
            catch (JSONException e)
            {
                Log.e("JSON Parser", "Error parsing data " + e.toString());
            }
            // Re-parses json and fills the static displayArray, and its return value is not used.
            // For "" or invalid text it hits its catch and leaves displayArray empty.
            getAllDataAtStation(json);
            // the response may be missing or not valid JSON
            if (jObj == null)
            {
                return null;
            }
            // Only whether this result is null matters to onPostExecute.
            return jObj.toString();
        }
        @Override
        protected void onPostExecute(String s)
        {
            pDialog.dismiss();
            try
            {
                // processFinish runs even after a failure and sets the "No train" text for the
                // empty map. The null check below must come after it so that the connection
                // message overwrites that text.
                listener.processFinish(displayArray);
                // s is null when no JSON answer came back, so this is a failed connection rather
                // than a station with no trains.
                if (s == null)
                {
                    clickme.setText("Unable to connect to the server, Please Try Again later");
                }
            }
            catch (Exception ex)
            {

            }
        }
    }

    @Override
    public void processFinish(HashMap hmap)
    {
        // Reads the static displayArray, which is the same map onPostExecute passes in as hmap.
        // Two pruning passes follow, and the list is bound to what remains.
        if(displayArray.size()!= 0)
        {
            lastupdate.setText(lastUpdatedValue);
            clickme.setText("Click on the train name to get current train position");
            // Keys are gathered first and removed after the loop, because removing from a HashMap
            // while iterating its keySet throws ConcurrentModificationException.
            ArrayList<String> removeTrain = new ArrayList<String>();
            Set<String> dispArrayValue = displayArray.keySet();
            Iterator it1 = dispArrayValue.iterator();
            while (it1.hasNext())
            {
                String dispArrayKey = (String)it1.next();
                HashMap tempMap = displayArray.get(dispArrayKey);
                String trainNoLst = tempMap.get("trainNo").toString();
                String arrSchLst;
                String depSchLst;
                try
                {
                    // A missing or null value makes toString throw, and that becomes "--". A train
                    // whose arrival partner was absent therefore gets ArrSch "--".
                    arrSchLst = tempMap.get("ArrSch").toString();
                }
                catch(Exception ex)
                {
                    arrSchLst = "--";
                }
                try
                {
                    depSchLst = tempMap.get("DepSch").toString();
                }
                catch (Exception ex)
                {
                    depSchLst = "--";
                }
                // Drops trains whose arrival and departure schedule times are equal. This includes
                // the case where both are "--", so a train with neither time shown is removed.
                if(arrSchLst.toString().contentEquals(depSchLst.toString()))
                {
                    removeTrain.add(dispArrayKey.toString());
                }
                else if(arrSchLst.contentEquals("--")||depSchLst.contentEquals("--"))
                {
                    // fall back to the stored timetable when the live data lacks a schedule time
                    String newArrSch;
                    String newDepSch;
                    try
                    {
                        SqlDataStore arrSchStore = new SqlDataStore(TrainAtStation.this);
                        Cursor scheduleCr = null;
                        // Single quotes in the values are doubled so that they stay inside the SQL
                        // string literals.
                        String newSchQuery = "Select trainschedule_arrival,trainschedule_departure from table_trainschedule where trainschedule_trainno='" + trainNoLst.replace("'", "''") + "' and trainschedule_stationCode='" + stnCodeGl.replace("'", "''") + "';";
                        scheduleCr = arrSchStore.getData(newSchQuery);
                        // If several rows match, the last row's times are the ones kept.
                        if (scheduleCr.moveToFirst())
                        {
                            do
                            {
                                try
                                {
                                    newArrSch = scheduleCr.getString(0).toString();
                                } catch (Exception ex)
                                {
                                    newArrSch = "--";
                                }
                                try
                                {
                                    newDepSch = scheduleCr.getString(1).toString();
                                } catch (Exception ex)
                                {
                                    newDepSch = "--";
                                }
                            } while (scheduleCr.moveToNext());
                        }
                        else
                        {
                            // When the timetable has no row, both values are "", which are equal,
                            // so trains missing from the local timetable are removed.
                            newArrSch = "";
                            newDepSch = "";
                        }
                        scheduleCr.close();
                        arrSchStore.close();
                        try
                        {
                            // A null column makes toString throw and becomes "--". The train is
                            // removed only when both timetable times match.
                            if(newArrSch.contentEquals(newDepSch))
                            {
                                removeTrain.add(dispArrayKey.toString());
                            }
                        }
                        catch (Exception ex1)
                        {

                        }
                    }
                    catch (Exception ex)
                    {
                        // Any database failure leaves the train in the list.
                        ex.printStackTrace();
                    }
                }
            }
            for (int i = 0; i < removeTrain.size(); i++)
            {
                displayArray.remove(removeTrain.get(i).toString());
            }
            ArrayList<String> finalRemove = new ArrayList<String>();
            // Live times must follow this pattern. An unparsable time throws inside the branches
            // below, which only print the error, so the train is kept.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // keep only trains due within the next two hours
            for (String dspConfTrain : displayArray.keySet())
            {
                System.out.println("hi first m here...");
                HashMap tempMap = displayArray.get(dspConfTrain);
                String trainNoLst = tempMap.get("trainNo").toString();
                String dptAct;
                String arrAct;
                String arrSch;
                try
                {
                    dptAct = tempMap.get("DepAct").toString();
                }
                catch(Exception ex)
                {
                    dptAct = "--";
                }
                try
                {
                    tempMap.get("DepSch").toString();
                }
                catch (Exception ex1)
                {
                }
                try
                {
                    arrAct = tempMap.get("ArrAct").toString();
                }
                catch (Exception ex2)
                {
                    arrAct = "--";
                }
                try
                {
                    arrSch = tempMap.get("ArrSch").toString();
                }
                catch (Exception ex2)
                {
                }

                // With an actual departure, the train stays only if that time falls between now
                // and now plus two hours. At 10:00, a departure at 11:30 is kept, while departures
                // at 09:50 and 12:30 are removed.
                if(dptAct != "--")
                {
                    try
                    {
                        Calendar calInst = Calendar.getInstance();
                        calInst.add(Calendar.HOUR_OF_DAY, 2);
                        Date recentTime = calInst.getTime();
                        Date dateActDpt = format.parse(dptAct);
                        // Formatting and re-parsing drops the milliseconds, so the current time
                        // has the same precision as the parsed time.
                        Date currTimeNew1 = format.parse(format.format(new Date()));
                        if(dateActDpt.before(currTimeNew1))
                        {
                            finalRemove.add(dspConfTrain);
                        }
                        else if(dateActDpt.before(format.parse(format.format(recentTime))))
                        {
                        }
                        else
                        {
                            finalRemove.add(dspConfTrain);
                        }
                    }
                    catch(Exception ex)
                    {
                        ex.printStackTrace();
                    }

                }
                else if(dptAct.contentEquals("--") && !arrAct.contentEquals("--"))
                {
                    try
                    {
                        Calendar calInst = Calendar.getInstance();
                        calInst.add(Calendar.HOUR_OF_DAY, 2);
                        Date recentTime = calInst.getTime();
                        Date dateActArr = format.parse(arrAct);
                        Date currTimeArr = format.parse(format.format(recentTime));
                        format.format(dateActArr);
                        if(dateActArr.before(currTimeArr))
                        {

                        }
                        else
                        {
                            finalRemove.add(dspConfTrain);
                        }
                    }
                    catch(Exception ex)
                    {
                        ex.printStackTrace();
                    }

                }
            }
            for (int i = 0; i < finalRemove.size(); i++)
            {
                displayArray.remove(finalRemove.get(i).toString());
            }
            // If every train was filtered out, the hint set above is replaced by the "no train"
            // message.
            if(displayArray.size()==0)
            {
                lastupdate.setText("");
                clickme.setText("Sorry! No train stopping at this Station in the next 2 hours!");
            }
            // The adapter is bound even when the map is empty, so the list from an earlier search
            // is cleared.
            listTrainDetails.setAdapter(new CustomAdapter(TrainAtStation.this, displayArray));
        }
        else
        {
            // No data at all, after a failure or an empty response, shows the same message and an
            // empty list.
            lastupdate.setText("");
            clickme.setText("Sorry! No train stopping at this Station in the next 2 hours!");
            listTrainDetails.setAdapter(new CustomAdapter(TrainAtStation.this, displayArray));
        }
    }

    /**
     * Expects {"masterdata":{"lastupdate":…,"trainDtls":[…]}}. It collects the distinct
     * train@date@flag keys, builds one detail map per key, and then merges each train's AR and DR
     * maps into one displayArray entry keyed train@date. Any exception resets displayArray to
     * empty. It always returns "".
     */
    private String getAllDataAtStation(String JSONstring)
    {
        String arrDepFlag;
        ArrayList<String> selectArr = new ArrayList<String>();
        HashMap<String, HashMap> innTemp = new HashMap<String, HashMap>();
        String tempHashMapKey;
        try
        {
            JSONObject jObj = new JSONObject(JSONstring);
            JSONObject jObjtmp = jObj.getJSONObject("masterdata");
            JSONArray innerAry = jObjtmp.getJSONArray("trainDtls");
            // Set before the loops, so it is updated even when a later step fails.
            lastUpdatedValue = jObjtmp.getString("lastupdate");
            // collect the distinct train number / date / arrival-departure combinations
            for (int i = 0; i < innerAry.length(); i++)
            {
                JSONObject trainIter = innerAry.getJSONObject(i);
                String trNoSch = trainIter.getString("train_no");
                String trDTSch = trainIter.getString("train_dt");
                String arDepSch = trainIter.getString("arr_dep_flag");
                // A list keeps the keys in order of first appearance, and contains removes
                // duplicates. Three rows for train 12 on the same date with flags AR, DR and AR
                // give two keys.
                if (!selectArr.contains(trNoSch + "@" + trDTSch + "@" + arDepSch))
                {
                    selectArr.add(trNoSch + "@" + trDTSch + "@" + arDepSch);
                }
            }
            // The do-while runs once even when trainDtls is empty. get(0) then throws, and the
            // catch leaves displayArray empty, which the screen shows as "no train".
            int regularCount = 0;
            do
            {
                String trainArDpn = selectArr.get(regularCount).toString();
                String[] splt = trainArDpn.split("@");
                String trNoTest= splt[0].toString();
                String trDTtest = splt[1].toString();
                String arDepTmp = splt[2].toString();
                // Every row is scanned for every key. The innTemp.put below overwrites earlier
                // matches, so the last matching row wins.
                for (int innerTmp =0; innerTmp < innerAry.length();innerTmp++)
                {
                    // A row that does not match the key leaves this map empty, and it is not
                    // stored.
                    HashMap<String,String> tempHashMap = new HashMap<String,String>();
                    JSONObject innerIter = innerAry.getJSONObject(innerTmp);
                    if(innerIter.getString("train_dt").toString().contentEquals(trDTtest))
                    {
                        if (innerIter.getString("train_no").toString().contentEquals(trNoTest))
                        {
                            if (innerIter.getString("arr_dep_flag").toString().contentEquals(arDepTmp))
                            {
                                arrDepFlag = innerIter.getString("arr_dep_flag").toString();
                                String train_name = innerIter.getString("tr_name").toString();
                                String directTrain = innerIter.getString("direction").toString();
                                String trStnName = innerIter.getString("tr_stationName").toString();
                                String schTime = innerIter.getString("sch_time").toString();
                                String actExpFlag = innerIter.getString("act_exp_flag").toString();
                                String actTime = innerIter.getString("act_time").toString();
                                String delayDay = innerIter.getString("delay_day").toString();
                                String delayTime = innerIter.getString("delay_time").toString();
                                tempHashMap.put("Dte", trDTtest);
                                tempHashMap.put("TrnNme", train_name);
                                tempHashMap.put("Dirc", directTrain);
                                tempHashMap.put("ArrDep", arrDepFlag);
                                // The text "null" and the empty string are both stored as "--".
                                // processFinish and the display treat "--" as an unknown time.
                                if (!schTime.equals("null") && !schTime.isEmpty())
                                {
                                    tempHashMap.put("Sch", schTime);
                                }
                                else
                                {
                                    tempHashMap.put("Sch", "--");
                                }
                                if (!actTime.equals("null") && !actTime.isEmpty())
                                {
                                    tempHashMap.put("Act", actTime);
                                }
                                else
                                {
                                    tempHashMap.put("Act", "--");
                                }
                                if (!delayDay.equals("null") && !delayDay.isEmpty())
                                {
                                    tempHashMap.put("DelayDy", delayDay);
                                }
                                else
                                {
                                    tempHashMap.put("DelayDy", "--");
                                }
                                if (!delayTime.equals("null") && !delayTime.isEmpty())
                                {
                                    tempHashMap.put("DelayTm", delayTime);
                                }
                                else
                                {
                                    tempHashMap.put("DelayTm", "--");
                                }
                            }
                            else
                            {

                            }
                        }
                        else
                        {

                        }

                    }
                    else
                    {

                    }
                    // Only maps filled from a matching row are stored under the key.
                    if (tempHashMap.size() != 0)
                    {
                        innTemp.put(trainArDpn, tempHashMap);
                    }
                }

                regularCount++;
            }while(regularCount < selectArr.size());


            // merge the arrival and departure entries of each train into one display row
            for (String parseKey : innTemp.keySet())
            {
                String newKey = parseKey.toString();
                String trainXpln = newKey.split("@")[0].toString();
                String trainONdte = newKey.split("@")[1].toString();
                String arXpln = newKey.split("@")[2].toString();
                HashMap<String,String> tempVal = innTemp.get(parseKey);
                // tempVal, tempVal1 and tempVal2 all refer to the same map for parseKey.
                HashMap<String,String> tempVal1 = innTemp.get(parseKey);HashMap<String,String> tempVal2 = innTemp.get(parseKey);
                HashMap<String,String> missingTrains = new HashMap<String,String>();
                String tempHMpParseNew = trainXpln+ "@" +trainONdte;
                HashMap<String,String> tempHMpKey = new HashMap<String,String>();


                // The first key seen for a train and date builds its row, and that row already
                // includes the partner flag's data. So when the partner key comes up later it is
                // skipped.
                if (displayArray.containsKey(tempHMpParseNew))
                {
                    continue;
                }
                else
                {
                    tempHMpKey.put("TrnNme", tempVal2.get("TrnNme").toString());
                    tempHMpKey.put("trainNo", trainXpln);
                    tempHMpKey.put("trDate",trainONdte);
                    // The delay fields come from whichever flag's entry HashMap iteration reaches
                    // first, and that order is not defined.
                    tempHMpKey.put("delayDay",tempVal.get("DelayDy").toString());
                    tempHMpKey.put("delayTime",tempVal.get("DelayTm").toString());
                    // An AR entry fills the arrival times and looks for the DR key. A DR entry
                    // does the reverse.
                    if (arXpln.contentEquals("AR"))
                    {
                        tempHMpKey.put("ArrSch", tempVal1.get("Sch"));
                        tempHMpKey.put("ArrAct", tempVal1.get("Act"));
                        tempHashMapKey = trainXpln + "@" + trainONdte + "@DR";
                    }
                    else if (arXpln.contentEquals("DR"))
                    {
                        tempHMpKey.put("DepSch", tempVal1.get("Sch"));
                        tempHMpKey.put("DepAct", tempVal1.get("Act"));
                        tempHashMapKey = trainXpln + "@" + trainONdte + "@AR";
                    }
                    else
                    {
                        // Any other flag gives an empty partner key. That matches nothing, so
                        // missingTrains stays empty.
                        tempHashMapKey = "";
                    }
                    for (String trTmp : innTemp.keySet())
                    {
                        if (trTmp.toString().contentEquals(tempHashMapKey))
                        {
                            missingTrains = innTemp.get(trTmp);
                            break;
                        }
                    }
                    if (arXpln.contentEquals("AR"))
                    {
                        // When no partner exists, get on the empty map returns null, and null is
                        // stored. processFinish later reads these as "--". A train with only a DR
                        // row ends up with ArrSch and ArrAct set to null.
                        tempHMpKey.put("DepSch", missingTrains.get("Sch"));
                        tempHMpKey.put("DepAct",missingTrains.get("Act"));
                    }
                    else
                    {
                        tempHMpKey.put("ArrSch", missingTrains.get("Sch"));
                        tempHMpKey.put("ArrAct",missingTrains.get("Act"));
                    }
                    displayArray.put(tempHMpParseNew,tempHMpKey);
                    System.out.println("Display Array : "+displayArray);
                    continue;
                }
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            // The reset means a partly built result is never shown.
            displayArray= new HashMap<String, HashMap>();
        }
        return "";
    }

    @Override
    public void onBackPressed()
    {
        // Only defers to the default back behaviour.
        super.onBackPressed();
    }

}
