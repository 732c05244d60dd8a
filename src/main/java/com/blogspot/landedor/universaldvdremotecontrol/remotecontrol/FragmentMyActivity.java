/*
 * Builds a remote screen at runtime. onCreate reads one model's codes from the remote table in _id
 * order and adds one button per row. Each button gets an IrTransmitClickListener with that row's
 * frequency and main frame. remoteModel is the only hook subclasses change, and onCreate calls it,
 * so an override cannot rely on anything set up later. With no rows, the hint text and the add
 * button stay visible.
 */
package com.blogspot.landedor.universaldvdremotecontrol.remotecontrol;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.blogspot.landedor.universaldvdremotecontrol.R;
import com.blogspot.landedor.universaldvdremotecontrol.database.RemoteDatabaseHelper;

/**
 * The remote of the model in "STRING_I_NEED_FOR_LAST_FRAGMENT": one button per stored button,
 * each sending its own code. A model with no codes ("0") gets a hint and a button that opens
 * SendDeviceModelName.
 */
public class FragmentMyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_remote);
        // The add button is always wired, but it stays reachable only when the query finds no
        // codes.
        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FragmentMyActivity.this, SendDeviceModelName.class));
            }
        });

        SQLiteDatabase database = new RemoteDatabaseHelper(this).getReadableDatabase();
        Cursor cursor = database.query("remote", new String[]{"button_fragment", "frequency", "main_frame"},
                "fragment = ?", new String[]{String.valueOf(remoteModel())}, null, null, "_id");
        ViewGroup buttons = findViewById(R.id.buttons);
        View rootView = getWindow().getDecorView();
        while (cursor.moveToNext()) {
            Button button = new Button(this);
            button.setText(cursor.getString(0));
            button.setOnClickListener(new IrTransmitClickListener(cursor.getString(1), cursor.getString(2), rootView, this));
            buttons.addView(button);
        }
        // Example: three rows give three buttons and hide both the hint and add; zero rows leave
        // both shown.
        if (cursor.getCount() > 0) {
            findViewById(R.id.text).setVisibility(View.GONE);
            findViewById(R.id.add).setVisibility(View.GONE);
        }
        // The listeners already hold the row values as Strings, so the buttons work after the
        // cursor and database close.
        cursor.close();
        database.close();
    }

    /**
     * The model whose remote is shown.
     */
    String remoteModel() {
        return getIntent().getStringExtra("STRING_I_NEED_FOR_LAST_FRAGMENT");
    }
}
