/*
 * Pairs a station name with its amenity list, keeping the list reference as given.
 */
package gov.belnotor.krclapp;

import java.util.ArrayList;

public class AmenitiesGetter {

    private String stnName;
    private ArrayList amenities;
    public AmenitiesGetter(String stn, ArrayList amen){
        this.stnName = stn;
        this.amenities = amen;
    }
    public String getStnName() {
        return stnName;
    }

    public ArrayList getAmenities() {
        return amenities;
    }
}
