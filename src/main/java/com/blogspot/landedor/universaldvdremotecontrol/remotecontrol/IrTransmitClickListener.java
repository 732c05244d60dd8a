package com.blogspot.landedor.universaldvdremotecontrol.remotecontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.support.v4.app.FragmentActivity;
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

    IrTransmitClickListener(int carrierFrequency, int[] codes, View rootView, FragmentActivity activity) {
        this.carrierFrequency = carrierFrequency;
        // The caller's array is kept as is, so later changes to it alter what gets transmitted.
        pattern = codes;
        this.activity = activity;
        this.rootView = rootView;
    }

    /**
     * Takes a stored code: the carrier in Hz as text and the pattern as Pronto hex ("0000", the
     * carrier word, the once and repeat pair counts, then durations counted in carrier periods of
     * word * 0.241246 microseconds). The durations are sent in microseconds.
     */
    IrTransmitClickListener(String carrierFrequency, String prontoHex, View rootView, FragmentActivity activity) {
        this(Integer.parseInt(carrierFrequency), prontoToMicros(prontoHex), rootView, activity);
    }

    private static int[] prontoToMicros(String prontoHex) {
        String[] words = prontoHex.trim().split("\\s+");
        double period = Integer.parseInt(words[1], 16) * 0.241246;
        int[] micros = new int[words.length - 4];
        for (int i = 0; i < micros.length; i++) {
            micros[i] = (int) Math.round(Integer.parseInt(words[i + 4], 16) * period);
        }
        return micros;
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
                // After a send, the user says whether the device reacted.
                rootView.findViewById(R.id.working).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.notworking).setVisibility(View.VISIBLE);
            } else {
                showDontHaveIr();
            }
        } catch (Exception e) {
            showDontHaveIr();

        }
    }

    private void showDontHaveIr() {
        activity.startActivity(new Intent(activity, DontHaveIr.class));
    }
}
