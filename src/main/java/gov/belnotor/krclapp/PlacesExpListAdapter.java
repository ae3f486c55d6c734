/*
 * Expandable-list adapter whose groups are station names from the given list and whose children
 * are the strings stored under each name in the map. Group positions index the name list, and each
 * child lookup goes through the map with the name at that position. Every listed name therefore
 * needs a map entry, or getChild and getChildrenCount throw a NullPointerException. Both view
 * methods reuse a passed-in row view when one exists and otherwise inflate a layout, then set its
 * single TextView.
 */
package gov.belnotor.krclapp;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class PlacesExpListAdapter extends BaseExpandableListAdapter{

    private Context _context;
    private List<String> _stationFullList; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<String>> _listDataChild;

    public PlacesExpListAdapter(Context context, List<String> stationFullList,
                                 HashMap<String, List<String>> listChildData) {
        this._context = context;
        this._stationFullList = stationFullList;
        this._listDataChild = listChildData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Looks up the group's name first, then the child index within that station's list.
        return this._listDataChild.get(this._stationFullList.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, not tied to the data, in line with hasStableIds returning
        // false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final String childText = (String) getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the root layout parameters from the XML are not
            // applied.
            convertView = infalInflater.inflate(R.layout.activity_place_distance, null);
        }

        TextView txtListChild = (TextView) convertView
                .findViewById(R.id.placeDistnce);

        txtListChild.setText(childText);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if the map has no entry for the group's name; an empty list gives a group with no
        // children.
        return this._listDataChild.get(this._stationFullList.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._stationFullList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._stationFullList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        // Bold is set on every bind, so reused and newly inflated headers look the same.
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
