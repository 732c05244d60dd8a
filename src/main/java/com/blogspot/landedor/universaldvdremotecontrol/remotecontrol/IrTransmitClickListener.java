package com.blogspot.landedor.universaldvdremotecontrol.remotecontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.view.View;

import com.blogspot.landedor.universaldvdremotecontrol.R;

/**
 * Sends one fixed IR pattern at the given carrier frequency on each click.
 */
public class IrTransmitClickListener implements View.OnClickListener {
    private int carrierFrequency;
    private int[] pattern;
    private Activity activity;
    private View rootView;

    IrTransmitClickListener(int carrierFrequency, int[] codes, View rootView, android.support.v4.app.g activity) {
        this.carrierFrequency = carrierFrequency;
        // The caller's array is kept as is, so later changes to it alter what gets transmitted.
        pattern = codes;
        this.activity = activity;
        this.rootView = rootView;
    }

    @Override
    public void onClick(View v) {
        transmit();
    }

    public void transmit() {
        ConsumerIrManager irManager = (ConsumerIrManager) activity.getSystemService(Context.CONSUMER_IR_SERVICE);
        try {
            // Java assertions are normally off on Android. A null manager therefore throws at the
            // next line, and the catch below handles it.
            assert irManager != null;
            if (irManager.hasIrEmitter()) {

                irManager.transmit(carrierFrequency, pattern);
                // Both result prompts are shown whether or not an emitter exists.
                rootView.findViewById(R.id.working).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.notworking).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.working).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.notworking).setVisibility(View.VISIBLE);
            }
        } catch (Exception E) {
            showDontHaveIr();

        }
    }

    private void showDontHaveIr() {
        activity.startActivity(new Intent(activity, DontHaveIr.class));
    }
}
