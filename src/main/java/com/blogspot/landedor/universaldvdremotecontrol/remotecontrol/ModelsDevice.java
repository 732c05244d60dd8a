/*
 * Menu list of this app's own brand's devices, opened by MainActivity when there is no IR emitter
 * or no saved remote. onCreate reads the ad choice through initAds, which creates only the
 * matching ad helper, and builds items whose titles end with a device name. A click splits that
 * name off the title and passes the brand and device either to an ad helper's launchRemote or, for
 * type 3, straight to the chosen screen. Back behaves as it does on the home grid.
 */
package com.blogspot.landedor.universaldvdremotecontrol.remotecontrol;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.blogspot.landedor.universaldvdremotecontrol.R;

import java.util.ArrayList;

public class ModelsDevice extends AppCompatActivity {
    ArrayList<RemoteMenuItem> menuItems = new ArrayList<>();
    GoogleAdMob googleAds;
    FaceBookAds faceBookAds;
    Boolean itemClicked=false;
    Boolean irEmitterFlag;
    int adType = 1;
    int fallbackAdType =2;
    int storedAdType;
    private boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dvd_remote);
        SharedPreferences prefs = getSharedPreferences("IrC", MODE_PRIVATE);
        irEmitterFlag = prefs.getBoolean("nmmber", false);
        initAds();
        // Each title ends with the device word the click handler extracts, so the device name must
        // stay the last space-separated word.
        menuItems.add(new RemoteMenuItem(getString(R.string.brand) + " TV", R.drawable.ic_tv, LocalPowerActivity.class));
        menuItems.add(new RemoteMenuItem(getString(R.string.brand) + " BluRayPlayers", R.drawable.blueray, LocalPowerActivity.class));
        menuItems.add(new RemoteMenuItem(getString(R.string.brand) + " HomeTheater", R.drawable.hometheater, LocalPowerActivity.class));
        menuItems.add(new RemoteMenuItem(getString(R.string.brand) + " DVDPlayers", R.drawable.ic_dvd, LocalPowerActivity.class));
        menuItems.add(new RemoteMenuItem(getString(R.string.brand) + " Set-top-box", R.drawable.settopbox, LocalPowerActivity.class));
        menuItems.add(new RemoteMenuItem("Saved Remote", R.drawable.save, SavedRemoteList.class));
        menuItems.add(new RemoteMenuItem(getString(R.string.brand) + " AVReceivers", R.drawable.avreciver, LocalPowerActivity.class));
        menuItems.add(new RemoteMenuItem("Privacy Policy", R.drawable.ic_data_usage_black_24dp, Privacy.class));
        menuItems.add(new RemoteMenuItem("How to Use", R.drawable.ic_directions_black_24dp, Howtouse.class));
        final MenuGridAdapter adapter = new MenuGridAdapter(this, menuItems, R.layout.grade_dvd);
        final ListView listView = findViewById(R.id.gridview);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                itemClicked = true;
                @SuppressWarnings("unchecked") //get clicked item class name
                        Class activityClicked = menuItems.get(position).getActivityClass();
                // The last word of the title becomes the device; for example, "<brand>
                // Set-top-box" gives "Set-top-box", and "Saved Remote" gives "Remote". The brand
                // always comes from the string resource, never from the title.
                String[] titleWords = menuItems.get(position).getTitle().split(" ");
                String brand = getString(R.string.brand);
                String device = titleWords[titleWords.length-1];
                        // Types 1, 2 and 4 rely on the helper initAds created for the same value;
                        // type 3 has no helper and starts the screen directly, and any other value
                        // starts nothing.
                        switch (adType) {
                            case 1:
                                googleAds.launchRemote(activityClicked, itemClicked, brand, device);
                                break;
                            case 2:
                                faceBookAds.launchRemote(activityClicked, itemClicked, brand, device);
                                break;
                            case 3:
                                Intent remoteIntent = new Intent(ModelsDevice.this, activityClicked);
                                remoteIntent.putExtra("STRING_I_NEED", brand);
                                remoteIntent.putExtra("STRING_I_NEED_FOR_DEVICES", device);
                                startActivity(remoteIntent);
                            break;
                            case 4:
                                faceBookAds.launchRemote(activityClicked, itemClicked, brand, device);
                                break;
                            default:
                                break;
                        }

            }
        });


    }

    /**
     * Reads the ad type, then creates and loads only one helper: Google for 1, Facebook for 2 or
     * 4, and none otherwise.
     */
    public void initAds(){
        SharedPreferences prefs = getSharedPreferences("Ads", MODE_PRIVATE);
        // The second read uses the same key, so it returns the stored value too. adType ends up as
        // the stored number, or 1 when none is stored.
        storedAdType = prefs.getInt("nmmber", 0);
        if(storedAdType==0){
            storedAdType = prefs.getInt("nmmber", 1);
        }
        adType = storedAdType;
        switch (adType) {
            case 1:
                googleAds = new GoogleAdMob(this);
                googleAds.loadAd();
                break;

            case 2:
                faceBookAds = new FaceBookAds(this);
                faceBookAds.loadAd();
                break;
            case 4:
                faceBookAds = new FaceBookAds(this);
                faceBookAds.loadAd();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The task goes to the background on each press; from the second press on, the activity
        // also finishes, since the flag is never cleared.
        moveTaskToBack(true);
        if (doubleBackToExitPressedOnce) {
            finish();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
    }
}
