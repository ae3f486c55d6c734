package gov.belnotor.krclapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class HomePageTest extends AppTest {

    private HomePage launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(HomePage.class, launcher).setup().get();
    }

    @Test
    public void launcherOpensHomeWithToolbarLogoAndTiles() {
        HomePage home = launch();
        Toolbar toolbar = home.findViewById(R.id.toolbarone);
        assertTrue(toolbar.isShown());
        assertNotNull(home.getSupportActionBar());
        int[] tiles = {R.id.trainTimetable, R.id.currentTrainPosition, R.id.seatAvail, R.id.roroRates,
                R.id.passengerAmenties, R.id.pressrelease, R.id.aboutUs};
        for (int tile : tiles) {
            assertTrue(home.findViewById(tile).isShown());
        }
        assertTrue(text(home.findViewById(R.id.aboutUs)).contains("About Us"));
    }

    @Test
    public void firstStartCopiesTheDatabaseAndStartsTheFullDownload() {
        HomePage home = launch();
        Intent download = started(home, DownloadAsyncData.class);
        assertEquals("1", download.getStringExtra("FLAG"));
        assertEquals(new CommonUrls().allTrainData, download.getStringExtra("ip"));
        assertTrue(home.getDatabasePath("KRCLDB.db").exists());
        assertEquals("1", home.getPreferences(Context.MODE_PRIVATE).getString("status", ""));
    }

    @Test
    public void tilesOpenTheirScreens() {
        HomePage home = launch();
        shadowOf(home).getNextStartedActivity(); // the first start's download
        assertEquals("t1", click(home, R.id.trainTimetable).getStringExtra("trnSchKey"));
        assertEquals("1", click(home, R.id.currentTrainPosition).getStringExtra("keyy"));
        assertEquals("5", click(home, R.id.pressrelease).getStringExtra("keyy"));
        assertEquals(PNRSeatAvail.class.getName(), click(home, R.id.seatAvail).getComponent().getClassName());
        assertEquals(RoroRates.class.getName(), click(home, R.id.roroRates).getComponent().getClassName());
        assertEquals(KnowUsBetter.class.getName(), click(home, R.id.aboutUs).getComponent().getClassName());
        assertEquals(Amenities.class.getName(), click(home, R.id.passengerAmenties).getComponent().getClassName());
    }

    @Test
    public void exitItemShowsTheLauncherHome() {
        HomePage home = launch();
        shadowOf(home).getNextStartedActivity();
        shadowOf(home).clickMenuItem(R.id.exit);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, next.getAction());
        assertTrue(next.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void backAsksBeforeLeaving() {
        HomePage home = launch();
        shadowOf(home).getNextStartedActivity();
        home.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void homeMenuItemOpensHomeFromEveryScreenThatHasOne() {
        Activity[] screens = {start(Amenities.class), start(KnowUsBetter.class), start(PNRSeatAvail.class),
                start(CurrentTrainPosition.class, "keyy", "1"), start(SwipeViews.class, "ttKey", "1"),
                start(StationAmenities.class), start(TrainAtStation.class), start(FeedBackActivity.class),
                start(PassengerAmenities.class), start(TrainSchedule.class, "TRAIN", "10103", "flag", "1")};
        for (Activity screen : screens) {
            shadowOf(screen).clickMenuItem(R.id.goHome);
            started(screen, HomePage.class);
        }
        KRMAP map = start(KRMAP.class, "keyy", "1");
        shadowOf(map).clickMenuItem(R.id.home);
        started(map, HomePage.class);
    }
}
