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

/**
 * Names and numbers are paired by index, so phoneNumbers must be at least as long as
 * ambulanceNames, which sets getCount().
 */
public class AmbuAdapter extends BaseAdapter
{
    private static LayoutInflater inflater;
    Context context;
    ArrayList ambulanceNames;
    ArrayList phoneNumbers;
    Intent callIntent;
    String stncde,trainno;
    
    public AmbuAdapter(final AmbulanceTypes context, final ArrayList ambulanceNames, final ArrayList phoneNumbers) {
        this.ambulanceNames = ambulanceNames;
        this.phoneNumbers = phoneNumbers;
        this.context = (Context)context;
        // The inflater is static, so each new adapter replaces the one used by earlier adapters.
        AmbuAdapter.inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
    }
    
    public int getCount() {
        return this.ambulanceNames.size();
    }
    
    /**
     * Returns the position itself, not the list entry.
     */
    public Object getItem(final int n) {
        return n;
    }
    
    public long getItemId(final int n) {
        return n;
    }
    
    public View getView(final int n, final View view, final ViewGroup viewGroup) {
        final Holder holder = new Holder();
        // A new row is inflated on every call and the recycled view is never reused.
        final View inflate = AmbuAdapter.inflater.inflate(R.layout.activity_ambu_adapter, (ViewGroup)null);
        holder.ambu = (TextView)inflate.findViewById(R.id.ambuname);
        holder.ambu1 = (TextView)inflate.findViewById(R.id.phnno1);
        holder.ambu.setText((CharSequence)this.ambulanceNames.get(n).toString());
        holder.ambu1.setText((CharSequence)this.phoneNumbers.get(n).toString());
        inflate.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public void onClick(final View view) {
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call.
                final Intent dialIntent = new Intent("android.intent.action.DIAL");
                dialIntent.setData(Uri.parse("tel:" + AmbuAdapter.this.phoneNumbers.get(n)));
                AmbuAdapter.this.context.startActivity(dialIntent);
            }
        });
        // Even rows are grey and odd rows white, so rows alternate in colour.
        if (n % 2 == 0) {
            inflate.setBackgroundColor(Color.parseColor("#d3d3d3"));
        }
        else {
            inflate.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        return inflate;
    }
    
    public class Holder
    {
        TextView ambu;
        TextView ambu1;
    }
}
