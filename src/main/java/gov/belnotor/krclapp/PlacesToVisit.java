/*
 * Shows stations flagged for visits as expandable groups, each listing nearby places with their
 * distance. prepareListData selects stations whose station_visit_flag is 'Y' and, for each one,
 * calls showPlaces, which queries table_placestovisit by station code ordered by distance and
 * formats each row. Names go into stationFullList and into a map from name to places, the two
 * structures PlacesExpListAdapter reads. onCreate runs prepareListData before building the
 * adapter, because listDataChild is only created there.
 */
package gov.belnotor.krclapp;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ExpandableListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlacesToVisit extends AppCompatActivity{

    ExpandableListView expListView;
    HashMap<String, List<String>> listDataChild;

    List<String> stnPlaces;
    PlacesExpListAdapter listAdapter;
    List<String> stationFullList;

    ArrayList<String> stationName = new ArrayList<>();
    List<String> stationCode = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_places_visit);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarone);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setIcon(R.drawable.krlogo);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        // Created before prepareListData, which appends to it.
        stationFullList = new ArrayList<String>();

        expListView = (ExpandableListView) findViewById(R.id.lvExp);

        // preparing list data
        prepareListData();

        listAdapter = new PlacesExpListAdapter(this, stationFullList, listDataChild);

        // setting list adapter
        expListView.setAdapter(listAdapter);

    }



    private void prepareListData() {
        listDataChild = new HashMap<String, List<String>>();

        String statnnQuery = "select "+DataBaseTable.STATION_NAME+", "+DataBaseTable.STATION_NAMECODE+" from "+DataBaseTable.TABLE_STATIONCODES +" where station_visit_flag = 'Y';";
        SqlDataStore dataStore = new SqlDataStore(this);
        Cursor curs =dataStore.getData(statnnQuery);
        if(curs.getCount()!=0) {
            if (curs.moveToFirst()) {
                do {
                    String nm = curs.getString(0).toString();
                    String cd = curs.getString(1).toString();

                    stationName.add(nm);
                    stationCode.add(cd);

                    // showPlaces opens its own store while this cursor is still open; it builds a
                    // new list on each call, so each station keeps its own places.
                    listDataChild.put(nm, showPlaces(cd));
                    stationFullList.add(nm);

                } while (curs.moveToNext());
            }
        }
        curs.close();
        dataStore.close();
    }

    public List<String> showPlaces( String stncd) {
        stnPlaces = new ArrayList<String>();

        SqlDataStore dataStore = new SqlDataStore(this);
        // Ascending distance order puts the closest place first in each group.
        Cursor cu =dataStore.getData("select * from table_placestovisit where stationCode = '"+stncd+"' order by distance asc");
        if(cu.getCount()!=0) {
            if (cu.moveToFirst()) {
                do {
                    // Columns 1 and 2 are taken as place name and distance, so the table must keep
                    // that column order; e.g. name "Fort" and distance "3" give "Fort - 3 km".
                    String nmm = cu.getString(1);
                    String distnce = cu.getString(2);
                    stnPlaces.add(nmm+" - "+distnce+" km");

                } while (cu.moveToNext());
            }
        }
        cu.close();
        dataStore.close();
        return stnPlaces;
    }

}
