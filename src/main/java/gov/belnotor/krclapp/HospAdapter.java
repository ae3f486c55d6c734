/*
 * List adapter for the hospital screen. Each row shows a name and a distance from the lists passed
 * in by HospTypes, and rows alternate grey and white. Tapping a row opens HospDetails with that
 * row's id plus the station code and train number given to the constructor.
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
 * Row list of hospitals. hospitalNames, distances and hospitalIds are parallel lists read at the
 * same position. getCount follows hospitalNames, so the other two must be at least as long.
 */
public class HospAdapter extends BaseAdapter
{
    Context context1;
    /**
     * Static, so it is shared by every instance and reset by each new constructor call.
     */
    private static LayoutInflater inflater;
    ArrayList hospitalNames,distances,hospitalIds;
    Intent intent2;
    String sttnCode = "",trainNo="";
    public HospAdapter(HospTypes mainActivity1, ArrayList hospitalNames, ArrayList distances, ArrayList hospitalIds,String code,String traino)
    {
        this.hospitalNames=hospitalNames;
        this.distances=distances;
        this.hospitalIds=hospitalIds;
        context1=mainActivity1;
        sttnCode = code;
        trainNo = traino;
        inflater = (LayoutInflater) context1.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }
    @Override
    public int getCount()
    {
        return hospitalNames.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the row data.
        return position;

    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        // A fresh row is inflated on every call: convertView is ignored and the Holder is not kept
        // as a tag.
        View rowView = inflater.inflate(R.layout.page4, null);

        holder.nameView=(TextView) rowView.findViewById(R.id.hospname);
        holder.distanceView=(TextView) rowView.findViewById(R.id.kilometer);

        holder.nameView.setText(hospitalNames.get(position).toString());
        holder.distanceView.setText(distances.get(position).toString());
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent inti = new Intent(context1,HospDetails.class);
                inti.putExtra("hospId",hospitalIds.get(position).toString());
                inti.putExtra("stncde",sttnCode);
                inti.putExtra("trainno",trainNo);
                context1.startActivity(inti);
            }
        });

        // Even positions are grey and odd ones white, so rows 0, 2 and 4 are grey and rows 1 and 3
        // are white.
        if (position%2 == 0) { rowView.setBackgroundColor(Color.parseColor("#d3d3d3")); }
        else { rowView.setBackgroundColor(Color.parseColor("#ffffff")); }



        return rowView;
    }


    public class Holder
    {
        TextView nameView, distanceView;
    }
}
