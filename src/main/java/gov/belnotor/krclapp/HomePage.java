/*
 * Home screen activity. onCreate sets up the toolbar and registers this activity as the click
 * listener for seven tiles. It then prepares the local database: it copies it and opens
 * DownloadAsyncData when the "status" preference is empty, and calls checkDB otherwise. onClick
 * maps each tile to its target screen. The exit menu item and the Back dialog both bring up the
 * launcher home screen instead of finishing this activity.
 */
package gov.belnotor.krclapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;

// This is home screen
public class HomePage extends AppCompatActivity implements View.OnClickListener {

    /**
     * onClick tells tiles apart by reference (v == field), so each field must hold the same view
     * that was given this listener in onCreate.
     */
    LinearLayout aboutUs,trainTimetable,currentTrainPos, pressReleaseBtn, passengerAmenitiesBtn, roroRates;
    LinearLayout achieveLayout, seatAvail;

    TextView myWidget;
    String FLAG = "";
    EditText abc;
    Context mContext;
    SqlDataStore sd;
    SharedPreferences sharedPreference;
    public static String downloadUnsuccessfull="";
    Intent nextIntent;
    int userid;
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbarone);
        setSupportActionBar(myToolbar);
        myToolbar.setTitleTextColor(Color.WHITE);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setIcon(R.drawable.krlogo);
            ab.setDisplayShowHomeEnabled(true);
        }
        mContext = this;
        currentTrainPos = (LinearLayout)findViewById(R.id.currentTrainPosition);
        trainTimetable = (LinearLayout)findViewById(R.id.trainTimetable);
        aboutUs=(LinearLayout)findViewById(R.id.aboutUs);
        seatAvail=(LinearLayout)findViewById(R.id.seatAvail);

        pressReleaseBtn = (LinearLayout)findViewById(R.id.pressrelease);
        passengerAmenitiesBtn = (LinearLayout)findViewById(R.id.passengerAmenties);
        roroRates = (LinearLayout)findViewById(R.id.roroRates);

        trainTimetable.setClickable(true);
        trainTimetable.setOnClickListener(this);
        aboutUs.setClickable(true);
        aboutUs.setOnClickListener(this);
        currentTrainPos.setClickable(true);
        currentTrainPos.setOnClickListener(this);
        pressReleaseBtn.setClickable(true);
        pressReleaseBtn.setOnClickListener(this);
        passengerAmenitiesBtn.setOnClickListener(this);
        seatAvail.setClickable(true);
        seatAvail.setOnClickListener(this);
        roroRates.setClickable(true);
        roroRates.setOnClickListener(this);
        // getPreferences gives a preferences file private to this activity. Its "status" key reads
        // as "" until the first start writes "1", and that value sends every later start to
        // checkDB.
        sharedPreference = getPreferences(MODE_PRIVATE);
       String x = sharedPreference.getString("status", "");
        // First start: bundled database and full download; later starts refresh in the background.
        if (x.isEmpty()) {
            CopyDb();
            // Written with apply() before sendToDownload runs, so a start after an interrupted
            // download still takes the checkDB branch rather than copying again.
            sharedPreference.edit().putString("status", "1").apply();
            sendToDownload();
        } else {
            checkDB();
        }

        // The EXIT extra lets another screen start this one only to close it. The database work
        // above has already run by the time finish() is called.
        Intent intent = getIntent();
        if (intent.getBooleanExtra("EXIT", false)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            finish();
        }
        }



//Home page menu bar to exit to other activities
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_page, menu);
        return true;
    }
