/*
 * Shows the one clinic chosen in ClinAdapter. It reads the clinic id, station code and train
 * number from the intent, loads that clinic's row from the cliniclist table and lists its phone
 * numbers. Tapping a number opens the dialer with that number filled in. Back returns to
 * ClinicTypes with the same station code and train number.
 */
package gov.belnotor.krclapp;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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

public class ClinDetails extends AppCompatActivity
{
    Intent intent2;
    String clinicId;
    Context context1;
    String stnCde = "";
    String clinicName = "";
    String phoneNumbers ="";
    String beds ="";
    String nasa2 = "";
    String trainno = "";
    Button call1;
    ListView phoneListView;
    ArrayList<String> phoneList = new ArrayList<>();
    ArrayAdapter adapter = null;
    TextView arp1;
    TextView  arp2;
    TextView arp3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clin_details);
        phoneListView = (ListView) findViewById(R.id.phoneList);
        Toolbar actionToolBar = (Toolbar) findViewById(R.id.toolbarone);
        setSupportActionBar(actionToolBar);
        actionToolBar.setTitleTextColor(Color.WHITE);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setIcon(R.drawable.krlogo);
            ab.setDisplayShowHomeEnabled(true);
        }
        Intent intent = getIntent();
        stnCde = intent.getStringExtra("stncde");
        clinicId = intent.getStringExtra("cliId");
        trainno = intent.getStringExtra("trainno");

        System.out.println("stnd in clinic : "+stnCde);
        System.out.println("Traino in Details : "+trainno);


        SqlDataStore sqlDS = new SqlDataStore(this);

        // escape quotes so the id cannot break out of the SQL literal
        String safeClinicId = String.valueOf(clinicId).replace("'", "''");
        Cursor c = sqlDS.getData("select cliniclist_name,cliniclist_phoneno,cliniclist_bed from cliniclist where cliniclist_id='"+safeClinicId+"';");

        // When several rows share the id, each pass overwrites the three fields, so the last row
        // wins; with no row they keep their empty defaults.
        if (c.getCount() != 0) {
            if (c.moveToFirst())
            { do {
                clinicName = (c.getString(0)).toString();
                phoneNumbers = (c.getString(1)).toString();
                beds = (c.getString(2)).toString();


            } while (c.moveToNext());
            }
        }
        c.close();
        context1 = this;

            System.out.println("Details : "+phoneNumbers);

            // numbers may be stored comma separated
            if(phoneNumbers != null && !phoneNumbers.isEmpty())
            {if(phoneNumbers.contains(",")) {
                System.out.println("Here i m ");
                // split keeps spaces and drops trailing empty parts, so "111, 222," gives two
                // entries: "111" and " 222".
                String[] str = phoneNumbers.split(",");
                for (int i = 0; i < str.length; i++) {
                    phoneList.add(str[i].toString());

                }

            }else{
                System.out.println("Here i m now  ");

                // A value without commas becomes the single entry.
                phoneList.add(phoneNumbers);

            }}


        System.out.println(phoneList);

        // An empty phoneList gives a list with no rows, so nothing can be tapped.
        adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1,phoneList);
        phoneListView.setAdapter(adapter);

        phoneListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id){
                String phoneNum = phoneList.get(pos).toString();
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phoneNum));
                startActivity(intent);

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Both extras are sent back because ClinicTypes rebuilds its clinic list from them. This
        // activity is not finished here.
        Intent intent = new Intent(ClinDetails.this, ClinicTypes.class);
        intent.putExtra("stncde", stnCde);
        intent.putExtra("trainno", trainno);
        startActivity(intent);
    }
}
