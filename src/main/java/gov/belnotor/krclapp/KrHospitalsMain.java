/*
 * Entry screen that checks a typed train number against a bundled SQLite table before moving on.
 * onCreate wires two buttons and calls createDatabase, which runs
 * SqlDataStore.CopyDataBaseFromAsset and only prints any IOException. The Enter button counts
 * schedule rows for the typed number and opens StationList only when the count is not "0". The
 * other button opens OnlyStation, and back always opens Amenities.
 */
package gov.belnotor.krclapp;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;

public class KrHospitalsMain extends AppCompatActivity implements View.OnClickListener {

    EditText TrainNo;
    Button Enter, stnListBtn;

    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_home);

        TrainNo = (EditText) findViewById(R.id.TrainNo);
        Enter = (Button) findViewById(R.id.Ent);
        stnListBtn = (Button) findViewById(R.id.allStationButton);

        Enter.setOnClickListener(this);
        stnListBtn.setOnClickListener(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarone);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setIcon(R.drawable.krlogo);
            actionBar.setDisplayShowHomeEnabled(true);
        }

    /**
     *  Part of .db file Copying
     */
        createDatabase();
    }

    @Override
    public void onClick(View view) {
        // Only two views are registered as listeners, so everything that is not Enter is the
        // station-list button.
        if (view == Enter) {

            String tt = TrainNo.getText().toString();
            System.out.println(" "+tt);
            // quotes are doubled so the typed number stays a plain SQL literal
            Cursor db =  new SqlDataStore(this).getData("select count(*) from table_trainschedule where trainschedule_trainno='"+tt.replace("'", "''")+"'");

            // count(*) always yields exactly one row, so the loop runs once and leaves the count
            // here as text, e.g. "0" when no schedule row matches.
            String cnt1 = "";
            if (db.moveToFirst()) {
                do {
                    cnt1 = db.getString(0);

                } while (db.moveToNext());
            }
            db.close();
            // Any count other than "0", such as "12", means the train has schedule rows; the typed
            // text is passed on under the "trainno" extra.
            if (!cnt1.contentEquals("0")) {
                Intent i = new Intent(KrHospitalsMain.this, StationList.class);
                i.putExtra("trainno", TrainNo.getText().toString());
                startActivity(i);
            } else {
                Toast.makeText(this, "Type Valid TrainNo.", Toast.LENGTH_LONG).show();
            }
        } else {
            // Opens the full station list, which needs no train number.
            startActivity(new Intent(this, OnlyStation.class));
        }

    }

    public void createDatabase() {
        SqlDataStore sqlDataStore = new SqlDataStore(KrHospitalsMain.this);
        try {
            // A failed copy is only printed; onCreate carries on and the screen stays usable.
            sqlDataStore.CopyDataBaseFromAsset();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {
        // Starts Amenities without finishing this activity.
        startActivity(new Intent(KrHospitalsMain.this, Amenities.class));
    }

}
