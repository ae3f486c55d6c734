/*
 * Detail screen for one hospital. The "hospId" extra selects the facilities text, and the name,
 * phone and bed count from hospitallist. All of these are read in onCreate through one
 * SqlDataStore. The phone string is split into a list whose items open the dialer. Back starts
 * HospTypes again with the station code and train number kept in static fields.
 */
package gov.belnotor.krclapp;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public class HospDetails extends AppCompatActivity {

        TextView facilityView,nameView,bedsView;
        ArrayList<String> phoneList = new ArrayList<String>();
        ArrayList<String> govArray = new ArrayList<String>();
        ListView phoneListView;
        Button call;
        /**
         * Holds the "hospId" extra, which is the key for both queries below.
         */
        String rahul = "";
        Context context1;
        String hospitalName = "";

        String phoneNumbers = "";
        String beds = "";
        Intent intent2;
        /**
         * Static, so they are shared by all instances and overwritten by each onCreate.
         * onBackPressed reads them to rebuild HospTypes.
         */
        public static String stnCode = "";
        public static String trainNo = "";


        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_hosp_details);
                facilityView=(TextView)findViewById(R.id.det);
                nameView=(TextView)findViewById(R.id.hosp1);
                bedsView = (TextView)findViewById(R.id.hosp3);
                phoneListView = (ListView) findViewById(R.id.phoneList);

                Intent intent = getIntent();
                rahul = intent.getStringExtra("hospId");
                stnCode = intent.getStringExtra("stncde");
                trainNo = intent.getStringExtra("trainno");

                Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbarone);
                setSupportActionBar(myToolbar);
                myToolbar.setTitleTextColor(Color.WHITE);
                ActionBar ab = getSupportActionBar();
                if (ab != null) {
                        ab.setIcon(R.drawable.krlogo);
                        ab.setDisplayShowHomeEnabled(true);
                }

                // String.valueOf and sqlEscapeString together turn a missing id into the quoted
                // text "null", which the query then compares with hospitallist_id.
                String facilityQuery = "select facilities_facility from facilities where hospitallist_id="+DatabaseUtils.sqlEscapeString(String.valueOf(rahul))+";";
                SqlDataStore db = new SqlDataStore(this);
                Cursor c = db.getData(facilityQuery);

                // Starts empty. If several facility rows exist, it ends up holding only the last
                // one.
                String facility="";

                if (c.getCount() != 0)
                {
                        if (c.moveToFirst())
                        {

                                do
                                {
                                        facility = c.getString(0).toString();

                                }while (c.moveToNext());
                        }

                }
                c.close();

                String hospitalQuery = "select hospitallist_name,hospitallist_phoneno,hospitallist_bed from hospitallist where hospitallist_id="+DatabaseUtils.sqlEscapeString(String.valueOf(rahul))+";";
                Cursor g =db.getData(hospitalQuery);

                // The id selects hospital rows. With several matches the last row's three values
                // are kept, and with none the fields stay "".
                if (g.getCount() != 0)
                {
                        if (g.moveToFirst())
                        {

                                do
                                {
                                        hospitalName=g.getString(0).toString();
                                        phoneNumbers = g.getString(1).toString();
                                        beds = g.getString(2).toString();

                                }while (g.moveToNext());
                        }

                }
                g.close();
                db.close();
                context1=this;
                System.out.println("Details : "+phoneNumbers);
                // several phone numbers are stored comma separated
                if(phoneNumbers != null && !phoneNumbers.isEmpty()){
                        if (phoneNumbers.contains(",")){
                                System.out.println("Here i m ");
                                // Split on commas with no trimming: "111,222" gives two entries,
                                // while "111, 222" gives "111" and " 222" with a leading space.
                                String[] separated = phoneNumbers.split(",");
                                for (int i =0;i<separated.length;i++){
                                        phoneList.add(separated[i].toString());

                                }
                        }
                        else{
                                System.out.println("Here i m now  ");
                                phoneList.add(phoneNumbers);
                        }
                }

                ArrayAdapter<String> gov = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, govArray);
                nameView.setText(hospitalName);
                facilityView.setText(facility);
                bedsView.setText(beds);
                // The adapter wraps phoneList itself, so the click handler's position indexes the
                // same entries that are shown. An empty phone value leaves a list with no rows.
                ArrayAdapter<String> pnList = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,phoneList);
                phoneListView.setAdapter(pnList);
                phoneListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                String phno = phoneList.get(position).toString();
                                // ACTION_DIAL opens the dialer with the number filled in but does
                                // not place the call.
                                Intent intent1 = new Intent(Intent.ACTION_DIAL);
                                intent1.setData(Uri.parse("tel:" + phno));
                                startActivity(intent1);
                        }
                });
        }

        /**
         * Does not call super.onBackPressed, so this screen stays below the new HospTypes.
         */
        public void onBackPressed() {
                Intent i2 = new Intent(this,HospTypes.class);
                System.out.println("Temp : "+stnCode+": "+trainNo);
                i2.putExtra("stncde",stnCode);
                i2.putExtra("trainno",trainNo);
                startActivity(i2);
        }

}
