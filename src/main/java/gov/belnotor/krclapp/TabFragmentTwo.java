/*
 * Shows a searchable list of special trains read from the local database and opens the schedule
 * screen for the one tapped. Numbers and names are read from the same cursor rows into two
 * parallel lists, joined into one display list that backs the adapter, and the search box filters
 * that adapter as the user types.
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

public class TabFragmentTwo extends Fragment {

     ListView selectTrain;
     EditText searchTrain;
     Intent nextPage;
     Button updateBtn;
    AlertDialog.Builder alert;
    String selectedSpinnerItem = "";
    ArrayAdapter<String> spinnerAdapter;
    Date date;
    /**
     * Backing list of the adapter; entry i is built from entry i of trainNumbers and trainNames.
     */
    ArrayList<String> trainDet = new ArrayList<String>();
    ArrayList<String> trainsarray = new ArrayList<String>();
    String unValidTrains = "";
    ArrayList<String> trainNumbers = new ArrayList<>();
    ArrayList<String> trainNames = new ArrayList<>();
    ArrayAdapter<String> adapter;


    public TabFragmentTwo() {
        // Required empty public constructor
    }
    /**
     * Inflates the layout without attaching it to the container; its views are looked up later in
     * onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.activity_special_traintimetable, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // get list view and search text reference
        selectTrain = (ListView) getView().findViewById(R.id.spinnerTrainName);
        searchTrain = (EditText) getView().findViewById(R.id.searchResult);
        alert = new AlertDialog.Builder(getActivity());
        // set dialog to be modal
        alert.setCancelable(false);
        alert = new AlertDialog.Builder(getActivity());
        alert.setCancelable(false);
        alert.setMessage("Update for latest Timetable.Would you like to update now?");
        // instantiate Train Name Database
        SqlDataStore store = new SqlDataStore(getActivity());

        // query special train numbers and names
        Cursor cur = store.getData("select " + DataBaseTable.TRAIN_SPCLNO + ", " + DataBaseTable.TRAIN_SPCLNAME + " from " + DataBaseTable.TABLE_SPCLTRAINDETAILS + " order by " + DataBaseTable.TRAIN_SPCLNO);
        // Both columns come from the same row, so index i of trainNumbers and trainNames always
        // describe one train, in train-number order.
        if (cur.getCount() != 0) {
            if (cur.moveToFirst()) {
                do {
                    trainNumbers.add(cur.getString(0).toString());
                    trainNames.add(cur.getString(1).toString());
                } while (cur.moveToNext());
            }
        }
        // Closed once every row has been copied into plain string lists, so the list no longer
        // depends on the cursor.
        cur.close();

        // Format train details as train number + "- " + name
        for (int i = 0; i < trainNumbers.size(); i++) {
            // For example, number "01234" and name "Special" give "01234- Special", the text shown
            // and later split apart on tap.
            String s = trainNumbers.get(i).toString() + "- " + trainNames.get(i).toString();
            trainDet.add(s);
        }
        // adapter to filter the array list


        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, trainDet);

        // set adapter to list view
        selectTrain.setAdapter(adapter);

        // onItem click of train list view
        selectTrain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String train = parent.getItemAtPosition(position).toString();

                // intent call to Train Page
                Intent nextPage = new Intent(getActivity(), SpecialTrainSchedule.class);
                // Splitting on "-" keeps the text before the first hyphen, so "01234- Special"
                // passes "01234" as TRAIN.
                nextPage.putExtra("TRAIN", train.split("-")[0].toString());
                nextPage.putExtra("flag", "2");
                nextPage.putExtra("TRDETAILS", train);
                startActivity(nextPage);
            }
        });

        searchTrain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // filter the text entered to search as letters are typed
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        // The adapter holds its own strings, so closing the store here does not empty the list.
        store.close();
    }

}
