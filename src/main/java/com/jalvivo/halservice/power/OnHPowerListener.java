package com.jalvivo.halservice.power;

import android.os.Parcel;

import com.jalvivo.halservice.IHalListener;

/**
 * Receives the power event codes that HPowerManager registers. Every code in REG_CODE needs a case
 * in onHALUpdate, or its events are dropped.
 */
public abstract class OnHPowerListener extends IHalListener {

    public static final int[] REG_CODE = {
            600,
            601,
            602
    };

    @Override
    protected final void onHALUpdate(int code, Parcel data) {
        // Each case reads the parcel before posting, so the Runnable holds only copied values and
        // never touches data. Codes without a case are ignored.
        switch (code) {
            case 600:
                // Any nonzero int means true here, while the HPowerManager getters need exactly 1.
                final boolean isWakeup = data.readInt() != 0;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onWakeStatusChanged(isWakeup);
                    }
                });
                break;

            case 601:
                final boolean isOn = data.readInt() != 0;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onAccStatusChanged(isOn);
                    }
                });
                break;

            case 602:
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
