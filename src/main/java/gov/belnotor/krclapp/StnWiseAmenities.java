/*
 * Builds the station-wise amenity list from the local station amenities table. Each row is read by
 * position: column 0 is the station name, and columns 1 to 8 are eight amenity values. Those
 * values are packed into one '#'-separated string per station, with empty values replaced by the
 * word null. Station names and packed strings go into two lists in the same order, then one
 * AmenitiesGetter per station is created, and the set is bound to the list view through
 * AmenitiesViewAdapter.
 */
package gov.belnotor.krclapp;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public class StnWiseAmenities extends AppCompatActivity {
    ListView list;
    AmenitiesViewAdapter adapter;
    String amenities = "";
       ArrayList<AmenitiesGetter> arraylist = new ArrayList<AmenitiesGetter>();
    ArrayList<String> stationList = new ArrayList<String>();
    ArrayList amenList = new ArrayList();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amenity_header);
        Toolbar toolbar = findViewById(R.id.toolbarone);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        ActionBar ab = getSupportActionBar();
        if(ab!=null){
            ab.setIcon(R.drawable.krlogo);
            ab.setDisplayShowHomeEnabled(true);
        }
        SqlDataStore dataBaseHelper = new SqlDataStore(this);
        amenities = "";
        // select * makes the code depend on the table's column order; reordering the columns would
        // shift every value below into the wrong amenity.
        Cursor cursor = dataBaseHelper.getData(" select  *   from " + DataBaseTable.TABLE_STN_AMENITIES);
        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    String staNames = cursor.getString(0).toString();
                    String stores = cursor.getString(1).toString();
                    String dormitories = cursor.getString(2).toString();
                    String cloakroom = cursor.getString(3).toString();
                    String medicalSup = cursor.getString(4).toString();
                    String lift = cursor.getString(5).toString();
                    String wicket = cursor.getString(6).toString();
                    String wifi = cursor.getString(7).toString();
                    String fdOffice = cursor.getString(8).toString();

                    // Replacing empty values with "null" keeps all eight positions non-empty, so a
                    // station whose only value is stores "Yes" packs as
                    // "Yes#null#null#null#null#null#null#null".
                    if (stores.equals("")) {
                        stores = "null";
                    }
                    if (dormitories.equals("")) {
                        dormitories = "null";
                    }
                    if (cloakroom.equals("")) {
                        cloakroom = "null";
                    }
                    if (medicalSup.equals("")) {
                        medicalSup = "null";
                    }
                    if (lift.equals("")) {
                        lift = "null";
                    }
                    if (wicket.equals("")) {
                        wicket = "null";
                    }
                    if (wifi.equals("")) {
                        wifi = "null";
                    }
                    if (fdOffice.equals("")) {
                        fdOffice = "null";
                    }
                    stationList.add(staNames);
                    amenList.add(stores + "#" + dormitories + "#" + cloakroom + "#" + medicalSup + "#" + lift + "#" + wicket + "#" + wifi + "#" + fdOffice);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        // The cursor and the helper are both closed before the adapter is built, since everything
        // needed afterwards is already copied into the lists.
        dataBaseHelper.close();
        // Locate the ListView
        list = findViewById(R.id.listview);
        for (int i = 0; i < stationList.size(); i++) {
            // Each AmenitiesGetter receives its trimmed station name and the full amenList rather
            // than a single entry; entry i of amenList belongs to station i of stationList.
            AmenitiesGetter wp = new AmenitiesGetter(stationList.get(i).toString().trim(), amenList);
            arraylist.add(wp);
        }
        adapter = new AmenitiesViewAdapter(this, arraylist);
        // Binds the Adapter to the ListView
        list.setAdapter(adapter);
    }
}
