/*
 * Lets the user pick a train from a searchable list and opens its schedule. onViewCreated reads
 * every train number and name from the train details table, ordered by number, joins each pair
 * into one "number- name" line and shows the lines in a ListView through an ArrayAdapter. Typing
 * in the search box filters that adapter. Tapping a line starts TrainSchedule with the train
 * number split back out of that line.
 */
package gov.belnotor.krclapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Date;

public class TabFragment extends Fragment {


    Intent nextPage;
    Date date;
    AlertDialog.Builder alert;
    ArrayList<String> trainDet = new ArrayList<String>();
    ArrayList<String> trainsarray = new ArrayList<String>();
    ArrayAdapter<String> spinnerAdapter;
    String selectedSpinnerItem = "";
    Button updateButton;
    View rootView;
    ArrayAdapter<String> adapter;
    String unValidTrains = "";
    ListView selectTrain;
    EditText searchTrain;
    ArrayList<String> trainNumbers = new ArrayList<String>();
    ArrayList<String> trainNames = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // Passing false leaves attaching the view to the fragment framework; the layout must
        // contain the list and the search box that onViewCreated looks up.
        view = inflater.inflate(R.layout.activity_dynamic_train_time_table, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() returns the view made by onCreateView, the same object as the view parameter.
        selectTrain = (ListView) getView().findViewById(R.id.spinnerTrainName);
        searchTrain = (EditText) getView().findViewById(R.id.searchResult);
        rootView = getView();

        SqlDataStore dataBaseHelper = new SqlDataStore(getActivity());
        Cursor cursor = dataBaseHelper.getData("select " + DataBaseTable.TRAIN_NO + ", " + DataBaseTable.TRAIN_NAME + " from " + DataBaseTable.TABLE_TRAINDETAILS + " order by " + DataBaseTable.TRAIN_NO);
        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    trainNumbers.add(cursor.getString(0).toString());
                    trainNames.add(cursor.getString(1).toString());
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        // trainNumbers and trainNames are filled row by row, so index i of both belongs to the
        // same train; for example, "1234" and "Example" become the line "1234- Example".
        for (int i = 0; i < trainNumbers.size(); i++) {
            String s = trainNumbers.get(i).toString() + "- " + trainNames.get(i).toString();
            trainDet.add(s);
        }
        adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_1, trainDet);
        selectTrain.setAdapter(adapter);
        selectTrain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                System.out.println("Dynamic Timetable 00");
                // getItemAtPosition reads from the adapter's current, possibly filtered, items, so
                // the position still maps to the tapped line after a search. Splitting "1234-
                // Example" on "-" gives "1234" as TRAIN, while TRDETAILS carries the whole line
                // and flag is always "1".
                String trainNo = parent.getItemAtPosition(position).toString();
                Intent inn = new Intent(getActivity(), TrainSchedule.class);
                inn.putExtra("TRAIN", trainNo.split("-")[0].toString());
                inn.putExtra("flag", "1");
                inn.putExtra("TRDETAILS", trainNo);
                System.out.println("Dynamic Timetable 00");
                startActivity(inn);
            }
        });
        searchTrain.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The adapter's filter runs in the background and keeps lines that start with the
                // typed text, or that contain a space-separated word starting with it, ignoring
                // case, so both numbers and names can be searched.
                adapter.getFilter().filter(charSequence);

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The helper is closed once the cursor data is copied into the lists; the listeners need
        // only the adapter.
        dataBaseHelper.close();
    }


}
