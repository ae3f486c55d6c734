/*
 * Downloads fare data as JSON from a fixed server address on a background thread and rewrites two
 * local tables from it: a fare per station pair, and fares per weight slab for a station pair. The
 * constructor makes sure both tables exist. doInBackground fetches the JSON and, if the
 * connectivity check passes and a body arrived, hands it to insertAsyncData. insertAsyncData drops
 * both tables, recreates them with the same DDL as the constructor and inserts one row per array
 * element. The fields keep the SqlDataStore open until insertAsyncData closes it.
 */
package gov.belnotor.krclapp;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The result type is never used for data, because doInBackground returns null on every path, so
 * onPostExecute always receives null.
 */
public class AsyncRoroData extends AsyncTask<Object, Object, ArrayList<HashMap<String, String>>> {

    /**
     * Tag for the Log.e call made when the server returns no body.
     */
    private String TAG = AsyncRoroData.class.getSimpleName();
    private Context context;
    /**
     * Store shared by the constructor, which creates the tables, and insertAsyncData, which
     * rebuilds and fills them; it is closed only at the end of a successful insertAsyncData.
     */
    SqlDataStore sqlDS;

    /**
     * Creates both fare tables if they are missing when the task is constructed, on the calling
     * thread. Stored fares stay until a download replaces them.
     */
    public AsyncRoroData(Context context) {

        this.context = context;
        sqlDS = new SqlDataStore(this.context);

        // The key is from_stn, to_stn and date_eff_from, so one station pair can hold several
        // fares that differ by start date. This DDL is repeated in insertAsyncData, and both
        // copies must stay in step or a table rebuilt after a download will differ from one
        // created here.
        String sql = "CREATE TABLE IF NOT EXISTS `romk_rate_mast` (" +
                "`from_stn` char(5) NOT NULL DEFAULT '',`to_stn` char(5) NOT NULL DEFAULT '',`fare_amt` int(11) NOT NULL," +
                "`date_eff_from` date NOT NULL,`date_eff_to` date NOT NULL,PRIMARY KEY (`from_stn`,`to_stn`,`date_eff_from`))";
        sqlDS.insertInDb(sql);

        // The key adds from_unit_wt, so a station pair has one row per starting weight per
        // effective date; two slabs with the same start weight and date would collide.
        sql = "CREATE TABLE IF NOT EXISTS `romk_wtrate_slab` (" +
                "`from_stn` char(5) NOT NULL DEFAULT '',`to_stn` char(5) NOT NULL DEFAULT '',`max_wt` int(11) NOT NULL," +
                "`wt_slab` int(11) NOT NULL,`from_unit_wt` int(11) NOT NULL,`to_unit_wt` int(11) NOT NULL,`unit_wt` int(11) NOT NULL," +
                "`fare_amt` int(11) NOT NULL,`date_eff_from` date NOT NULL,`date_eff_to` date NOT NULL," +
                "PRIMARY KEY (`from_stn`,`to_stn`,`from_unit_wt`,`date_eff_from`))";
        sqlDS.insertInDb(sql);
    }

