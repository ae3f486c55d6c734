/*
 * Downloads seat availability as JSON on a background thread and replaces the local table
 * cctk_tejas_seat_avl with it. The constructor creates the table if it is missing. doInBackground
 * fetches the JSON and calls insertAsyncData only when the connectivity check passes and a body
 * arrived. insertAsyncData reads tejdata.tejSeatAvlDetails, drops and recreates the table, and
 * inserts one row per element.
 */
package gov.belnotor.krclapp;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncTejasData extends AsyncTask<Object, Object, ArrayList<HashMap<String, String>>> {

    private String TAG = AsyncTejasData.class.getSimpleName();
    private Context context;
    SqlDataStore sqlDS;

    /**
     * Creates the seat table if it is missing when the task is constructed. Stored seats stay
     * until a download replaces them.
     */
    public AsyncTejasData(Context context) {

        this.context = context;
        sqlDS = new SqlDataStore(this.context);

        // The key is train_no, trn_date and trn_berth, so there is one availability figure for
        // each train, date and trn_berth value. The DDL is repeated in insertAsyncData, and both
        // copies must match.
        String sql = "CREATE TABLE IF NOT EXISTS `cctk_tejas_seat_avl` (" +
                "`train_no` char(5) NOT NULL DEFAULT '',`trn_date` date NOT NULL,`trn_berth` char(4) NOT NULL," +
                "`seat_avl` int(4) NOT NULL,`user_id` char(8) DEFAULT NULL,`timestamp` datetime DEFAULT NULL, " +
                "PRIMARY KEY (`train_no`,`trn_date`,`trn_berth`))";
        sqlDS.insertInDb(sql);
    }

    @Override
    protected ArrayList<HashMap<String, String>> doInBackground(Object... arg0) {
        context.getSharedPreferences("CREDS", Context.MODE_PRIVATE);

        String jsonStr;

        HttpHandler sh = new HttpHandler();
        String url = "http://203.0.113.10/android/tejSeatAvl.php";
        jsonStr = sh.makeServiceCall(url);

        Networkcheck nw = new Networkcheck(this.context);
        Boolean conn = nw.isConnectingToInternet();
        String conStat = conn.toString();
        // A null body is dropped without a log line, and the stored seats stay.
        if (conStat == "true") {
            if (jsonStr != null) {
                insertAsyncData(jsonStr);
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

    // Recreates the seat availability table and fills it from the server's JSON.
    public void insertAsyncData(String json) {
        JSONArray details = null;

        try {
            JSONObject jsonObj = new JSONObject(json);
            JSONObject jsonObjMain = jsonObj.getJSONObject("tejdata");
            // A missing tejdata object or tejSeatAvlDetails array throws here, before the drop, so
            // the stored rows survive.
            details = jsonObjMain.getJSONArray("tejSeatAvlDetails");

            String sql = "drop table if exists cctk_tejas_seat_avl";
            sqlDS.insertInDb(sql);

            sql = "CREATE TABLE IF NOT EXISTS `cctk_tejas_seat_avl` (" +
                    "`train_no` char(5) NOT NULL DEFAULT '',`trn_date` date NOT NULL,`trn_berth` char(4) NOT NULL," +
                    "`seat_avl` int(4) NOT NULL,`user_id` char(8) DEFAULT NULL,`timestamp` datetime DEFAULT NULL," +
                    "PRIMARY KEY (`train_no`,`trn_date`,`trn_berth`))";
            sqlDS.insertInDb(sql);

            // From this point the old rows are gone; an empty array leaves the table empty.
            int detailscount = details.length();
            long retVal;
            if (detailscount > 0) {
                for (int i = 0; i < details.length(); i++) {
                    JSONObject c = details.getJSONObject(i);
                    // Each element needs all six keys; a missing one makes getString throw,
                    // keeping only the rows inserted before it.
                    String train_no = c.getString("train_no").trim();
                    String trn_date = c.getString("trn_date").trim();
                    String trn_berth = c.getString("trn_berth").trim();
                    String seat_avl = c.getString("seat_avl").trim();
                    String user_id = c.getString("user_id").trim();
                    String timestamp = c.getString("timestamp").trim();

                    ContentValues values = new ContentValues();
                    values.put("train_no", train_no);
                    values.put("trn_date", trn_date);
                    values.put("trn_berth", trn_berth);
                    values.put("seat_avl", seat_avl);
                    values.put("user_id", user_id);
                    values.put("timestamp", timestamp);

                    // The insert result is only printed and does not change what happens next.
                    retVal = sqlDS.insert("cctk_tejas_seat_avl", values);
                    System.out.println("Insert : " + retVal);
                }
            }
            // Reached only when every row was read without an exception; any failure is just
            // printed by the catch below.
            sqlDS.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
