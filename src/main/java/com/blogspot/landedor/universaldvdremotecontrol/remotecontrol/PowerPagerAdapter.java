/*
 * Turns the parallel lists of models, frequencies and main frames into swipeable pages. The page
 * count and tab titles come from the model list. getItem packs row i and the shared brand and
 * device into a Bundle for a new PowerPage. The page reads everything back from its arguments. It
 * then either tells LocalPowerActivity to move on, or saves the model and opens its remote. The
 * three lists must be the same length, because getItem indexes all three by position.
 */
package com.blogspot.landedor.universaldvdremotecontrol.remotecontrol;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blogspot.landedor.universaldvdremotecontrol.R;
import com.blogspot.landedor.universaldvdremotecontrol.database.RemoteDatabaseHelper;

import java.util.ArrayList;

/**
 * One page and one tab, titled with its remote model, per power code found by LocalPowerActivity.
 * The lists are parallel: index i of each comes from the same row.
 */
public class PowerPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<String> fragments;
    private ArrayList<String> frequencies;
    private ArrayList<String> mainFrames;
    private String brand;
    private String device;

    PowerPagerAdapter(FragmentManager fragmentManager, ArrayList<String> fragments, ArrayList<String> frequencies,
                      ArrayList<String> mainFrames, String brand, String device) {
        super(fragmentManager);
        this.fragments = fragments;
        this.frequencies = frequencies;
        this.mainFrames = mainFrames;
        this.brand = brand;
        this.device = device;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Values go in arguments rather than fields, so they are back when the framework recreates
        // the page through its no-argument constructor.
        Bundle args = new Bundle();
        args.putString("fragment", fragments.get(position));
        args.putString("frequency", frequencies.get(position));
        args.putString("main_frame", mainFrames.get(position));
        args.putString("brand", brand);
        args.putString("device", device);
        PowerPage page = new PowerPage();
        page.setArguments(args);
        return page;
    }

    /**
     * Its button sends the power code; then "working" keeps the model as a saved remote and opens
     * it, and "not working" moves on to the next model.
     */
    public static class PowerPage extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Final so the click listeners below can read it.
            final Bundle args = getArguments();
            View rootView = inflater.inflate(R.layout.power_page, container, false);
            // The listener gets this page's root view and the hosting activity.
            rootView.findViewById(R.id.power).setOnClickListener(new IrTransmitClickListener(
                    args.getString("frequency"), args.getString("main_frame"), rootView, getActivity()));
            // The cast ties this page to LocalPowerActivity as host; any other host fails on this
            // tap.
            rootView.findViewById(R.id.notworking).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((LocalPowerActivity) getActivity()).scrollToNext(true);
                }
            });
            rootView.findViewById(R.id.working).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The database is opened per tap and closed right after the insert.
                    SQLiteDatabase database = new RemoteDatabaseHelper(getActivity()).getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("remote_fragment", args.getString("fragment"));
                    values.put("device", args.getString("device"));
                    // Only the model and device are stored; the brand is not kept in the saved
                    // row.
                    database.insert("fragment_menu_name", null, values);
                    database.close();
                    // Opens the chosen model's remote directly; FragmentMyActivity reads the model
                    // from STRING_I_NEED_FOR_LAST_FRAGMENT to select its codes.
                    Intent intent = new Intent(getActivity(), FragmentMyActivity.class);
                    intent.putExtra("STRING_I_NEED", args.getString("brand"));
                    intent.putExtra("STRING_I_NEED_FOR_DEVICES", args.getString("device"));
                    intent.putExtra("STRING_I_NEED_FOR_LAST_FRAGMENT", args.getString("fragment"));
                    startActivity(intent);
                }
            });
            return rootView;
        }
    }
}
