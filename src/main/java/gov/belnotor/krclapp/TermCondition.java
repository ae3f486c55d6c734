package gov.belnotor.krclapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Terms screen shown before the hospitals screens. Agree goes on to them, and Exit asks for
 * confirmation first.
 */
public class TermCondition extends AppCompatActivity implements View.OnClickListener {

    Button exitBtn;
    Button agreeBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_term_condition);

        // initialize exit button
        exitBtn = (Button) findViewById(R.id.exitBtn);
        // initialize agree button
        agreeBtn = (Button) findViewById(R.id.agreeBtn);

        // onClick method on exit button
        exitBtn.setOnClickListener(this);
        // onClick method on agree button
        agreeBtn.setOnClickListener(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarone);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        // Get a support ActionBar corresponding to this toolbar
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setIcon(R.drawable.krlogo);
            ab.setDisplayShowHomeEnabled(true);
        }
    }
    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so the clicked view is compared by reference with the
        // stored button fields.
        if(v ==  exitBtn) {
            // call alert message if exit button is pressed
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setMessage("Exit Nearby Hospitals Wizard?");
            alert.setCancelable(false); // true if you want user to be able to press Back to dismiss, false if not
            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens Amenities on top. This screen is not finished here, so it stays on the
                    // back stack.
                    Intent krD = new Intent(TermCondition.this, Amenities.class);
                    startActivity(krD);
                }
            });

            // if "No" button is pressed
            alert.setNeutralButton("No ", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alert.show();

        }
        else if(v == agreeBtn){
                Intent krHos = new Intent(TermCondition.this, KrHospitalsMain.class);
                startActivity(krHos);
            }
    }
}
