/*
 * Menu screen of four clickable panels, all handled by onClick, which tells them apart by
 * comparing the clicked view with the stored fields. Two panels open external addresses from a
 * CommonUrls instance through ACTION_VIEW. One opens CurrentTrainPosition with "keyy" set to "4",
 * and the remaining case opens KRMAP with "keyy" set to "1". The goHome menu item and the back
 * button both lead to HomePage.
 */
package gov.belnotor.krclapp;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class KnowUsBetter extends AppCompatActivity implements View.OnClickListener{

    /**
     * The four panels, found in onCreate and routed to this activity's onClick, which matches them
     * by reference.
     */
    LinearLayout krclMap, photoGallery, krweb, krAchievements;

    Intent nextIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_know_us_better);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarone);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setIcon(R.drawable.krlogo);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        krclMap = (LinearLayout) findViewById(R.id.kr_maps);
        photoGallery = (LinearLayout) findViewById(R.id.photogallery);
        krweb = (LinearLayout)findViewById(R.id.websiteLink);
        krAchievements = (LinearLayout)findViewById(R.id.krAchievements);

        // Each panel is made clickable and given this activity as listener; a panel left out here
        // would never reach onClick.
        krclMap.setClickable(true);
        krclMap.setOnClickListener(this);

        photoGallery.setClickable(true);
        photoGallery.setOnClickListener(this);

        krweb.setClickable(true);
        krweb.setOnClickListener(this);

        krAchievements.setClickable(true);
        krAchievements.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        // A new CommonUrls is built on each click; only the two external-link branches read from
        // it.
        CommonUrls commonUrls = new CommonUrls();

        if (view == photoGallery) {
            nextIntent = new Intent(this, CurrentTrainPosition.class);
            nextIntent.putExtra("keyy", "4");
            startActivity(nextIntent);
        } else if (view == krweb) {
            // Hands the address to whatever app handles ACTION_VIEW for it, so the page opens
            // outside this app.
            startActivity(new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(commonUrls.krWeb)));

        } else if (view == krAchievements) {

            nextIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(commonUrls.krAchievement));
            startActivity(nextIntent);

        } else {
            // Only four views are registered, so this branch is the krclMap panel; "keyy" "1"
            // makes KRMAP show its map image and return here on back.
            Intent intent = new Intent(this, KRMAP.class);
            intent.putExtra("keyy", "1");
            startActivity(intent);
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
        // Only goHome navigates; every item is still passed on to the superclass.
        if (id == R.id.goHome) {
            startActivity(new Intent(KnowUsBetter.this, HomePage.class));
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {
        // Finishes first so this menu is not kept behind HomePage.
        finish();
        startActivity(new Intent(KnowUsBetter.this, HomePage.class));
    }
}
