/*
 * Lists the stops of one train, taking the train number from the "trainno" extra of the starting
 * intent and reading its schedule from the local database. Stop names, arrival times and station
 * codes are collected into three parallel lists, and a fourth list is read from a second table.
 * All four lists, plus the train number, are handed to CustomMedicalAdapter to fill the list view.
 * Any exception in this lookup is caught and printed, and the list then gets no adapter.
 */
package gov.belnotor.krclapp;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class StationList extends AppCompatActivity {

    ListView kon;
    ArrayList<String> konArray = new ArrayList<>();
    ArrayList<String> trArray = new ArrayList<>();
    ArrayList<String> stnArray = new ArrayList<>();
    ArrayList<String> krAvail = new ArrayList<>();
    Intent intent;
    String Adi = "";
    TextView cd1;
    Context context;
    String cgr="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stationlist);
        context = this;
        kon = findViewById(R.id.konList);
        cd1 = findViewById(R.id.tn1);

        ActionBar ab = getSupportActionBar();
        if(ab!=null){
            ab.setIcon(R.drawable.krlogo);
            ab.setDisplayShowHomeEnabled(true);
        }
        Intent intent = getIntent();
        // If the extra is absent, Adi is null; trainNo then stays null, and concatenation writes
        // the text null into both queries.
        Adi=intent.getStringExtra("trainno");
        System.out.println(""+Adi);
        try{
            // escape quotes so the train number cannot break out of the SQL literal
            String trainNo = Adi == null ? null : Adi.replace("'", "''");
            SqlDataStore dataBaseHelper = new SqlDataStore(this);
            Cursor cursor=dataBaseHelper.getData("select trainschedule_stationname,trainschedule_arrival,trainschedule_stationCode,trainschedule_trainno from table_trainschedule where trainschedule_trainno="+"'"+trainNo+"'");
            if (cursor.getCount() != 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // Each row appends to konArray, trArray and stnArray together, so index i
                        // in all three describes the same stop; cgr is overwritten on every row
                        // and ends up holding the last row's train number.
                        konArray.add(cursor.getString(0).toString());
                        trArray.add(cursor.getString(1).toString());
                        stnArray.add(cursor.getString(2).toString());
                        cgr = cursor.getString(3).toString();
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
            Cursor c1 = dataBaseHelper.getData("select trainschedule_kr from kr_station_list where trainschedule_trainno="+"'"+trainNo+"'");
            if (c1.getCount() != 0) {
                if (c1.moveToFirst()) {
                    do {
                        // A null column makes toString throw, and this inner catch records "--"
                        // instead, so krAvail still gets one entry per row.
                        try{
                            krAvail.add(c1.getString(0).toString());
                        }catch(Exception e){
                            krAvail.add("--");
                        }

                    } while (c1.moveToNext());
                }
            }
            c1.close();
            cd1.setText(""+cgr);
            kon.setAdapter(new CustomMedicalAdapter(this, konArray, trArray,stnArray,Adi,krAvail));

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back starts HomePage as a new activity instead of calling super, so this screen is not
        // finished here.
        Intent i = new Intent(this,HomePage.class);
        startActivity(i);
    }
}
