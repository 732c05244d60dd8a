/*
 * Base text screen: onCreate puts the string resource returned by textId into R.id.textmsg, and
 * subclasses change only textId.
 */
package com.blogspot.landedor.universaldvdremotecontrol.remotecontrol;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.blogspot.landedor.universaldvdremotecontrol.R;

/**
 * Shows the privacy text. Back goes to MainActivity, as on the list screens.
 */
public class Privacy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy);
        ((TextView) findViewById(R.id.textmsg)).setText(textId());
    }

    int textId() {
        return R.string.privacy_subject;
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first, then MainActivity is started, so back opens home
        // whatever screen came before.
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
    }
}