    @Override
    protected ArrayList<HashMap<String, String>> doInBackground(Object... arg0) {

        context.getSharedPreferences("CREDS", Context.MODE_PRIVATE);

        String jsonStr;

        HttpHandler sh = new HttpHandler();
        String url = "http://203.0.113.10/android/roroFare.php";
        // The request is made before connectivity is checked; the check only decides whether the
        // reply is stored.
        jsonStr = sh.makeServiceCall(url);

        Networkcheck nw = new Networkcheck(this.context);
        Boolean conn = nw.isConnectingToInternet();
        String conStat = conn.toString();
        // Only a passing check together with a non-null body leads to a rewrite; in every other
        // case the stored fares are left untouched.
        if (conStat == "true") {
            if (jsonStr != null) {
                insertAsyncData(jsonStr);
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
        super.onPostExecute(conList);
    }

    // Recreates the fare tables and fills them from the server's JSON.
    public void insertAsyncData(String json) {

        JSONArray details = null;
        JSONArray fares = null;

        try {
            JSONObject jsonObj = new JSONObject(json);
            // Expects {"rorodata": {"roroStnDetails": [...], "roroFareDetails": [...]}}. A missing
            // key throws into the catch below before the stored fares are dropped.
            JSONObject jsonObjMain = jsonObj.getJSONObject("rorodata");

            details = jsonObjMain.getJSONArray("roroStnDetails");
            fares = jsonObjMain.getJSONArray("roroFareDetails");

            String sql = "drop table if exists romk_rate_mast";
            sqlDS.insertInDb(sql);

            sql = "drop table if exists romk_wtrate_slab";
            sqlDS.insertInDb(sql);

            sql = "CREATE TABLE IF NOT EXISTS `romk_rate_mast` (" +
                    "`from_stn` char(5) NOT NULL DEFAULT '',`to_stn` char(5) NOT NULL DEFAULT '',`fare_amt` int(11) NOT NULL," +
                    "`date_eff_from` date NOT NULL,`date_eff_to` date NOT NULL,PRIMARY KEY (`from_stn`,`to_stn`,`date_eff_from`))";
            sqlDS.insertInDb(sql);

            sql = "CREATE TABLE IF NOT EXISTS `romk_wtrate_slab` (" +
                    "`from_stn` char(5) NOT NULL DEFAULT '',`to_stn` char(5) NOT NULL DEFAULT '',`max_wt` int(11) NOT NULL," +
                    "`wt_slab` int(11) NOT NULL,`from_unit_wt` int(11) NOT NULL,`to_unit_wt` int(11) NOT NULL,`unit_wt` int(11) NOT NULL," +
                    "`fare_amt` int(11) NOT NULL,`date_eff_from` date NOT NULL,`date_eff_to` date NOT NULL," +
                    "PRIMARY KEY (`from_stn`,`to_stn`,`from_unit_wt`,`date_eff_from`))";
            sqlDS.insertInDb(sql);

            // An empty array leaves the freshly recreated table empty, because the drop has
            // already happened.
            int detailscount = details.length();

            long retVal;
            if (detailscount > 0) {

                // Each element must carry all five keys; a missing key makes getString throw,
                // which ends insertAsyncData in the catch. Example: if element 2 lacks fare_amt,
                // elements 0 and 1 stay in romk_rate_mast and romk_wtrate_slab stays empty.
                for (int i = 0; i < details.length(); i++) {
                    JSONObject c = details.getJSONObject(i);
                    // getString accepts a JSON number as well as a string, so numeric fields are
                    // passed on as text and trimmed before they are put.
                    String from_stn = c.getString("from_stn").trim();
                    String to_stn = c.getString("to_stn").trim();
                    String fare_amt = c.getString("fare_amt").trim();
                    String date_eff_from = c.getString("date_eff_from").trim();
                    String date_eff_to = c.getString("date_eff_to").trim();

                    ContentValues values = new ContentValues();
                    values.put("from_stn", from_stn);
                    values.put("to_stn", to_stn);
                    values.put("fare_amt", fare_amt);
                    values.put("date_eff_from", date_eff_from);
                    values.put("date_eff_to", date_eff_to);

                    // The value returned by insert is only printed, never checked.
                    retVal = sqlDS.insert("romk_rate_mast", values);
                    System.out.println("Insert : " + retVal);
                }
            }

            int farescount = fares.length();
            if (farescount > 0) {

                // This loop runs only after every station-pair row has been inserted, so an
                // exception in the first loop leaves this table empty.
                for (int i = 0; i < fares.length(); i++) {
                    JSONObject c = fares.getJSONObject(i);
                    // to_unit_wt is stored as received, without trim, unlike the other fields.
                    String from_stn = c.getString("from_stn").trim();
                    String to_stn = c.getString("to_stn").trim();
                    String max_wt = c.getString("max_wt").trim();
                    String wt_slab = c.getString("wt_slab").trim();
                    String from_unit_wt = c.getString("from_unit_wt").trim();
                    String to_unit_wt = c.getString("to_unit_wt");
                    String unit_wt = c.getString("unit_wt").trim();
                    String fare_amt = c.getString("fare_amt").trim();
                    String date_eff_from = c.getString("date_eff_from").trim();
                    String date_eff_to = c.getString("date_eff_to").trim();

                    ContentValues values = new ContentValues();
                    values.put("from_stn", from_stn);
                    values.put("to_stn", to_stn);
                    values.put("max_wt", max_wt);
                    values.put("wt_slab", wt_slab);
                    values.put("from_unit_wt", from_unit_wt);
                    values.put("to_unit_wt", to_unit_wt);
                    values.put("unit_wt", unit_wt);
                    values.put("fare_amt", fare_amt);
                    values.put("date_eff_from", date_eff_from);
                    values.put("date_eff_to", date_eff_to);

                    retVal = sqlDS.insert("romk_wtrate_slab", values);
                    System.out.println("Insert : " + retVal);
                }
            }

            // Reached only if both loops finish without an exception.
            sqlDS.close();
        } catch (Exception ex) {
            // Any parse or insert failure is only printed; doInBackground still returns null
            // afterwards.
            ex.printStackTrace();
        }
    }
}
