/*
 * Downloads train timetable JSON from the server on a background task and uses it to rebuild the
 * local SQLite timetable tables, then routes the user to another screen. onCreate reads the ip,
 * FLAG and message extras and checks connectivity. It then either shows a no-network dialog or
 * starts LoadAllTrainDetails with the ip. The task collects each HTTP 200 body into allData, and
 * onPostExecute picks one of three writers by FLAG; each writer parses the "masterdata" object,
 * refills its tables and records any error in downloadFailed. The same FLAG decides where the OK
 * button of each result dialog leads.
 */
package gov.belnotor.krclapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadAsyncData extends AppCompatActivity {

    /**
     * Read from the "FLAG" extra. "1", "2" and "3" choose both the writer that onPostExecute calls
     * and the screen each dialog's OK button opens. It stays "" when the intent has no extras, and
     * then no branch matches.
     */
    String Flag = "";
    /**
     * Indeterminate dialog created and shown in onPreExecute and dismissed at the end of
     * onPostExecute. Because it is not cancelable, the user stays on this screen until the task
     * finishes.
     */
    private ProgressDialog pDialog;
    SharedPreferences sharedPreference ;

    /**
     * Day/month/year pattern used to parse every tr_Sdate and tr_Edate and to format them back
     * before insert. SimpleDateFormat is lenient by default, so a day of 32 rolls into the next
     * month instead of failing. Text that does not match the pattern at all throws, which marks
     * the download failed.
     */
    SimpleDateFormat formatter;
    /**
     * One builder is shared by every dialog in this activity, and each path sets a fresh message
     * and neutral button before show(). Setting a button replaces the handler left by an earlier
     * path. It is made non-cancelable in onCreate, so each dialog closes only through OK.
     */
    private  AlertDialog.Builder altDialog;

    /**
     * Second progress dialog, given the "message" extra in onCreate; the timeout catch blocks and
     * onPostExecute dismiss it.
     */
    private ProgressDialog progress;

    /**
     * Static, so the value outlives this activity. Each writer sets it to "1" just before showing
     * its success dialog, and this class gives it no other value.
     */
    public static String UpdateStatus = "";
    /** Set when a download does not parse or a table rebuild fails, so no success is shown. */
    boolean downloadFailed = false;
    /**
     * Hold the start and end dates of the row being written; each is parsed and immediately
     * formatted back for that same row.
     */
    private  Date sdate ;
    private  Date edate ;
    /**
     * Started from onCreate only when the connectivity check passes.
     */
    LoadAllTrainDetails executeIP ;

    /**
     * Handed to the task as its single argument; doInBackground expands it into a full URL through
     * CommonUrls.server.
     */
    private String ip = "";
    private String message = "";

    private static final String TAG = "DownloadAsyncData";


    /**
     * Response bodies in request order, one for each URL that returned 200 with a stream. onCreate
     * starts the task with one URL, so the list holds zero or one entry. onPostExecute passes
     * entry 0 to a writer, but each writer also loops over the whole list itself.
     */
    List<String> allData = new ArrayList<String>();
    /**
     * requestWindowFeature must run before any content is set, which is why it precedes
     * super.onCreate. After that the method reads the extras, builds the dialogs and formatter,
     * and checks connectivity. With no connection the task never starts and the user sees only the
     * no-network dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        Bundle b = getIntent().getExtras();

        progress = new ProgressDialog(DownloadAsyncData.this);
        altDialog = new AlertDialog.Builder(this);

        altDialog.setCancelable(false);
        sharedPreference = getPreferences(DownloadAsyncData.this.MODE_PRIVATE);

        formatter = new SimpleDateFormat("dd/MM/yyyy");

        // Without extras, ip, Flag and message keep their "" defaults, so the task would be
        // started with "".
        if (b != null) {
            ip = b.getString("ip");
            Flag = b.getString("FLAG");
            message = b.getString("message");

        }

        progress.setMessage(message);
        progress.setCancelable(false);
        Boolean checkConnection = new Networkcheck(getApplicationContext()).isConnectingToInternet();
        if (checkConnection != true) {
            // network connection requested
            altDialog.setMessage("No network connectivity , Please Try Again later");
            // For Flag "1", OK sends the user to the launcher home screen through ACTION_MAIN with
            // CATEGORY_HOME in a new task. For "2" and "3" it opens SwipeViews with ttKey "1". Any
            // other Flag leaves the user on this screen.
            altDialog.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {

                    if (Flag.equals("1")) {
                        Intent in = new Intent(Intent.ACTION_MAIN);
                        in.addCategory(Intent.CATEGORY_HOME);
                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(in);
                    } else if (Flag.equals("2")) {
                        Intent loginIntent12 = new Intent(DownloadAsyncData.this, SwipeViews.class);
                        loginIntent12.putExtra("ttKey", "1");
                        startActivity(loginIntent12);

                    } else if (Flag.equals("3")) {
                        Intent loginIntent13 = new Intent(DownloadAsyncData.this, SwipeViews.class);
                        loginIntent13.putExtra("ttKey", "1");
                        startActivity(loginIntent13);

                    }
                }
            });
            altDialog.show();
        } else {
            // The ip is the only argument, so the loop in doInBackground runs once.
            executeIP = new LoadAllTrainDetails();
            executeIP.execute(ip);
        }
    }

    /**
     * Inflates the download_async_data menu into the action bar; returning true lets the menu be
     * displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.download_async_data, menu);
        return true;
    }

    /**
     * The settings item is consumed with no action; every other item falls through to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Runs the download off the main thread: onPreExecute shows pDialog, and doInBackground fills
     * allData. onPostExecute then runs on the main thread, writes the tables and shows the result
     * dialog. The task passes results through the outer activity's fields, not through its return
     * value.
     */
    public class LoadAllTrainDetails extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(DownloadAsyncData.this);
            pDialog.setMessage("Updating Train Timetable. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * Downloads the data from each url into allData
         * */
        protected String doInBackground(String... args) {
            // Each argument is one server path. Each body that arrives is added at index size, and
            // size then increases, so bodies are appended in request order. The returned ""
            // carries nothing; onPostExecute reads allData instead.
            URL updateURL = null;

            int size = 0;
            InputStream stream = null;
            for (String f_url : args) {

                try {

                    // A malformed result from CommonUrls.server raises MalformedURLException,
                    // which is only logged and leaves allData unchanged.
                    updateURL = new URL(CommonUrls.server(f_url));

                    HttpURLConnection conn = (HttpURLConnection) updateURL.openConnection();
                    conn.setAllowUserInteraction(false);
                    conn.setInstanceFollowRedirects(true);
                    // The request is a POST that follows redirects. setRequestProperty replaces an
                    // earlier value for the same header, so the second Content-Type call is the
                    // one sent.
                    conn.setRequestMethod("POST");

                    conn.setDoInput(true);

                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded");

                    conn.setRequestProperty("Content-Type","application/json;charset=utf-8");
                    conn.setRequestProperty("Content-Language", "en-US");

                    conn.setRequestProperty("Accept-Encoding", "");


                    // 10000 ms gives ten seconds to connect and ten between reads. A timeout raises
                    // SocketTimeoutException, which is handled below without a dialog.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    if ((Build.VERSION.SDK != null)
                            && (Build.VERSION.SDK_INT > 13)) {
                        conn.setRequestProperty("Connection", "close");
                    }
                    conn.connect();

                    // getResponseCode blocks until the status line arrives or the read timeout
                    // expires.
                    int responseCode = conn.getResponseCode();

                    // Only status 200 yields a stream. Any other code leaves stream null and also
                    // leads to the dialog worded "Connection Timeout" below.
                    if (responseCode == 200) {
                        stream = conn.getInputStream();

                    }
                    if (stream != null) {

                        // Lines are joined with '\r' in place of the stripped line breaks. JSON
                        // treats a carriage return as whitespace, so the writers parse the same
                        // document. The reader decodes with the default charset.
                        BufferedReader br = new BufferedReader(new InputStreamReader(stream));
                        StringBuilder buffer = new StringBuilder();
                        String line = "";
                        while ((line = br.readLine()) != null) {
                            buffer.append(line);
                            buffer.append('\r');
                        }
                        stream.close();
                        br.close();
                        allData.add(size, buffer.toString());
                        size++;

                    } else {
                        // For Flag "1", OK returns to HomePage with FLAG_ACTIVITY_CLEAR_TOP and
                        // EXIT set to true. For "2" and "3" it opens SwipeViews with ttKey "1".
                        altDialog.setMessage("Connection Timeout");
                        altDialog.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {


                                if (Flag.equals("1")) {
                                    Intent i = new Intent(getApplicationContext(),
                                            HomePage.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    i.putExtra("EXIT", true);
                                    startActivity(i);
                                } else if (Flag.equals("2")) {
                                    Intent loginIntent1 = new Intent(DownloadAsyncData.this, SwipeViews.class);
                                    loginIntent1.putExtra("ttKey", "1");
                                    startActivity(loginIntent1);
                                } else if (Flag.equals("3")) {
                                    Intent Intent1 = new Intent(DownloadAsyncData.this, SwipeViews.class);
                                    Intent1.putExtra("ttKey", "1");
                                    startActivity(Intent1);

                                }
                            }
                        });
                        altDialog.show();
                    }

                } catch (NullPointerException e) {

                    // A NullPointerException during the request gets the same timeout dialog. No
                    // body is added, so onPostExecute will also show its download error dialog.
                    progress.dismiss();

                    altDialog.setMessage("Connection Timeout");
                    altDialog.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {


                            if (Flag.equals("1")) {
                                Intent i = new Intent(getApplicationContext(),
                                        HomePage.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                i.putExtra("EXIT", true);
                                startActivity(i);
                            } else if (Flag.equals("2")) {
                                Intent loginIntent1 = new Intent(DownloadAsyncData.this, SwipeViews.class);
                                loginIntent1.putExtra("ttKey", "1");
                                startActivity(loginIntent1);
                            } else if (Flag.equals("3")) {
                                Intent Intent1 = new Intent(DownloadAsyncData.this, SwipeViews.class);
                                Intent1.putExtra("ttKey", "1");
                                startActivity(Intent1);
                            }
                        }
                    });
                    altDialog.show();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (SocketTimeoutException e) {

                    // A connect or read timeout only dismisses progress. With allData still empty,
                    // the user then sees the error dialog from onPostExecute.
                    progress.dismiss();
                } catch (Exception e) {
                    // Any other failure, such as an IOException while reading, is logged and
                    // treated like a missing body.
                    e.printStackTrace();
                }
            }

            return "";
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **/
        protected void onPostExecute(String file_url) {

            // An empty list means no URL returned 200 with a body, so nothing is written to the
            // database. Either that or a failed parse or rebuild shows the error dialog.
            if (!allData.isEmpty()) {

                // Flag "2" writes the regular tables, "3" writes the special tables, and "1"
                // writes both plus the station codes. With data present and any other Flag,
                // nothing is written, downloadFailed stays false, and no dialog appears.
                Log.v(TAG,"in all data post execute");

                Log.v(TAG,"AllData Size : "+allData.size());

                if(Flag.equals("2")){
                    getjsondata(allData.get(0));
                } else if(Flag.equals("1")){
                    getAllJsonData(allData.get(0).toString());

                } else if(Flag.equals("3")){

                    getjsonspclData(allData.get(0).toString());

                }

                Log.v(TAG,"in all data post execute .after get json data");
            }
            // Example: a body whose JSON lacks "masterdata" makes the writer set downloadFailed
            // and skip its success dialog, so this check shows the error dialog. A clean write of
            // one body leaves the list non-empty and the flag false, so only the writer's success
            // dialog appears.
            if (allData.isEmpty() || downloadFailed) {
                altDialog.setMessage("Data Downloading error....  Please Try again later");
                altDialog.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                        // Flag "1" returns to HomePage, clearing activities above it and passing
                        // EXIT true. "2" and "3" reopen SwipeViews with ttKey "1".
                        if (Flag.equals("1")) {
                            Intent i = new Intent(getApplicationContext(),
                                    HomePage.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i.putExtra("EXIT", true);
                            startActivity(i);
                        } else if (Flag.equals("2")) {
                            Intent Intent1 = new Intent(DownloadAsyncData.this, SwipeViews.class);
                            Intent1.putExtra("ttKey", "1");
                            startActivity(Intent1);
                        } else if (Flag.equals("3")) {
                            Intent Intent1 = new Intent(DownloadAsyncData.this, SwipeViews.class);
                            Intent1.putExtra("ttKey", "1");
                            startActivity(Intent1);
                        }
                    }
                });
                altDialog.show();
            }

            // dismiss the dialog once done
            pDialog.dismiss();

            // Both progress dialogs are closed on every outcome, after any result dialog has been
            // raised.
            progress.dismiss();
        }
    }// end async task

  /**
   * Rebuilds the regular schedule, remarks and train-detail tables from every body in allData.
   * Each body is parsed first, then the three stages run in that order, each in its own try. A
   * failed stage sets downloadFailed but does not stop the next one. Because downloadFailed is
   * only ever set to true, one failure suppresses the success dialog for the rest of this
   * activity's life.
   */
  public void getjsondata(String jsonData){
      JSONArray trainDetails = null;
      JSONArray datastationMaster = null;
      JSONArray remarkMaster = null;

      for (int i =0; i <allData.size() ; i++){



          try {

              // If the payload is not JSON, or lacks "masterdata" or one of the arrays, the entry is
              // skipped and the stored tables are kept.
              JSONObject jObj = new JSONObject(allData.get(i));
               JSONObject jObj1 = jObj.getJSONObject("masterdata");
              trainDetails = jObj1.getJSONArray("trainDetails");
              datastationMaster = jObj1.getJSONArray("trainMaster");
              remarkMaster = jObj1.getJSONArray("remarkMaster");
          } catch (Exception e) {
              e.printStackTrace();
              downloadFailed = true;
              continue;
          }

          try {

              // Each stage opens its own SqlDataStore and calls droptable with the target table
              // and its create statement before inserting any row.
              SqlDataStore sqlDataStore = new SqlDataStore(this);
              sqlDataStore.droptable(DataBaseTable.TABLE_TRAINSCHEDULE, DataBaseTable.CREATE_TABLE_TRAINSCHEDULE);

              // An empty array skips the loop, so no rows are inserted for this table.
              if (trainDetails.length() > 0) {
                  for (int i1 = 0; i1 < trainDetails.length(); i1++) {
                      // getString throws on a missing key, which ends the stage at that row and
                      // marks the download failed.
                      JSONObject c = trainDetails.getJSONObject(i1);

                      String STATIONCODE = c.getString("tr_StationCode");
                      String TRAIN_NO = c.getString("tr_no");
                      String ARRIVAL = c.getString("tr_Atime");
                      String DEPARTURE = c.getString("tr_Dtime");
                      String NODAYS = c.getString("tr_Nodays");
                      String HALT = c.getString("tr_Halt");
                      String SDAY = c.getString("tr_Sdate");
                      String EDAY = c.getString("tr_Edate");
                      String STATIONNAME = c.getString("tr_StationName");

                      // Parsing and formatting back stores each date as dd/MM/yyyy with two
                      // digits, so a one-digit day such as 5 is written as 05.
                      sdate = formatter.parse(SDAY);

                      edate = formatter.parse(EDAY);

                      ContentValues values = new ContentValues();

                      values.put(DataBaseTable.TRAINSCHEDULE_STATIONCODE, STATIONCODE);
                      values.put(DataBaseTable.TRAINSCHEDULE_TRAIN_NO, TRAIN_NO);
                      values.put(DataBaseTable.TRAINSCHEDULE_ARRIVAL, ARRIVAL);
                      values.put(DataBaseTable.TRAINSCHEDULE_DEPARTURE, DEPARTURE);
                      values.put(DataBaseTable.TRAINSCHEDULE_NODAYS, NODAYS);
                      values.put(DataBaseTable.TRAINSCHEDULE_HALT, HALT);
                      values.put(DataBaseTable.TRAINSCHEDULE_SDAY, formatter.format(sdate));
                      values.put(DataBaseTable.TRAINSCHEDULE_EDAY, formatter.format(edate));
                      values.put(DataBaseTable.TRAINSCHEDULE_STATIONNAME, STATIONNAME);

                      sqlDataStore.insert(DataBaseTable.TABLE_TRAINSCHEDULE, values);
                      values.clear();

                  }
              }

              sqlDataStore.close();

          } catch (Exception e) {
              e.printStackTrace();
              downloadFailed = true;
          }

          try {

              SqlDataStore sqlDataStore = new SqlDataStore(this);
              sqlDataStore.droptable(DataBaseTable.TABLE_TRAINREMARKS, DataBaseTable.CREATE_TABLE_TRAINREMARKS);

              // Remarks here are read from the key "train_remark", while the other two writers
              // read "train_rmrk" for their remark column.
              if (remarkMaster.length() > 0) {
                  for (int i1 = 0; i1 < remarkMaster.length(); i1++) {
                      JSONObject c = remarkMaster.getJSONObject(i1);

                      String TRAIN_NO = c.getString("train_no");
                      String REMARK = c.getString("train_remark");

                      ContentValues values = new ContentValues();

                      values.put(DataBaseTable.TRAINREMARKS_TRAINNO, TRAIN_NO);
                      values.put(DataBaseTable.TRAINREMARKS_REMARK, REMARK);

                      sqlDataStore.insert(DataBaseTable.TABLE_TRAINREMARKS, values);
                      values.clear();

                  }
              } else {
                  System.out.println("no data");
              }
              sqlDataStore.close();

          } catch (Exception e) {
              e.printStackTrace();
              downloadFailed = true;
          }

          try {

              SqlDataStore sqlDataStore = new SqlDataStore(this);
              sqlDataStore.droptable(DataBaseTable.TABLE_TRAINDETAILS, DataBaseTable.CREATE_TABLE_TRAINDETAILS);

              // trainMaster entries supply the train number and name written to
              // TABLE_TRAINDETAILS.
              if (datastationMaster.length() > 0) {
                  for (int i1 = 0; i1 < datastationMaster.length(); i1++) {
                      JSONObject c = datastationMaster.getJSONObject(i1);

                      String STATIONNO = c.getString("tr_no");
                      String STATIONNAME = c.getString("tr_name");


                      ContentValues values = new ContentValues();

                      values.put(DataBaseTable.TRAIN_NO, STATIONNO);
                      values.put(DataBaseTable.TRAIN_NAME, STATIONNAME);


                      sqlDataStore.insert(DataBaseTable.TABLE_TRAINDETAILS, values);
                      values.clear();

                  }
              }

              sqlDataStore.close();

          } catch (Exception e) {
              e.printStackTrace();
              downloadFailed = true;
          } finally {
              // The success decision sits in the finally of the last stage, so a failure in any
              // earlier stage or earlier body has already set the flag. With Flag "1", this OK
              // opens HomePage without the clear-top flag or EXIT extra used on the error paths.
              if (!downloadFailed) {
                  UpdateStatus = "1";
                  altDialog.setMessage("Download Successfull");
                  altDialog.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                      public void onClick(DialogInterface arg0, int arg1) {

                          if (Flag.equals("1")) {

                              Intent i = new Intent(DownloadAsyncData.this,
                                      HomePage.class);
                              startActivity(i);
                          } else if (Flag.equals("2")) {
                              Intent Intent1 = new Intent(DownloadAsyncData.this, SwipeViews.class);
                              Intent1.putExtra("ttKey", "1");
                              startActivity(Intent1);
                          } else if (Flag.equals("3")) {
                              Intent Intent1 = new Intent(DownloadAsyncData.this, SwipeViews.class);
                              Intent1.putExtra("ttKey", "1");
                              startActivity(Intent1);
                          }
                      }
                  });
                  altDialog.show();
              }
          }



      }
  }

    /**
     * Same three-stage flow as getjsondata, writing the special-train schedule, remarks and
     * details tables in that order. The success dialog is decided after the details stage.
     */
    private void getjsonspclData(String jsonData) {
        JSONArray trainDetails = null;
        JSONArray datastationMaster = null;
        JSONArray remarkMaster = null;

        System.out.println("all data size"+allData.size());
        for (int i =0; i <allData.size() ; i++){

            try {

                // The special tables are filled from the same keys the regular writer uses:
                // trainDetails, trainMaster and remarkMaster. Only getAllJsonData reads the
                // spcl-prefixed keys.
                JSONObject jObj = new JSONObject(allData.get(i).toString());
                JSONObject jObj1 = jObj.getJSONObject("masterdata");
                trainDetails = jObj1.getJSONArray("trainDetails");
                datastationMaster = jObj1.getJSONArray("trainMaster");
                remarkMaster = jObj1.getJSONArray("remarkMaster");
            } catch (Exception e) {
                e.printStackTrace();
                downloadFailed = true;
                continue;
            }

            try {

                SqlDataStore sqlDataStore = new SqlDataStore(this);
                // Schedule rows go to the SPCL columns, with the same date normalisation as the
                // regular schedule.
                sqlDataStore.droptable(DataBaseTable.TABLE_SPCLTRAINSCHEDULE, DataBaseTable.CREATE_TABLE_SPCLTRAINSCHEDULE);

                if (trainDetails.length() > 0) {
                    for (int i1 = 0; i1 < trainDetails.length(); i1++) {
                        JSONObject c = trainDetails.getJSONObject(i1);

                        String STATIONCODE = c.getString("tr_StationCode");
                        String TRAIN_NO = c.getString("tr_no");
                        String ARRIVAL = c.getString("tr_Atime");
                        String DEPARTURE = c.getString("tr_Dtime");
                        String NODAYS = c.getString("tr_Nodays");
                        String HALT = c.getString("tr_Halt");
                        String SDAY = c.getString("tr_Sdate");
                        String EDAY = c.getString("tr_Edate");
                        String STATIONNAME = c.getString("tr_StationName");

                        sdate = formatter.parse(SDAY);

                        edate = formatter.parse(EDAY);

                        ContentValues values = new ContentValues();

                        values.put(DataBaseTable.TRAINSCHEDULE_SPCLSTATIONCODE, STATIONCODE);
                        values.put(DataBaseTable.TRAINSCHEDULE_SPCLTRAIN_NO, TRAIN_NO);
                        values.put(DataBaseTable.TRAINSCHEDULE_SPCLARRIVAL, ARRIVAL);
                        values.put(DataBaseTable.TRAINSCHEDULE_SPCLDEPARTURE, DEPARTURE);
                        values.put(DataBaseTable.TRAINSCHEDULE_SPCLNODAYS, NODAYS);
                        values.put(DataBaseTable.TRAINSCHEDULE_SPCLHALT, HALT);
                        values.put(DataBaseTable.TRAINSCHEDULE_SPCLSDAY, formatter.format(sdate));
                        values.put(DataBaseTable.TRAINSCHEDULE_SPCLEDAY, formatter.format(edate));
                        values.put(DataBaseTable.TRAINSCHEDULE_SPCLSTATIONNAME, STATIONNAME);

                        sqlDataStore.insert(DataBaseTable.TABLE_SPCLTRAINSCHEDULE, values);
                        values.clear();

                    }
                }

                sqlDataStore.close();

            } catch (Exception e) {
                e.printStackTrace();
                downloadFailed = true;
            }

            try {

                SqlDataStore sqlDataStore = new SqlDataStore(this);
                sqlDataStore.droptable(DataBaseTable.TABLE_SPCLTRAINREMARKS, DataBaseTable.CREATE_TABLE_SPCLTRAINREMARKS);

                if (remarkMaster.length() > 0) {
                    for (int i1 = 0; i1 < remarkMaster.length(); i1++) {
                        JSONObject c = remarkMaster.getJSONObject(i1);

                        String TRAIN_NO = c.getString("train_no");
                        // Remarks are read from "train_rmrk" here.
                        String REMARK = c.getString("train_rmrk");

                        ContentValues values = new ContentValues();

                        values.put(DataBaseTable.TRAINREMARKS_SPCLTRAINNO, TRAIN_NO);
                        values.put(DataBaseTable.TRAINREMARKS_SPCLREMARK, REMARK);

                        sqlDataStore.insert(DataBaseTable.TABLE_SPCLTRAINREMARKS, values);
                        values.clear();

                    }
                } else {
                    System.out.println("no data");
                }
                sqlDataStore.close();

            } catch (Exception e) {
                e.printStackTrace();
                downloadFailed = true;
            } finally {
                // This finally runs whether or not the stage failed. It only logs and leaves
                // downloadFailed as it is.
                System.out.println("--------Remrk Details Insertr Finished-----------");
            }


            try {

                SqlDataStore sqlDataStore = new SqlDataStore(this);
                sqlDataStore.droptable(DataBaseTable.TABLE_SPCLTRAINDETAILS, DataBaseTable.CREATE_TABLE_SPCLTRAINDETAILS);

                if (datastationMaster.length() > 0) {
                    for (int i1 = 0; i1 < datastationMaster.length(); i1++) {
                        JSONObject c = datastationMaster.getJSONObject(i1);

                        String STATIONNO = c.getString("tr_no");
                        String STATIONNAME = c.getString("tr_name");


                        ContentValues values = new ContentValues();

                        values.put(DataBaseTable.TRAIN_SPCLNO, STATIONNO);
                        values.put(DataBaseTable.TRAIN_SPCLNAME, STATIONNAME);


                        sqlDataStore.insert(DataBaseTable.TABLE_SPCLTRAINDETAILS, values);
                        values.clear();

                    }
                }

                sqlDataStore.close();

            } catch (Exception e) {
                e.printStackTrace();
                downloadFailed = true;
            } finally {
                // The success decision comes after the last stage, so an earlier failure in any of
                // the three stages suppresses it.
                if (!downloadFailed) {
                    UpdateStatus = "1";
                    altDialog.setMessage("Download Successfull");
                    altDialog.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {

                            if (Flag.equals("1")) {

                                Intent i = new Intent(DownloadAsyncData.this,
                                        HomePage.class);
                                startActivity(i);
                            } else if (Flag.equals("2")) {
                                Intent Intent1 = new Intent(DownloadAsyncData.this, SwipeViews.class);
                                Intent1.putExtra("ttKey", "1");
                                startActivity(Intent1);
                            } else if (Flag.equals("3")) {
                                Intent Intent1 = new Intent(DownloadAsyncData.this, SwipeViews.class);
                                Intent1.putExtra("ttKey", "1");
                                startActivity(Intent1);
                            }
                        }
                    });
                    altDialog.show();
                }
            }



        }

    }

    /**
     * Writes seven tables from each body, in this order: special schedule, special remarks,
     * special details, regular schedule, regular remarks, station codes and regular details. Each
     * stage runs in its own try, so one failing table does not stop the rest. Success is judged
     * only after the last stage.
     */
    private void getAllJsonData(String jsonData) {
        JSONArray trainSplDetails = null;
        JSONArray datatrainMaster=null;
        JSONArray datatrainSpclMaster = null;
        JSONArray remarkMaster = null;
        JSONArray stationMaster = null;
        JSONArray trainDetails = null;
        JSONArray remarkSpclMaster = null;

        for (int i =0; i <allData.size() ; i++){

            try {

                // The seven arrays are read in this order. A missing key throws at that point, and
                // the entry is skipped with the stored tables kept.
                JSONObject jObj = new JSONObject(allData.get(i).toString());
                JSONObject jObj1 = jObj.getJSONObject("masterdata");
                trainDetails = jObj1.getJSONArray("trainDetails");
                datatrainMaster = jObj1.getJSONArray("trainMaster");
                stationMaster =jObj1.getJSONArray("stationMaster");

                remarkMaster = jObj1.getJSONArray("remarkMaster");

                trainSplDetails = jObj1.getJSONArray("spcltrainDetails");
                datatrainSpclMaster = jObj1.getJSONArray("spcltrainMaster");
                remarkSpclMaster = jObj1.getJSONArray("spclremarkMaster");

            } catch (Exception e) {
                e.printStackTrace();
                downloadFailed = true;
                continue;
            }

            try {

                SqlDataStore sqlDataStore = new SqlDataStore(this);
                sqlDataStore.droptable(DataBaseTable.TABLE_SPCLTRAINSCHEDULE, DataBaseTable.CREATE_TABLE_SPCLTRAINSCHEDULE);


                // spcltrainDetails rows fill the special schedule table, with the same fields and
                // date handling as the regular schedule.
                if (trainSplDetails.length() > 0) {

                    for (int i1 = 0; i1 < trainSplDetails.length(); i1++) {
                        JSONObject c = trainSplDetails.getJSONObject(i1);

                        String STATIONCODE = c.getString("tr_StationCode");
                        String TRAIN_NO = c.getString("tr_no");
                        String ARRIVAL = c.getString("tr_Atime");
                        String DEPARTURE = c.getString("tr_Dtime");
                        String NODAYS = c.getString("tr_Nodays");
                        String HALT = c.getString("tr_Halt");
                        String SDAY = c.getString("tr_Sdate");
                        String EDAY = c.getString("tr_Edate");
                        String STATIONNAME = c.getString("tr_StationName");
                        sdate = formatter.parse(SDAY);

                        edate = formatter.parse(EDAY);

                        ContentValues values = new ContentValues();

                        values.put(DataBaseTable.TRAINSCHEDULE_SPCLSTATIONCODE, STATIONCODE);
                        values.put(DataBaseTable.TRAINSCHEDULE_SPCLTRAIN_NO, TRAIN_NO);
                        values.put(DataBaseTable.TRAINSCHEDULE_SPCLARRIVAL, ARRIVAL);
                        values.put(DataBaseTable.TRAINSCHEDULE_SPCLDEPARTURE, DEPARTURE);
                        values.put(DataBaseTable.TRAINSCHEDULE_SPCLNODAYS, NODAYS);
                        values.put(DataBaseTable.TRAINSCHEDULE_SPCLHALT, HALT);
                        values.put(DataBaseTable.TRAINSCHEDULE_SPCLSDAY, formatter.format(sdate));
                        values.put(DataBaseTable.TRAINSCHEDULE_SPCLEDAY, formatter.format(edate));
                        values.put(DataBaseTable.TRAINSCHEDULE_SPCLSTATIONNAME, STATIONNAME);

                        sqlDataStore.insert(DataBaseTable.TABLE_SPCLTRAINSCHEDULE, values);
                        values.clear();

                    }
                }

                sqlDataStore.close();

            } catch (Exception e) {
                e.printStackTrace();
                downloadFailed = true;
            }

            try {

                SqlDataStore sqlDataStore = new SqlDataStore(this);
                sqlDataStore.droptable(DataBaseTable.TABLE_SPCLTRAINREMARKS, DataBaseTable.CREATE_TABLE_SPCLTRAINREMARKS);

                // spclremarkMaster rows carry the remark under "train_rmrk".
                if (remarkSpclMaster.length() > 0) {
                    for (int i1 = 0; i1 < remarkSpclMaster.length(); i1++) {
                        JSONObject c = remarkSpclMaster.getJSONObject(i1);

                        String TRAIN_NO = c.getString("train_no");
                        String REMARK = c.getString("train_rmrk");

                        ContentValues values = new ContentValues();

                        values.put(DataBaseTable.TRAINREMARKS_SPCLTRAINNO, TRAIN_NO);
                        values.put(DataBaseTable.TRAINREMARKS_SPCLREMARK, REMARK);

                        sqlDataStore.insert(DataBaseTable.TABLE_SPCLTRAINREMARKS, values);
                        values.clear();

                    }
                } else {
                    System.out.println("no data");
                }
                sqlDataStore.close();

            } catch (Exception e) {
                e.printStackTrace();
                downloadFailed = true;
            } finally {
                System.out.println("--------Remrk Details Insertr Finished-----------");
            }


            try {

                SqlDataStore sqlDataStore = new SqlDataStore(this);
                sqlDataStore.droptable(DataBaseTable.TABLE_SPCLTRAINDETAILS, DataBaseTable.CREATE_TABLE_SPCLTRAINDETAILS);

                // spcltrainMaster supplies the special train numbers and names.
                if (datatrainSpclMaster.length() > 0) {
                    for (int i1 = 0; i1 < datatrainSpclMaster.length(); i1++) {
                        JSONObject c = datatrainSpclMaster.getJSONObject(i1);

                        String TRAINNO = c.getString("tr_no");
                        String TRAINNAME = c.getString("tr_name");


                        ContentValues values = new ContentValues();

                        values.put(DataBaseTable.TRAIN_SPCLNO, TRAINNO);
                        values.put(DataBaseTable.TRAIN_SPCLNAME, TRAINNAME);


                        sqlDataStore.insert(DataBaseTable.TABLE_SPCLTRAINDETAILS, values);
                        values.clear();

                    }
                }

                sqlDataStore.close();

            } catch (Exception e) {
                e.printStackTrace();
                downloadFailed = true;
            }

            try {

                SqlDataStore sqlDataStore = new SqlDataStore(this);
                sqlDataStore.droptable(DataBaseTable.TABLE_TRAINSCHEDULE, DataBaseTable.CREATE_TABLE_TRAINSCHEDULE);

                // The regular schedule is rebuilt from trainDetails after the three special
                // tables.
                if (trainDetails.length() > 0) {
                    for (int i1 = 0; i1 < trainDetails.length(); i1++) {
                        JSONObject c = trainDetails.getJSONObject(i1);

                        String STATIONCODE = c.getString("tr_StationCode");
                        String TRAIN_NO = c.getString("tr_no");
                        String ARRIVAL = c.getString("tr_Atime");
                        String DEPARTURE = c.getString("tr_Dtime");
                        String NODAYS = c.getString("tr_Nodays");
                        String HALT = c.getString("tr_Halt");
                        String SDAY = c.getString("tr_Sdate");
                        String EDAY = c.getString("tr_Edate");
                        String STATIONNAME = c.getString("tr_StationName");

                        sdate = formatter.parse(SDAY);

                        edate = formatter.parse(EDAY);

                        ContentValues values = new ContentValues();

                        values.put(DataBaseTable.TRAINSCHEDULE_STATIONCODE, STATIONCODE);
                        values.put(DataBaseTable.TRAINSCHEDULE_TRAIN_NO, TRAIN_NO);
                        values.put(DataBaseTable.TRAINSCHEDULE_ARRIVAL, ARRIVAL);
                        values.put(DataBaseTable.TRAINSCHEDULE_DEPARTURE, DEPARTURE);
                        values.put(DataBaseTable.TRAINSCHEDULE_NODAYS, NODAYS);
                        values.put(DataBaseTable.TRAINSCHEDULE_HALT, HALT);
                        values.put(DataBaseTable.TRAINSCHEDULE_SDAY, formatter.format(sdate));
                        values.put(DataBaseTable.TRAINSCHEDULE_EDAY, formatter.format(edate));
                        values.put(DataBaseTable.TRAINSCHEDULE_STATIONNAME, STATIONNAME);

                        sqlDataStore.insert(DataBaseTable.TABLE_TRAINSCHEDULE, values);

                        values.clear();

                    }
                }

                sqlDataStore.close();

            } catch (Exception e) {
                e.printStackTrace();
                downloadFailed = true;
                System.out.println("train schedule not inserted");
            }

            try {

                SqlDataStore sqlDataStore = new SqlDataStore(this);
                sqlDataStore.droptable(DataBaseTable.TABLE_TRAINREMARKS, DataBaseTable.CREATE_TABLE_TRAINREMARKS);

                if (remarkMaster.length() > 0) {
                    for (int i1 = 0; i1 < remarkMaster.length(); i1++) {
                        JSONObject c = remarkMaster.getJSONObject(i1);

                        String TRAIN_NO = c.getString("train_no");
                        // The regular remarks are read from "train_rmrk" here, unlike getjsondata,
                        // which reads "train_remark" for the same table.
                        String REMARK = c.getString("train_rmrk");

                        ContentValues values = new ContentValues();

                        values.put(DataBaseTable.TRAINREMARKS_TRAINNO, TRAIN_NO);
                        values.put(DataBaseTable.TRAINREMARKS_REMARK, REMARK);

                        sqlDataStore.insert(DataBaseTable.TABLE_TRAINREMARKS, values);
                        values.clear();

                    }
                } else {
                    System.out.println("no data");
                }
                sqlDataStore.close();

            } catch (Exception e) {
                e.printStackTrace();
                downloadFailed = true;
            } finally {
                System.out.println("--------Remrk Details Insertr Finished-----------");
            }


            try {

                SqlDataStore sqlDataStore = new SqlDataStore(this);
                sqlDataStore.droptable(DataBaseTable.TABLE_STATIONCODES, DataBaseTable.CREATE_TABLE_STATIONCODES);

                // stn_cde and short_name fill the code and name columns. The visit flag and
                // ROHA_DIST are read from JSON keys equal to the column constants, so renaming
                // those constants also changes the keys looked up in the payload.
                if (stationMaster.length() > 0) {
                    for (int i1 = 0; i1 < stationMaster.length(); i1++) {
                        JSONObject c = stationMaster.getJSONObject(i1);

                        String STATIONCODES = c.getString("stn_cde");
                        String SHORTNAME = c.getString("short_name");

                        ContentValues values = new ContentValues();

                        values.put(DataBaseTable.STATION_NAMECODE, STATIONCODES);
                        values.put(DataBaseTable.STATION_NAME, SHORTNAME);
                        values.put(DataBaseTable.STATION_VISIT_FLAG, c.getString(DataBaseTable.STATION_VISIT_FLAG));
                        values.put(DataBaseTable.ROHA_DIST, c.getString(DataBaseTable.ROHA_DIST));

                        sqlDataStore.insert(DataBaseTable.TABLE_STATIONCODES, values);
                        values.clear();

                    }
                }

                sqlDataStore.close();

            } catch (Exception e) {
                e.printStackTrace();
                downloadFailed = true;
                System.out.println("Station code not inserted");
            }

            try {

                SqlDataStore sqlDataStore = new SqlDataStore(this);
                sqlDataStore.droptable(DataBaseTable.TABLE_TRAINDETAILS, DataBaseTable.CREATE_TABLE_TRAINDETAILS);

                // trainMaster entries fill the regular train details table last, and its finally
                // makes the success decision.
                if (datatrainMaster.length() > 0) {
                    for (int i1 = 0; i1 < datatrainMaster.length(); i1++) {
                        JSONObject c = datatrainMaster.getJSONObject(i1);

                        String STATIONNO = c.getString("tr_no");
                        String STATIONNAME = c.getString("tr_name");


                        ContentValues values = new ContentValues();

                        values.put(DataBaseTable.TRAIN_NO, STATIONNO);
                        values.put(DataBaseTable.TRAIN_NAME, STATIONNAME);


                        sqlDataStore.insert(DataBaseTable.TABLE_TRAINDETAILS, values);
                        values.clear();

                    }
                }

                sqlDataStore.close();

            } catch (Exception e) {
                e.printStackTrace();
                downloadFailed = true;
            } finally {
                // With Flag "1", OK opens HomePage plainly. With "2" or "3", it reopens SwipeViews
                // with ttKey "1".
                if (!downloadFailed) {
                    UpdateStatus = "1";
                    altDialog.setMessage("Download Successfull");
                    altDialog.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {

                            if (Flag.equals("1")) {

                                Intent i = new Intent(DownloadAsyncData.this,
                                        HomePage.class);
                                startActivity(i);
                            } else if (Flag.equals("2")) {
                                Intent Intent1 = new Intent(DownloadAsyncData.this, SwipeViews.class);
                                Intent1.putExtra("ttKey", "1");
                                startActivity(Intent1);
                            } else if (Flag.equals("3")) {
                                Intent Intent1 = new Intent(DownloadAsyncData.this, SwipeViews.class);
                                Intent1.putExtra("ttKey", "1");
                                startActivity(Intent1);
                            }
                        }
                    });
                    altDialog.show();
                }
            }



        }

    }
}
