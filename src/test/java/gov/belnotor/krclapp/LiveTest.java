package gov.belnotor.krclapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Trains at a station, a train's current status and feedback, against the server stand-in. */
public class LiveTest extends AppTest {

    @Before
    public void pointAtTheStandIn() throws Exception {
        RailwayStub.start();
    }

    private static void choose(Spinner spinner, String item) {
        spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(item));
        idle();
    }

    private static TrainAtStation goFromKankavaliTowardsMumbai() throws InterruptedException {
        TrainAtStation screen = start(TrainAtStation.class);
        choose(screen.findViewById(R.id.stationList), "KANKAVALI-KKW");
        choose(screen.findViewById(R.id.directionList), "Towards Mumbai");
        click(screen, R.id.goBtn);
        finishBackgroundTasks();
        return screen;
    }

    @Test
    public void trainsDueAtAStationAndTheCurrentStatusOfOne() throws Exception {
        TrainAtStation screen = goFromKankavaliTowardsMumbai();
        assertEquals("Click on the train name to get current train position", ((TextView) screen.findViewById(R.id.clickme)).getText().toString());
        ListView list = screen.findViewById(R.id.listDetails);
        assertTrue(list.getAdapter().getCount() >= 1);
        for (String row : rows(list)) {
            assertTrue(row, row.matches("(10112-SAHYADRI EXPRESS|501\\d\\d-MADGAON RATNAGIRI PASSENGER) \\| .*"));
        }

        View row = list.getAdapter().getView(0, null, list);
        String trainNo = ((TextView) row.findViewById(R.id.trainNameNoLabel)).getText().toString().substring(0, 5);
        row.performClick();
        finishBackgroundTasks();
        AlertDialog status = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Current Status of Train For " + trainNo, shadowOf(status).getTitle().toString());
        assertTrue(shadowOf(status).getMessage().toString().matches(trainNo + " - .* has (departed from|arrived at) .* at  \\d\\d:\\d\\d:\\d\\d Delayed by \\d\\d:\\d\\d HH:mm"));

        RailwayStub.answering(500, "");
        row.performClick();
        finishBackgroundTasks();
        status = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Current Status of Train", shadowOf(status).getTitle().toString());
        assertEquals("Yet to be Updated!", shadowOf(status).getMessage().toString());
    }

    @Test
    public void goWithTheServerUnreachableSaysSo() throws Exception {
        RailwayStub.refusing();
        TrainAtStation screen = goFromKankavaliTowardsMumbai();
        assertEquals("Unable to connect to the server, Please Try Again later", ((TextView) screen.findViewById(R.id.clickme)).getText().toString());
    }

    @Test
    public void goWithNothingChosenShowsTheNote() {
        TrainAtStation screen = start(TrainAtStation.class);
        click(screen, R.id.goBtn);
        AlertDialog note = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Note", shadowOf(note).getTitle().toString());
        assertEquals("Select station you are at and the direction you wish to travel!!", shadowOf(note).getMessage().toString());
    }

    private static FeedBackActivity submit(String name, String email, String message) throws Exception {
        FeedBackActivity form = start(FeedBackActivity.class);
        ((EditText) form.findViewById(R.id.senderName)).setText(name);
        ((EditText) form.findViewById(R.id.senderEmail)).setText(email);
        ((EditText) form.findViewById(R.id.fbMessage)).setText(message);
        click(form, R.id.fbSubmit);
        finishBackgroundTasks();
        return form;
    }

    @Test
    public void feedbackIsThankedAndTheFormCleared() throws Exception {
        FeedBackActivity form = submit("\u0906\u0936\u093e", "asha@example.org", "Clean coaches, thank you");
        assertEquals("Thank You for Your valuable Feedback !!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        List<String> received = Files.readAllLines(Paths.get("stubs", "feedback.txt"), StandardCharsets.UTF_8);
        assertTrue(received.get(received.size() - 1).contains("\t\u0906\u0936\u093e\tasha@example.org\t"));
        assertEquals("", ((EditText) form.findViewById(R.id.fbMessage)).getText().toString());
        assertEquals("", ((EditText) form.findViewById(R.id.senderName)).getText().toString());
    }

    @Test
    public void refusedFeedbackKeepsTheForm() throws Exception {
        FeedBackActivity form = submit("Asha", "asha@example.org", "");
        assertEquals("Technical error occurred, Kindly try after some time !!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().trim());
        assertFalse(((EditText) form.findViewById(R.id.senderName)).getText().toString().isEmpty());
    }
}
