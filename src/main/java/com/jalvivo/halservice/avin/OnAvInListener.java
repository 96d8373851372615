/*
 * Receives AV input events from the HAL and re-delivers them to subclasses through three abstract
 * callbacks. onHALUpdate reads each event's payload on the calling thread, then posts the matching
 * callback to mHandler so subclass code runs there. AvInManager.registerAvinListener subscribes an
 * instance under every code in REG_CODE.
 */
package com.jalvivo.halservice.avin;

import static com.jalvivo.halservice.GConstCode.*;

import android.os.Parcel;

import com.jalvivo.halservice.IHalListener;

public abstract class OnAvInListener extends IHalListener {
    /**
     * There are six codes, one per event kind for each of the two input groups. AvInManager
     * registers and unregisters the listener under each of them.
     */
    public static final int[] REG_CODE = {HAL_CB_AVIN_REAR_VIEW_STATUS_CHANGE,
            HAL_CB_AVIN1_REAR_VIEW_STATUS_CHANGE, HAL_CB_AVIN_SIGNAL_CHANGE,
            HAL_CB_AVIN1_SIGNAL_CHANGE, HAL_CB_AVIN_VEER_STATUS, HAL_CB_AVIN1_VEER_STATUS};

    @Override
    protected final void onHALUpdate(int code, Parcel data) {
        switch (code) {
            case HAL_CB_AVIN_VEER_STATUS:
            case HAL_CB_AVIN1_VEER_STATUS:
            {
                // Payload values are read before posting, so each Runnable holds plain ints and
                // never reads data later.
                final int veer = data.readInt();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onVeerStatusChanged(veer);
                    }
                });
                break;
            }
            case HAL_CB_AVIN_REAR_VIEW_STATUS_CHANGE:
            case HAL_CB_AVIN1_REAR_VIEW_STATUS_CHANGE:{
                final int status = data.readInt();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onRearViewStatusChanged(status);
                    }
                });
                break;
            }
            case HAL_CB_AVIN1_SIGNAL_CHANGE:
            case HAL_CB_AVIN_SIGNAL_CHANGE: {
                // The first int is read and discarded to reach the signal value, which is second
                // in this payload.
                data.readInt();
                final int signal = data.readInt();

                // event codes are spaced 30 apart per avin channel
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The index is 0 for HAL_CB_AVIN_SIGNAL_CHANGE. For
                        // HAL_CB_AVIN1_SIGNAL_CHANGE, it is that code's distance from
                        // HAL_CB_AVIN_SIGNAL_CHANGE divided by HAL_MSG_AVIN_SENSOR_INTERVAL. The
                        // veer and rear-view callbacks get no such index.
                        onAvinSignalChanged(
                                (code - HAL_CB_AVIN_SIGNAL_CHANGE) / HAL_MSG_AVIN_SENSOR_INTERVAL,
                                signal);
                    }
                });
                break;
            }
            // Codes outside the six in REG_CODE are ignored without reading the parcel.
            default:
                break;
        }
    }

    /**
     * rear view show status changed
     *
     * @param status: rear view show status
     */
    public abstract void onRearViewStatusChanged(int status);

    /**
     * avin's input signal is changed
     *
     * @param avin:      {AVIN_MODE_REARVIEW|AVIN_MODE_FRONTVIEW|AVIN_MODE_AUX}
     * @param hasSignal: has signal or not
     */
    public abstract void onAvinSignalChanged(int avin, int hasSignal);

    /**
     * avin's input veer signal is changed
     *
     * @param hasSignal: has signal or not
     */
    public abstract void onVeerStatusChanged(int hasSignal);
}
