/*
 * Lists the ambulances for a station code received in the launching intent. It queries the local
 * store for ambulance names and phone numbers and fills two parallel lists that AmbuAdapter
 * displays. A second query looks up the station name for the header label. Pressing back opens
 * HospButton and passes the station code and train number back to it.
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

public class AmbulanceTypes extends AppCompatActivity {
    Context context;
    Intent launchIntent, backIntent;
    ListView ambulanceList;
    ArrayList<String> ambuArray;
    ArrayList<String> phnoArray;
    String stncde;
    String stationNameText;
    String trainno;
    TextView positionText;

    /**
     * Starts with empty lists and an empty station name, so the label reads "You are at : " when
     * no station row matches.
     */
    public AmbulanceTypes() {
        this.ambuArray = new ArrayList<String>();
        this.phnoArray = new ArrayList<String>();
        this.stncde = "";
        this.stationNameText = "";
        this.trainno = "";
    }

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ambulance__types);
        this.context = this;
        this.ambulanceList = (ListView)this.findViewById(R.id.ambuList);
        this.positionText = (TextView)this.findViewById(R.id.ambdet);
        final Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbarone);
        this.setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        final ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setIcon(R.drawable.krlogo);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
        final Intent intent = this.getIntent();
        // getStringExtra gives null for a missing extra; String.valueOf below turns that into the
        // text "null" rather than throwing.
        this.stncde = intent.getStringExtra("stncde");
        this.trainno = intent.getStringExtra("trainno");
        try {
            final SqlDataStore sqlDataStore = new SqlDataStore(this);
            // escape quotes so the station code cannot break out of the SQL literal
            final String safeStncde = String.valueOf(this.stncde).replace("'", "''");
            // Column 0 is the name and column 1 the phone number. Each row appends to both lists,
            // so they stay the same length. A code such as A'B is sent as A''B.
            final Cursor ambulances = sqlDataStore.getData("select ambulancelist_name,ambulancelist_phoneno from ambulancelist where ambulancelist_stncode='" + safeStncde + "';");
            if (ambulances.getCount() != 0 && ambulances.moveToFirst()) {
                do {
                    this.ambuArray.add(ambulances.getString(0).toString());
                    this.phnoArray.add(ambulances.getString(1).toString());
                } while (ambulances.moveToNext());
            }
            ambulances.close();
            // If several schedule rows share the code, the loop overwrites the name each time and
            // the last row wins.
            final Cursor stations = sqlDataStore.getData("select trainschedule_stationname from table_trainschedule where trainschedule_stationCode='" + safeStncde + "';");
            if (stations.getCount() != 0 && stations.moveToFirst()) {
                do {
                    this.stationNameText = stations.getString(0).toString();
                } while (stations.moveToNext());
            }
            stations.close();
            this.positionText.setText("You are at : " + this.stationNameText);
            // The adapter gets the already filled lists, so it must be created after both queries
            // finish.
            this.ambulanceList.setAdapter(new AmbuAdapter(this, this.ambuArray, this.phnoArray));
        }
        catch (Exception ex) {
            // Any failure, such as a null column value reaching toString, skips the remaining
            // steps. The screen is left with an empty list and no label text.
            ex.printStackTrace();
        }
    }

    /**
     * super is not called, so this activity is not finished. HospButton is started with the same
     * extras it passed in.
     */
    public void onBackPressed() {
        this.backIntent = new Intent(this, HospButton.class);
        this.backIntent.putExtra("stncde", this.stncde);
        this.backIntent.putExtra("trainno", this.trainno);
        this.startActivity(this.backIntent);
    }
}
