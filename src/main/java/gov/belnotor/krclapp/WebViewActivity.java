/*
 * Shows a web page in a WebView, chosen by the "trnSchKey" extra. onCreate turns on hardware
 * acceleration, installs MyBrowser and calls open. open sets the page settings, replaces the
 * client with one that shows a toast on load errors, and loads a page only for the key "t1". Back
 * finishes and starts HomePage.
 */
package gov.belnotor.krclapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class WebViewActivity extends AppCompatActivity {

    private WebView browser;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent k = getIntent();
        // Passed unchanged to open, which compares it ignoring case.
        String trnSchKey = k.getStringExtra("trnSchKey");

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.activity_ctp_main);
        browser = findViewById(R.id.webView1);
        browser.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        browser.setWebViewClient(new MyBrowser());
        open(trnSchKey);
    }

    public void open(String key){

        browser.getSettings().setLoadsImagesAutomatically(true);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.getSettings().setLoadWithOverviewMode(true);
        browser.getSettings().setUseWideViewPort(true);
        browser.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // LOAD_NO_CACHE makes every load fetch from the network, so offline loads fail and reach
        // onReceivedError.
        browser.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // This replaces the MyBrowser set in onCreate, so from here on only onReceivedError is
        // overridden.
        browser.setWebViewClient( new WebViewClient(){

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(WebViewActivity.this, "Please Check your Network Connectivity", Toast.LENGTH_LONG).show();
            }

        } );

        // Any key other than "t1", in any letter case, leaves the view blank.
        if(key.equalsIgnoreCase("t1")){
            browser.loadUrl("https://trains.example/Website_TrnSch");
        }
    }

    @Override
    public void onBackPressed(){
        finish();
        // Finishes first, so this activity is not on the back stack below HomePage.
        startActivity(new Intent(this,HomePage.class));
    }

    class  MyBrowser extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
