/*
 * Fills a table with seat availability for train_no '22119' from cctk_tejas_seat_avl. onCreateView
 * lists each distinct trn_date from today on and runs a per-date query for the CC and EC seat_avl.
 * Each result is passed to addTrnData, which appends a three-cell TableRow to tejasSeatAvl.
 * Finally asOnDt is set from the timestamp column.
 */
package gov.belnotor.krclapp;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class tejasUp extends Fragment {
    TextView asOnDt;
    /**
     * Rows are only appended and never cleared, so the table holds exactly the rows added during
     * this onCreateView.
     */
    TableLayout tejasSeatAvl;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tejas_up, container, false);
        tejasSeatAvl = view.findViewById(R.id.tejasSeatAvl);
        asOnDt = view.findViewById(R.id.asOnDt);
        SqlDataStore dataStore = new SqlDataStore(getContext());
        // Each date is visited once, whatever timestamps its rows hold. Dates compare as
        // YYYY-MM-DD text against SQLite's UTC date('now').
        Cursor cr1 = dataStore.getData("select distinct trn_date from cctk_tejas_seat_avl where train_no='22119' and trn_date >= date('now')");
        if(cr1.moveToFirst()){
            do{
                // Each pass builds one row for a date: the date as dd/mm/yyyy, then the seat_avl
                // for CC and for EC. Each scalar subquery yields its first match, or NULL when
                // that berth has no row, which leaves its cell empty.
                Cursor cr = dataStore.getData("select distinct strftime('%d/%m/%Y',trn_date),(select distinct seat_avl from cctk_tejas_seat_avl  " +
                        "where trn_date='"+cr1.getString(0).toString()+"'  and train_no='22119' and trn_berth='CC'),(select distinct seat_avl from cctk_tejas_seat_avl where " +
                        "trn_date='"+cr1.getString(0).toString()+"'  and train_no='22119' and trn_berth='EC') from cctk_tejas_seat_avl where trn_date='"+cr1.getString(0).toString()+"' " +
                        "and train_no='22119'");
                if(cr.moveToFirst()){
                    do{
                        // Only the date goes through toString. CC and EC are passed as returned,
                        // which may be null.
                        addTrnData(cr.getString(0).toString(),cr.getString(1),cr.getString(2));
                    }while (cr.moveToNext());
                }
                // Each inner cursor is closed before the next date is read.
                cr.close();

            }while(cr1.moveToNext());
        }
        cr1.close();
        dataStore.close();
        // Each distinct timestamp is formatted as dd/mm/yyyy HH:MM for the "as on" label.
        cr1 = dataStore.getData("select distinct strftime('%d/%m/%Y %H:%M',timestamp) from cctk_tejas_seat_avl where train_no='22119'");
        if(cr1.moveToFirst()){
            do{
                // Every pass overwrites the text, so the last timestamp returned is the one shown.
                // With no rows, the label keeps its layout text.
                asOnDt.setText(cr1.getString(0).toString());
            }while (cr1.moveToNext());
        }
        cr1.close();
        dataStore.close();

        return view;
    }

    /**
     * Three cells each weighted 0.20, with width 0. They total 0.60 and each takes 0.20/0.60, a
     * third of the row. The date cell may wrap, and all three are centred.
     */
    public void  addTrnData (String date, String CC, String EC){

        TableRow.LayoutParams paramForDate = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.20f);
        TableRow.LayoutParams paramForCC = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.20f);
        TableRow.LayoutParams paramForEC = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.20f);

        TableRow row = new TableRow(getContext());
        row.setBackgroundResource(R.drawable.row_border);

        TextView mDate = new TextView(getContext());

        mDate.setText(date);
        mDate.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mDate.setSingleLine(false);
        mDate.setTextSize(13);
        mDate.setTextColor(Color.BLACK);
        mDate.setBackgroundResource(R.drawable.train_schedule_row);
        mDate.setLayoutParams(paramForDate);
        mDate.setGravity(Gravity.CENTER);

        TextView mCC = new TextView(getContext());

        mCC.setText(CC);
        mCC.setTextColor(Color.BLACK);
        mCC.setBackgroundResource(R.drawable.train_schedule_row);
        mCC.setTextSize(13);
        mCC.setLayoutParams(paramForCC);
        mCC.setGravity(Gravity.CENTER);

        TextView mEC = new TextView(getContext());

        mEC.setText(EC);
        mEC.setTextColor(Color.BLACK);
        mEC.setBackgroundResource(R.drawable.train_schedule_row);
        mEC.setTextSize(13);
        mEC.setGravity(Gravity.CENTER);
        mEC.setLayoutParams(paramForEC);

        row.addView(mDate);
        row.addView(mCC);
        row.addView(mEC);

        // No sorting happens here; rows follow the order in which the date cursor returned them.
        tejasSeatAvl.addView(row);
    }

}
