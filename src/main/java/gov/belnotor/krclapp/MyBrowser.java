/*
 * WebView client that loads each requested URL in the same WebView and returns true to claim the
 * navigation.
 */
package gov.belnotor.krclapp;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyBrowser extends WebViewClient
{
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        view.loadUrl(url);
        return true;
    }
}
