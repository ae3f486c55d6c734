package gov.belnotor.krclapp;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Lists the passenger helplines as "name - number"; a tap opens the dialler with that number.
 */
public class PassengerAmenities extends AppCompatActivity {

    ListView helplineList;
    String[] helplines;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_amenities);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarone);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setIcon(R.drawable.krlogo);
            ab.setDisplayShowHomeEnabled(true);
        }
        helplines = getResources().getStringArray(R.array.helplines);
        helplineList = (ListView) findViewById(R.id.helplineList);
        helplineList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, helplines));
        helplineList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The number is the text after the last "- ".
                String helpline = helplines[position];
                String number = helpline.substring(helpline.lastIndexOf("- ") + 2);
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + number));
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.current_train_position, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.goHome) {
            startActivity(new Intent(this, HomePage.class));
        }
        return super.onOptionsItemSelected(item);
    }
}
