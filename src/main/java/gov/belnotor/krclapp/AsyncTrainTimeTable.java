/*
 * Downloads the railway master data in the background and rewrites three local tables from it: the
 * station schedule, the train remarks and the train names. doInBackground fetches the JSON text,
 * checks connectivity, and hands the text to getjsondata. getjsondata parses all three arrays
 * before touching the database. Each table is then cleared and filled in its own try, so a bad
 * entry in one array ends only that table's loop. The task always yields null, so onPostExecute
 * receives nothing to show.
 */
package gov.belnotor.krclapp;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncTrainTimeTable extends AsyncTask<Object, Object, ArrayList<HashMap<String, String>>> {

    private String TAG = AsyncRoroData.class.getSimpleName();
    private Context context;
    /**
     * Created anew on each getjsondata call; it both parses the start and end dates and writes
     * them back in the dd/MM/yyyy pattern.
     */
    SimpleDateFormat formatter;
    /**
     * Holds only the dates of the entry most recently parsed; each loop pass overwrites both
     * fields.
     */
    private Date sdate;
    private Date edate;
    /**
     * Opened by the constructor and closed at the end of the schedule section of getjsondata,
     * which is why the remark and train sections open stores of their own.
     */
    SqlDataStore sqlDS;

    /**
     * The schedule table is created here if it is missing, on the thread that builds the task. Its
     * stored rows stay until the download's rows replace them.
     */
    public AsyncTrainTimeTable(Context context) {

        this.context = context;
        sqlDS = new SqlDataStore(context);
        sqlDS.insertInDb("CREATE TABLE IF NOT EXISTS " + DataBaseTable.TABLE_TRAINSCHEDULE + " ( "
                + DataBaseTable.TRAINSCHEDULE_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT , "
                + DataBaseTable.TRAINSCHEDULE_STATIONCODE + " TEXT NOT NULL , "
                + DataBaseTable.TRAINSCHEDULE_TRAIN_NO + " TEXT NOT NULL , "
                + DataBaseTable.TRAINSCHEDULE_ARRIVAL + " TEXT NOT NULL , "
                + DataBaseTable.TRAINSCHEDULE_DEPARTURE + " TEXT NOT NULL , "
                + DataBaseTable.TRAINSCHEDULE_NODAYS + " TEXT NOT NULL, "
                + DataBaseTable.TRAINSCHEDULE_HALT + " TEXT NOT NULL, "
                + DataBaseTable.TRAINSCHEDULE_SDAY + " DATE NOT NULL, "
                + DataBaseTable.TRAINSCHEDULE_EDAY + " DATE NOT NULL, "
                + DataBaseTable.TRAINSCHEDULE_STATIONNAME + " TEXT NOT NULL );");
    }

    @Override
    protected ArrayList<HashMap<String, String>> doInBackground(Object... arg0) {

        final CommonUrls commonUrls=new CommonUrls();
        final HttpHandler httpHandler = new HttpHandler();

        // Making a request to url and getting response
        String jsonStr = httpHandler.makeServiceCall(commonUrls.trainAtstn);
        Networkcheck n=new Networkcheck(context);
        Boolean check=n.isConnectingToInternet();
        if(check)
        {
            if (jsonStr != null) {
                getjsondata(jsonStr);

            }
            else {
                Log.e(TAG, "Couldn't get json from server.");
            }
        }

        // No list is built here; the rows written to the database are the task's only output.
        return null;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(ArrayList<HashMap<String,String>> result) {
        super.onPostExecute(result);
        super.onPostExecute(result);

    }
    public void getjsondata(String json)
    {
        formatter = new SimpleDateFormat("dd/MM/yyyy");

        JSONArray jsonArray = null;
        JSONArray remarkmast = null;
        JSONArray trainmaster = null;
        // All three arrays are read in one try. If one is missing, the stored tables are kept as
        // they are.
        try {
            JSONObject jsonObj = new JSONObject(json);
            // getJSONObject and getJSONArray throw JSONException when a key is absent or holds
            // another type, and the catch below turns that into an early return before any table
            // is changed.
            JSONObject details = jsonObj.getJSONObject("masterdata");
            jsonArray = details.getJSONArray("trainDetails");
             trainmaster = details.getJSONArray("trainMaster");
            remarkmast = details.getJSONArray("remarkMaster");

        } catch (final Exception e) {
            e.printStackTrace();
            return;
        }

        // The table is dropped and recreated once the download has parsed, so every call starts
        // from an empty schedule.
        sqlDS.insertInDb("drop table if exists table_trainschedule");
        sqlDS.insertInDb("CREATE TABLE " + DataBaseTable.TABLE_TRAINSCHEDULE + " ( "
                + DataBaseTable.TRAINSCHEDULE_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT , "
                + DataBaseTable.TRAINSCHEDULE_STATIONCODE + " TEXT NOT NULL , "
                + DataBaseTable.TRAINSCHEDULE_TRAIN_NO + " TEXT NOT NULL , "
                + DataBaseTable.TRAINSCHEDULE_ARRIVAL + " TEXT NOT NULL , "
                + DataBaseTable.TRAINSCHEDULE_DEPARTURE + " TEXT NOT NULL , "
                + DataBaseTable.TRAINSCHEDULE_NODAYS + " TEXT NOT NULL, "
                + DataBaseTable.TRAINSCHEDULE_HALT + " TEXT NOT NULL, "
                + DataBaseTable.TRAINSCHEDULE_SDAY + " DATE NOT NULL, "
                + DataBaseTable.TRAINSCHEDULE_EDAY + " DATE NOT NULL, "
                + DataBaseTable.TRAINSCHEDULE_STATIONNAME + " TEXT NOT NULL );");

        // Train detail table
        try {
            // droptable is given the table and its create statement before any row is inserted;
            // the loop then adds one row per trainDetails entry.
            sqlDS.droptable(DataBaseTable.TABLE_TRAINSCHEDULE,DataBaseTable.CREATE_TABLE_TRAINSCHEDULE);
            // An empty trainDetails array leaves the table with no rows.
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonobject = jsonArray.getJSONObject(i);
                    // getString throws when a key is absent, and a date SimpleDateFormat cannot
                    // parse throws ParseException. Either one ends this loop at that entry, so
                    // later entries are not inserted, and the jump to the catch also skips the
                    // close call below.
                    String tr_StationCode = jsonobject.getString("tr_StationCode");
                    String tr_no = jsonobject.getString("tr_no");
                    String tr_Atime = jsonobject.getString("tr_Atime");
                    String tr_Dtime = jsonobject.getString("tr_Dtime");
                    String tr_Nodays = jsonobject.getString("tr_Nodays");
                    String tr_Halt = jsonobject.getString("tr_Halt");
                    String tr_Sdate = jsonobject.getString("tr_Sdate");
                    String tr_Edate = jsonobject.getString("tr_Edate");
                    String tr_StationName = jsonobject.getString("tr_StationName");

                    sdate = formatter.parse(tr_Sdate);
                    edate = formatter.parse(tr_Edate);


                    ContentValues values = new ContentValues();
                    values.put(DataBaseTable.TRAINSCHEDULE_STATIONCODE, tr_StationCode);
                    values.put(DataBaseTable.TRAINSCHEDULE_TRAIN_NO, tr_no);
                    values.put(DataBaseTable.TRAINSCHEDULE_ARRIVAL, tr_Atime);
                    values.put(DataBaseTable.TRAINSCHEDULE_DEPARTURE, tr_Dtime);
                    values.put(DataBaseTable.TRAINSCHEDULE_NODAYS, tr_Nodays);
                    values.put(DataBaseTable.TRAINSCHEDULE_HALT, tr_Halt);
                    // Parsing and then formatting writes each date back in one fixed pattern, so a
                    // day or month given with one digit is stored with a leading zero.
                    values.put(DataBaseTable.TRAINSCHEDULE_SDAY, formatter.format(sdate));
                    values.put(DataBaseTable.TRAINSCHEDULE_EDAY, formatter.format(edate));
                    values.put(DataBaseTable.TRAINSCHEDULE_STATIONNAME, tr_StationName);
                    // The row id returned by insert is only printed.
                    long Insert = sqlDS.insert(DataBaseTable.TABLE_TRAINSCHEDULE, values);
                    System.out.println("Insertfgfgggggggggggggggggggggggggg >>>>>>>> : " + Insert);
                    values.clear();

                }
            }
            sqlDS.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Remark table
        try{
            // A fresh store is opened because sqlDS was closed at the end of the schedule section;
            // each remarkMaster entry adds one row of train number and remark text.
            SqlDataStore sqlDSR = new SqlDataStore(context);
            sqlDSR.droptable(DataBaseTable.TABLE_TRAINREMARKS,DataBaseTable.CREATE_TABLE_TRAINREMARKS);
            if(remarkmast.length() > 0){
                for (int i = 0; i < remarkmast.length(); i++) {
                    JSONObject jsonobject = remarkmast.getJSONObject(i);
                    String train_no = jsonobject.getString("train_no");
                    String train_remark = jsonobject.getString("train_remark");

                    ContentValues valuesR = new ContentValues();
                    valuesR.put(DataBaseTable.TRAINREMARKS_TRAINNO, train_no);
                    valuesR.put(DataBaseTable.TRAINREMARKS_REMARK, train_remark);
                    sqlDSR.insert(DataBaseTable.TABLE_TRAINREMARKS, valuesR);
                    valuesR.clear();
                }
            }
            else
            {
                System.out.println("no data");
            }
            sqlDSR.close();

        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            SqlDataStore sqlDST = new SqlDataStore(context);
            // trainMaster follows the same steps: the table goes to droptable, then each entry
            // adds its train number and name. A failure here is caught by this try alone, after
            // the schedule and remark sections have already run.
            sqlDST.droptable(DataBaseTable.TABLE_TRAINDETAILS,DataBaseTable.CREATE_TABLE_TRAINDETAILS);
            if(trainmaster.length() > 0){
                for (int i = 0; i < trainmaster.length(); i++) {
                    JSONObject jsonobject = trainmaster.getJSONObject(i);
                    String tr_no = jsonobject.getString("tr_no");
                    String tr_name = jsonobject.getString("tr_name");


                    ContentValues values = new ContentValues();
                    values.put(DataBaseTable.TRAIN_NO, tr_no);
                    values.put(DataBaseTable.TRAIN_NAME, tr_name);
                    sqlDST.insert(DataBaseTable.TABLE_TRAINDETAILS, values);
                    values.clear();
                }
            }
            sqlDST.close();

        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
