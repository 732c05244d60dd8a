/*
 * Shows the remotes saved in the local database, newest first, and opens one when tapped. onCreate
 * sets up ads, then loadSavedRemotes reads the fragment_menu_name table into the remotes list,
 * which setupList wraps in an adapter. A tap opens the item's activity with its list position as a
 * string extra, through the Facebook ad helper or directly, depending on the ad mode. The add
 * button opens MainActivity.
 */
package com.blogspot.landedor.universaldvdremotecontrol.remotecontrol;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.blogspot.landedor.universaldvdremotecontrol.R;
import com.blogspot.landedor.universaldvdremotecontrol.database.RemoteDatabaseHelper;

import java.util.ArrayList;

public class SavedRemoteList extends AppCompatActivity {

    ArrayList<String> names = new ArrayList<>();
    FaceBookAds faceBookAds;
    SQLiteDatabase database;
    Intent intent;
    Boolean itemClicked = false;
    Boolean isFirstLoad = false;
    int adType;
    ArrayList<String> ids = new ArrayList<>();
    Boolean isDestroyed = false;
    MenuGridAdapter adapter;
    /**
     * One item per saved row, in the order shown; list position 0 is the newest row.
     */
    ArrayList<RemoteMenuItem> remotes;
    int adMode;
    RemoteDatabaseHelper dbHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_list_save);

        // setupAds runs first so adType is set before any tap can read it.
        setupAds();
        remotes = new ArrayList<>();
        loadSavedRemotes();

        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(SavedRemoteList.this, MainActivity.class);
                startActivity(intent);
            }
        });

        // remotes is filled before the adapter is built from it.
        setupList();

    }

    private void setupList() {

        adapter = new MenuGridAdapter(SavedRemoteList.this, remotes, R.layout.remote_list_item);

        ListView listView = findViewById(R.id.list_product);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                itemClicked = true;

                intent = new Intent(SavedRemoteList.this, remotes.get(i).getActivityClass());
                // The extra is the list position, so 0 means the newest saved row, not the row's
                // _id.
                intent.putExtra("STRING_I_NEED", i + "");


                // Unlike RemoteList, modes 1, 2 and 4 all use the Facebook helper here; only mode
                // 3 uses the intent built above, and mode 0 does nothing.
                switch (adType) {
                    case 1:
                        faceBookAds.launchSavedRemote(remotes.get(i).getActivityClass(), itemClicked, i + "");
                        break;
                    case 2:
                        faceBookAds.launchSavedRemote(remotes.get(i).getActivityClass(), itemClicked, i + "");
                        break;
                    case 3:
                        startActivity(intent);
                        break;
                    case 4:
                        faceBookAds.launchSavedRemote(remotes.get(i).getActivityClass(), itemClicked, i + "");
                        break;
                }
            }
        });
    }

    private void loadSavedRemotes() {
        dbHelper = new RemoteDatabaseHelper(this);
        // The database is opened only for this read and closed at the end of the method.
        database = dbHelper.getWritableDatabase();
        String[] columns = new String[]{"_id", "remote_fragment", "device"};
        // The selection is the bare _ID column, so SQLite keeps rows whose id is non-zero; no
        // order is requested, and the walk below reverses the order the rows come back in.
        Cursor cursor = database.query("fragment_menu_name", columns, "_ID", null, null, null, null);
        // With no rows, the empty-state text and add button stay visible and remotes stays empty.
        if (cursor.getCount() > 0) {
            findViewById(R.id.text).setVisibility(View.GONE);
            findViewById(R.id.add).setVisibility(View.GONE);
            // newest entries first
            cursor.moveToLast();
            // Every row opens FragmentLoadTempleteActivity; only the remote_fragment text differs
            // between items.
            remotes.add(new RemoteMenuItem(cursor.getString(cursor.getColumnIndex("remote_fragment")), FragmentLoadTempleteActivity.class));
            while (cursor.moveToPrevious()) {
                remotes.add(new RemoteMenuItem(cursor.getString(cursor.getColumnIndex("remote_fragment")), FragmentLoadTempleteActivity.class));
            }
        }
        cursor.close();
        database.close();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes this screen, then MainActivity is started.
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Ad types 1, 2 and 4 created the Facebook helper.
        if (faceBookAds != null)
            faceBookAds.destroy();
        super.onDestroy();
    }


    public void setupAds() {

        View mainView = findViewById(R.id.getView);

        SharedPreferences adsPrefs = getSharedPreferences("Ads", MODE_PRIVATE);
        // The stored mode, or 1 when none is stored; a stored 0 stays 0 and loads no ads.
        adMode = adsPrefs.getInt("nmmber", 0);
        if (adMode == 0) {
            adMode = adsPrefs.getInt("nmmber", 1);
        }
        adType = adMode;
        switch (adType) {
            case 0:
                break;
            case 1:
                faceBookAds = new FaceBookAds(this);
                faceBookAds.loadBanner(mainView);
                faceBookAds.loadInterstitial();
                break;
            case 2:
                faceBookAds = new FaceBookAds(this);
                faceBookAds.loadBanner(mainView);
                faceBookAds.loadInterstitial();
                break;
            case 3:
                break;
            case 4:
                faceBookAds = new FaceBookAds(this);
                faceBookAds.loadBanner(mainView);
                faceBookAds.loadInterstitial();
                break;
        }
    }
}
