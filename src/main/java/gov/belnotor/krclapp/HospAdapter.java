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
 * Row list of hospitals. trainer, meter and emerg are parallel lists read at the same position.
 * getCount follows trainer, so the other two must be at least as long.
 */
public class HospAdapter extends BaseAdapter
{
    Context context1;
    private static LayoutInflater inflater;
    ArrayList trainer,meter,emerg;
    Intent intent2;
    String sttnCode = "",trainNo="";
    public HospAdapter(HospTypes mainActivity1, ArrayList trainer, ArrayList meter, ArrayList mailer,String code,String traino)
    {
        this.trainer=trainer;
        this.meter=meter;
        this.emerg=mailer;
        context1=mainActivity1;
        sttnCode = code;
        trainNo = traino;
        inflater = (LayoutInflater) context1.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }
    @Override
    public int getCount()
    {
        return trainer.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the list element.
        return position;

    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        View convertViewq = inflater.inflate(R.layout.page4, null);

        holder.rs=(TextView) convertViewq.findViewById(R.id.hospname);
        holder.ki=(TextView) convertViewq.findViewById(R.id.kilometer);

        holder.rs.setText(trainer.get(position).toString());
        holder.ki.setText(meter.get(position).toString());
        convertViewq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent inti = new Intent(context1,HospDetails.class);
                // The hospital id for this row, plus station code and train number, go to
                // HospDetails so its Back can rebuild the same list.
                inti.putExtra("hospId",emerg.get(position).toString());
                inti.putExtra("stncde",sttnCode);
                inti.putExtra("trainno",trainNo);
                context1.startActivity(inti);
            }
        });

        // Even rows grey, odd rows white.
        if (position%2 == 0) { convertViewq.setBackgroundColor(Color.parseColor("#d3d3d3")); }
        else { convertViewq.setBackgroundColor(Color.parseColor("#ffffff")); }



        return convertViewq;
    }


    public class Holder
    {
        TextView rs, ki;
    }
}
