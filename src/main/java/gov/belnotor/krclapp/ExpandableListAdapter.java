package gov.belnotor.krclapp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * List Adapter to Populate Expandable List
 * Uses listitems.xml for group items and pertonlistitems.xml for child items
 */

public class ExpandableListAdapter extends BaseExpandableListAdapter {
    // References to variables
    private Context _context;
    /**
     * Every header string must be a key in _listDataChild. A missing key makes getChild and
     * getChildrenCount throw NullPointerException.
     */
    private List<String> _listDataHeader;
    private HashMap<String, List<String>> _listDataChild;

    /**
     * Constructor of class
     *
     * @param context       : to get current activity context
     * @param listDataHead  : list to get values from
     * @param listDataChild : to set values to child
     */
    public ExpandableListAdapter(Context context, List<String> listDataHead, HashMap<String, List<String>> listDataChild) {
//      Context in private variable is set equal to current activity context
        this._context = context;
//      Header of List is created according to Groups
        this._listDataHeader = listDataHead;
//      Values of child are added in listDataChild HashMap
        this._listDataChild = listDataChild;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
//      Return Child of a group
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is only the position, which is why hasStableIds returns false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
//      To get child from child List
        final String childText = (String) getChild(groupPosition, childPosition);
//      split child item values by '@' to get different items
        String[] splitText = childText.split("@");

        // The list hands back recycled rows, so a new layout is inflated only when there is none
        // to reuse.
        if (convertView == null) {
//          Inflate This convert view with custom layout of pertonlistitems.xml
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.pertonlistitems, null);
        }
//      Finding textview in Given Convert View
        TextView txtListChild1 = convertView.findViewById(R.id.fromUnitWt);
        TextView txtListChild2 = convertView.findViewById(R.id.textView3);
        TextView txtListChild3 = convertView.findViewById(R.id.toUnitWt);
        TextView txtListChild4 = convertView.findViewById(R.id.fareAmt);

        txtListChild1.setTypeface(null, Typeface.BOLD);
        // Each child string must hold at least four parts separated by '@'. For example, "A@B@C@D"
        // fills the four views. String.split drops trailing empty parts, so "A@B@C@" yields only 3
        // parts and splitText[3] throws.
        txtListChild1.setText(splitText[0]);

//      Setting corresponding text
        txtListChild2.setText(splitText[1]);
//      Setting corresponding text
        txtListChild3.setTypeface(null, Typeface.BOLD);
        txtListChild3.setText(splitText[2]);

//      Setting corresponding text
        txtListChild4.setTypeface(null, Typeface.BOLD);
        txtListChild4.setText(splitText[3]);
//      Return the Child View
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
//      Return the number of child items in the group

        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
//      return String of group at specified position
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String[] headerContent;
        String headerTitle = (String) getGroup(groupPosition);
        // Only the text before the first '@' is shown. A header with no '@' is shown whole.
        headerContent = headerTitle.split("@");

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.listitems, null);
        }

        // Alternate background colours for even and odd groups
        if (groupPosition % 2 == 0) {
            // The background is set on every call because a recycled row keeps the colour from its
            // previous position.
            convertView.setBackgroundColor(Color.rgb(255, 229, 204));
        } else {
            convertView.setBackgroundColor(Color.rgb(224, 255, 255));
        }

        TextView lblListHeader = convertView.findViewById(R.id.listText);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerContent[0]);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids come from positions, so they change whenever the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
