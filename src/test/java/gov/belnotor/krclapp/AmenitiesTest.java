package gov.belnotor.krclapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AmenitiesTest extends AppTest {

    @Test
    public void amenitiesTilesOpenTheirScreens() {
        Amenities amenities = start(Amenities.class);
        assertEquals(PassengerAmenities.class.getName(), click(amenities, R.id.passHelplinesLayout).getComponent().getClassName());
        assertEquals(StationAmenities.class.getName(), click(amenities, R.id.stnAmensLayout).getComponent().getClassName());
        assertEquals(PlacesToVisit.class.getName(), click(amenities, R.id.placesLayout).getComponent().getClassName());
        assertEquals(TermCondition.class.getName(), click(amenities, R.id.hospitalsList).getComponent().getClassName());
    }

    @Test
    public void helplineTapOpensTheDialler() {
        PassengerAmenities helplines = start(PassengerAmenities.class);
        ListView list = helplines.findViewById(R.id.helplineList);
        assertTrue(rows(list).contains("Security Helpline - 182"));
        shadowOf(list).performItemClick(1);
        Intent dial = shadowOf(helplines).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:182", dial.getDataString());
    }

    @Test
    public void stationAmenityDialogsOpenAndClose() {
        StationAmenities screen = start(StationAmenities.class);
        int[][] dialogs = {{R.id.wifiService, R.id.closeBtnH}, {R.id.dietFood, R.id.okBtn}, {R.id.postOffice, R.id.closeBtnH},
                {R.id.tba, R.id.closeBtnH}, {R.id.jtbs, R.id.closeBtnH}, {R.id.shravanSeva, R.id.closeBtn},
                {R.id.saarthiSeva, R.id.closeBtn}, {R.id.wakeUpCall, R.id.closeBtnH}};
        for (int[] tile : dialogs) {
            click(screen, tile[0]);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(tile[1]).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(StnWiseAmenities.class.getName(), click(screen, R.id.allStnAmenities).getComponent().getClassName());
    }

    @Test
    public void sevaDialogSendsAnSmsAndWakeUpDials139() {
        StationAmenities screen = start(StationAmenities.class);
        click(screen, R.id.saarthiSeva);
        assertTrue(dialogText(R.id.serviceName).contains("Physically disabled"));
        ShadowDialog.getLatestDialog().findViewById(R.id.sendSMS).performClick();
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("+91-9000000000", sms.getStringExtra("address"));

        click(screen, R.id.wakeUpCall);
        ShadowDialog.getLatestDialog().findViewById(R.id.callBtn).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:139", dial.getDataString());
    }

    private static List<Integer> icons(View row) {
        int[] ids = {R.id.rroom, R.id.prs, R.id.stall, R.id.atm, R.id.esca, R.id.shravn, R.id.saarthi, R.id.wifi};
        Integer[] shown = new Integer[ids.length];
        for (int i = 0; i < ids.length; i++) {
            shown[i] = row.findViewById(ids[i]).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return Arrays.asList(shown);
    }

    @Test
    public void stationWiseAmenitiesShowIconsAndFilterByName() {
        StnWiseAmenities screen = start(StnWiseAmenities.class);
        ListView list = screen.findViewById(R.id.listview);
        assertEquals("KHED", text(list.getAdapter().getView(0, null, list).findViewById(R.id.amenityStnName)));
        assertEquals(Arrays.asList(1, 1, 1, 0, 0, 0, 0, 1), icons(list.getAdapter().getView(0, null, list)));
        // KANKAVALI stores its absent amenities both as "null" and as empty text.
        screen.adapter.filter("kanka");
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("KANKAVALI", text(row.findViewById(R.id.amenityStnName)));
        assertEquals(Arrays.asList(0, 1, 1, 0, 0, 0, 0, 0), icons(row));
        screen.adapter.filter("");
        assertEquals(9, list.getAdapter().getCount());
    }

    @Test
    public void placesToVisitListNearestFirst() {
        PlacesToVisit screen = start(PlacesToVisit.class);
        ExpandableListView list = screen.findViewById(R.id.lvExp);
        assertEquals(8, list.getExpandableListAdapter().getGroupCount());
        assertEquals("RATNAGIRI", list.getExpandableListAdapter().getGroup(2));
        assertEquals(3, list.getExpandableListAdapter().getChildrenCount(2));
        assertEquals("Thiba Palace - 03 km", list.getExpandableListAdapter().getChild(2, 0));
        assertEquals("Ratnadurg Fort - 04 km", list.getExpandableListAdapter().getChild(2, 1));
        assertEquals("Ganpatipule Beach - 35 km", text(list.getExpandableListAdapter().getChildView(2, 2, true, null, list)));
    }
}
