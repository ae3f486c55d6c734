/*
 * Station help screen with Hospital, Clinic and Ambulance buttons. onCreate reads the train number
 * and two station extras through one SqlDataStore that is closed at the end. It looks up the
 * station master and doctor phone numbers by the "stncode" value, and the station name by a code
 * whose source depends on whether a train was given. Each button forwards the resolved station
 * code and the train number to its list screen. Back returns to OnlyStation or StationList,
 * depending on the same train check.
 */
package gov.belnotor.krclapp;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class HospButton extends AppCompatActivity implements View.OnClickListener {
    Context context;
    Button Hospital,Clinic,Ambulance;
    Intent intent,intent1,intent2;
    String traino = "";
    String stncde = "";
    TextView stationNameView;
    String stationMasterPhone = "";
    String stationName = "";
    String doctorPhone = "";
    String stnCode = "";


    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospbutton);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbarone);
        setSupportActionBar(myToolbar);
        myToolbar.setTitleTextColor(Color.WHITE);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setIcon(R.drawable.krlogo);
            ab.setDisplayShowHomeEnabled(true);
        }
        context=this;
        Hospital=(Button)findViewById(R.id.hosp);
        Hospital.setOnClickListener(this);
        Clinic=(Button)findViewById(R.id.clin);
        Clinic.setOnClickListener(this);
        Ambulance=(Button)findViewById(R.id.ambulance);
        Ambulance.setOnClickListener(this);
        stationNameView = (TextView)findViewById(R.id.stnnm0);
        Intent intent = getIntent();
        // Two extras feed two fields: "stncode" goes to stncde and "stncde" goes to stnCode. The
        // queries below use stncde for phone numbers and stnCode for names and navigation.
        traino = intent.getStringExtra("trainno");
        stncde = intent.getStringExtra("stncode");
        stnCode = intent.getStringExtra("stncde");
        System.out.println("Passed Station Code : "+stnCode);

        System.out.println("Train in hos buttons : "+traino);
        // String.valueOf turns a null extra into the text "null", and sqlEscapeString quotes the
        // value, so the query is always well formed.
        String stationMasterQuery =    "select stationmaster_phno from stationmaster where stationmaster_stncode ="+DatabaseUtils.sqlEscapeString(String.valueOf(stncde))+";" ;
        SqlDataStore database2 = new SqlDataStore(this);


        Cursor y = database2.getData(stationMasterQuery);

        if (y.getCount()!=0)
        {
            if (y.moveToFirst()) {

                // If several rows match, the loop keeps the last row's phone number. With no rows
                // the field stays "".
                do {
                    stationMasterPhone = y.getString(0).toString();
                } while (y.moveToNext());
            }


        }
        y.close();
        // "###" marks a lookup by station only, without a train
        if (traino.contentEquals("###")){
            System.out.println("Traun Num : "+traino);
            System.out.println("Stn code  : "+stncde + "StnCode : "+stnCode);
            try{
                // In the "###" case stncde is expected as a name and a code joined by "-":
                // "Stn-ABC" gives stationName "Stn" and stnCode "ABC". Without a "-", raj[1]
                // throws and stnCode keeps the "stncde" extra. The catch block then looks the name
                // up in table_stationcodes instead.
                String raj[] = stncde.split("-");
                stationName = raj[0].toString();
                stnCode = raj[1].toString();
                System.out.println(traino + "Stn Code :  "+stncde );
                stationNameView.setText(stncde);
            }
            catch (Exception e){
                Cursor g12 = database2.getData("select station_name from table_stationcodes where station_namecode = "+DatabaseUtils.sqlEscapeString(String.valueOf(stnCode)));

                if (g12.getCount() != 0) {
                    if (g12.moveToFirst()) {
                        do {
                            stationName = g12.getString(0).toString();
                        } while (g12.moveToNext());
                    }
                }
                g12.close();
                stationNameView.setText(stationName);

            }
        }
        else{
            // With a train, the name comes from the schedule table by stnCode. Each matching row
            // overwrites stationName, so the last row read wins.
            Cursor g12 = database2.getData("select trainschedule_stationname from table_trainschedule where trainschedule_stationCode ="+ DatabaseUtils.sqlEscapeString(String.valueOf(stnCode))+";");
            if (g12.getCount() != 0) {
                if (g12.moveToFirst()) {
                    do {
                        stationName = g12.getString(0).toString();
                    } while (g12.moveToNext());
                }
            }
            g12.close();
        }
        // Runs on every path, so in the "###" case it replaces the full text set inside the try
        // with stationName alone.
        stationNameView.setText(stationName);

        // The doctor lookup is keyed by stncde, not by the stnCode used for the name.
        Cursor x1 = database2.getData("select stndoctor_phoneno from stndoctor where stndoctor_stncode ="+DatabaseUtils.sqlEscapeString(String.valueOf(stncde))+";");

        if (x1.getCount() != 0) {
            if (x1.moveToFirst()) {

                do {
                    doctorPhone = x1.getString(0).toString();
                } while (x1.moveToNext());
            }
        }
        x1.close();
        database2.close();
    }
    public void onClick(View v) {

        // All three targets receive the same two extras, "stncde" for the station code and
        // "trainno", which HospTypes reads under those keys.
        if(v == Hospital)
        {
            intent=new Intent(context,HospTypes.class);
            System.out.println("stncde"+stnCode);
            intent.putExtra("stncde",stnCode);
            intent.putExtra("trainno",traino);
            startActivity(intent);
        }
        else if(v == Clinic)
        {
            intent2=new Intent(context,ClinicTypes.class);
            intent2.putExtra("stncde",stnCode);
            intent2.putExtra("trainno",traino);
            startActivity(intent2);

        }
        else if(v == Ambulance)
        {

            intent1=new Intent(context,AmbulanceTypes.class);
            intent1.putExtra("trainno",traino);
            intent1.putExtra("stncde",stnCode);
            startActivity(intent1);

        }

    }

    /**
     * super.onBackPressed is not called, so this screen stays under the new one. OnlyStation gets
     * no extras, while StationList gets the train number.
     */
    public void onBackPressed() {

        if (traino.equals("###")) {
            Intent i3 = new Intent(this, OnlyStation.class);
            startActivity(i3);
        }
        else {
            Intent g = new Intent (this,StationList.class);
            g.putExtra("trainno", traino);
            startActivity(g);
        }


    }

}
