/*
 * Plain ArrayAdapter over brand names. Row binding and filtering are all ArrayAdapter's own, with
 * the text written into R.id.txt_pdt_name of the given row layout.
 */
package com.blogspot.landedor.universaldvdremotecontrol.remotecontrol;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.blogspot.landedor.universaldvdremotecontrol.R;

import java.util.ArrayList;

/**
 * Brand rows with the name in R.id.txt_pdt_name. getFilter keeps the names of which a word starts
 * with the typed text, ignoring case.
 */
class RemoteListAdapter extends ArrayAdapter<String> {

    RemoteListAdapter(Context context, ArrayList<String> names, int layout) {
        super(context, layout, R.id.txt_pdt_name, names);
    }
}
