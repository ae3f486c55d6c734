package gov.belnotor.krclapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;

public class WebPagesTest extends AppTest {

    private static String loaded(Activity screen, int webView) {
        return shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
    }

    @Test
    public void currentTrainPositionLoadsThePageOfItsKey() {
        CommonUrls urls = new CommonUrls();
        String[][] pages = {{"1", urls.ctp}, {"2", urls.pnr}, {"3", urls.seatAvail}, {"4", urls.krGallery},
                {"5", urls.press}, {"9", urls.press}, {"10", urls.krAchievement}};
        for (String[] page : pages) {
            assertEquals(page[1], loaded(start(CurrentTrainPosition.class, "keyy", page[0]), R.id.webView1));
        }
    }

    @Test
    public void trainTimetablePageAndSwipeViews() {
        assertEquals("https://trains.example/Website_TrnSch", loaded(start(WebViewActivity.class, "trnSchKey", "t1"), R.id.webView1));
        assertEquals(new CommonUrls().trainSch, loaded(start(SwipeViews.class, "ttKey", "1"), R.id.webView1));
    }

    @Test
    public void pnrAndSeatAvailabilityTiles() {
        PNRSeatAvail screen = start(PNRSeatAvail.class);
        assertEquals("2", click(screen, R.id.pnrEnquiry).getStringExtra("keyy"));
        assertEquals("3", click(screen, R.id.seatAvailability).getStringExtra("keyy"));
    }

    @Test
    public void aboutUsOpensMapWebsiteAchievementsAndGallery() {
        KnowUsBetter about = start(KnowUsBetter.class);
        CommonUrls urls = new CommonUrls();
        assertEquals("4", click(about, R.id.photogallery).getStringExtra("keyy"));
        Intent web = click(about, R.id.websiteLink);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(urls.krWeb, web.getDataString());
        assertEquals(urls.krAchievement, click(about, R.id.krAchievements).getDataString());
        Intent map = click(about, R.id.kr_maps);
        assertEquals(KRMAP.class.getName(), map.getComponent().getClassName());

        KRMAP krmap = start(KRMAP.class, "keyy", map.getStringExtra("keyy"));
        assertEquals("file:///android_asset/www/krmap.png", loaded(krmap, R.id.krimage));
        krmap.onBackPressed();
        started(krmap, KnowUsBetter.class);
    }
}
