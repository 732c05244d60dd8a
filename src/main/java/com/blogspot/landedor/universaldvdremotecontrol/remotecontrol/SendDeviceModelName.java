/*
 * Lets the user email the phone's name together with a typed device model. The email button fills
 * a mailto intent from string resources and opens a chooser, or shows a toast when no app can
 * handle it. getDeviceName builds the phone's name from Build fields.
 */
package com.blogspot.landedor.universaldvdremotecontrol.remotecontrol;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.blogspot.landedor.universaldvdremotecontrol.R;

public class SendDeviceModelName extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_device_model_name);


        findViewById(R.id.email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String modelNo = ((EditText) findViewById(R.id.modelNo)).getText().toString();
                Intent intent = new Intent(Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto", getString(R.string.email), null));
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_title));
                intent.putExtra(Intent.EXTRA_TEXT, "Device Name : " + getDeviceName() + "\n\n" + "Device Model : " + modelNo);

                // resolveActivity returns null when no installed app takes the mailto intent.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(intent, "Send email..."));
                } else {
                    Toast.makeText(SendDeviceModelName.this, "You do not have any Email Configured", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // startsWith is case-sensitive. Model "acme x1" with maker "acme" gives "Acme X1"; model
        // "x1" gives "Acme x1", with the model left as is.
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

    private static String capitalizeWords(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }

        char[] array = str.toCharArray();
        StringBuilder builder = new StringBuilder();
        boolean capitalizeNext = true;
        for (char c : array) {

            // Only the first letter at the start or after whitespace is raised; digits and
            // punctuation keep the flag set, and other letters are not lowered, so "x-ray 2b"
            // becomes "X-ray 2B".
            if (capitalizeNext && Character.isLetter(c)) {
                c = Character.toUpperCase(c);
                capitalizeNext = false;

            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }

            builder.append(c);
        }

        return builder.toString();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this screen is not finished; MainActivity is started on top of
        // it.
        startActivity(new Intent(this, MainActivity.class));
    }
}
