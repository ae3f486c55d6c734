/*
 * Lists every station from table_stationcodes as "name-code" strings, with a search box that
 * filters the list as the user types. onCreate fills stnList from a cursor and wraps it in an
 * ArrayAdapter whose getView shades alternate rows. It then hooks item clicks and the text watcher
 * to that adapter. A click opens HospButton with the chosen "name-code" string and a "###" train
 * number, except the "ROHA-ROH" entry, which only shows a toast. Back opens HomePage.
 */
package gov.belnotor.krclapp;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public class OnlyStation extends AppCompatActivity{

    ListView stationList;
    EditText searchStns;
    /**
     * Backing list for the adapter, filled once in onCreate; the filter narrows what the adapter
     * shows, not this list's contents.
     */
    ArrayList<String> stnList = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_only);
        stationList = (ListView) findViewById(R.id.allstnList);


        searchStns = (EditText)findViewById(R.id.searchStn);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarone);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setIcon(R.drawable.krlogo);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        SqlDataStore dataStore = new SqlDataStore(this);
        Cursor cur = dataStore
                .getData("select station_namecode,station_name from " +
                        "table_stationcodes");

        if (cur.moveToFirst()) {
            do {
                // Column 1 is station_name and column 0 is station_namecode by the select order,
                // so each row becomes "NAME-CODE"; this same string is what the click handler
                // compares and sends on.
                String abbc = cur.getString(1)+"-"+cur.getString(0);
                stnList.add(abbc);
            } while (cur.moveToNext());
        }
        // Both cursor and store are closed once the strings are copied out; the adapter holds only
        // the strings.
        cur.close();
        dataStore.close();


        adapter = new ArrayAdapter<String>(OnlyStation.this,
                android.R.layout.simple_list_item_1,
                stnList) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Get the current item from ListView
                View view = super.getView(position,convertView,parent);

                // Odd positions get the shaded colour and even positions white; both branches set
                // a colour because a recycled row view keeps its last background.
                if(position %2 == 1)
                {
                    // Set a background color for ListView regular row/item

                    view.setBackgroundColor(
                            Color.parseColor("#d3d3d3"));
                }
                else
                {
                    // Set the background color for alternate row/item
                    view.setBackgroundColor(Color.parseColor("#ffffff"));
                }
                return view;
            }
        };

        stationList.setAdapter(adapter);
        stationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The item is read through the adapter view, so after filtering position i gives
                // the filtered entry, not stnList's entry at i.
                if(adapterView.getItemAtPosition(i).toString().contentEquals("ROHA-ROH"))
                {
                    Toast.makeText(OnlyStation.this, "Station Does not Belong to KRCL", Toast.LENGTH_SHORT).show();
                }
                else {

                    Intent inn = new Intent(OnlyStation.this, HospButton.class);
                    inn.putExtra("stncode", adapterView.getItemAtPosition(i).toString());
                    System.out.println("In only station : " + adapterView.getItemAtPosition(i).toString());
                    // A fixed "###" fills the trainno extra because no train was chosen on this
                    // path.
                    inn.putExtra("trainno", "###");
                    startActivity(inn);
                }
            }
        });

        searchStns.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each text change runs the adapter's filter with the whole current text; the
                // filter works asynchronously and the list updates when it finishes.
                adapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    @Override
    public void onBackPressed() {

        System.out.println("I m  in back pressed of Only stystaion class");
        // Starts HomePage without finishing this activity.
        startActivity(new Intent(OnlyStation.this, HomePage.class));
    }
}
