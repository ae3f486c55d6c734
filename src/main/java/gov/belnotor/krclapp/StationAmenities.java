/*
 * Shows a menu of station services as tappable rows and responds to each tap, either by opening
 * the station-wise amenity list or by showing an information dialog for that service. onCreate
 * looks up every row in the layout and registers this activity as their single click listener, so
 * all taps arrive in onClick. onClick picks a branch by comparing the tapped view against the
 * stored row fields. Each dialog branch builds a new Dialog, sets its own layout, wires that
 * layout's buttons and shows it, and some dialogs also hand off to the messaging app or the phone
 * dialer.
 */
package gov.belnotor.krclapp;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public class StationAmenities extends AppCompatActivity implements View.OnClickListener {
    ListView stationAmenList;
    ArrayList<String> amenitiesList = new ArrayList<String>();
    ArrayAdapter<String> arrayAdapter;
    AlertDialog.Builder alertBox;
    /**
     * Tappable rows found in onCreate; onClick matches taps by comparing against these exact
     * references rather than by view id.
     */
    LinearLayout allStnAmenity,wifiService,dietfood,wakeUpCall,ShravanSeva,SarthiSeva,postOfficePRS,tba,jtbs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_amenities);
        alertBox = new AlertDialog.Builder(this);

        Toolbar toolbar = findViewById(R.id.toolbarone);
        // Installing the toolbar as the support action bar is what makes getSupportActionBar
        // return a bar to decorate and gives onCreateOptionsMenu a place for its items.
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar may return null, so the icon and home display are set only when a
        // bar exists.
        if(ab!=null){
            ab.setIcon(R.drawable.krlogo);
            ab.setDisplayShowHomeEnabled(true);
        }
        // Each lookup must find its view in activity_station_amenities; a missing id leaves the
        // field null, and the setClickable call below would then throw.
        allStnAmenity = findViewById(R.id.allStnAmenities);
        wifiService = findViewById(R.id.wifiService);
        dietfood = findViewById(R.id.dietFood);
        ShravanSeva = findViewById(R.id.shravanSeva);
        SarthiSeva = findViewById(R.id.saarthiSeva);
        postOfficePRS = findViewById(R.id.postOffice);
        tba = findViewById(R.id.tba);
        jtbs = findViewById(R.id.jtbs);
        wakeUpCall = findViewById(R.id.wakeUpCall);

        // Marking each row clickable and pointing it at this activity sends every tap to the one
        // onClick below; a new row needs both a field registered here and a branch there.
        allStnAmenity.setClickable(true);
        allStnAmenity.setOnClickListener(this);
        wifiService.setClickable(true);
        wifiService.setOnClickListener(this);
        dietfood.setClickable(true);
        dietfood.setOnClickListener(this);
        ShravanSeva.setClickable(true);
        ShravanSeva.setOnClickListener(this);
        SarthiSeva.setClickable(true);
        SarthiSeva.setOnClickListener(this);
        postOfficePRS.setClickable(true);
        postOfficePRS.setOnClickListener(this);
        tba.setClickable(true);
        tba.setOnClickListener(this);
        jtbs.setClickable(true);
        jtbs.setOnClickListener(this);
        wakeUpCall.setClickable(true);
        wakeUpCall.setOnClickListener(this);

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater = getMenuInflater ();
        menuInflater.inflate (R.menu.current_train_position, menu);

        // Returning true is what makes the inflated menu appear.
        return true;
    }
    /**
     * Only goHome gets handling here: it starts HomePage on top of this activity, then still
     * passes the item to the superclass and returns its result.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.goHome) {
            startActivity (new Intent(this, HomePage.class) );
        }
        return super.onOptionsItemSelected (item);
    }

    @Override
    public void onClick(View v) {
        // Branches compare references, so only the row instances stored in onCreate match; a tap
        // from any other view falls through every branch and does nothing.
        if(v == allStnAmenity){
            startActivity(new Intent(StationAmenities.this,StnWiseAmenities.class));
        }
        else if(v == wifiService){
            // A new Dialog is built on each tap, so repeated taps create separate dialogs rather
            // than reusing one.
            final Dialog dialog = new Dialog(StationAmenities.this);
            // requestWindowFeature has to run before setContentView, because the window rejects
            // feature requests once content is set; every branch keeps that order.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dailog_two);
            dialog.setTitle("WiFi");

            // The button is looked up in the dialog's own content, so dailog_two must declare
            // closeBtnH; the wake-up, post office, booking agent and booking seva layouts reuse
            // the same id.
            Button okBtn = (Button) dialog.findViewById(R.id.closeBtnH);
            okBtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // show() comes last, so the dialog appears only after its button already has a
            // listener.
            dialog.show();
        }
        else if(v == ShravanSeva){
            // The Shravan and Sarthi branches share one dialog layout and differ only in the title
            // and description strings they set.
            final Dialog dialog = new Dialog(StationAmenities.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            //for opening dialog
            dialog.setContentView(R.layout.content_custom_dialog_box);

            //for dialog box title
            dialog.setTitle("Shravan Seva");
            //static title text
            TextView titleText = (TextView)
                    dialog.findViewById(R.id.textview);
            titleText.setText("We Care");

            //opens the SMS app with a prefilled request
            Button sendSMS = (Button) dialog.findViewById(R.id.sendSMS);
            sendSMS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_VIEW with the mms-sms type plus address and sms_body extras asks the
                    // messaging app to open a draft; the body is a template with placeholder
                    // fields that the passenger edits before sending.
                    Intent SendMessageActivity=new Intent(Intent.ACTION_VIEW);
                    SendMessageActivity.setType("vnd.android-dir/mms-sms");
                    SendMessageActivity.putExtra("address","+91-9000000000");
                    SendMessageActivity.putExtra("sms_body","PNR No : xxxxxxxxxx, Coach No : xxx , Berth No : xx");
                    startActivity(SendMessageActivity);
                }

            });

            //for description text
            TextView description = (TextView)
                    dialog.findViewById(R.id.serviceName);
            description.setText("A helping hand by Konkan Railway for Senior citizens travelling alone. ");

            // Dismissing closes only this dialog instance; the activity stays on screen.
            Button btnCancel = (Button) dialog.findViewById(R.id.closeBtn);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            //open dialog
            dialog.show();

        }
        else if(v == SarthiSeva){
            // Same steps as the Shravan branch, with its own title and description.
            final Dialog dialog = new Dialog(StationAmenities.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            //for opening dialog
            dialog.setContentView(R.layout.content_custom_dialog_box);

            //for dialog box title
            dialog.setTitle("Sarathi Sewa");
            //static title text
            TextView titleText = (TextView)
                    dialog.findViewById(R.id.textview);
            titleText.setText("We Care");

            //opens the SMS app with a prefilled request
            Button sendSMS = (Button) dialog.findViewById(R.id.sendSMS);
            sendSMS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent SendMessageActivity=new Intent(Intent.ACTION_VIEW);
                    SendMessageActivity.setType("vnd.android-dir/mms-sms");
                    SendMessageActivity.putExtra("address","+91-9000000000");
                    SendMessageActivity.putExtra("sms_body","PNR No : xxxxxxxxxx, Coach No : xxx , Berth No : xx");
                    startActivity(SendMessageActivity);
                }

            });

            //for description text
            TextView description = (TextView)
                    dialog.findViewById(R.id.serviceName);
            description.setText("A helping hand by Konkan Railway for Physically disabled passengers ");

            Button btnCancel = (Button) dialog.findViewById(R.id.closeBtn);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            //open dialog
            dialog.show();

        }
        else if(v == dietfood){
            final Dialog dialog = new Dialog (StationAmenities.this);
            dialog.requestWindowFeature (Window.FEATURE_NO_TITLE);
            // This branch calls setTitle before setContentView; only requestWindowFeature has to
            // come before setContentView.
            dialog.setTitle("Diet Food");
            dialog.setContentView(R.layout.dietlayout);

            // The dismiss button here is okBtn, so dietlayout must declare that id rather than
            // closeBtnH.
            Button okBtn = (Button) dialog.findViewById(R.id.okBtn);
            okBtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        else if(v == wakeUpCall){
            final Dialog dialog = new Dialog (StationAmenities.this);
            dialog.requestWindowFeature (Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_wakeup);
            dialog.setTitle("Wakeup Call");

            // This dialog has two buttons: one closes it and one opens the dialer.
            Button closeBtnH = (Button) dialog.findViewById(R.id.closeBtnH);
            closeBtnH.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            Button callBtn = (Button) dialog.findViewById(R.id.callBtn);
            callBtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in and leaves placing
                    // the call to the user, so no call permission is needed; the dialog stays open
                    // behind the dialer.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:139"));
                    startActivity(intent);

                }
            });
            dialog.show();
        }

        else if(v == postOfficePRS){
            // The post office, booking agent and booking seva branches follow the wifi pattern:
            // each has its own layout and a single closeBtnH button that dismisses.
            final Dialog dialog = new Dialog (StationAmenities.this);
            dialog.requestWindowFeature (Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_postoffice);
            dialog.setTitle("Post Office");

            Button okBtn = (Button) dialog.findViewById(R.id.closeBtnH);
            okBtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });
            dialog.show();
        }

        else if(v == tba){
            final Dialog dialog = new Dialog (StationAmenities.this);
            dialog.requestWindowFeature (Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_tba);
            dialog.setTitle("Town Booking Agent");

            Button okBtn = (Button) dialog.findViewById(R.id.closeBtnH);
            okBtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

        else if(v == jtbs){
            final Dialog dialog = new Dialog (StationAmenities.this);
            dialog.requestWindowFeature (Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_jtbs);
            dialog.setTitle("Jansadharan Town Booking Seva");


            Button okBtn = (Button) dialog.findViewById(R.id.closeBtnH);
            okBtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}
