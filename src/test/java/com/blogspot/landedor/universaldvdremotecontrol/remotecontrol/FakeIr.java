/*
 * Test double registered as the consumer-IR binder service. Code under test still goes through the
 * platform ConsumerIrManager, and the test reads back the last frequency and pattern sent. install
 * registers a new fake each time; none marks the service unavailable.
 */
package com.blogspot.landedor.universaldvdremotecontrol.remotecontrol;

import android.content.Context;
import android.hardware.IConsumerIrService;
import android.os.IBinder;

import org.robolectric.shadows.ShadowServiceManager;

/**
 * An IR emitter for tests, behind the real ConsumerIrManager; it records what is sent. Robolectric
 * keeps the registration for the rest of the run, so tests that want no IR service call none().
 */
class FakeIr implements IConsumerIrService {
    /**
     * A test can set this to false to report a phone without an emitter while the service still
     * exists.
     */
    boolean emitter = true;
    int frequency;
    int[] pattern;

    static FakeIr install() {
        FakeIr fake = new FakeIr();
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, fake);
        return fake;
    }

    static void none() {
        ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, false);
    }

    @Override
    public boolean hasIrEmitter() {
        return emitter;
    }

    @Override
    public void transmit(String packageName, int frequency, int[] pattern) {
        // Keeps only the last transmit; earlier ones are overwritten.
        this.frequency = frequency;
        this.pattern = pattern;
    }

    @Override
    public int[] getCarrierFrequencies() {
        // ConsumerIrManager reads this array in min/max pairs, so it is one range.
        return new int[]{30000, 60000};
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
