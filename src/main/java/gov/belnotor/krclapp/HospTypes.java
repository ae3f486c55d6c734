/*
 * Hospital list for one station. onCreate queries hospitallist by the "stncde" extra and builds
 * three aligned lists of labelled names, distances and ids. It looks up the station name for the
 * heading and hands everything to HospAdapter. Back reopens HospButton with the same station code
 * and train number.
 */
package gov.belnotor.krclapp;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public class HospTypes extends AppCompatActivity {

    ArrayList<String> hospArray = new ArrayList<>();
    ArrayList<String> kiloArray = new ArrayList<>();
    ArrayList<String> detailArray = new ArrayList<>();
    String passedStnCode="",stationName="",passedTrainNo="";
    ListView konk;
    Context context1;
    Intent intent1,intent2;
    TextView positionText;
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hosp_types);

        context1=this;
        konk = (ListView) findViewById(R.id.hospList);
        positionText = (TextView) findViewById(R.id.hdet);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbarone);
        setSupportActionBar(myToolbar);
        myToolbar.setTitleTextColor(Color.WHITE);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setIcon(R.drawable.krlogo);
            ab.setDisplayShowHomeEnabled(true);
        }

        Intent intent = getIntent();

        passedStnCode= intent.getStringExtra("stncde");
        passedTrainNo = intent.getStringExtra("trainno");

        try {


            SqlDataStore mMyData = new SqlDataStore(this);

            // Column order matters below: 0 is the name, 1 the km, 2 the id and 3 the flag.
            Cursor e = mMyData.getData("select hospitallist_name,hospitallist_km,hospitallist_id ,hospitallist_flag from hospitallist where hospitallist_stncode="+DatabaseUtils.sqlEscapeString(String.valueOf(passedStnCode))+";");

            if(e.getCount()!=0)
            {
                if (e.moveToFirst())
                {
                    do{
                        String flag = e.getString(3).toString();
                        // The flag picks the label. "City" with "G" becomes "City- (Govt )", with
                        // "P" it becomes "City- (Private)", and any other flag gives "City " with
                        // a trailing space.
                        if (flag.contentEquals("G")){
                            hospArray.add(e.getString(0).toString()+"- (Govt )");
                        }
                        else if (flag.contentEquals("P")){
                            hospArray.add(e.getString(0).toString()+"- (Private)");

                        }
                        else{
                            hospArray.add(e.getString(0).toString() +" ");
                        }

                        // Distance and id are appended in the same pass as the name. This keeps
                        // the three lists the same length and aligned by position, as HospAdapter
                        // requires.
                        kiloArray.add(e.getString(1).toString()   );
                        detailArray.add(e.getString(2).toString());
                    }while(e.moveToNext());
                }
            }
            e.close();
            Cursor f =  mMyData.getData("select trainschedule_stationname from table_trainschedule where trainschedule_stationCode="+DatabaseUtils.sqlEscapeString(String.valueOf(passedStnCode))+";");
            if(f.getCount()!=0)
            {
                if (f.moveToFirst())
                {
                    do{
                        // Several schedule rows can match a code, and the last one read sets
                        // stationName. With no rows the label reads "You are at :" alone.
                        stationName = f.getString(0).toString();
                    }while (f.moveToNext());
                }
            }
            f.close();
            String label = "You are at :"+stationName;
            positionText.setText(label);
            konk.setAdapter(new HospAdapter(this,hospArray,kiloArray,detailArray,passedStnCode,passedTrainNo));
        }
        catch (Exception m)
        {
            // Any exception is only printed. If it happens before setAdapter, the list stays
            // empty.
            m.printStackTrace();
        }


    }

    public void onBackPressed() {

        // Sends "stncde" and "trainno". HospButton also reads a "stncode" extra, which is not set
        // on this intent. super.onBackPressed is not called, so this screen stays below.
        Intent i2 = new Intent(this,HospButton.class);
        i2.putExtra("stncde",passedStnCode);
        i2.putExtra("trainno",passedTrainNo);
        startActivity(i2);

    }

}
