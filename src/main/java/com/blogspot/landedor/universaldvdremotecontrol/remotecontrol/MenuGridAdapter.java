/*
 * Binds RemoteMenuItem objects into any grid or list row layout. ArrayAdapter inflates or reuses
 * the row. getView then writes getTitle instead of toString and sets the icon when the layout has
 * android.R.id.icon.
 */
package com.blogspot.landedor.universaldvdremotecontrol.remotecontrol;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blogspot.landedor.universaldvdremotecontrol.R;

import java.util.ArrayList;

/**
 * Shows each menu item's title in R.id.txt_pdt_name and, where the layout has an icon view, its
 * icon. Items added to the list later show after notifyDataSetChanged.
 */
class MenuGridAdapter extends ArrayAdapter<RemoteMenuItem> {

    MenuGridAdapter(Context context, ArrayList<RemoteMenuItem> items, int layout) {
        super(context, layout, R.id.txt_pdt_name, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView handles row reuse and puts toString into the text view, which is why
        // setText comes after it.
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(R.id.txt_pdt_name)).setText(getItem(position).getTitle());
        ImageView icon = view.findViewById(android.R.id.icon);
        if (icon != null) {
            // An item built without an icon passes 0 here.
            icon.setImageResource(getItem(position).getIconId());
        }
        return view;
    }
}
