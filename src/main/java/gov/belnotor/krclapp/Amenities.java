/*
 * A menu screen with four tappable panels, each of which opens another screen. The toolbar menu
 * has a home item. Pressing back finishes this screen and opens HomePage.
 */
package gov.belnotor.krclapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class Amenities extends AppCompatActivity implements View.OnClickListener {
    LinearLayout stnWiseAmenities, stationAmenities, passAmenties, placesToVisit, nearByHospitals;

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_amentitis);
        final Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        final ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setIcon(R.drawable.krlogo);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
        this.passAmenties = (LinearLayout)this.findViewById(R.id.passHelplinesLayout);
        this.stationAmenities = (LinearLayout)this.findViewById(R.id.stnAmensLayout);
        this.placesToVisit = (LinearLayout)this.findViewById(R.id.placesLayout);
        this.nearByHospitals = (LinearLayout)this.findViewById(R.id.hospitalsList);
        this.passAmenties.setOnClickListener(this);
        this.stationAmenities.setOnClickListener(this);
        this.placesToVisit.setOnClickListener(this);
        this.nearByHospitals.setOnClickListener(this);
    }

    /**
     * The clicked view is matched by identity against the stored panels. A view that matches none
     * of them does nothing.
     */
    public void onClick(final View view) {
        if (view == this.passAmenties) {
            this.startActivity(new Intent(this, PassengerAmenities.class));
        }
        else if (view == this.stationAmenities) {
            this.startActivity(new Intent(this, StationAmenities.class));
        }
        else if (view == this.placesToVisit) {
            this.startActivity(new Intent(this, PlacesToVisit.class));
        }
        else if (view == this.nearByHospitals) {
            // The hospitals panel opens TermCondition.
            this.startActivity(new Intent(this, TermCondition.class));
        }
    }

    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.current_train_position, menu);
        return true;
    }

    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // HomePage is started but this activity stays open. The superclass result is still
        // returned for every item.
        if (menuItem.getItemId() == R.id.goHome) {
            this.startActivity(new Intent(this, HomePage.class));
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void onBackPressed() {
        // finish only marks the activity to close, so startActivity afterwards still runs with a
        // valid context.
        this.finish();
        this.startActivity(new Intent(this, HomePage.class));
    }
}
