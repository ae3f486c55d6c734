/*
 * Opens one web page in an in-app WebView, chosen from the addresses in CommonUrls by the "keyy"
 * extra. onCreate picks the address, and open() sets up the view and loads the page. A load error
 * shows a network toast. The menu's home item and the Back key both start HomePage.
 */
package gov.belnotor.krclapp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class CurrentTrainPosition extends AppCompatActivity {

    WebView browser;
    String url = "";
    String keyy = "";
    String keyy1 = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ctp_main);
        Toolbar actionToolBar = (Toolbar) findViewById(R.id.toolbarone);
        setSupportActionBar(actionToolBar);
        actionToolBar.setTitleTextColor(Color.WHITE);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setIcon(R.drawable.krlogo);
            ab.setDisplayShowHomeEnabled(true);
        }
        // The intent must carry a "keyy" string: without extras or without that key, this line
        // throws a NullPointerException.
        keyy = getIntent().getExtras().getString("keyy").toString();


        CommonUrls urls=new CommonUrls();
        // Keys "5" and "9" both open the press page. Any other key leaves url as the empty string,
        // and that string is still passed to loadUrl.
        if (keyy.contentEquals("1"))
            url =urls.ctp;
        else if (keyy.contentEquals("2"))
            url =urls.pnr;
        else if (keyy.contentEquals("3"))
            url =urls.seatAvail;
        else if (keyy.contentEquals("4"))
            url =urls.krGallery;
        else if (keyy.contentEquals("5")){
            url =urls.press;
        }else if(keyy.contentEquals("9"))
        {
            url =urls.press;
        }else if(keyy.contentEquals("10"))
        {
            url =urls.krAchievement;
        }


        browser=(WebView)findViewById(R.id.webView1);
        // open() installs another client right after this, and that later client is the one in
        // effect when the page loads.
        browser.setWebViewClient(new MyBrowser());
        open();

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.current_train_position, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        if (id == R.id.goHome) {
            Intent s =new Intent(this,HomePage.class);
            startActivity(s);
        }
        // The home item still falls through to the superclass, so the value returned is whatever
        // the superclass returns.
        return super.onOptionsItemSelected(item);
    }
    public void open(){
        browser.getSettings().setLoadsImagesAutomatically(true);
        browser.getSettings().setJavaScriptEnabled(true);
        // Zoom controls together with a wide viewport let pages built for wide screens fit the
        // view and be zoomed.
        browser.getSettings().setBuiltInZoomControls(true);
        browser.getSettings().setUseWideViewPort(true);
        browser.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        browser.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only a toast is shown; the page is not retried.
                Toast.makeText(CurrentTrainPosition.this, "Please Check your Network Connectivity",
                        Toast.LENGTH_LONG).show();

            }

        });
        browser.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // finish() closes this page first, so Back always lands on a new HomePage rather than on
        // the screen below.
        finish();
        Intent s =new Intent(this,HomePage.class);
        startActivity(s);
    }

}
