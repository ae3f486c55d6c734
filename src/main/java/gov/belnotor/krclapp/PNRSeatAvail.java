/*
 * Menu with two clickable panels that both open CurrentTrainPosition, differing only in the "keyy"
 * extra: "2" from pnrEnquiry and "3" from seatAvailibility. onCreate sets up the toolbar and
 * routes both panels to this activity's onClick, which tells them apart by reference. The goHome
 * menu item opens HomePage. Back finishes this screen and then opens HomePage.
 */
package gov.belnotor.krclapp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class PNRSeatAvail extends AppCompatActivity implements View.OnClickListener {

    /**
     * The two panels registered in onCreate; onClick compares the clicked view against these
     * references.
     */
    LinearLayout pnrEnquiry, seatAvailibility;

    Intent nextIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pnrseat_avail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarone);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setIcon(R.drawable.krlogo);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        pnrEnquiry = (LinearLayout) findViewById(R.id.pnrEnquiry);
        seatAvailibility = (LinearLayout) findViewById(R.id.seatAvailability);

        pnrEnquiry.setClickable(true);
        pnrEnquiry.setOnClickListener(this);

        seatAvailibility.setClickable(true);
        seatAvailibility.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // CurrentTrainPosition receives "2" or "3" from here and "4" from KnowUsBetter, so
        // changing a value here changes which case it is given.
        if (view == pnrEnquiry) {
            nextIntent = new Intent(this, CurrentTrainPosition.class);
            nextIntent.putExtra("keyy", "2");
            startActivity(nextIntent);
        } else if (view == seatAvailibility) {
            nextIntent = new Intent(this, CurrentTrainPosition.class);
            nextIntent.putExtra("keyy", "3");
            // A click from any other view matches neither branch and does nothing.
            startActivity(nextIntent);
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.current_train_position, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only goHome navigates; every item still goes on to the superclass.
        if (id == R.id.goHome) {
            startActivity(new Intent(PNRSeatAvail.this, HomePage.class));
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {
        // Finishes first so this menu is not kept behind HomePage.
        finish();
        startActivity(new Intent(PNRSeatAvail.this, HomePage.class));
    }
}
