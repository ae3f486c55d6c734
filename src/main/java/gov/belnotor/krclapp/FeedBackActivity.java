/*
 * Shows a feedback form with a fixed, two-coloured subject line and sends what the user typed.
 * When submit is pressed, the three fields are trimmed and saved in static strings. They are then
 * put into a list in the order name, email, message, and that list is passed to AsyncSendFeedBk.
 * Pressing back, or the home menu item, opens HomePage.
 */
package gov.belnotor.krclapp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public class FeedBackActivity extends AppCompatActivity {
    TextView fbSubject;
    /**
     * These static views are overwritten on each onCreate, so they always point at the layout of
     * the most recently created instance.
     */
    public static EditText senderName, senderEmail, fbMessage;
    public static String name = "", email = "", message = "";
    Button fbsumbmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // for toolbar
        Toolbar toolbar =(Toolbar)findViewById(R.id.toolbarone);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setIcon(R.drawable.krlogo);
            ab.setDisplayShowHomeEnabled(true);
        }
        senderName = (EditText)findViewById(R.id.senderName);
        senderEmail = (EditText)findViewById(R.id.senderEmail);
        fbMessage = (EditText)findViewById(R.id.fbMessage);
        fbSubject = (TextView)findViewById(R.id.fbSubject);
        fbsumbmit = (Button)findViewById(R.id.fbSubmit);
        String fromTrain = "CSMT-Karmali-CSMT";
        String trainName = "Tejas Express";
        fbSubject.setText(Html.fromHtml("<font color=" + "#6c6c6c" + ">" + "Feedback for " + fromTrain + "</font> " + "<font color=" + "#fa6533" + ">" + trainName + "</font>"));

        fbsumbmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // trim drops leading and trailing whitespace, so "  abc " is stored as "abc".
                name = senderName.getText().toString().trim();
                email = senderEmail.getText().toString().trim();
                message = fbMessage.getText().toString().trim();
                ArrayList<String> details = new ArrayList<>();
                details.add(name);
                details.add(email);
                details.add(message);
                new AsyncSendFeedBk(FeedBackActivity.this).execute(details);
            }
        });
    }
    /**
     * Finishes this screen, then starts HomePage with a new intent instead of returning to
     * whatever screen opened this one.
     */
    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(this, HomePage.class));
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    { getMenuInflater().inflate(R.menu.current_train_position, menu); return true; }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unlike back, this starts HomePage without finishing this activity.
        if (item.getItemId() == R.id.goHome) {
            startActivity(new Intent(this, HomePage.class));
        }
        return super.onOptionsItemSelected(item);
    }
}
