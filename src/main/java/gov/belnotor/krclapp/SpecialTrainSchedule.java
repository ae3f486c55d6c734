/*
 * Shows the timetable of one special train whose number and details arrive as Intent extras.
 * onCreate shows today's date and reads the train's run-days remark from the local database. It
 * then reads the train's schedule rows and calls bulidTimeTable once per row, which appends one
 * table row each time. bulidTimeTable shares k and startStation with onCreate, so the station of
 * the first row built is recorded as the start station. The options menu offers a route to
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

public class SpecialTrainSchedule extends AppCompatActivity
{
    /**
     * Today's date, with month counted from 1.
     */
    int day, month, year;
    /**
     * trainNo comes from the "TRAIN" extra and is placed, inside quotes, into both queries.
     */
    String trainNo = "", trainDetails = "", startStation = "", trainRunsOn = "";
    String flag = "";
    TextView dateField, trainNameNumber, trainFrequency;
    TableLayout timeTable;
    int k = 0; // Becomes non-zero once the start station has been recorded

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_train_schedule);
        // Create Object For table
        timeTable = (TableLayout) findViewById(R.id.maintable);
        dateField = (TextView) findViewById(R.id.dateText);
        trainNameNumber = (TextView) findViewById(R.id.trainDetails);
        trainFrequency = (TextView) findViewById(R.id.trainFrequency);

        // Create Object for calender
        Calendar mcurrentDate = Calendar.getInstance();
        day = mcurrentDate.get(Calendar.DATE);
        // Calendar.MONTH counts from 0, so 1 is added: March comes back as 2 and is shown as 3.
        month = mcurrentDate.get(Calendar.MONTH) + 1;
        year = mcurrentDate.get(Calendar.YEAR);

        Toolbar toolbarone = (Toolbar) findViewById(R.id.toolbarone);
        setSupportActionBar(toolbarone);
        // Create Action Bar
        ActionBar ab = getSupportActionBar();
        if (ab != null)
        {
            ab.setIcon(R.drawable.krlogo);
            ab.setDisplayShowHomeEnabled(true);
        }

        // Show current date
        String s = day + "/" + month + "/" + year;
        dateField.setText(s);

        // Read data from train schedule activity
        Intent intent = getIntent();
        trainNo = intent.getStringExtra("TRAIN");
        trainDetails = intent.getStringExtra("TRDETAILS");
        flag = intent.getStringExtra("flag");

        // Set train name and number
        trainNameNumber.setText(trainDetails);

        // Create Object to fetch records from db
        SqlDataStore datastore = new SqlDataStore(this);

        // Read train runs on from db
        String query2 = "select " + DataBaseTable.TRAINREMARKS_SPCLREMARK + " from  " + DataBaseTable.TABLE_SPCLTRAINREMARKS + " " +
                "where  " + DataBaseTable.TRAINREMARKS_SPCLTRAINNO + " = '" + trainNo + "'";
        Cursor cr = datastore.getData(query2);
        // Only the first remark row is used. If there is no row, trainRunsOn stays "".
        if (cr.moveToFirst())
        {
            trainRunsOn = cr.getString(0).toString();
        }
        cr.close();

        // Read train schedule from db
        String query = "select * from " + DataBaseTable.TABLE_SPCLTRAINSCHEDULE + " where " +
                DataBaseTable.TRAINSCHEDULE_SPCLTRAIN_NO + " = '" + trainNo + "'";
        Cursor c = datastore.getData(query);
        if (c.moveToFirst())
        {
            do
            {
                // Columns are read by position (9 station, 3 arrival, 4 departure, 5 day), so this
                // code depends on the column order of the schedule table.
                String stationName = c.getString(9).toString();

                // Missing times are shown as "--"
                String arrivalTime = "--";
                // If the column is null, calling toString throws, the exception is caught, and the
                // value stays "--".
                try
                {
                    arrivalTime = c.getString(3).toString();
                }
                catch (Exception e)
                {
                }

                String departureTime = "--";
                try
                {
                    departureTime = c.getString(4).toString();
                }
                catch (Exception e)
                {
                }
                // The day column is read without a "--" fallback, unlike the two time columns.
                String day = c.getString(5).toString();

                // Rows are added in the order the cursor returns them, since the query has no
                // ORDER BY.
                bulidTimeTable(stationName, arrivalTime, departureTime, day);
            }
            while (c.moveToNext());

            // Set train runs on
            trainFrequency.setText(trainRunsOn);
        }

        c.close();
        datastore.close();
    }

    /* This method is responsible to build menu */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.train_table_schedule, menu);
        return true;
    }

    /* Handles selection of a menu item */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Opens HomePage without finishing this activity, and the item is still passed on to
        // super.
        if (item.getItemId() == R.id.home)
        {
            startActivity(new Intent(SpecialTrainSchedule.this, HomePage.class));
        }

        return super.onOptionsItemSelected(item);
    }

    /**************** This Method builds table ***************/
    public void bulidTimeTable(String station, String arrival, String depart, String day)
    {
        // Width 0 with weights 0.5, 0.18, 0.14 and 0.18 (summing to 1.0) splits the row: half for
        // the station, 18% each for arrival and departure, and 14% for the day.
        TableRow.LayoutParams textViewLP = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f);
        TableRow.LayoutParams textViewLP2 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.18f);
        TableRow.LayoutParams textViewLP3 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.14f);
        TableRow.LayoutParams textViewLP4 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.18f);

        // Create a new row to be added.
        TableRow tr = new TableRow(this);
        tr.setBackgroundResource(R.drawable.row_border);

        // Create Station TextView
        TextView t1 = new TextView(this);
        // k is 0 only before the first call in this activity instance, so startStation holds the
        // station of the first schedule row.
        if (k == 0)
        {
            startStation = station;
            k = k + 1;
        }
        t1.setText(station);
        t1.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        t1.setSingleLine(false);
        t1.setTextSize(13);
        t1.setTextColor(Color.BLACK);
        t1.setBackgroundResource(R.drawable.train_schedule_row);
        t1.setLayoutParams(textViewLP);

        // Create Arrival time TextView
        TextView t32 = new TextView(this);
        t32.setText(arrival);
        t32.setTextColor(Color.BLACK);
        t32.setBackgroundResource(R.drawable.train_schedule_row);
        t32.setTextSize(13);
        t32.setLayoutParams(textViewLP2);
        t32.setGravity(Gravity.CENTER);

        // Create Departure Time TextView
        TextView t2 = new TextView(this);
        t2.setText(depart);
        t2.setTextColor(Color.BLACK);
        t2.setBackgroundResource(R.drawable.train_schedule_row);
        t2.setTextSize(13);
        t2.setGravity(Gravity.CENTER);
        t2.setLayoutParams(textViewLP4);

        // Create day no TextView
        TextView t3 = new TextView(this);
        t3.setText(day);
        t3.setTextColor(Color.BLACK);
        t3.setBackgroundResource(R.drawable.train_schedule_row);
        t3.setGravity(Gravity.CENTER);
        t3.setTextSize(13);
        t3.setLayoutParams(textViewLP3);

        // The order of these addView calls sets the column order: station, arrival, departure,
        // day.
        tr.addView(t1);
        tr.addView(t32);
        tr.addView(t2);
        tr.addView(t3);

        // Add row to TableLayout.
        timeTable.addView(tr);
    }
    /**************** This Method builds table ends ************/

}
