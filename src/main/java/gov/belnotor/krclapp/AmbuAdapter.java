/*
 * Supplies the rows of the ambulance list. Each row shows a name and a phone number taken from two
 * parallel lists at the same position. Tapping a row opens the phone dialer with that number
 * filled in. Rows alternate between grey and white.
 */
package gov.belnotor.krclapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class AmbuAdapter extends BaseAdapter
{
    /**
     * Static, so it is shared by every instance and reassigned each time an adapter is
     * constructed.
     */
    private static LayoutInflater inflater;
    Context context;
    ArrayList ambulanceNames;
    /**
     * Parallel to ambulanceNames. getCount uses only the names list, so this list must be at least
     * as long or getView throws for the extra positions.
     */
    ArrayList phoneNumbers;
    Intent callIntent;
    String stncde,trainno;
    
    public AmbuAdapter(final AmbulanceTypes context, final ArrayList ambulanceNames, final ArrayList phoneNumbers) {
        this.ambulanceNames = ambulanceNames;
        this.phoneNumbers = phoneNumbers;
        this.context = context;
        AmbuAdapter.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    public int getCount() {
        return this.ambulanceNames.size();
    }
    
    public Object getItem(final int position) {
        // Returns the position itself rather than the entry.
        return position;
    }
    
    public long getItemId(final int position) {
        return position;
    }
    
    public View getView(final int position, final View view, final ViewGroup viewGroup) {
        final Holder holder = new Holder();
        // A new row is inflated on every call; the recycled view argument is not used, and the
        // holder is never stored as a tag.
        final View rowView = AmbuAdapter.inflater.inflate(R.layout.activity_ambu_adapter, null);
        holder.nameView = (TextView)rowView.findViewById(R.id.ambuname);
        holder.phoneView = (TextView)rowView.findViewById(R.id.phnno1);
        holder.nameView.setText(this.ambulanceNames.get(position).toString());
        holder.phoneView.setText(this.phoneNumbers.get(position).toString());
        rowView.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                final Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                // The number is looked up when the row is tapped. ACTION_DIAL only opens the
                // dialer and does not place the call.
                dialIntent.setData(Uri.parse("tel:" + AmbuAdapter.this.phoneNumbers.get(position)));
                AmbuAdapter.this.context.startActivity(dialIntent);
            }
        });
        // Even positions are grey and odd positions white, so position 0 is grey and position 1 is
        // white.
        if (position % 2 == 0) {
            rowView.setBackgroundColor(Color.parseColor("#d3d3d3"));
        }
        else {
            rowView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        return rowView;
    }
    
    public class Holder
    {
        TextView nameView;
        TextView phoneView;
    }
}
