/*
 * Supplies the rows of one station's clinic list from three parallel lists. Tapping a row opens
 * ClinDetails for that clinic and passes on the station code and train number the adapter was
 * given.
 */
package gov.belnotor.krclapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists clinics for one station. The three lists are parallel by position. clinicNames sets the
 * count, so distances and clinicIds must be at least as long.
 */
public class ClinAdapter extends BaseAdapter {

    ArrayList clinicNames;
    ArrayList distances;
    ArrayList clinicIds;
    Context context2;
    String stnCde;
    String trainno;
    Intent intent2;
    /**
     * Static, so every instance shares it; each constructor replaces it with the inflater from its
     * own context.
     */
    private static LayoutInflater inflater = null;


    /**
     * The ClinicTypes activity passed in serves as the context both for inflating rows and for
     * starting ClinDetails.
     */
    public ClinAdapter(ClinicTypes ClinicTypes, ArrayList clinicNames, ArrayList distances, ArrayList clinicIds, String stCd,String traino) {
        this.clinicNames = clinicNames;
        this.distances = distances;
        this.clinicIds = clinicIds;
        this.stnCde = stCd;
        this.context2 = ClinicTypes;
        this.trainno = traino;
        inflater = (LayoutInflater) context2.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return clinicNames.size();
    }

    public Object getItem(int position) {
        // Returns the position itself, not the clinic entry at that position.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public class Holder {
        TextView nameView;
        TextView distanceView;
    }

    @Override
    public View getView(final int position, View convertview, ViewGroup parent) {
        Holder holder = new Holder();
        // A new row is inflated on every call and convertview is not reused, so the Holder only
        // groups the two views of this one row.
        View rowView = inflater.inflate(R.layout.page5, null);
        holder.nameView = rowView.findViewById(R.id.clinname);
        holder.distanceView = rowView.findViewById(R.id.kilmeter);
        holder.nameView.setText(clinicNames.get(position).toString());
        holder.distanceView.setText(distances.get(position).toString());

        rowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intv = new Intent(context2, ClinDetails.class);
                // The entry from clinicIds at this position is the id that ClinDetails reads as
                // "cliId".
                intv.putExtra("cliId", clinicIds.get(position).toString());
                intv.putExtra("stncde", stnCde);
                intv.putExtra("trainno",trainno);

                context2.startActivity(intv);

            }
        });
        // set row colour
        if (position % 2 == 0) {
            rowView.setBackgroundColor(Color.parseColor("#d3d3d3"));
        } else {
            rowView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        return rowView;
    }

}
