/*
 * Shows one row per station with its name and eight amenity icons, plus a filter that narrows rows
 * by a station-name substring. The caller's list is the one displayed and is changed in place by
 * filter. A copy taken at construction restores the full set and gives each station's index. Each
 * icon's visibility comes from a '#'-separated string that setImages splits into eight fields. The
 * last bound row's position, view and holder are kept and reused by filter.
 */
package gov.belnotor.krclapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AmenitiesViewAdapter extends BaseAdapter {
    /**
     * The caller's own list. filter clears and refills it, so the caller sees the filtered
     * contents.
     */
    private List<AmenitiesGetter> amenitiesList = null;
    Context mContext;
    LayoutInflater inflater;
    private ArrayList displAmenityList= null;
    int scrolPosition;
    View scrolView;
    ViewHolder scrolholder;
    String stationName = "",restroomAmenity = "",prsAmenity = "",stallAmenity = "",atmAmenity = "",escalatorAmenity = "",
    shravanAmenity="",saarthiAmenity = "",wifiAmenity="";
    private ArrayList<AmenitiesGetter> arraylist;

   public AmenitiesViewAdapter(Context context,List<AmenitiesGetter> amenitiesGetterList){
       this.mContext = context;
       this.amenitiesList = amenitiesGetterList;
       inflater = LayoutInflater.from(mContext);
       this.arraylist = new ArrayList<AmenitiesGetter>();
       // Snapshot taken once. Stations added to the caller's list later are not part of the full
       // set.
       this.arraylist.addAll(amenitiesList);

   }

    @Override
    public int getCount() {
        return amenitiesList.size();
    }

    @Override
    public AmenitiesGetter getItem(int i) {
        return amenitiesList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public View getView(final int position, View view, ViewGroup parent) {
       ViewHolder holder;
       // A recycled view already carries its holder as a tag, so lookups only happen on first
       // inflation.
       if(view == null){
           holder = new ViewHolder();
           view = inflater.inflate(R.layout.activity_amenity_list,null);

           holder.amenityStnName = (TextView)view.findViewById(R.id.amenityStnName);
           holder.rrom = (ImageView)view.findViewById(R.id.rroom);
           holder.prsIcon = (ImageView)view.findViewById(R.id.prs);
           holder.atmIcon = (ImageView)view.findViewById(R.id.atm);
           holder.stall = (ImageView) view.findViewById(R.id.stall);
           holder.esca = (ImageView) view.findViewById(R.id.esca);
           holder.shravanIcon = (ImageView) view.findViewById(R.id.shravn);
           holder.saarthi = (ImageView) view.findViewById(R.id.saarthi);
           holder.wifi = (ImageView) view.findViewById(R.id.wifi);
           view.setTag(holder);

       }else {
           holder = (ViewHolder)view.getTag();
       }
        this.scrolPosition = position;
        this.scrolView = view;
        this.scrolholder = holder;
        holder.amenityStnName.setText(amenitiesList.get(position).getStnName());
        // The amenity list holds the entries of every station, so setImages reads it at this
        // station's index in the full list, which differs from position once the list is filtered.
        // A shorter list throws inside setImages, and the row keeps its previous icons.
        displAmenityList = amenitiesList.get(scrolPosition).getAmenities();
       // indexOf uses equals, which AmenitiesGetter does not override, so the lookup is by
       // identity. A station missing from the snapshot gives -1, and the resulting exception is
       // caught in setImages.
       setImages(arraylist.indexOf(amenitiesList.get(position)), scrolView,scrolholder);
   return view;
    }
       public class ViewHolder{
        TextView amenityStnName;
        ImageView rrom,prsIcon,atmIcon,stall,esca,shravanIcon,saarthi,wifi;
    }

    /**
     * Example: "Y#null#Y#Y#null#Y#Y#Y" hides the PRS and escalator icons and shows the rest.
     * Visibility is set only after all eight fields are read. A string with fewer pieces changes
     * no icon, including one whose empty trailing fields split drops.
     */
    public ViewHolder setImages(int pos,View v, ViewHolder holder) {
        try{
            String str = displAmenityList.get(pos).toString().trim();
            String[] s = str.split("#");

            restroomAmenity = s[0];
            prsAmenity = s[1];
            stallAmenity = s[2];
            atmAmenity = s[3];
            escalatorAmenity = s[4];
            shravanAmenity = s[5];
            saarthiAmenity = s[6];
            wifiAmenity = s[7];

            if (!restroomAmenity.equals("null")) {
                holder.rrom.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the icon's space, so the remaining icons stay in fixed columns.
                holder.rrom.setVisibility(View.INVISIBLE);
            }
            if (!prsAmenity.equals("null")) {
                holder.prsIcon.setVisibility(View.VISIBLE);
            } else {
                holder.prsIcon.setVisibility(View.INVISIBLE);
            }
            if (!stallAmenity.equals("null")) {
                holder.stall.setVisibility(View.VISIBLE);
            } else {
                holder.stall.setVisibility(View.INVISIBLE);
            }
            if (!atmAmenity.equals("null")) {
                holder.atmIcon.setVisibility(View.VISIBLE);
            } else {
                holder.atmIcon.setVisibility(View.INVISIBLE);
            }
            if (!escalatorAmenity.equals("null")) {
                holder.esca.setVisibility(View.VISIBLE);
            } else {
                holder.esca.setVisibility(View.INVISIBLE);
            }
            if (!shravanAmenity.equals("null")) {
                holder.shravanIcon.setVisibility(View.VISIBLE);
            } else {
                holder.shravanIcon.setVisibility(View.INVISIBLE);
            }
            if (!saarthiAmenity.equals("null")) {
                holder.saarthi.setVisibility(View.VISIBLE);
            } else {
                holder.saarthi.setVisibility(View.INVISIBLE);
            }
            if (!wifiAmenity.equals("null")) {
                holder.wifi.setVisibility(View.VISIBLE);
            } else {
                holder.wifi.setVisibility(View.INVISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return holder;

    }

    public void filter(String charText) {

        // Matching is case-insensitive under the default locale. For example, "mad" matches
        // "Madgaon".
        charText = charText.toLowerCase(Locale.getDefault());
        amenitiesList.clear();
        if (charText.length() == 0) {
            // An empty query restores every station from the snapshot in its original order.
            amenitiesList.addAll(arraylist);
        }
        else
        {
            for (AmenitiesGetter wll : arraylist)
            {
                if (wll.getStnName().toLowerCase(Locale.getDefault()).contains(charText))
                {

                    // This reuses the last bound row and the amenity list read for it. Before any
                    // row is bound, these are null and the exception is caught inside setImages.
                    setImages(scrolPosition, scrolView, scrolholder);
                    amenitiesList.add(wll);
                }
            }
        }
        // All visible rows are rebound through getView, which sets their icons again from the
        // full-list index.
        notifyDataSetChanged();
    }
   }
