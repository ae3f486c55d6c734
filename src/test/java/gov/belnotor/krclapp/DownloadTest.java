package gov.belnotor.krclapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start-up download and refresh from the railway server stand-in, and the screens they fill. */
public class DownloadTest extends AppTest {

    @Before
    public void pointAtTheStandIn() throws Exception {
        RailwayStub.start();
    }

    private static DownloadAsyncData download() {
        return start(DownloadAsyncData.class, "FLAG", "1", "ip", new CommonUrls().allTrainData, "message", "Downloading data");
    }

    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static List<String> tableRows(TableLayout table) {
        String[] rows = new String[table.getChildCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = text(table.getChildAt(i));
        }
        return Arrays.asList(rows);
    }

    @Test
    public void firstStartDownloadsEverything() throws Exception {
        DownloadAsyncData download = download();
        finishBackgroundTasks();
        assertEquals("Download Successfull", dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        started(download, HomePage.class);

        ListView stations = start(OnlyStation.class).findViewById(R.id.allstnList);
        assertTrue(rows(stations).containsAll(Arrays.asList("KUDAL-KUDL", "KARMALI-KRMI", "ROHA-ROH")));

        TrainTimeTable timetable = start(TrainTimeTable.class);
        List<Fragment> tabs = timetable.getSupportFragmentManager().getFragments();
        ListView regular = tabs.get(0).getView().findViewById(R.id.spinnerTrainName);
        ListView special = tabs.get(1).getView().findViewById(R.id.spinnerTrainName);
        assertEquals(36, regular.getAdapter().getCount());
        assertTrue(rows(regular).contains("10111- SAHYADRI EXPRESS"));
        assertEquals(Arrays.asList("01133- CSMT KARWAR SPECIAL", "01134- KARWAR CSMT SPECIAL"), rows(special));

        ((EditText) tabs.get(0).getView().findViewById(R.id.searchResult)).setText("SAHYADRI");
        idle();
        assertEquals(Arrays.asList("10111- SAHYADRI EXPRESS", "10112- SAHYADRI EXPRESS"), rows(regular));
        shadowOf(regular).performItemClick(1);
        Intent schedule = started(timetable, TrainSchedule.class);
        assertEquals("10112", schedule.getStringExtra("TRAIN"));
        assertEquals("1", schedule.getStringExtra("flag"));
        shadowOf(special).performItemClick(0);
        Intent spcl = started(timetable, SpecialTrainSchedule.class);
        assertEquals("01133", spcl.getStringExtra("TRAIN"));
        assertEquals("2", spcl.getStringExtra("flag"));

        SpecialTrainSchedule special01133 = start(SpecialTrainSchedule.class, "TRAIN", "01133", "TRDETAILS", "01133- CSMT KARWAR SPECIAL", "flag", "2");
        assertEquals("Runs on Fri", ((TextView) special01133.findViewById(R.id.trainFrequency)).getText().toString());
        List<String> stops = tableRows(special01133.findViewById(R.id.maintable));
        assertEquals(9, stops.size());
        assertEquals("ROHA | 00:30 | 00:35 | 2", stops.get(3));
    }

    @Test
    public void noNetworkShowsTheDialogAndOkLeavesForTheLauncher() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        DownloadAsyncData download = download();
        assertEquals("No network connectivity , Please Try Again later", dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(shadowOf(download).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void laterStartRefreshesFaresTimetableSpecialsAndTejasSeats() throws Exception {
        start(HomePage.class);
        start(HomePage.class); // a later start refreshes in the background
        finishBackgroundTasks();

        ExpandableListView fares = start(RoroRates.class).findViewById(R.id.list);
        ExpandableListAdapter pairs = fares.getExpandableListAdapter();
        assertEquals(3, pairs.getGroupCount());
        int g = 0;
        while (!"KOL - VEN - KOL".equals(text(pairs.getGroupView(g, false, null, fares)))) {
            g++;
        }
        assertEquals(4, pairs.getChildrenCount(g));
        assertEquals("Upto 40 Tons | =  \u20B916100/-  (as on 01-04-2026)", text(pairs.getChildView(g, 0, false, null, fares)));
        assertEquals("For Additional Weight  | :", text(pairs.getChildView(g, 1, false, null, fares)));
        assertEquals("41 T |  To  | 45 T | =  \u20B9650/- Per Ton", text(pairs.getChildView(g, 2, false, null, fares)));

        TrainSchedule schedule = start(TrainSchedule.class, "TRAIN", "10111", "TRDETAILS", "10111- SAHYADRI EXPRESS", "flag", "1");
        assertEquals("Runs Daily", ((TextView) schedule.findViewById(R.id.trainFrequency)).getText().toString());
        List<String> stops = tableRows(schedule.findViewById(R.id.maintable));
        assertEquals(13, stops.size());
        assertEquals("MUMBAI CST | -- | 23:05 | 1", stops.get(1));
        assertEquals("KUDAL | 08:10 | 08:12 | 2", stops.get(8));
        LocalDate today = LocalDate.now();
        assertEquals(today.getDayOfMonth() + "/" + today.getMonthValue() + "/" + today.getYear(),
                ((TextView) schedule.findViewById(R.id.dateText)).getText().toString());
        schedule.onBackPressed();
        assertEquals("1", started(schedule, SwipeViews.class).getStringExtra("ttKey"));

        SpecialTrainSchedule special = start(SpecialTrainSchedule.class, "TRAIN", "01134", "TRDETAILS", "01134- KARWAR CSMT SPECIAL", "flag", "2");
        assertEquals("Runs on Sat", ((TextView) special.findViewById(R.id.trainFrequency)).getText().toString());
        shadowOf(special).clickMenuItem(R.id.home);
        started(special, HomePage.class);

        TejasSeatAvail tejas = start(TejasSeatAvail.class);
        List<Fragment> tabs = tejas.getSupportFragmentManager().getFragments();
        String tomorrow = today.plusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        List<String> up = tableRows(((tejasUp) tabs.get(0)).tejasSeatAvl);
        List<String> down = tableRows(((tejasDown) tabs.get(1)).tejasSeatAvl);
        assertTrue(up.toString(), up.contains(tomorrow + " | 26 | 1"));
        assertTrue(down.toString(), down.contains(tomorrow + " | 26 | 1"));
        assertTrue(((tejasUp) tabs.get(0)).asOnDt.getText().toString().startsWith(today.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))));
    }

    private static void assertStoredDataShown() {
        assertEquals(3, ((ExpandableListView) start(RoroRates.class).findViewById(R.id.list)).getExpandableListAdapter().getGroupCount());
        TrainSchedule schedule = start(TrainSchedule.class, "TRAIN", "10111", "TRDETAILS", "10111- SAHYADRI EXPRESS", "flag", "1");
        assertEquals(13, ((TableLayout) schedule.findViewById(R.id.maintable)).getChildCount());
        SpecialTrainSchedule special = start(SpecialTrainSchedule.class, "TRAIN", "01134", "TRDETAILS", "01134- KARWAR CSMT SPECIAL", "flag", "2");
        assertEquals("Runs on Sat", ((TextView) special.findViewById(R.id.trainFrequency)).getText().toString());
        tejasUp up = (tejasUp) start(TejasSeatAvail.class).getSupportFragmentManager().getFragments().get(0);
        assertTrue(up.tejasSeatAvl.getChildCount() > 1);
    }

    @Test
    public void aRefreshFromABrokenServerKeepsTheStoredData() throws Exception {
        start(HomePage.class);
        start(HomePage.class);
        finishBackgroundTasks();
        assertStoredDataShown();

        RailwayStub.answering(200, "<html>Service busy</html>");
        start(HomePage.class);
        finishBackgroundTasks();
        assertStoredDataShown();
    }

    @Test
    public void aFailedDownloadShowsTheErrorAndKeepsTheTables() throws Exception {
        String error = "Data Downloading error....  Please Try again later";
        for (String flag : new String[] {"1", "2", "3"}) {
            RailwayStub.answering(200, "<html>Service busy</html>");
            start(DownloadAsyncData.class, "FLAG", flag, "ip", new CommonUrls().allTrainData, "message", "Downloading data");
            finishBackgroundTasks();
            assertEquals(flag, error, dialogMessage());
        }
        assertTrue(rows(start(OnlyStation.class).findViewById(R.id.allstnList)).contains("ROHA-ROH"));
        TrainSchedule schedule = start(TrainSchedule.class, "TRAIN", "10103", "TRDETAILS", "10103- MANDOVI EXPRESS", "flag", "1");
        assertEquals(12, ((TableLayout) schedule.findViewById(R.id.maintable)).getChildCount());

        RailwayStub.answering(200, "{\"masterdata\":{\"trainDetails\":[{}],\"trainMaster\":[],\"stationMaster\":[],\"remarkMaster\":[],"
                + "\"spcltrainDetails\":[],\"spcltrainMaster\":[],\"spclremarkMaster\":[]}}");
        download();
        finishBackgroundTasks();
        assertEquals(error, dialogMessage());

        RailwayStub.stalling();
        download();
        finishBackgroundTasks();
        assertEquals(error, dialogMessage());
    }

    @Test
    public void seededAndBundledSchedulesKeepTheirDatesAndPutDataWrites() {
        String dates = "select trainschedule_sday, trainschedule_eday from table_trainschedule where trainschedule_trainno = '10103'";
        SqlDataStore seeded = new SqlDataStore(RuntimeEnvironment.getApplication());
        assertEquals("01/01/2025 - 31/12/2027", firstRow(seeded.getData(dates)));
        seeded.close();
        start(HomePage.class); // the first start copies the bundled database
        SqlDataStore bundled = new SqlDataStore(RuntimeEnvironment.getApplication());
        assertEquals("01/01/2025 - 31/12/2027", firstRow(bundled.getData(dates)));

        assertEquals("S", bundled.putData("insert into table_trainremarks (remarks_trainno, remarks_remark) values (?, ?)", new String[] {"99999", "Runs Daily"}));
        assertEquals("Runs Daily", firstRow(bundled.getData("select remarks_remark from table_trainremarks where remarks_trainno = '99999'")));
    }

    private static String firstRow(Cursor cursor) {
        assertTrue(cursor.moveToFirst());
        String row = cursor.getString(0) + (cursor.getColumnCount() > 1 ? " - " + cursor.getString(1) : "");
        cursor.close();
        return row;
    }

    @Test
    public void aDateWithSeatsInOneBerthOnlyShowsTheOtherEmpty() {
        new AsyncTejasData(RuntimeEnvironment.getApplication()); // creates the seat table
        SqlDataStore store = new SqlDataStore(RuntimeEnvironment.getApplication());
        LocalDate day = LocalDate.now(ZoneOffset.UTC).plusDays(2);
        for (String train : new String[] {"22119", "22120"}) {
            ContentValues seats = new ContentValues();
            seats.put("train_no", train);
            seats.put("trn_date", day.toString());
            seats.put("trn_berth", "CC");
            seats.put("seat_avl", 26);
            seats.put("timestamp", day + " 06:00:00");
            assertTrue(store.insert("cctk_tejas_seat_avl", seats) > 0);
        }
        List<Fragment> tabs = start(TejasSeatAvail.class).getSupportFragmentManager().getFragments();
        String row = day.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) + " | 26";
        assertTrue(tableRows(((tejasUp) tabs.get(0)).tejasSeatAvl).contains(row));
        assertTrue(tableRows(((tejasDown) tabs.get(1)).tejasSeatAvl).contains(row));
    }
}
