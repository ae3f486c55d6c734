/*
 * Shows the stop-by-stop timetable of one train, chosen by the "TRAIN" extra of the launching
 * intent. onCreate binds the views and shows today's date. It then reads the "flag" extra: "2"
 * selects the special-train tables, and any other value selects the regular ones. It stores the
 * train's remark in trainRunsOn and passes each schedule row to bulidTimeTable, which appends one
 * TableRow to timeTable in cursor order. Back opens SwipeViews, and the goHome menu item opens
 * HomePage.
 */
package gov.belnotor.krclapp;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Calendar;

public class TrainSchedule extends AppCompatActivity {

   TableLayout timeTable;
   TextView dateField,trainNameNumber,trainFrequency;
   /**
    * flag, trainNo and trainDetails come from intent extras. trainRunsOn holds the first remark
    * found and stays "" when the remark query returns no row.
    */
   String flag  = "",trainNo="",trainDetails="",startStation="",trainRunsOn="";
   /**
    * month is stored 1-based. startStationSet works as a one-shot switch, so startStation keeps
    * the first station passed to bulidTimeTable.
    */
   int month,year,day,startStationSet = 0;

   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_schedule2);
       Toolbar toolbar = findViewById(R.id.toolbar);
       setSupportActionBar(toolbar);
       timeTable = findViewById(R.id.maintable);
       dateField = findViewById(R.id.dateText);
       trainNameNumber = findViewById(R.id.trainDetails);
       trainFrequency = findViewById(R.id.trainFrequency);
       Calendar c = Calendar.getInstance();
       day = c.get(Calendar.DATE);
       // Calendar.MONTH counts from 0, so the +1 gives the usual month number; index 2 is shown as
       // 3.
       month = c.get(Calendar.MONTH)+1;
       year = c.get(Calendar.YEAR);
       ActionBar ab = getSupportActionBar();
       if (ab != null) {
           ab.setIcon(R.drawable.krlogo);
           ab.setDisplayShowHomeEnabled(true);
           toolbar.setTitleTextColor(Color.WHITE);
       }
       // Nothing is zero-padded, so day 5 of month 3 gives "5/3/" followed by the year.
       String strDt = day+"/"+month+"/"+year;
       dateField.setText(strDt);
       Intent i = getIntent();
       trainNo = i.getStringExtra("TRAIN");
       trainDetails = i.getStringExtra("TRDETAILS");
       flag = i.getStringExtra("flag");
       trainNameNumber.setText(trainDetails);
       // Escape quotes so the train number cannot break out of the SQL literal
       String safeTrainNo = trainNo == null ? null : trainNo.replace("'", "''");
       String sql="";
       SqlDataStore dataStore = new SqlDataStore(TrainSchedule.this);
       // Both branches run the same two queries, remark first and schedule second, against
       // different tables. The train number is quoted as text.
       if(flag.contentEquals("2")){
           sql= "select "+DataBaseTable.TRAINREMARKS_SPCLREMARK+" from  "+DataBaseTable.TABLE_SPCLTRAINREMARKS+" where  "+DataBaseTable.TRAINREMARKS_SPCLTRAINNO+" = '"+safeTrainNo+"'";
           Cursor cr = dataStore.getData(sql);
           // Only the first remark row is read; any further rows are ignored.
           if(cr.moveToFirst()){
               trainRunsOn = cr.getString(0).toString();
           }
           cr.close();
           sql = "select * from "+DataBaseTable.TABLE_SPCLTRAINSCHEDULE+" where "+DataBaseTable.TRAINSCHEDULE_SPCLTRAIN_NO+" = '"+safeTrainNo+"'";
           cr = dataStore.getData(sql);
           if(cr.moveToFirst()){
               do {
                   // Positions refer to the columns of select *. Column 9 is the station, 3 the
                   // arrival, 4 the departure and 5 the halt, matching the parameter order of
                   // bulidTimeTable.
                   bulidTimeTable(cr.getString(9).toString(),cr.getString(3).toString(),cr.getString(4).toString(),cr.getString(5).toString());
               }while (cr.moveToNext());
               // The remark is shown only when the schedule has at least one row. With an empty
               // schedule, trainFrequency keeps its layout text.
               trainFrequency.setText(trainRunsOn);
           }
           cr.close();
       }else {
           sql = "select " + DataBaseTable.TRAINREMARKS_REMARK + " from  " + DataBaseTable.TABLE_TRAINREMARKS + " where  " + DataBaseTable.TRAINREMARKS_TRAINNO + " = '" + safeTrainNo + "'";
           Cursor cr = dataStore.getData(sql);
           if (cr.moveToFirst()) {
               trainRunsOn = cr.getString(0).toString();
           }
           cr.close();

           sql = "select * from " + DataBaseTable.TABLE_TRAINSCHEDULE + " where " + DataBaseTable.TRAINSCHEDULE_TRAIN_NO + " = '" + safeTrainNo + "'";
           cr = dataStore.getData(sql);

           if (cr.moveToFirst()) {
               do {
                   // "--" is shown when reading a time throws. For example, a NULL column makes
                   // getString return null, and toString then throws; the empty catch swallows
                   // that and keeps the default.
                   String arrTime ="--";
                   String depTime ="--";
                   try {
                       arrTime = cr.getString(3).toString();
                   }catch (Exception e){

                   }
                   try {
                       depTime= cr.getString(4).toString();
                   }catch (Exception e){
                   }
                   // Station and halt have no such guard, unlike the two times.
                   bulidTimeTable(cr.getString(9).toString(), arrTime, depTime, cr.getString(5).toString());
               } while (cr.moveToNext());
               trainFrequency.setText(trainRunsOn);
           }
           cr.close();
       }
       // Closed only after every cursor from this store has been closed.
       dataStore.close();
    }

    /**
     * Appends one row of four cells in the order station, arrival, departure, halt. Each cell has
     * width 0 and a weight of 0.50, 0.18, 0.18 or 0.14. The weights add up to 1.0, so the station
     * takes half the row and the halt the smallest share.
     */
    public void bulidTimeTable(String station,String Arrival,String departure,String halt){

       TableRow.LayoutParams paramForStation = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.50f);
       TableRow.LayoutParams paramForArrival = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.18f);
       TableRow.LayoutParams paramForHalt = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.14f);
       TableRow.LayoutParams paramForDeparture = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.18f);

       TableRow row = new TableRow(this);
       row.setBackgroundResource(R.drawable.row_border);
       row.setPadding(3,0,0,0);

       TextView Station = new TextView(this);

       // Only the first call records startStation, because the counter is 1 from then on.
       if(startStationSet==0){
           startStation = station;
           startStationSet = startStationSet+1;
       }
       Station.setText(station);
       Station.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
       // Multi-line text lets long station names wrap inside their 50% share instead of widening
       // the row.
       Station.setSingleLine(false);
       Station.setTextSize(13);
       Station.setTextColor(Color.BLACK);
       Station.setPadding(5,0,0,0);
       Station.setLayoutParams(paramForStation);

       //Set and Format Arrival Time

       TextView mArrival = new TextView(this);
       mArrival.setText(Arrival);
       mArrival.setTextColor(Color.BLACK);
       mArrival.setTextSize(13);
       mArrival.setLayoutParams(paramForArrival);
       mArrival.setGravity(Gravity.CENTER);

       //Set and Format Departure Time

       TextView mDeparture = new TextView(this);
       mDeparture.setText(departure);
       mDeparture.setTextColor(Color.BLACK);
       mDeparture.setTextSize(13);
       mDeparture.setGravity(Gravity.CENTER);
       mDeparture.setLayoutParams(paramForDeparture);

       //Set and Format Halt Time

       TextView mHalt = new TextView(this);
       mHalt.setText(halt);
       mHalt.setTextColor(Color.BLACK);
       mHalt.setGravity(Gravity.CENTER);
       mHalt.setTextSize(13);
       mHalt.setLayoutParams(paramForHalt);

       // The order of the addView calls fixes the column order, which puts departure before halt
       // even though halt is the last parameter.
       row.addView(Station);
       row.addView(mArrival);
       row.addView(mDeparture);
       row.addView(mHalt);

       Station.setBackgroundResource(R.drawable.train_schedule_row);
       mArrival.setBackgroundResource(R.drawable.train_schedule_row);
       mDeparture.setBackgroundResource(R.drawable.train_schedule_row);
       mHalt.setBackgroundResource(R.drawable.train_schedule_row);

       // No sorting happens here; rows appear in the order the schedule cursor returned them.
       timeTable.addView(row);
}

    @Override
    public void onBackPressed(){
        // Opens SwipeViews with "ttKey" set to "1" and does not finish this activity or call
        // super.
        Intent i = new Intent(TrainSchedule.this, SwipeViews.class);
        i.putExtra("ttKey", "1");
        startActivity(i);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.current_train_position, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.goHome) {
            Intent i = new Intent(this, HomePage.class);
            startActivity(i);
        }

        return super.onOptionsItemSelected(item);
    }
}
