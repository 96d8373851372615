/*
 * Static client for power-related calls to a HAL service held in the inherited mHalService. Each
 * method first refreshes the service reference and returns false when it is null. Otherwise it
 * either registers a listener for every power callback code, or sends a message code with a Parcel
 * and decodes the reply. Query replies share one layout: a status int that must be non-negative,
 * then a value int where 1 means true. Parcels are obtained per call and recycled in finally on
 * every path, including early returns and exceptions.
 */
package com.jalvivo.halservice.power;

import static com.jalvivo.halservice.GConstCode.*;

import android.os.Parcel;
import android.os.RemoteException;

import com.jalvivo.halservice.BaseManager;

public final class HPowerManager extends BaseManager {

    /**
     * Private, so the class is used only through its static methods; the constructor still
     * triggers the service lookup.
     */
    private HPowerManager() {
        _getHalService();
    }

    /**
     * 注册电源事件监听器
     *
     * @param listener 监听器
     * @return 是否注册成功
     */
    public static boolean registerPowerListener(OnHPowerListener listener) {
        _getHalService();
        if (mHalService != null && listener != null) {
            try {
                boolean ret = true;
                // Registers the same listener once per code in OnHPowerListener.REG_CODE. A failed
                // code sets the result to false but the loop continues, so registration can end up
                // partial while the method returns false.
                for (int i = 0; i < OnHPowerListener.REG_CODE.length; i++) {
                    if (!mHalService.registerListener(OnHPowerListener.REG_CODE[i], listener)) {
                        ret = false;
                    }
                }
                return ret;
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * 注销监听器
     *
     * @param listener 监听器
     * @return 是否注销成功
     */
    public static boolean unregisterPowerListener(OnHPowerListener listener) {
        _getHalService();
        // The listener is not null-checked here and is passed to the service as given for every
        // code, with the same continue-on-failure result as registration.
        if (mHalService != null) {
            try {
                boolean ret = true;
                for (int i = 0; i < OnHPowerListener.REG_CODE.length; i++) {
                    if (!mHalService.unregisterListener(OnHPowerListener.REG_CODE[i], listener)) {
                        ret = false;
                    }
                }
                return ret;
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * 获取唤醒状态
     *
     * @return true - 唤醒；false - 未唤醒
     */
    public static boolean getArmWakeStatus() {
        getHalService();
        if (mHalService != null) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                if (mHalService.send2Services(HAL_MSG_POWER_GET_WAKE_STATUS, data, reply)) {
                    // The first int is a status and the second the value; e.g. reply [0, 1] gives
                    // true, [0, 2] gives false, and [-1, ...] skips the value and falls through to
                    // false.
                    if (reply.readInt() >= 0) {
                        return reply.readInt() == 1;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                data.recycle();
                reply.recycle();
            }

        }
        return false;
    }

    /**
     * 获取ACC状态
     *
     * @return true - on；false - off
     */
    public static boolean getAccStatus() {
        getHalService();
        if (mHalService != null) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                if (mHalService.send2Services(HAL_MSG_POWER_GET_ACC_STATUS, data, reply)) {
                    if (reply.readInt() >= 0) {
                        return reply.readInt() == 1;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                data.recycle();
                reply.recycle();
            }

        }
        return false;
    }

    /**
     * 获取刹车状态
     *
     * @return true - 踩刹车; false - 松开刹车
     */
    public static boolean getBreakStatus() {
        // Uses the same status-then-value reply decoding as getArmWakeStatus.
        getHalService();
        if (mHalService != null) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                if (mHalService.send2Services(HAL_MSG_POWER_GET_BREAK_STATUS, data, reply)) {
                    if (reply.readInt() >= 0) {
                        return reply.readInt() == 1;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                data.recycle();
                reply.recycle();
            }
        }
        return false;
    }

    /**
     * 唤醒MCU
     *
     * @return 是否成功
     */
    public static boolean wakeupMcu() {
        getHalService();
        if (mHalService != null) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            // The request carries one int, 0, as its payload; the status queries send an empty
            // Parcel instead.
            data.writeInt(0);
            try {
                if (mHalService.send2Services(HAL_MSG_POWER_WAKEUP_MCU, data, reply)) {
                    if (reply.readInt() >= 0) {
                        return reply.readInt() == 1;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                data.recycle();
                reply.recycle();
            }
        }
        return false;
    }

    /**
     * 收音模块电源
     *
     * @param on 是否上电
     * @return 返回结果
     */
    public static boolean setRadioSocketPower(boolean on) {
        getHalService();
        if (mHalService != null) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            // The payload is two ints in this order: 1, then the on flag encoded as 1 or 0.
            data.writeInt(1);
            data.writeInt(on ? 1 : 0);
            try {
                if (mHalService.send2Services(HAL_MSG_POWER_OP_RADIO_SOCKET, data, reply)) {
                    // Only the status int is checked; any non-negative status returns true without
                    // reading a value.
                    if (reply.readInt() >= 0) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                data.recycle();
                reply.recycle();
            }
        }
        return false;
    }

}
