/*
 * Lists the clinics for one station. onCreate reads the station code and train number from the
 * intent and loads the name, distance and id of each matching cliniclist row into three parallel
 * lists. It then looks up the station's name for the heading. ClinAdapter shows the lists and
 * passes both extras on to ClinDetails, and Back goes to HospButton with the same extras.
 */
package gov.belnotor.krclapp;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public class ClinicTypes extends AppCompatActivity {

    Context context4;
    Intent intent1;
    Intent intent2;
    TextView stationLabel;
    /**
     * The three lists stay in step: index i of each comes from the same cursor row, which is the
     * pairing ClinAdapter relies on.
     */
    ArrayList<String> clinArray = new ArrayList<>();
    ArrayList<String> kiloArray1 = new ArrayList<>();
    ArrayList<String> detailArray1 = new ArrayList<>();
    String Hub = "";
    String srk = "";
    String stncde = "";
    String trainno = "";
    ListView konk1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clinic_types);
        context4 = this;
        konk1 = (ListView) findViewById(R.id.clinList);
        stationLabel = (TextView) findViewById(R.id.cdet);
        Toolbar actionToolBar = (Toolbar) findViewById(R.id.toolbarone);
        setSupportActionBar(actionToolBar);
        actionToolBar.setTitleTextColor(Color.WHITE);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setIcon(R.drawable.krlogo);
            ab.setDisplayShowHomeEnabled(true);
        }
        Intent intent = getIntent();
        stncde = intent.getStringExtra("stncde");
        trainno = intent.getStringExtra("trainno");
        System.out.println("Statn code : " + stncde);
        System.out.println("Train no : " + trainno);

        try
        {
            SqlDataStore sqlDS = new SqlDataStore(this);

            // escape quotes so the station code cannot break out of the SQL literal
            String safeStncde = String.valueOf(stncde).replace("'", "''");
            Cursor c = sqlDS.getData("select cliniclist_name,cliniclist_km,cliniclist_id from cliniclist where cliniclist_stncode='" + safeStncde + "';");
            // When no clinic matches, the lists stay empty and the adapter shows no rows.
            if (c.getCount() != 0)
            {
                if (c.moveToFirst())
                {
                    do {
                        clinArray.add((c.getString(0)).toString());
                        kiloArray1.add((c.getString(1)).toString());
                        detailArray1.add((c.getString(2)).toString());
                    } while (c.moveToNext());
                }
            }
            c.close();

                // Several schedule rows can match one station. Each pass overwrites srk, so the
                // name from the last row is shown; with no match the label reads only "You are at
                // :".
                Cursor c1 = sqlDS.getData("select trainschedule_stationname from table_trainschedule where trainschedule_stationCode='" + safeStncde + "';");
                if (c1.getCount() != 0)
                {
                    if (c1.moveToFirst())
                    {
                        do {
                            srk = (c1.getString(0)).toString();
                        } while (c1.moveToNext());
                    }

                }
                c1.close();
                String label = "You are at :"+srk;
                stationLabel.setText(label);

        // The adapter is set inside the try, so an exception from either query leaves the list
        // with no adapter.
        konk1.setAdapter(new ClinAdapter(ClinicTypes.this, clinArray,kiloArray1,detailArray1,stncde,trainno));

        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void onBackPressed() {
        // Passes the station code and train number on to HospButton; this activity is not finished
        // here.
        Intent intent = new Intent(ClinicTypes.this, HospButton.class);
        intent.putExtra("stncde", stncde);
        intent.putExtra("trainno",trainno);
        startActivity(intent);
    }
}
