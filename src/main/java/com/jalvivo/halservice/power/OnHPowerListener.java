/*
 * Base callback for power events. It decodes each power callback from a Parcel on the thread that
 * delivers it, then posts the result to mHandler, where the subclass's abstract handler runs.
 * REG_CODE is the set of codes HPowerManager registers this listener for, with one entry per
 * switch case.
 */
package com.jalvivo.halservice.power;

import static com.jalvivo.halservice.GConstCode.*;

import android.os.Parcel;

import com.jalvivo.halservice.IHalListener;

public abstract class OnHPowerListener extends IHalListener {

    /**
     * Order doesn't matter to the decoder, but every code here needs a matching case or its
     * updates are silently dropped.
     */
    public static final int[] REG_CODE = {
            HAL_CB_POWER_WAKE_STATUS,
            HAL_CB_POWER_ACC_STATUS,
            HAL_CB_POWER_BREAK_STATUS
    };

    @Override
    protected final void onHALUpdate(int code, Parcel data) {
        // Each value is one int, where any nonzero value reads as true (e.g. 2 gives true). It is
        // read before posting, so the Runnable holds only a boolean. Unlisted codes fall through
        // and are ignored.
        switch (code) {
            case HAL_CB_POWER_WAKE_STATUS:
                final boolean isWakeup = data.readInt() != 0;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onWakeStatusChanged(isWakeup);
                    }
                });
                break;

            case HAL_CB_POWER_ACC_STATUS:
                final boolean isOn = data.readInt() != 0;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onAccStatusChanged(isOn);
                    }
                });
                break;

            case HAL_CB_POWER_BREAK_STATUS:
                final boolean isBreakOn = data.readInt() != 0;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onBreakStatusChanged(isBreakOn);
                    }
                });
                break;
        }
    }

    /**
     * 唤醒状态发生变化
     *
     * @param isWakeup true - 唤醒；false - 未唤醒
     */
    public abstract void onWakeStatusChanged(boolean isWakeup);

    /**
     * Acc状态变化回调
     *
     * @param isOn true - on；false - off
     */
    public abstract void onAccStatusChanged(boolean isOn);

    /**
     * Break状态变化回调
     *
     * @param isOn true - 踩刹车；false - 松开刹车
     */
    public abstract void onBreakStatusChanged(boolean isOn);
}
