package gov.belnotor.krclapp;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.security.acl.Group;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RoroRates extends AppCompatActivity
{
    /**
     * Holds one "from - to - from" key per station pair, keeping a pair and its reverse only once;
     * list then copies these keys in the same order to serve as group headers.
     */
    ArrayList<String> unqlist = new ArrayList<String>();
    ArrayList<String> list = new ArrayList<String>();
    private ArrayList<Group> ExpListItems;
    LinearLayout perTonLayout;
    SqlDataStore sqlDS;
    ImageView image;
    /**
     * Maps each group header string to its child lines. The adapter receives this same map and the
     * same list, so both must be filled before the adapter is constructed.
     */
    HashMap<String, List<String>> listDataChild = new HashMap<String, List<String>>();
    ExpandableListAdapter listAdapter;
    ExpandableListView roroStn;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roro_rates);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);

        // Show logo in the action bar
        ActionBar ab = getSupportActionBar();
        if (ab != null)
        {
            ab.setIcon(R.drawable.krlogo);
            ab.setDisplayShowHomeEnabled(true);
        }

        roroStn = (ExpandableListView) findViewById(R.id.list);
        image = (ImageView)findViewById(R.id.image);
        perTonLayout = findViewById(R.id.perTonLayout);

        // Runs before the adapter is created, because the adapter is built from list and
        // listDataChild as they stand once loading ends.
        DatabaseOperations();

        listAdapter = new ExpandableListAdapter(getApplicationContext(), list, listDataChild);


        roroStn.setAdapter(listAdapter);

    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
    }

    public void DatabaseOperations()
    {
        try
        {
            sqlDS = new SqlDataStore(this);
            String firstQuery = "SELECT distinct a.from_stn,a.to_stn as stnCd FROM romk_rate_mast a,romk_wtrate_slab b where a.from_stn=b.from_stn " +
                    "and a.to_stn=b.to_stn ";
            Cursor cur = sqlDS.getData(firstQuery);
            if (cur.moveToFirst()) {
                do
                {
                    String station = cur.getString(0).toString();
                    String destStation = cur.getString(1).toString();
                    // Drops a pair whose reverse was already added: after the row from=B,to=A adds
                    // "B - A - B", the row from=A,to=B checks for "B - A - B" and is skipped.
                    if(!unqlist.contains(destStation+" - "+station+" - "+destStation))
                        unqlist.add(station+" - "+destStation+" - "+station);
                }
                while(cur.moveToNext());
            }
            cur.close();

            int listIndex = 0;

            for(int i=0; i<unqlist.size(); i++)
            {
                String fromStn = unqlist.get(i);

                list.add(fromStn);

                listIndex += 1;

                // Splitting "A - B - A" on " - " gives ["A", "B", "A"]; only the first two parts
                // are used, as the from and to stations.
                String st[]=fromStn.split(" - ");
                String from_stn=st[0];
                String to_stn=st[1];

                // A single list collects both the flat-fare lines and the per-ton lines for this
                // pair, with the flat-fare lines first.
                ArrayList<String> rates=new ArrayList<String>();

                String query1 = "SELECT distinct a.fare_amt as fare_amt,wt_slab,strftime('%d-%m-%Y', a.date_eff_from) "+
                        " FROM romk_rate_mast a,romk_wtrate_slab b where a.from_stn=b.from_stn" +
                        " and a.to_stn=b.to_stn and a.from_stn='"+from_stn+"' and a.to_stn='"+to_stn+"' ";
                Cursor cur1 = sqlDS.getData(query1);
                if(cur1.moveToFirst()){
                do{
                    String fare=cur1.getString(0).toString()+"/-";
                    String slab=cur1.getString(1).toString();
                    String date=cur1.getString(2).toString();
                    // Each flat-fare row adds two lines, and the text keeps the literal "@@@"
                    // markers.
                    rates.add("Upto "+slab+" Tons@@@=  "+getResources().getString(R.string.Rs)+fare+"  (as on "+ date+")");
                    rates.add("For Additional Weight @@@:");
                 }while(cur1.moveToNext());
                listDataChild.put(list.get(listIndex -1), rates);

                }
                cur1.close();
                String query2="SELECT b.from_unit_wt as fromUnitWt,b.to_unit_wt as toUnitWt,b.fare_amt as fareAmt FROM romk_rate_mast a,romk_wtrate_slab b " +
                         "where a.from_stn=b.from_stn and a.to_stn=b.to_stn  and a.from_stn='"+from_stn+"' and a.to_stn='"+to_stn+"'";
                Cursor cur2=sqlDS.getData(query2);
                if(cur2.moveToFirst()){
                    do{
                        String fromUnit=cur2.getString(0).toString();
                        String toUnit=cur2.getString(1).toString();
                        String fare=cur2.getString(2).toString()+"/-";
                        // For example, a row (10, 20, 500) gives "10 T@ To @20 T@=  ", then the Rs
                        // string resource, then "500/- Per Ton".
                        rates.add(fromUnit+" T@ To @"+toUnit+" T@=  "+getResources().getString(R.string.Rs)+fare+" Per Ton");
                    }while(cur2.moveToNext());
                    listDataChild.put(list.get(listIndex -1), rates);
                }
                cur2.close();
            }
            sqlDS.close();
        }
        catch (Exception e)
        {
            // Any failure stops loading, and the collections keep only the rows read so far;
            // onCreate still builds the adapter from them.
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed()
    {
        // Finishes this activity and opens HomePage, instead of returning to the previous screen.
        finish();
        startActivity(new Intent(RoroRates.this, HomePage.class));
    }
}
