/*
 * Lists the remote models for one device category and opens a remote for the chosen model.
 * onCreate takes the category from the launching intent or from saved state, reads the ad mode,
 * sets up ads, loads the category's name array from resources and builds a searchable list. Typing
 * in the search box filters the adapter. Tapping a row passes the row's name and the category to
 * LocalPowerActivity, either through the MoPub or Facebook ad helper or by a direct start,
 * depending on the ad mode.
 */
package com.blogspot.landedor.universaldvdremotecontrol.remotecontrol;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.blogspot.landedor.universaldvdremotecontrol.R;

import java.util.ArrayList;
import java.util.Arrays;

public class RemoteList extends AppCompatActivity {

    /**
     * Model names for the current category; stays null when the category matches no case in
     * onCreate's switch.
     */
    ArrayList<String> items;
    FaceBookAds faceBookAds;
    Boolean itemClicked = false;
    String deviceName = "";
    /**
     * Copy of the ad mode taken in setupAds; it picks both which ad helper is built and how a tap
     * launches the remote.
     */
    int adType;
    public static int counter;
    MopubAds mopubAds;
    Boolean hasIr;
    int adMode;

    RemoteListAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_list_view);

        // A fresh start reads the category from the intent extras; a restore reads the value
        // onSaveInstanceState put under the same key.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                deviceName = "";
            } else {
                // getString gives null when the key is missing, and the string switch below needs
                // a non-null value.
                deviceName = extras.getString("STRING_I_NEED");
            }
        } else {
            deviceName = (String) savedInstanceState.getSerializable("STRING_I_NEED");
        }
        Log.v(">>>>>>>>device", deviceName + "");

        SharedPreferences sharedPrefs = getSharedPreferences("IrC", MODE_PRIVATE);
        // IR emitter flag written by SplashActivity under the same preferences file and key.
        hasIr = sharedPrefs.getBoolean("nmmber", false);

        SharedPreferences adsPrefs = getSharedPreferences("Ads", MODE_PRIVATE);
        // When a value is stored, both reads return it. So adMode is the stored value, or 1 when
        // nothing is stored yet.
        adMode = adsPrefs.getInt("nmmber", 0);
        if (adMode == 0) {
            adMode = adsPrefs.getInt("nmmber", 1);
        }

        // setupAds reads the ad mode again by itself and sets adType, which the item click handler
        // relies on.
        setupAds();


        // Each category name maps to one string-array resource; any other name leaves items null.
        switch (deviceName) {

            case "TV":
                items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.tv_array)));
                break;
            case "AC":
                items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.ac_array)));
                break;
            case "Projectors":
                items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.projector_array)));
                break;

            case "Set-top-box":
                items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.Set_Top_Box_array)));
                break;

            case "DVDPlayers":
                items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.dvd_player_array)));
                break;

            case "BluRayPlayers":
                items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.Blu_Ray_Player_array)));
                break;

            case "AVReceivers":
                items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.AV_Receiver_array)));
                break;

            case "SoundBar":
                items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.Sound_Bar_array)));
                break;

            case "HomeTheater":
                items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.Home_Theater_array)));
                break;

            case "HDMISwitch":
                items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.HDMI_Switch_array)));
                break;

            case "Streaming":
                items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.Streaming_array)));
                break;
        }


        // Runs after items is chosen, since the adapter is built from it.
        setupList();

    }

    private void setupList() {
        adapter = new RemoteListAdapter(RemoteList.this, items, R.layout.remote_list_item);

        ListView listView = findViewById(R.id.list_product);
        EditText editText = findViewById(R.id.etSearch);
        listView.setAdapter(adapter);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke refilters the adapter with the whole current text of the search
                // box.
                adapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                itemClicked = true;
                // The name comes from the tapped row's view, so it is the one shown even after
                // filtering has shifted positions away from the order in items.
                String itemName = ((TextView) view.findViewById(R.id.txt_pdt_name)).getText().toString();


                // Modes 2 and 4 both go through the Facebook helper and mode 1 through MoPub; mode
                // 3 starts LocalPowerActivity with the two extras directly, and mode 0 or any
                // other value does nothing on tap.
                switch (adType) {
                    case 1:
                        mopubAds.launchRemote(LocalPowerActivity.class, itemClicked, itemName, deviceName);
                        break;

                    case 2:
                        faceBookAds.launchRemote(LocalPowerActivity.class, itemClicked, itemName, deviceName);
                        break;

                    case 3: {
                        Intent intent = new Intent(RemoteList.this, LocalPowerActivity.class);
                        intent.putExtra("STRING_I_NEED", itemName);
                        intent.putExtra("STRING_I_NEED_FOR_DEVICES", deviceName);
                        startActivity(intent);
                        break;
                    }
                    case 4:
                        faceBookAds.launchRemote(LocalPowerActivity.class, itemClicked, itemName, deviceName);
                        break;
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate so the category survives a recreate.
        outState.putSerializable("STRING_I_NEED", deviceName);
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen before MainActivity is started.
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    protected void onDestroy() {
        // Releases whichever ad helper setupAds created.
        if (faceBookAds != null)
            faceBookAds.destroy();
        if (mopubAds != null)
            mopubAds.destroy();
        super.onDestroy();
    }

    public void setupAds() {

        // Container the ad helper places its banner into.
        View mainView = findViewById(R.id.getView);

        SharedPreferences adsPrefs = getSharedPreferences("Ads", MODE_PRIVATE);
        // Worked through: nothing stored gives 0, then 1, so MoPub ads load; a stored 2 is
        // returned by the first read; a stored 0 stays 0.
        adMode = adsPrefs.getInt("nmmber", 0);
        if (adMode == 0) {
            adMode = adsPrefs.getInt("nmmber", 1);
        }
        adType = adMode;
        // Each helper that is built loads a banner and an interstitial at once; modes 0 and 3
        // build no helper and show no ads.
        switch (adType) {
            case 0:
                break;
            case 1:
                mopubAds = new MopubAds(this);
                mopubAds.loadBanner(mainView);
                mopubAds.loadInterstitial(this);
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
