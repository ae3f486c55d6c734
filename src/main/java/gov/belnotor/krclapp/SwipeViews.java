/*
 * Shows a web page inside the activity, choosing the address from the "ttKey" extra. onCreate sets
 * up the toolbar, maps the key to a URL from CommonUrls, finds the WebView and calls open().
 * open() enables images, JavaScript, zoom and wide viewport, installs an error handler and loads
 * the URL. Back and the home menu item both lead to HomePage.
 */
package gov.belnotor.krclapp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

@SuppressLint("SetJavaScriptEnabled")
public class SwipeViews extends AppCompatActivity {

    WebView browser;
    String url = "";
    String ttKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ctp_main);
        Toolbar toolbar = findViewById(R.id.toolbarone);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setIcon(R.drawable.krlogo);
            ab.setDisplayShowHomeEnabled(true);
        }

        // The starting intent must carry a "ttKey" string extra; without extras or without that
        // key, this chain throws and the activity fails to start.
        ttKey = getIntent().getExtras().getString("ttKey").toString();

        CommonUrls commonUrls = new CommonUrls();

        // Only key "1" assigns a URL; for any other key, url keeps its initial value.
        if (ttKey.contentEquals("1")) {

            url = commonUrls.trainSch;
        }

        browser = (WebView) findViewById(R.id.webView1);

        // open() calls setWebViewClient again, and the client set last is the one in effect, so
        // the anonymous client with the toast is the one that ends up handling the page.
        browser.setWebViewClient(new MyBrowser());
        open();
    }

    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.dynamic_train_time_table, menu);

        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.goHome) {
            startActivity(new Intent(this, HomePage.class));
        }
        return super.onOptionsItemSelected(item);
    }

    public void open() {

        browser.getSettings().setLoadsImagesAutomatically(true);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.getSettings().setBuiltInZoomControls(true); //enable the zoom controls
        browser.getSettings().setUseWideViewPort(true);
        browser.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        browser.setWebViewClient(new WebViewClient() {
            // Runs when a page fails to load; the user is told only by a long toast.
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Handle the error
                Toast.makeText(SwipeViews.this, "Please Check your Network Connectivity", Toast.LENGTH_LONG).show();
            }
        });

        browser.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // finish() removes this page before HomePage is started, so pressing back from HomePage
        // does not return here.
        finish();
        Intent in = new Intent(this, HomePage.class);
        startActivity(in);
    }

}
