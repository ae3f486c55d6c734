/*
 * Shows one of two bundled PNG images from the app's assets in a zoomable WebView. The caller's
 * "keyy" string extra picks which image. onCreate sets up the toolbar, chooses the asset URL from
 * the extra and then calls open, which configures the WebView and loads that URL. The extra is
 * kept in a field so the back handler can return to the screen that matches it: "1" leads to
 * KnowUsBetter, any other value to HomePage.
 */
package gov.belnotor.krclapp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class KRMAP extends AppCompatActivity {

    WebView krmap;
    /**
     * Asset URL assigned in onCreate; open loads whatever this holds, so it must be set first.
     */
    String url="";
    /**
     * Raw extra value, read again by onBackPressed to choose where back leads.
     */
    String keyy="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_krmap_main);
        krmap=(WebView)findViewById(R.id.krimage);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarone);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setIcon(R.drawable.krlogo);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        toolbar.setTitleTextColor(Color.WHITE);

        krmap.setWebViewClient(new MyBrowser());

        // Only the exact value "1" selects the map image; KnowUsBetter sends "1", and every other
        // value selects the second image.
        keyy = getIntent().getExtras().getString("keyy").toString();
        if (keyy.contentEquals("1"))
        {
            url = "file:///android_asset/www/krmap.png";
        }
        else
        {
            url = "file:///android_asset/www/achieve.png";
        }

        // Called only after url is assigned above, since open reads the field directly.
        open();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.krma, menu);
        return true;
    }

    public void open() {

        krmap.getSettings().setLoadsImagesAutomatically(true);
        krmap.getSettings().setBuiltInZoomControls(true);
        // Wide viewport plus overview mode start the page fitted to the screen width, and the
        // built-in zoom set above lets the user enlarge the image.
        krmap.getSettings().setLoadWithOverviewMode(true);
        krmap.getSettings().setUseWideViewPort(true);
        krmap.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        krmap.loadUrl(url);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id= item.getItemId();
        // Only the item with id home opens HomePage; every item still goes on to the superclass.
        if(id==R.id.home)
        {
            startActivity(new Intent(KRMAP.this,HomePage.class));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Finishes this screen before starting the return screen, so the image view is not left on
        // the back stack.
        finish();
        if (keyy.contentEquals("1"))
        {
            startActivity(new Intent(KRMAP.this, KnowUsBetter.class));
        }
        else
        {
            startActivity(new Intent(KRMAP.this, HomePage.class));
        }

    }
}