//when user clicks on exit icon it exits the app automatically
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // Only the exit item is handled here. It opens the launcher home screen without finishing
        // this activity, and every item still passes on to the superclass.
        if(id==R.id.exit){
            Intent i = new Intent();
            i.setAction(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onClick(View v) {
        // Timetable, train position, press release, seat availability and RoRo rates call finish()
        // before starting their screen, so Back there does not return here. About us and amenities
        // leave this activity underneath.
        if (v == trainTimetable){
            finish();
            Intent i = new Intent(getApplicationContext(), WebViewActivity.class);
            i.putExtra("trnSchKey","t1");
            overridePendingTransition(R.anim.enter, R.anim.exit);
            startActivity(i);
        }
        else if (v == currentTrainPos){
               finish();
               // CurrentTrainPosition serves two tiles, told apart by the "keyy" extra: "1" here
               // and "5" for press releases.
               nextIntent = new Intent(this, CurrentTrainPosition.class);
               nextIntent.putExtra("keyy","1");
            startActivity(nextIntent);
            }
       else if (v == pressReleaseBtn){
            finish();
            nextIntent = new Intent(this, CurrentTrainPosition.class);
            nextIntent.putExtra("keyy","5");
            startActivity(nextIntent);
        }
       else if(v == aboutUs) {
           Intent inten = new Intent(this, KnowUsBetter.class);
           startActivity(inten);
       }
       else if (v == passengerAmenitiesBtn){
            nextIntent = new Intent(this, Amenities.class);
            startActivity(nextIntent);
        }
        else if(v == seatAvail) {
            finish();
            nextIntent = new Intent(this, PNRSeatAvail.class);
            startActivity(nextIntent);
        }

        else if(v == roroRates){
            finish();
            nextIntent = new Intent(this, RoroRates.class);
            startActivity(nextIntent);

        }
    }

    /**
     * Back never reaches super.onBackPressed, so it does not finish this activity. The dialog
     * cannot be dismissed from outside, and only "Yes" acts, by bringing up the launcher home in a
     * new task.
     */
    public void onBackPressed()
    {
        AlertDialog.Builder myAlertBuilder = new
                AlertDialog.Builder(HomePage.this);
        myAlertBuilder.setMessage("Are you sure you want to exit?");

        myAlertBuilder.setCancelable(false);
        myAlertBuilder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int which) {
                        Intent home = new Intent(Intent.ACTION_MAIN);
                        home.addCategory(Intent.CATEGORY_HOME);
                        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(home);
                    }
                });

        // The neutral "No " button has an empty handler, so the dialog closes and the user stays
        // on this screen.
        myAlertBuilder.setNeutralButton("No ",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,int which) {

                    }
                });

        myAlertBuilder.show();

    }
    // this method is to start auto sync process
    public void sendToDownload() {
        // Opens DownloadAsyncData as an activity with three extras: FLAG "1", the all-train-data
        // address from CommonUrls under "ip", and the progress message. Any exception while
        // building or starting the intent is printed and ignored.
        CommonUrls mCommonUrls = new CommonUrls();
        try {
            Intent i = new Intent(this, DownloadAsyncData.class);
            Bundle extras = new Bundle();
            extras.putString("FLAG","1");
            extras.putString("ip", mCommonUrls.allTrainData);
            extras.putString("message", "Downloading data");
            i.putExtras(extras);
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
//It checkDB method is to check data is present in 4 tables

    public Boolean checkDB(){
        // Starts four background tasks with the application context, then counts rows in the train
        // details, schedule, remarks and station code tables. It returns true only when all four
        // counts are non-zero. For counts 120, 3000, 0 and 50 the remarks check stays false and
        // the result is false. Any exception, such as a missing table, also gives false.
        try {
            Boolean flag = false;
            Boolean check1 = false, check2 = false, check3 = false, check4 = false;
            String trainDetails = "select count(*) from " + DataBaseTable.TABLE_TRAINDETAILS;
            String trainSchedule = "select count(*) from " + DataBaseTable.TABLE_TRAINSCHEDULE;
            String trainReamrks = "select count(*) from " + DataBaseTable.TABLE_TRAINREMARKS;
            String stationCodes = "select count(*) from " + DataBaseTable.TABLE_STATIONCODES;

            new AsyncRoroData(getApplicationContext()).execute();
            new AsyncTrainTimeTable(getApplicationContext()).execute();
            new AsyncSplTrnTimeTable(getApplicationContext()).execute();
            new AsyncTejasData(getApplicationContext()).execute();

            SqlDataStore db = new SqlDataStore(this);
            Cursor d11 = db.getData(trainDetails);
            // count(*) always yields one row, so moveToFirst succeeds and the single column is
            // compared as text with "0".
            if (d11.moveToFirst() && !(d11.getString(0).toString().contentEquals("0")))
                check1 = true;
            Cursor d12 = db.getData(trainSchedule);
            if (d12.moveToFirst() && !(d12.getString(0).toString().contentEquals("0")))
                check2 = true;
            Cursor d13 = db.getData(trainReamrks);
            if (d13.moveToFirst() && !(d13.getString(0).toString().contentEquals("0")))
                check3 = true;

            Cursor d14 = db.getData(stationCodes);
            if (d14.moveToFirst() && !(d14.getString(0).toString().contentEquals("0")))
                check4 = true;

            if (check1 && check3 && check2 && check4)
                flag = true;
            d11.close();
            d12.close();
            d13.close();
            d14.close();
            db.close();

            return flag;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }



    /**
     * Copies the bundled database through SqlDataStore.CopyDataBaseFromAsset. An IOException is
     * printed and swallowed, so onCreate goes on to mark the start as done and begin the download.
     */
    public void CopyDb(){
        SqlDataStore data = new SqlDataStore(this);
        try {
            data.CopyDataBaseFromAsset();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }







}
