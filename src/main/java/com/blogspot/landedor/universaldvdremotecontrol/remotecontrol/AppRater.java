/*
 * Shows a rate-the-app dialog on launch until the user taps the rate button. onLaunch keeps a
 * launch count, a first-launch time and a stop flag in the "apprater" preferences, then hands its
 * open editor to showRateDialog. The rate button writes the stop flag through that same editor and
 * commits it. The other two buttons leave the flag unset, so the dialog comes back on the next
 * launch.
 */
package com.blogspot.landedor.universaldvdremotecontrol.remotecontrol;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blogspot.landedor.universaldvdremotecontrol.R;

class AppRater {
    /**
     * Context used to build the dialog's views and to start the store and feedback screens; the
     * constructor also reads the app name and store link from its resources.
     */
    private Context context;
    private String appName;
    private String playStoreUrl;

    void onLaunch(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // Once the rate button has set this flag, nothing more is counted or shown.
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch

        long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // Zero means no first-launch time is stored yet, so the current time is written once and
        // kept from then on.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // The count is at least 1 here, so this check passes; the time check passes unless the
        // clock reads earlier than the stored first launch, so the dialog shows on each launch
        // until the stop flag is set.
        if (launch_count >= 0) {
            if (System.currentTimeMillis() >= date_firstLaunch) {
                showRateDialog(editor);
            }
        }

        // apply runs right after the dialog is shown, not after it closes, so the new count and
        // first-launch time are saved whichever button the user picks.
        editor.apply();
    }

    AppRater(Context context) {
        this.context = context;
        this.appName = context.getString(R.string.app_name);
        this.playStoreUrl = context.getString(R.string.play_store_url);
    }

    /**
     * Builds the dialog in code as a message above three stacked buttons; each button color is
     * read as text from a color resource and parsed with Color.parseColor.
     */
    @SuppressLint({"SetTextI18n", "ResourceType"})
    private void showRateDialog(final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(context);
        dialog.setTitle("Rate " + appName);

        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(context);
        tv.setText("If you enjoyed using " + appName + ", please take a moment to rate it. Thanks for your support!");
        tv.setPadding(70, 60, 50, 30);
        ll.addView(tv);

        Button rateButton = new Button(context);
        rateButton.setText("Rate Us 5 Star!!");
        rateButton.setBackgroundColor(Color.parseColor(context.getString(R.color.product2)));
        rateButton.setTextColor(Color.parseColor(context.getString(R.color.product_list_item_bg)));
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this path sets the stop flag; commit writes it at once, before the store
                // link opens.
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl)));
                }
                dialog.dismiss();
            }
        });
        ll.addView(rateButton);

        Button feedbackButton = new Button(context);
        feedbackButton.setText("Worst, Need Imporvement");
        feedbackButton.setBackgroundColor(Color.parseColor(context.getString(R.color.product1)));
        feedbackButton.setTextColor(Color.parseColor(context.getString(R.color.product_list_item_bg)));
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands feedback to DontHaveIr.openFeedback; the stop flag stays unset on this
                // path.
                new DontHaveIr().openFeedback("", context);
                dialog.dismiss();
            }
        });
        ll.addView(feedbackButton);

        Button laterButton = new Button(context);
        laterButton.setText("Remind me later");
        laterButton.setBackgroundColor(Color.parseColor(context.getString(R.color.product)));
        laterButton.setTextColor(Color.parseColor(context.getString(R.color.product_list_item_bg)));
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses only, so the next onLaunch shows the dialog again.
                dialog.dismiss();
            }
        });
        ll.addView(laterButton);

        dialog.setContentView(ll);
        dialog.show();
    }
}
