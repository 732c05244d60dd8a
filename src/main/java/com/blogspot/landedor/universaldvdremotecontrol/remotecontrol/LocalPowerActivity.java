/*
 * Shows the power-button codes for one brand and device as swipeable pages. onCreate takes the
 * brand and device from the launching intent, or from the state onSaveInstanceState kept under the
 * same keys. loadPowerFragments then reads the matching rows of the remote table, keeps only power
 * rows in three parallel lists, and hands them to PowerPagerAdapter behind a tab strip. If loading
 * throws, or no row matches, FragmentMyActivity is started with the same brand and device. Every
 * stop empties the power table, and Back returns to MainActivity.
 */
package com.blogspot.landedor.universaldvdremotecontrol.remotecontrol;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.blogspot.landedor.universaldvdremotecontrol.R;
import com.blogspot.landedor.universaldvdremotecontrol.database.RemoteDatabaseHelper;

import java.util.ArrayList;

public class LocalPowerActivity extends AppCompatActivity {
    /**
     * Parallel lists filled together for each kept row, so index i in each list refers to the same
     * database row; the adapter receives all three.
     */
    ArrayList<String> fragments = new ArrayList<>();
    ArrayList<String> frequencies = new ArrayList<>();
    ArrayList<String> mainFramesHex = new ArrayList<>();

    public RemoteDatabaseHelper dbHelper;
    SQLiteDatabase database;
    Cursor cursor;
    int currentPosition;
    TabLayout tabLayout;
    ViewPager pager;
    PowerPagerAdapter pagerAdapter;
    String brandName = "";
    String deviceName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.power_activity_fragment);

        // A fresh start reads the intent extras, while a recreation reads the values
        // onSaveInstanceState stored under the same two keys.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                brandName = "";
                deviceName = "";
            } else {
                brandName = extras.getString("STRING_I_NEED");
                deviceName = extras.getString("STRING_I_NEED_FOR_DEVICES");
            }
        } else {
            brandName = (String) savedInstanceState.getSerializable("STRING_I_NEED");
            deviceName = (String) savedInstanceState.getSerializable("STRING_I_NEED_FOR_DEVICES");
        }
        // Any exception from the query or the view setup sends the user to FragmentMyActivity with
        // the current brand and device instead of crashing this screen.
        try{
            loadPowerFragments();
        }catch(Exception e){
            Intent backToFragment = new Intent(this, FragmentMyActivity.class);
            backToFragment.putExtra("STRING_I_NEED", brandName);
            backToFragment.putExtra("STRING_I_NEED_FOR_DEVICES", deviceName);
            startActivity(backToFragment);
        }
    }
    public void scrollToNext(boolean smoothScroll) {
        int nextSlideIndex = pager.getCurrentItem() + 1;
        pager.setCurrentItem(nextSlideIndex, smoothScroll);
    }
    /**
     * Writing null removes the entry under that key from the Activity preferences, the same file
     * and key that MainActivity.checkSavedRemotes reads.
     */
    public void clearSavedState() {
        SharedPreferences prefs = getSharedPreferences("Activity", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("", null);
        editor.apply();
    }
    private void loadPowerFragments(){
        dbHelper = new RemoteDatabaseHelper(this);
        database = dbHelper.getWritableDatabase();
        String [] columns = {"_id", "fragment", "button_fragment", "device","brand","frequency","main_frame"};
        String [] selectionArgs = {brandName,deviceName};
        // LIKE with no wildcards in the arguments matches the whole value and, in SQLite, ignores
        // ASCII case, so brand "sony" also selects rows stored as "Sony".
        cursor = database.query("remote", columns,  "brand Like ?  AND device Like ?", selectionArgs, null, null, null);
        // With no match, FragmentMyActivity is started with last-fragment "0", but the method goes
        // on and the pager is still built with empty lists.
        if(cursor.getCount() == 0){
            Intent backToFragment = new Intent(LocalPowerActivity.this,FragmentMyActivity.class);
            backToFragment.putExtra("STRING_I_NEED", brandName);
            backToFragment.putExtra("STRING_I_NEED_FOR_DEVICES", deviceName);
            backToFragment.putExtra("STRING_I_NEED_FOR_LAST_FRAGMENT", "0");
            LocalPowerActivity.this.startActivity(backToFragment);
        }
        if(cursor.getCount()>0) {
            // The first row is tested before the loop because moveToNext starts after it; for
            // example, rows Power, Volume, PowerOff give lists of size two.
            cursor.moveToFirst();
            if( cursor.getString(cursor.getColumnIndex("button_fragment")).equals("Power") ||
                    cursor.getString(cursor.getColumnIndex("button_fragment")).equals("PowerOn") ||
                    cursor.getString(cursor.getColumnIndex("button_fragment")).equals("PowerOff")) {
                fragments.add(cursor.getString(cursor.getColumnIndex("fragment")));
                frequencies.add(cursor.getString(cursor.getColumnIndex("frequency")));
                mainFramesHex.add(cursor.getString(cursor.getColumnIndex("main_frame")));
            }
            while (cursor.moveToNext()) {
                if( cursor.getString(cursor.getColumnIndex("button_fragment")).equals("Power") ||
                        cursor.getString(cursor.getColumnIndex("button_fragment")).equals("PowerOn") ||
                        cursor.getString(cursor.getColumnIndex("button_fragment")).equals("PowerOff")) {
                    fragments.add(cursor.getString(cursor.getColumnIndex("fragment")));
                    frequencies.add(cursor.getString(cursor.getColumnIndex("frequency")));
                    mainFramesHex.add(cursor.getString(cursor.getColumnIndex("main_frame")));
                }
            }
        }
        // The cursor and database can be closed before the pager is built because every value the
        // adapter needs was already copied into the lists.
        cursor.close();
        database.close();
        pager = findViewById(R.id.vpPager);
        tabLayout = findViewById(R.id.pager_header);
        currentPosition = pager.getCurrentItem();
        pagerAdapter = new PowerPagerAdapter(getSupportFragmentManager(), fragments,frequencies,mainFramesHex,brandName,deviceName);
        // Keeps up to ten pages on each side of the current one alive, so swiping back does not
        // recreate their fragments.
        pager.setOffscreenPageLimit(10);
        pager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(pager);

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("STRING_I_NEED", brandName);
        outState.putSerializable("STRING_I_NEED_FOR_DEVICES", deviceName);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Every stop, including a switch to another app, deletes all rows of the power table
        // through a fresh helper.
        dbHelper = new RemoteDatabaseHelper(this);
        database = dbHelper.getWritableDatabase();
        database.execSQL("delete from power");
        database.close();
    }
    @Override
    public void onBackPressed() {
        // super finishes this screen; the preference entry is then cleared and a new MainActivity
        // is started.
        super.onBackPressed();
        clearSavedState();
        LocalPowerActivity.this.startActivity(new Intent(LocalPowerActivity.this, MainActivity.class));
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

}
