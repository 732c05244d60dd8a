/*
 * Home grid of remote categories plus menu actions. onCreate initialises ads, builds the item list
 * with a saved-remote count taken from fragment_menu_name, and wires a click handler that opens
 * the item's screen with a category string and then finishes this one. On every start,
 * routeByIrSupport decides whether the grid stays or ModelsDevice opens instead. The options menu
 * offers sharing, email contact and two text dialogs, while Back sends the task to the background.
 * The helper, database and cursor fields are reused by each query method, and each method opens
 * and closes its own connection.
 */
package com.blogspot.landedor.universaldvdremotecontrol.remotecontrol;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.ConsumerIrManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blogspot.landedor.universaldvdremotecontrol.R;
import com.blogspot.landedor.universaldvdremotecontrol.database.RemoteDatabaseHelper;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    Intent nextIntent;
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * Number of rows in fragment_menu_name, overwritten by both countMenuFragments and
     * routeByIrSupport.
     */
    int fragmentCount = 0;

    ArrayList<RemoteMenuItem> menuItems = new ArrayList<>();
    RemoteDatabaseHelper dbHelper;
    SQLiteDatabase database;
    Cursor savedRemotes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(MainActivity.this, getString(R.string.appId));
        // The manager is opened and closed at once, before any query below runs.
        DatabaseManager manager = DatabaseManager.getInstance(this);
        manager.open();
        manager.close();
        checkSavedRemotes();

        /*Form's Item */
        MenuGridAdapter adapter = new MenuGridAdapter(this, menuItems, R.layout.grade);
        GridView gridview = findViewById(R.id.gridview);


        /*Menu Item Construction*/
        menuItems.add(new RemoteMenuItem("(" + countMenuFragments() + ") Saved Remotes", R.drawable.save, SavedRemoteList.class));
        menuItems.add(new RemoteMenuItem("TV", R.drawable.ic_tv, RemoteList.class));
        menuItems.add(new RemoteMenuItem("AC", R.drawable.ic_ac, RemoteList.class));
        menuItems.add(new RemoteMenuItem("Projector", R.drawable.projector, RemoteList.class));
        menuItems.add(new RemoteMenuItem("Set-Top Box", R.drawable.settopbox, RemoteList.class));
        menuItems.add(new RemoteMenuItem("DVD Player", R.drawable.ic_dvd, RemoteList.class));
        menuItems.add(new RemoteMenuItem("Blu-Ray Player", R.drawable.blueray, RemoteList.class));
        menuItems.add(new RemoteMenuItem("AV Receiver", R.drawable.avreciver, RemoteList.class));
        menuItems.add(new RemoteMenuItem("Sound Bar", R.drawable.soundbar, RemoteList.class));
        menuItems.add(new RemoteMenuItem("Home Theater", R.drawable.hometheater, RemoteList.class));
        menuItems.add(new RemoteMenuItem("HDMI Switch", R.mipmap.hdmi, RemoteList.class));
        menuItems.add(new RemoteMenuItem("Streaming", R.drawable.ic_live, RemoteList.class));
        menuItems.add(new RemoteMenuItem("Privacy Policy", R.drawable.ic_data_usage_black_24dp, Privacy.class));
        menuItems.add(new RemoteMenuItem("How to Use", R.drawable.ic_directions_black_24dp, Howtouse.class));

        /*Assign adapter to GridView */
        gridview.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        /*Handle click Events on grade View of items */
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                /*On Click event for Single grade Item */
                nextIntent = new Intent(MainActivity.this, menuItems.get(position).getActivityClass());
                // The category string is chosen by icon resource, not by title or position; items
                // with no case here (saved remotes, privacy policy, how to use) start without the
                // extra.
                switch (menuItems.get(position).getIconId()) {
                    case R.drawable.soundbar:
                        nextIntent.putExtra("STRING_I_NEED", "SoundBar");
                        break;

                    case R.drawable.settopbox:
                        nextIntent.putExtra("STRING_I_NEED", "Set-top-box");
                        break;

                    case R.drawable.projector:
                        nextIntent.putExtra("STRING_I_NEED", "Projectors");
                        break;

                    case R.mipmap.hdmi:
                        nextIntent.putExtra("STRING_I_NEED", "HDMISwitch");
                        break;

                    case R.drawable.hometheater:
                        nextIntent.putExtra("STRING_I_NEED", "HomeTheater");
                        break;

                    case R.drawable.ic_dvd:
                        nextIntent.putExtra("STRING_I_NEED", "DVDPlayers");
                        break;
                    case R.drawable.ic_tv:
                        nextIntent.putExtra("STRING_I_NEED", "TV");
                        break;
                    case R.drawable.ic_ac:
                        nextIntent.putExtra("STRING_I_NEED", "AC");
                        break;
                    case R.drawable.ic_live:
                        nextIntent.putExtra("STRING_I_NEED", "Streaming");
                        break;
                    case R.drawable.avreciver:
                        nextIntent.putExtra("STRING_I_NEED", "AVReceivers");
                        break;
                    case R.drawable.blueray:
                        nextIntent.putExtra("STRING_I_NEED", "BluRayPlayers");
                        break;
                }
                Log.v(">>>>>>>>device", "" + menuItems.get(position).getTitle());
                startActivity(nextIntent);
                // The grid is finished after each choice, so coming back to it means a new
                // instance that runs onCreate and recounts the saved remotes.
                finish();
            }
        });
        new AppRater(this).onLaunch(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.share_us) {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.play_store_title));
            i.putExtra(Intent.EXTRA_TEXT, getString(R.string.play_store_url));
            startActivity(Intent.createChooser(i, "Share via"));
        }
        if (id == R.id.cotect_us) {
            Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", getString(R.string.email), null));
            mailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_title));
            mailIntent.putExtra(Intent.EXTRA_TEXT, "");
            // resolveActivity returns null when no installed app handles mailto, so a toast is
            // shown instead of a chooser with nothing to list.
            if (mailIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(Intent.createChooser(mailIntent, "Send email..."));
            } else {
                Toast.makeText(this, "You do not have any Email Configured", Toast.LENGTH_SHORT).show();
            }
        }
        if (id == R.id.Rate_us) {
            Dialog dialog = new Dialog(this);
            LinearLayout dialogLayout = new LinearLayout(this);
            dialogLayout.setOrientation(LinearLayout.VERTICAL);

            TextView howToText = new TextView(this);
            howToText.setText(getString(R.string.how_to_use));
            howToText.setPadding(114,114,114,114);
            dialogLayout.addView(howToText);
            dialog.setContentView(dialogLayout);
            dialog.show();
        }
        if (id == R.id.Privacy) {
            // The inflated view's text is emptied, and the message comes from the builder instead,
            // shown above the custom view.
            View subView = LayoutInflater.from(MainActivity.this).inflate(R.layout.privacy_policy, null);
            TextView textView = subView.findViewById(R.id.textmsg);
            textView.setText("");
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setTitle(getString(R.string.privacy_policy));
            builder.setMessage(getString(R.string.privacy_subject));
            textView.setPadding(114,114,114,114);
            builder.setView(subView);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
        // Every branch falls through to the superclass, so items handled here still get the
        // default handling.
        return super.onOptionsItemSelected(item);
    }
    public void checkSavedRemotes() {
        SharedPreferences prefs = getSharedPreferences("Activity", MODE_PRIVATE);
        String restoredText = prefs.getString("", null);
        Log.v("MainActivity","This is the Activity "+restoredText);
        dbHelper = new RemoteDatabaseHelper(this);
        database = dbHelper.getReadableDatabase();
        String[] columns = {"_id", "frequency", "main_frame"};
        Cursor remoteCursor = database.query("remote", columns, "_ID", null, null, null, null);
        database.close();
        remoteCursor.close();
    }
    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, not only the first, so coming back here without an emitter or
        // without saved remotes opens ModelsDevice again.
        routeByIrSupport();
    }

    /**
     * Opens ModelsDevice when there is no IR service, no emitter, any exception, or an emitter with
     * no saved rows in fragment_menu_name. This screen stays only with an emitter and at least one
     * saved row.
     */
    public void routeByIrSupport() {
        dbHelper = new RemoteDatabaseHelper(this);
        database = dbHelper.getReadableDatabase();
        String[] columns = {"_id", "remote_fragment", "device"};
        // A bare _ID as the WHERE clause keeps the rows whose _id is non-zero and not null;
        // getCount runs the query, so the count stays valid after the cursor is closed.
        savedRemotes = database.query("fragment_menu_name", columns, "_ID", null, null, null, null);
        fragmentCount = savedRemotes.getCount();
        database.close();
        savedRemotes.close();
        // getSystemService returns null when the device has no such service, and the outer else
        // sends that case to ModelsDevice.
        ConsumerIrManager irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        try {
            if (irManager != null) {
                if (irManager.hasIrEmitter()) {
                    // With an emitter present, only an empty saved list leaves this screen; for
                    // example, two saved rows keep the grid shown.
                    if (fragmentCount == 0) {
                        startActivity(new Intent(MainActivity.this, ModelsDevice.class));
                    }
                }
                else{
                    startActivity(new Intent(MainActivity.this, ModelsDevice.class));
                }
            }
            else{
                startActivity(new Intent(MainActivity.this, ModelsDevice.class));
            }
        } catch (Exception ignored){
            startActivity(new Intent(MainActivity.this, ModelsDevice.class));
        }
    }
    /**
     * Runs the same query as routeByIrSupport and returns the count as text for the saved-remotes
     * label.
     */
    public String countMenuFragments(){
        dbHelper = new RemoteDatabaseHelper(this);
        database = dbHelper.getReadableDatabase();
        String[] columns = {"_id", "remote_fragment", "device"};
        savedRemotes = database.query("fragment_menu_name", columns, "_ID", null, null, null, null);
        fragmentCount = savedRemotes.getCount();
        database.close();
        savedRemotes.close();

        return ""+fragmentCount;
    }

    @Override
    public void onBackPressed() {
        // The task goes to the background on every press; because the flag is set on the first
        // press and never cleared, the second and every later press also finish the activity.
        moveTaskToBack(true);
        if (doubleBackToExitPressedOnce) {
            finish();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
    }


}
