package gov.belnotor.krclapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HospitalsTest extends AppTest {

    @Test
    public void termsAgreeOpensTheWizardAndExitAsksFirst() {
        TermCondition terms = start(TermCondition.class);
        assertEquals(KrHospitalsMain.class.getName(), click(terms, R.id.agreeBtn).getComponent().getClassName());
        click(terms, R.id.exitBtn);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Exit Nearby Hospitals Wizard?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        started(terms, Amenities.class);
    }

    @Test
    public void trainNumberListsItsStopsWithKrStationsBold() {
        KrHospitalsMain wizard = start(KrHospitalsMain.class);
        ((EditText) wizard.findViewById(R.id.TrainNo)).setText("99999");
        assertEquals(null, click(wizard, R.id.Ent));
        assertEquals("Type Valid TrainNo.", ShadowToast.getTextOfLatestToast());
        ((EditText) wizard.findViewById(R.id.TrainNo)).setText("10103");
        Intent stops = click(wizard, R.id.Ent);
        assertEquals(StationList.class.getName(), stops.getComponent().getClassName());

        StationList list = start(StationList.class, "trainno", stops.getStringExtra("trainno"));
        ListView rows = list.findViewById(R.id.konList);
        assertEquals(11, rows.getAdapter().getCount());
        assertEquals("MUMBAI CST | --", text(rows.getAdapter().getView(0, null, rows)));
        assertEquals("KHED | 11:40", text(rows.getAdapter().getView(3, null, rows)));
        TextView mumbai = rows.getAdapter().getView(0, null, rows).findViewById(R.id.trainname);
        TextView khed = rows.getAdapter().getView(3, null, rows).findViewById(R.id.trainname);
        assertEquals(Typeface.DEFAULT_BOLD, khed.getTypeface());
        assertTrue(mumbai.getTypeface() != Typeface.DEFAULT_BOLD);

        rows.getAdapter().getView(0, null, rows).performClick();
        assertEquals("Station does not belong to KR Route", ShadowToast.getTextOfLatestToast());
        rows.getAdapter().getView(5, null, rows).performClick();
        assertEquals("Sorry! Data for Station not available!", ShadowToast.getTextOfLatestToast());
        rows.getAdapter().getView(3, null, rows).performClick();
        Intent hospitals = started(list, HospButton.class);
        assertEquals("KHED", hospitals.getStringExtra("stncde"));
        assertEquals("10103", hospitals.getStringExtra("trainno"));
        HospButton button = start(HospButton.class, "stncde", "KHED", "trainno", "10103");
        assertEquals("KHED", ((TextView) button.findViewById(R.id.stnnm0)).getText().toString());
    }

    @Test
    public void allStationsListFiltersAndRefusesRoha() {
        KrHospitalsMain wizard = start(KrHospitalsMain.class);
        assertEquals(OnlyStation.class.getName(), click(wizard, R.id.allStationButton).getComponent().getClassName());
        OnlyStation stations = start(OnlyStation.class);
        ListView list = stations.findViewById(R.id.allstnList);
        assertEquals(15, list.getAdapter().getCount());
        shadowOf(list).performItemClick(2);
        assertEquals("Station Does not Belong to KRCL", ShadowToast.getTextOfLatestToast());
        ((EditText) stations.findViewById(R.id.searchStn)).setText("RAT");
        idle();
        assertEquals(Arrays.asList("RATNAGIRI-RN"), rows(list));
        shadowOf(list).performItemClick(0);
        Intent next = started(stations, HospButton.class);
        assertEquals("RATNAGIRI-RN", next.getStringExtra("stncode"));
        assertEquals("###", next.getStringExtra("trainno"));

        HospButton button = start(HospButton.class, "stncode", "RATNAGIRI-RN", "trainno", "###");
        assertEquals("RATNAGIRI", ((TextView) button.findViewById(R.id.stnnm0)).getText().toString());
        assertEquals("RN", click(button, R.id.hosp).getStringExtra("stncde"));
        assertEquals(ClinicTypes.class.getName(), click(button, R.id.clin).getComponent().getClassName());
        assertEquals(AmbulanceTypes.class.getName(), click(button, R.id.ambulance).getComponent().getClassName());
    }

    @Test
    public void hospitalsAreTaggedAndListEveryNumber() {
        start(KrHospitalsMain.class); // copies KRCLDB.db over the app's database
        HospTypes types = start(HospTypes.class, "stncde", "RN", "trainno", "###");
        assertEquals("You are at :RATNAGIRI", ((TextView) types.findViewById(R.id.hdet)).getText().toString());
        ListView list = types.findViewById(R.id.hospList);
        assertEquals(Arrays.asList("District Civil Hospital- (Govt ) | 3", "Parkar Hospital- (Private) | 2.5"), rows(list));
        list.getAdapter().getView(0, null, list).performClick();
        Intent details = started(types, HospDetails.class);

        HospDetails hospital = start(HospDetails.class, "hospId", details.getStringExtra("hospId"), "stncde", "RN", "trainno", "###");
        assertEquals("District Civil Hospital", ((TextView) hospital.findViewById(R.id.hosp1)).getText().toString());
        assertEquals("300", ((TextView) hospital.findViewById(R.id.hosp3)).getText().toString());
        assertTrue(((TextView) hospital.findViewById(R.id.det)).getText().toString().contains("Blood Bank"));
        ListView phones = hospital.findViewById(R.id.phoneList);
        assertEquals(Arrays.asList("02352222363", "02352222364", "02352222365"), rows(phones));
        shadowOf(phones).performItemClick(2);
        assertEquals("tel:02352222365", shadowOf(hospital).getNextStartedActivity().getDataString());
    }

    @Test
    public void clinicsAndAmbulancesDialTheNumberTapped() {
        ClinicTypes clinics = start(ClinicTypes.class, "stncde", "RN", "trainno", "###");
        ListView list = clinics.findViewById(R.id.clinList);
        assertEquals(Arrays.asList("Shree Clinic | 1.2", "Primary Health Centre | 4"), rows(list));
        list.getAdapter().getView(0, null, list).performClick();
        Intent details = started(clinics, ClinDetails.class);
        ClinDetails clinic = start(ClinDetails.class, "cliId", details.getStringExtra("cliId"), "stncde", "RN", "trainno", "###");
        ListView phones = clinic.findViewById(R.id.phoneList);
        assertEquals(Arrays.asList("9420000012", "9420000013"), rows(phones));
        shadowOf(phones).performItemClick(1);
        Intent dial = shadowOf(clinic).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9420000013", dial.getDataString());

        AmbulanceTypes ambulances = start(AmbulanceTypes.class, "stncde", "RN", "trainno", "###");
        assertEquals("You are at : RATNAGIRI", ((TextView) ambulances.findViewById(R.id.ambdet)).getText().toString());
        ListView ambuList = ambulances.findViewById(R.id.ambuList);
        assertEquals(Arrays.asList("108 Emergency Ambulance | 108", "Civil Hospital Ambulance | 02352222366"), rows(ambuList));
        ambuList.getAdapter().getView(1, null, ambuList).performClick();
        assertEquals("tel:02352222366", shadowOf(ambulances).getNextStartedActivity().getDataString());
    }
}
