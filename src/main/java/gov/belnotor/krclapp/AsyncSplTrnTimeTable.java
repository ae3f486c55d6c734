/*
 * Downloads special-train data as JSON and rebuilds three local tables from it: a
 * station-by-station schedule, remarks per train, and train numbers with names. The constructor
 * creates the schedule table if it is missing. doInBackground fetches the JSON and passes it to
 * getjsonspclData when the connectivity check passes and a body arrived. getjsonspclData first
 * reads all three arrays and returns without touching any table if that fails. It then rebuilds
 * the schedule, remarks and details tables, each in its own try block, so a failure while filling
 * one does not stop the others.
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

public class AsyncSplTrnTimeTable extends AsyncTask<Object, Object, ArrayList<HashMap<String, String>>> {

    /**
     * Log lines from this task carry the AsyncRoroData tag.
     */
    private String TAG = AsyncRoroData.class.getSimpleName();
    private Context context;

    SqlDataStore sqlDS;
    /**
     * Set at the start of getjsonspclData and used to parse and reformat the start and end dates
     * of each schedule row.
     */
    SimpleDateFormat formatter;
    /**
     * Overwritten for each schedule row, so the fields only hold the dates of the last row parsed.
     */
    private Date sdate;
    private Date edate;


    /**
     * Creates the schedule table if it is missing, keeping the stored rows until a download
     * replaces them.
     */
    public AsyncSplTrnTimeTable(Context context) {
        this.context = context;
        sqlDS = new SqlDataStore(this.context);
        String sql;

        // The only key is an autoincrement row id, so the same station and train sent twice is
        // stored as two rows.
        sql = "CREATE TABLE IF NOT EXISTS " + DataBaseTable.TABLE_SPCLTRAINSCHEDULE + " ( "
                + DataBaseTable.TRAINSCHEDULE_SPCLROWID + " INTEGER PRIMARY KEY AUTOINCREMENT , "
                + DataBaseTable.TRAINSCHEDULE_SPCLSTATIONCODE + " TEXT NOT NULL , "
                + DataBaseTable.TRAINSCHEDULE_SPCLTRAIN_NO + " TEXT NOT NULL , "
                + DataBaseTable.TRAINSCHEDULE_SPCLARRIVAL + " TEXT NOT NULL , "
                + DataBaseTable.TRAINSCHEDULE_SPCLDEPARTURE + " TEXT NOT NULL , "
                + DataBaseTable.TRAINSCHEDULE_SPCLNODAYS + " TEXT NOT NULL, "
                + DataBaseTable.TRAINSCHEDULE_SPCLHALT + " TEXT NOT NULL, "
                + DataBaseTable.TRAINSCHEDULE_SPCLEDAY + " DATE NOT NULL, "
                + DataBaseTable.TRAINSCHEDULE_SPCLSDAY + " DATE NOT NULL, "
                + DataBaseTable.TRAINSCHEDULE_SPCLSTATIONNAME + " TEXT NOT NULL );"
        ;
        sqlDS.insertInDb(sql);

    }

    @Override
    protected ArrayList<HashMap<String, String>> doInBackground(Object... arg0) {


        String jsonStr;

        HttpHandler sh = new HttpHandler();
        String url = "http://transit-app.example/android/spcltraindata.php";
        jsonStr = sh.makeServiceCall(url);

        Networkcheck nw = new Networkcheck(this.context);
        Boolean conn = nw.isConnectingToInternet();
        String conStat = conn.toString();
        // Only a passing check together with a non-null body leads to a rebuild; otherwise all
        // three tables keep their rows.
        if (conStat == "true") {
            if (jsonStr != null) {
                getjsonspclData(jsonStr);
            } else {
                Log.e(TAG, "Couldn't get json from server.");
            }
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(ArrayList<HashMap<String, String>> conList) {


        super.onPostExecute(conList);
    }


    private void getjsonspclData(String json) {
        // "dd/MM/yyyy" is used both to read tr_Sdate and tr_Edate and to write them back, so the
        // stored dates take this pattern with a two-digit day and month.
        formatter = new SimpleDateFormat("dd/MM/yyyy");

        JSONArray trains = null;
        JSONArray remarks = null;
        JSONArray details = null;

        try {
            JSONObject jsonObj = new JSONObject(json);
            // Expects "masterdata" holding trainDetails, trainMaster and remarkMaster. If parsing
            // fails, the stored tables are kept as they are.
            JSONObject jsonObjMain = jsonObj.getJSONObject("masterdata");


            // All three arrays must be present; a missing one returns here, before any table is
            // dropped.
            trains = jsonObjMain.getJSONArray("trainDetails");
            details = jsonObjMain.getJSONArray("trainMaster");
            remarks = jsonObjMain.getJSONArray("remarkMaster");

        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        String sql;

        // The schedule table is dropped and rebuilt here, and droptable is called again below with
        // DataBaseTable's own create statement before rows are added.
        sql = "drop table if exists table_spcltrainschedule";
        sqlDS.insertInDb(sql);

        sql = "CREATE TABLE " + DataBaseTable.TABLE_SPCLTRAINSCHEDULE + " ( "
                + DataBaseTable.TRAINSCHEDULE_SPCLROWID + " INTEGER PRIMARY KEY AUTOINCREMENT , "
                + DataBaseTable.TRAINSCHEDULE_SPCLSTATIONCODE + " TEXT NOT NULL , "
                + DataBaseTable.TRAINSCHEDULE_SPCLTRAIN_NO + " TEXT NOT NULL , "
                + DataBaseTable.TRAINSCHEDULE_SPCLARRIVAL + " TEXT NOT NULL , "
                + DataBaseTable.TRAINSCHEDULE_SPCLDEPARTURE + " TEXT NOT NULL , "
                + DataBaseTable.TRAINSCHEDULE_SPCLNODAYS + " TEXT NOT NULL, "
                + DataBaseTable.TRAINSCHEDULE_SPCLHALT + " TEXT NOT NULL, "
                + DataBaseTable.TRAINSCHEDULE_SPCLEDAY + " DATE NOT NULL, "
                + DataBaseTable.TRAINSCHEDULE_SPCLSDAY + " DATE NOT NULL, "
                + DataBaseTable.TRAINSCHEDULE_SPCLSTATIONNAME + " TEXT NOT NULL );"
        ;
        sqlDS.insertInDb(sql);

        try {
            // Each of the three tables is handled in a separate try block, so an exception here
            // skips the rest of the schedule but the remarks and details are still rebuilt.
            sqlDS.droptable(DataBaseTable.TABLE_SPCLTRAINSCHEDULE, DataBaseTable.CREATE_TABLE_SPCLTRAINSCHEDULE);

            int trncount = trains.length();
            if (trncount > 0) {

                for (int i = 0; i < trains.length(); i++) {
                    JSONObject c = trains.getJSONObject(i);


                    String trainstncode = c.getString("tr_StationCode");
                    String trainno = c.getString("tr_no");
                    String arrtime = c.getString("tr_Atime");
                    String deptime = c.getString("tr_Dtime");
                    String trainnodays = c.getString("tr_Nodays");
                    String trainHalt = c.getString("tr_Halt");
                    String traiSDay = c.getString("tr_Sdate");
                    String traiEDay = c.getString("tr_Edate");
                    String traiStationName = c.getString("tr_StationName");

                    // A date that does not match the pattern throws ParseException, which ends the
                    // schedule loop and keeps only the rows inserted before it.
                    sdate = formatter.parse(traiSDay);
                    edate = formatter.parse(traiEDay);


                    ContentValues values = new ContentValues();
                    values.put(DataBaseTable.TRAINSCHEDULE_SPCLSTATIONCODE, trainstncode);
                    values.put(DataBaseTable.TRAINSCHEDULE_SPCLTRAIN_NO, trainno);
                    values.put(DataBaseTable.TRAINSCHEDULE_SPCLARRIVAL, arrtime);
                    values.put(DataBaseTable.TRAINSCHEDULE_SPCLDEPARTURE, deptime);
                    values.put(DataBaseTable.TRAINSCHEDULE_SPCLNODAYS, trainnodays);
                    values.put(DataBaseTable.TRAINSCHEDULE_SPCLHALT, trainHalt);
                    values.put(DataBaseTable.TRAINSCHEDULE_SPCLSDAY, formatter.format(sdate));
                    values.put(DataBaseTable.TRAINSCHEDULE_SPCLEDAY, formatter.format(edate));
                    values.put(DataBaseTable.TRAINSCHEDULE_SPCLSTATIONNAME, traiStationName);

                    sqlDS.insert(DataBaseTable.TABLE_SPCLTRAINSCHEDULE, values);
                    values.clear();
                }


            }
            sqlDS.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // The remarks table is emptied through droptable even when the array is empty, so an
            // empty remarkMaster clears all stored remarks.
            sqlDS.droptable(DataBaseTable.TABLE_SPCLTRAINREMARKS, DataBaseTable.CREATE_TABLE_SPCLTRAINREMARKS);

            if (remarks.length() > 0) {

                for (int i = 0; i < remarks.length(); i++) {
                    JSONObject c = remarks.getJSONObject(i);


                    String trainno = c.getString("train_no");
                    String trainremark = c.getString("train_rmrk");


                    ContentValues values = new ContentValues();
                    values.put(DataBaseTable.TRAINREMARKS_SPCLTRAINNO, trainno);
                    values.put(DataBaseTable.TRAINREMARKS_SPCLREMARK, trainremark);


                    sqlDS.insert(DataBaseTable.TABLE_SPCLTRAINREMARKS, values);
                    values.clear();
                }
            } else {
                // An empty remarks array is only reported on standard output.
                System.out.println("no data");
            }
            sqlDS.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {

            // The details array holds one tr_no and tr_name pair per element; a missing key ends
            // this loop and keeps only the rows inserted so far.
            sqlDS.droptable(DataBaseTable.TABLE_SPCLTRAINDETAILS, DataBaseTable.CREATE_TABLE_SPCLTRAINDETAILS);

            if (details.length() > 0) {

                for (int i = 0; i < details.length(); i++) {
                    JSONObject c = details.getJSONObject(i);


                    String trainno = c.getString("tr_no");
                    String trainname = c.getString("tr_name");


                    ContentValues values = new ContentValues();
                    values.put(DataBaseTable.TRAIN_SPCLNO, trainno);
                    values.put(DataBaseTable.TRAIN_SPCLNAME, trainname);


                    sqlDS.insert(DataBaseTable.TABLE_SPCLTRAINDETAILS, values);
                    values.clear();
                }
            }
            sqlDS.close();
        } catch (Exception ex) {
            // Failures in all three blocks are only printed; doInBackground still returns null.
            ex.printStackTrace();
        }
    }
}
