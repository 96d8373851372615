/*
 * A static front end for the AV input channels that turns each query or setting into one request
 * to the HAL service object held in the inherited mHalService field. Every call first calls
 * getHalService and returns its default result if mHalService is still null. Otherwise it packs
 * its arguments into a request Parcel, sends it under a message code, and reads a reply that
 * starts with a status int, followed by the value for getters. Per-channel calls build the message
 * code by offsetting an operation base by the channel selector times HAL_MSG_AVIN_SENSOR_INTERVAL.
 * Listener registration instead loops over the codes in OnAvInListener.REG_CODE.
 */
package com.jalvivo.halservice.avin;

import static com.jalvivo.halservice.GConstCode.*;

import android.os.Parcel;
import android.os.RemoteException;

import com.jalvivo.halservice.BaseManager;

/**
 * Manager for the AV input channels (rear view, front view, aux, stream media)
 */
public final class AvInManager extends BaseManager {
    /**
     * These are the first-group channel selectors that callers pass as avin and that each
     * per-channel call multiplies into its message code. AVIN_MODE_NONE stays at the default 0, so
     * passing it sends the bare operation code with no channel offset. AUX (2) sits between rear
     * view (1) and front view (3).
     */
    public static int AVIN_MODE_AUX = 2;
    public static int AVIN_MODE_NONE;
    public static int AVIN_MODE_REARVIEW = 1;
    public static int AVIN_MODE_FRONTVIEW = 3;
    public static int AVIN_MODE_STREAM_MEDIA = 4;
    /**
     * The second-group selectors share their values with the first group except at 2, which names
     * INNERVIEW here instead of AUX. AVIN1_MODE_NONE is also the default 0. The sensor-ID and
     * camera-number calls document their avin argument in this numbering.
     */
    public static int AVIN1_MODE_NONE;
    public static int AVIN1_MODE_REARVIEW = 1;
    public static int AVIN1_MODE_INNERVIEW = 2;
    public static int AVIN1_MODE_FRONTVIEW = 3;

    public static int AVIN1_MODE_STREAM_MEDIA = 4;

    /**
     * Rear view formats for setRVFormat and getRVFormat: TP2850_FORMAT_CVBS_NTSC is left at the
     * default 0 and the rest follow in order.
     */
    public static int TP2850_FORMAT_CVBS_NTSC;
    public static int TP2850_FORMAT_CVBS_PAL = 1;
    public static int TP2850_FORMAT_TVI_720P30 = 2;
    public static int TP2850_FORMAT_TVI_720P25 = 3;
    public static int TP2850_FORMAT_ADDR = 4;
    /**
     * This is one more than TP2850_FORMAT_ADDR (4). setRVFormat passes its fmt argument through
     * without comparing it to this value.
     */
    public static int TP2850_FORMAT_MAX = 5;

    /**
     * The constructor is private, so the class is used only through its static methods.
     * Constructing it calls _getHalService, the same call the register and unregister methods
     * begin with.
     */
    private AvInManager() {
        _getHalService();
    }

    /**
     * Register AVIN events' listener
     *
     * @param listener
     * @return false if any registration fails or the service is not connected
     */

    public static boolean registerAvinListener(OnAvInListener listener) {
        // This starts true and is cleared by any single rejected registration, so the result is
        // true only if every code in OnAvInListener.REG_CODE was accepted.
        boolean ret = true;
        _getHalService();

        // A null listener is refused here before any remote call and falls through to the false
        // return. unregisterAvinListener makes no such check.
        if (mHalService != null && listener != null) {
            try {
                // The loop keeps going after a rejection. With the six codes in REG_CODE, one
                // false from registerListener makes the method return false even though the other
                // five calls were still made.
                for (int i = 0; i < OnAvInListener.REG_CODE.length; i++) {
                    if (!mHalService.registerListener(OnAvInListener.REG_CODE[i], listener)) {
                        ret = false;
                    }
                }
                return ret;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // This is reached when the service is missing, the listener is null, or a RemoteException
        // stopped the loop part way. In that last case, codes already registered before the
        // exception are not undone.
        return false;
    }

    /**
     * Unregister AVIN events' listener
     *
     * @param listener
     * @return false if any unregistration fails or the service is not connected
     */
    public static boolean unregisterAvinListener(OnAvInListener listener) {
        boolean ret = true;
        _getHalService();

        // The listener is not checked for null here. It is handed to unregisterListener for each
        // code exactly as given.
        if (mHalService != null) {
            try {
                for (int i = 0; i < OnAvInListener.REG_CODE.length; i++) {
                    // Every code is attempted even after one fails, as in registerAvinListener, so
                    // a false result does not mean nothing was unregistered.
                    if (!mHalService.unregisterListener(OnAvInListener.REG_CODE[i], listener)) {
                        ret = false;
                    }
                }
                return ret;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Get current channel
     *
     * @param avin {AVIN_MODE_REARVIEW|AVIN_MODE_FRONTVIEW|AVIN_MODE_AUX|AVIN_MODE_STREAM_MEDIA}
     * @return -1 if failure or diabled
     */
    @Deprecated
    public static int getChannel(int avin) {
        getHalService();
        // The result stays -1 unless the request is delivered and the reply's leading status int
        // is non-negative. Only then is the second int read as the channel.
        int c = -1;

        if (mHalService != null) {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();
            try {
                // The message code is the operation base offset by the channel. For avin =
                // AVIN_MODE_REARVIEW (1) it is HAL_MSG_AVIN_GET_CHANNEL plus one
                // HAL_MSG_AVIN_SENSOR_INTERVAL; for AVIN_MODE_NONE (0) it is the base alone. Every
                // per-channel method below builds its code this way.
                if (mHalService.send2Services(
                        avin * HAL_MSG_AVIN_SENSOR_INTERVAL + HAL_MSG_AVIN_GET_CHANNEL, in, out)) {
                    // The reply starts with a status int. A negative status leaves the default
                    // result in place, and the value int after it is never read.
                    if (out.readInt() >= 0) {
                        c = out.readInt();
                    }
                }
            } catch (Exception e) {
                // This catches Exception rather than only RemoteException, so any failure inside
                // the try, including while reading the reply, is logged and the method returns its
                // default instead of throwing.
                e.printStackTrace();
            } finally {
                // Recycling in finally returns both parcels to the pool on every path, including
                // after an exception. Neither parcel may be touched after these two calls.
                in.recycle();
                out.recycle();
            }
        }
        return c;
    }

    /**
     * Set channel
     *
     * @param avin {AVIN_MODE_REARVIEW|AVIN_MODE_FRONTVIEW|AVIN_MODE_AUX|AVIN_MODE_STREAM_MEDIA}
     * @param ch:  channel
     * @return false if failure or diabled
     */
    @Deprecated
    public static boolean setChannel(int avin, int ch) {
        getHalService();
        boolean ret = false;

        if (mHalService != null) {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();
            // The request carries only the channel number. Success needs a delivered request plus
            // a non-negative status, and no value is read back from the reply.
            in.writeInt(ch);
            try {
                if (mHalService.send2Services(
                        avin * HAL_MSG_AVIN_SENSOR_INTERVAL + HAL_MSG_AVIN_SET_CHANNEL, in, out)) {
                    if (out.readInt() >= 0) {
                        ret = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                in.recycle();
                out.recycle();
            }
        }
        return ret;
    }

    /**
     * Check if the avin has signal
     *
     * @param avin {AVIN_MODE_REARVIEW|AVIN_MODE_FRONTVIEW|AVIN_MODE_AUX|AVIN_MODE_STREAM_MEDIA}
     * @return false if failure or diabled
     */
    public static boolean hasSignal(int avin) {
        getHalService();
        boolean ret = false;

        if (mHalService != null) {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();
            try {
                if (mHalService.send2Services(
                        avin * HAL_MSG_AVIN_SENSOR_INTERVAL + HAL_MSG_AVIN_GET_SIGNAL, in, out)) {
                    if (out.readInt() >= 0) {
                        // Any non-zero second int counts as signal present. A failed send, a
                        // negative status or a missing service all report false, so false does not
                        // tell failure apart from an input with no signal.
                        ret = out.readInt() != 0;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                in.recycle();
                out.recycle();
            }
        }
        return ret;
    }

    /**
     * Get contrast of the indicate camera
     *
     * @param avin {AVIN_MODE_REARVIEW|AVIN_MODE_FRONTVIEW|AVIN_MODE_AUX|AVIN_MODE_STREAM_MEDIA}
     * @param cam: channel
     * @return -1 if failure or diabled
     */
    public static int getContrast(int avin, int cam) {
        getHalService();
        int c = -1;

        if (mHalService != null) {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();
            // The getter request holds the camera index alone. For example,
            // getContrast(AVIN_MODE_REARVIEW, 0) sends one int 0 under HAL_MSG_AVIN_GET_CONSTRAST
            // plus one interval and returns the reply's second int when the status is
            // non-negative.
            in.writeInt(cam);
            try {
                if (mHalService.send2Services(
                        avin * HAL_MSG_AVIN_SENSOR_INTERVAL + HAL_MSG_AVIN_GET_CONSTRAST, in, out)) {
                    if (out.readInt() >= 0) {
                        c = out.readInt();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                in.recycle();
                out.recycle();
            }
        }
        return c;
    }

    /**
     * Set contrast of the indicate camera
     *
     * @param avin {AVIN_MODE_REARVIEW|AVIN_MODE_FRONTVIEW|AVIN_MODE_AUX|AVIN_MODE_STREAM_MEDIA}
     * @param cam: channel
     * @param val: contrast value
     * @return false if failure or diabled
     */
    public static boolean setContrast(int avin, int cam, int val) {
        getHalService();
        boolean ret = false;

        if (mHalService != null) {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();
            // The camera index is written before the value. The brightness, hue, sharpness and
            // saturation setters use this same two-int request layout, while their getters send
            // the index alone.
            in.writeInt(cam);
            in.writeInt(val);
            try {
                if (mHalService.send2Services(
                        avin * HAL_MSG_AVIN_SENSOR_INTERVAL + HAL_MSG_AVIN_SET_CONSTRAST, in, out)) {
                    if (out.readInt() >= 0) {
                        ret = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                in.recycle();
                out.recycle();
            }
        }
        return ret;
    }

    /**
     * Get brightness of the indicate camera
     *
     * @param avin {AVIN_MODE_REARVIEW|AVIN_MODE_FRONTVIEW|AVIN_MODE_AUX|AVIN_MODE_STREAM_MEDIA}
     * @param cam: channel
     * @return -1 if failure or diabled
     */
    public static int getBrightness(int avin, int cam) {
        getHalService();
        // Because -1 is also the starting value, a caller sees the same result for a failed
        // request as for a service that reports -1.
        int c = -1;

        if (mHalService != null) {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();
            in.writeInt(cam);
            try {
                if (mHalService.send2Services(
                        avin * HAL_MSG_AVIN_SENSOR_INTERVAL + HAL_MSG_AVIN_GET_BRIGHTNESS, in, out)) {
                    if (out.readInt() >= 0) {
                        c = out.readInt();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                in.recycle();
                out.recycle();
            }
        }
        return c;
    }

    /**
     * Set brightness of the indicate camera
     *
     * @param avin {AVIN_MODE_REARVIEW|AVIN_MODE_FRONTVIEW|AVIN_MODE_AUX|AVIN_MODE_STREAM_MEDIA}
     * @param cam: channel
     * @param val: brightness value
     * @return false if failure or diabled
     */
    public static boolean setBrightness(int avin, int cam, int val) {
        getHalService();
        boolean ret = false;

        if (mHalService != null) {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();
            // The request layout is camera then value, sent under HAL_MSG_AVIN_SET_BRIGHTNESS
            // offset by the channel. The reply's status is the only thing checked.
            in.writeInt(cam);
            in.writeInt(val);
            try {
                if (mHalService.send2Services(
                        avin * HAL_MSG_AVIN_SENSOR_INTERVAL + HAL_MSG_AVIN_SET_BRIGHTNESS, in, out)) {
                    if (out.readInt() >= 0) {
                        ret = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                in.recycle();
                out.recycle();
            }
        }
        return ret;
    }

    /**
     * Get hue of the indicate camera
     *
     * @param avin {AVIN_MODE_REARVIEW|AVIN_MODE_FRONTVIEW|AVIN_MODE_AUX|AVIN_MODE_STREAM_MEDIA}
     * @param cam: channel
     * @return -1 if failure or diabled
     */
    public static int getHue(int avin, int cam) {
        getHalService();
        int c = -1;

        if (mHalService != null) {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();
            // This follows the same single-int request and status-then-value reply as getContrast,
            // differing only in the HAL_MSG_AVIN_GET_HUE base.
            in.writeInt(cam);
            try {
                if (mHalService.send2Services(
                        avin * HAL_MSG_AVIN_SENSOR_INTERVAL + HAL_MSG_AVIN_GET_HUE, in, out)) {
                    if (out.readInt() >= 0) {
                        c = out.readInt();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                in.recycle();
                out.recycle();
            }
        }
        return c;
    }

    /**
     * Set hue of the indicate camera
     *
     * @param avin {AVIN_MODE_REARVIEW|AVIN_MODE_FRONTVIEW|AVIN_MODE_AUX|AVIN_MODE_STREAM_MEDIA}
     * @param cam: channel
     * @param val: hue value
     * @return false if failure or diabled
     */
    public static boolean setHue(int avin, int cam, int val) {
        getHalService();
        boolean ret = false;

        if (mHalService != null) {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();
            // The camera index and hue are written in that order. True means only that the request
            // was delivered and the status was non-negative.
            in.writeInt(cam);
            in.writeInt(val);
            try {
                if (mHalService.send2Services(
                        avin * HAL_MSG_AVIN_SENSOR_INTERVAL + HAL_MSG_AVIN_SET_HUE, in, out)) {
                    if (out.readInt() >= 0) {
                        ret = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                in.recycle();
                out.recycle();
            }
        }
        return ret;
    }

    /**
     * Get sharpness of the indicate camera
     *
     * @param avin {AVIN_MODE_REARVIEW|AVIN_MODE_FRONTVIEW|AVIN_MODE_AUX|AVIN_MODE_STREAM_MEDIA}
     * @param cam: channel
     * @return -1 if failure or diabled
     */
    public static int getSharpness(int avin, int cam) {
        getHalService();
        int c = -1;

        if (mHalService != null) {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();
            // Only the camera index is sent. The sharpness comes back as the second reply int, or
            // -1 remains on any failure.
            in.writeInt(cam);
            try {
                if (mHalService.send2Services(
                        avin * HAL_MSG_AVIN_SENSOR_INTERVAL + HAL_MSG_AVIN_GET_SHARPNESS, in, out)) {
                    if (out.readInt() >= 0) {
                        c = out.readInt();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                in.recycle();
                out.recycle();
            }
        }
        return c;
    }

    /**
     * Set sharpness of the indicate camera
     *
     * @param avin {AVIN_MODE_REARVIEW|AVIN_MODE_FRONTVIEW|AVIN_MODE_AUX|AVIN_MODE_STREAM_MEDIA}
     * @param cam: channel
     * @param val: sharpness value
     * @return false if failure or diabled
     */
    public static boolean setSharpness(int avin, int cam, int val) {
        getHalService();
        boolean ret = false;

        if (mHalService != null) {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();
            // Camera first, then sharpness, matching the other two-int setters.
            in.writeInt(cam);
            in.writeInt(val);
            try {
                if (mHalService.send2Services(
                        avin * HAL_MSG_AVIN_SENSOR_INTERVAL + HAL_MSG_AVIN_SET_SHARPNESS, in, out)) {
                    if (out.readInt() >= 0) {
                        ret = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                in.recycle();
                out.recycle();
            }
        }
        return ret;
    }

    /**
     * Get saturation of the indicate camera
     *
     * @param avin {AVIN_MODE_REARVIEW|AVIN_MODE_FRONTVIEW|AVIN_MODE_AUX|AVIN_MODE_STREAM_MEDIA}
     * @param cam: channel
     * @return -1 if failure or diabled
     */
    public static int getSaturation(int avin, int cam) {
        getHalService();
        int c = -1;

        if (mHalService != null) {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();
            // The request and reply layouts match the other getters. Only the
            // HAL_MSG_AVIN_GET_SATURATION base in the message code differs.
            in.writeInt(cam);
            try {
                if (mHalService.send2Services(
                        avin * HAL_MSG_AVIN_SENSOR_INTERVAL + HAL_MSG_AVIN_GET_SATURATION, in, out)) {
                    if (out.readInt() >= 0) {
                        c = out.readInt();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                in.recycle();
                out.recycle();
            }
        }
        return c;
    }

    /**
     * Set saturation of the indicate camera
     *
     * @param avin {AVIN_MODE_REARVIEW|AVIN_MODE_FRONTVIEW|AVIN_MODE_AUX|AVIN_MODE_STREAM_MEDIA}
     * @param cam: channel
     * @param val: saturation value
     * @return false if failure or diabled
     */
    public static boolean setSaturation(int avin, int cam, int val) {
        getHalService();
        boolean ret = false;

        if (mHalService != null) {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();
            // The saturation value follows the camera index in the request.
            in.writeInt(cam);
            in.writeInt(val);
            try {
                if (mHalService.send2Services(
                        avin * HAL_MSG_AVIN_SENSOR_INTERVAL + HAL_MSG_AVIN_SET_SATURATION, in, out)) {
                    if (out.readInt() >= 0) {
                        ret = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                in.recycle();
                out.recycle();
            }
        }
        return ret;
    }

    /**
     * Get mirror of the indicate camera
     *
     * @param avin {AVIN_MODE_REARVIEW|AVIN_MODE_FRONTVIEW|AVIN_MODE_AUX|AVIN_MODE_STREAM_MEDIA}
     * @param cam: channel
     * @return false if failure or diabled
     */
    public static boolean getMirror(int avin, int cam) {
        getHalService();
        boolean ret = false;

        if (mHalService != null) {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();
            in.writeInt(cam);
            try {
                if (mHalService.send2Services(
                        avin * HAL_MSG_AVIN_SENSOR_INTERVAL + HAL_MSG_AVIN_GET_MIRROR, in, out)) {
                    if (out.readInt() >= 0) {
                        // The mirror state comes back as an int, and any non-zero value maps to
                        // true. False is also what every failure path returns.
                        ret = out.readInt() != 0;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                in.recycle();
                out.recycle();
            }
        }
        return ret;
    }

    /**
     * Set mirror of the indicate camera
     *
     * @param avin {AVIN_MODE_REARVIEW|AVIN_MODE_FRONTVIEW|AVIN_MODE_AUX|AVIN_MODE_STREAM_MEDIA}
     * @param cam: channel
     * @param val: mirror on or off
     * @return false if failure or diabled
     */
    public static boolean setMirror(int avin, int cam, boolean val) {
        getHalService();
        boolean ret = false;

        if (mHalService != null) {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();
            in.writeInt(cam);
            // The boolean is sent as an int, 1 for on and 0 for off, after the camera index.
            in.writeInt(val ? 1 : 0);
            try {
                if (mHalService.send2Services(
                        avin * HAL_MSG_AVIN_SENSOR_INTERVAL + HAL_MSG_AVIN_SET_MIRROR, in, out)) {
                    if (out.readInt() >= 0) {
                        ret = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                in.recycle();
                out.recycle();
            }
        }
        return ret;
    }

    /**
     * This sends a single 1 or 0 under HAL_MSG_AVIN_SET_APP_READY with no channel offset, so it is
     * not tied to any avin. True needs a delivered request and a non-negative status.
     */
    public static boolean setAppReady(boolean isReady) {
        getHalService();
        boolean ret = false;

        if (mHalService != null) {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();
            in.writeInt(isReady ? 1 : 0);
            try {
                if (mHalService.send2Services(HAL_MSG_AVIN_SET_APP_READY, in, out)) {
                    if (out.readInt() >= 0) {
                        ret = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                in.recycle();
                out.recycle();
            }
        }
        return ret;
    }

    /**
     * Get status of the rear view show
     * @return 0 - Normal, also if failure
     */
    public static int getRearViewStatus() {
        getHalService();
        int r = 0;   // Normal

        if (mHalService != null) {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();
            try {
                // The bare message code is used with no channel offset. Because the default is 0,
                // a failed query gives callers the same result as a reported status 0.
                if (mHalService.send2Services(HAL_MSG_AVIN_GET_REAR_VIEW_STATUS, in, out)) {
                    if (out.readInt() >= 0) {
                        r = out.readInt();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                in.recycle();
                out.recycle();
            }
        }
        return r;
    }

    /**
     * Get user-mode for indicate channel
     *
     * @param avin {AVIN_MODE_REARVIEW|AVIN_MODE_FRONTVIEW|AVIN_MODE_AUX}
     * @return -1 if failure
     */
    public static int getUserMode(int avin) {
        getHalService();
        int r = -1;

        if (mHalService != null) {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();
            try {
                // The request body is empty, and the channel is carried only by the offset in the
                // message code.
                if (mHalService.send2Services(
                        avin * HAL_MSG_AVIN_SENSOR_INTERVAL + HAL_MSG_AVIN_GET_USER_MODE, in, out)) {
                    if (out.readInt() >= 0) {
                        r = out.readInt();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                in.recycle();
                out.recycle();
            }
        }
        return r;
    }

    /**
     * Set user-mode for indicate channel
     *
     * @param avin {AVIN_MODE_REARVIEW|AVIN_MODE_FRONTVIEW|AVIN_MODE_AUX}
     * @param mode: user mode
     * @return true or false
     */
    public static boolean setUserMode(int avin, int mode) {
        getHalService();
        boolean r = false;

        if (mHalService != null) {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();
            // The mode is the only int in the request. The per-channel message code picks which
            // input it applies to.
            in.writeInt(mode);
            try {
                if (mHalService.send2Services(
                        avin * HAL_MSG_AVIN_SENSOR_INTERVAL + HAL_MSG_AVIN_SET_USER_MODE, in, out)) {
                    if (out.readInt() >= 0) {
                        r = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                in.recycle();
                out.recycle();
            }
        }
        return r;
    }

    /**
     * Set and restore all default value of the indicate channel
     *
     * @param avin {AVIN_MODE_REARVIEW|AVIN_MODE_FRONTVIEW|AVIN_MODE_AUX}
     * @param mode: user mode
     * @return true or false
     */
    public static boolean setDefaultValue(int avin, int mode) {
        getHalService();
        boolean r = false;

        if (mHalService != null) {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();
            // Apart from the HAL_MSG_AVIN_SET_DEFVALUE base, this request is identical to
            // setUserMode: one mode int under a channel-offset code.
            in.writeInt(mode);
            try {
                if (mHalService.send2Services(
                        avin * HAL_MSG_AVIN_SENSOR_INTERVAL + HAL_MSG_AVIN_SET_DEFVALUE, in, out)) {
                    if (out.readInt() >= 0) {
                        r = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                in.recycle();
                out.recycle();
            }
        }
        return r;
    }

    /**
     * Check if support fast rear view
     *
     * @return false if not supported or failure
     */
    public static boolean isFastRearView() {
        getHalService();
        boolean isFast = false;

        if (mHalService != null) {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();
            try {
                // This uses a fixed code with an empty request. Any non-zero second reply int
                // means fast rear view, and every failure reads as false.
                if (mHalService.send2Services(HAL_MSG_AVIN_IS_FAST_REARVIEW, in, out)) {
                    if (out.readInt() >= 0) {
                        isFast = out.readInt() != 0;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                in.recycle();
                out.recycle();
            }
        }
        return isFast;
    }

    /**
     * Get rear view format
     *
     * @return -1 if failure
     */
    public static int getRVFormat() {
        getHalService();
        int ret = -1;

        if (mHalService != null) {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();
            try {
                // The second reply int is returned unchanged. It is not compared against the
                // TP2850_FORMAT_ constants.
                if (mHalService.send2Services(HAL_MSG_AVIN_GET_RVFORMAT, in, out)) {
                    if (out.readInt() >= 0) {
                        ret = out.readInt();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                in.recycle();
                out.recycle();
            }
        }
        return ret;
    }

    /**
     * Set rear view format
     *
     * @param fmt rear view format
     * @return false if failure
     */
    public static boolean setRVFormat(int fmt) {
        getHalService();
        boolean ret = false;

        if (mHalService != null) {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();
            // The format int is sent as given, and no range check against TP2850_FORMAT_MAX
            // happens here.
            in.writeInt(fmt);
            try {
                if (mHalService.send2Services(HAL_MSG_AVIN_SET_RVFORMAT, in, out)) {
                    if (out.readInt() >= 0) {
                        ret = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                in.recycle();
                out.recycle();
            }
        }
        return ret;
    }

    /**
     * Get sensor id of the indicate channel
     *
     * @param avin {AVIN1_MODE_REARVIEW~AVIN1_MODE_FRONTVIEW}
     * @return -1 if failure
     */
    public static int getSenserID(int avin) {
        getHalService();
        int r = -1;

        if (mHalService != null) {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();
            // The leading 0 selects a read on the shared HAL_MSG_AVIN_OP_SENSOR_ID code.
            // setSensorID uses the same code with a leading 1 followed by the id.
            in.writeInt(0); // Get
            try {
                if (mHalService.send2Services(
                        avin * HAL_MSG_AVIN_SENSOR_INTERVAL + HAL_MSG_AVIN_OP_SENSOR_ID, in, out)) {
                    if (out.readInt() >= 0) {
                        r = out.readInt();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                in.recycle();
                out.recycle();
            }
        }
        return r;
    }

    /**
     * Set sensor id of the indicate channel
     *
     * @param avin {AVIN1_MODE_REARVIEW~AVIN1_MODE_FRONTVIEW}
     * @return false if failure
     */
    public static boolean setSensorID(int avin, int id) {
        getHalService();
        boolean r = false;

        if (mHalService != null) {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();

            // Here the selector is 1, followed by the id. The reply's status alone decides the
            // result.
            in.writeInt(1); // Set
            in.writeInt(id);
            try {
                if (mHalService.send2Services(
                        avin * HAL_MSG_AVIN_SENSOR_INTERVAL + HAL_MSG_AVIN_OP_SENSOR_ID, in, out)) {
                    if (out.readInt() >= 0) {
                        r = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                in.recycle();
                out.recycle();
            }
        }
        return r;
    }

    /**
     * This uses the same read/write selector scheme as the sensor-ID pair, but on
     * HAL_MSG_AVIN_OP_RV_MIPI_ID with no channel offset. It returns -1 on any failure or negative
     * status.
     */
    public static int getRVMipiID() {
        getHalService();
        int r = -1;

        if (mHalService != null) {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();
            in.writeInt(0); // Get
            try {
                if (mHalService.send2Services(HAL_MSG_AVIN_OP_RV_MIPI_ID, in, out)) {
                    if (out.readInt() >= 0) {
                        r = out.readInt();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                in.recycle();
                out.recycle();
            }
        }
        return r;
    }

    public static boolean setRVMipiID(int id) {
        getHalService();
        boolean r = false;

        if (mHalService != null) {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();

            // The selector 1 marks a write, and the id follows it.
            in.writeInt(1); // Set
            in.writeInt(id);
            try {
                if (mHalService.send2Services(HAL_MSG_AVIN_OP_RV_MIPI_ID, in,
                        out)) {
                    if (out.readInt() >= 0) {
                        r = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                in.recycle();
                out.recycle();
            }
        }
        return r;
    }

    /**
     * Get rear view camera number of the indicate channel
     *
     * @param avin {AVIN1_MODE_REARVIEW~AVIN1_MODE_FRONTVIEW}
     * @return -1 if failure
     */
    public static int getRVCamNum(int avin) {
        getHalService();
        int r = -1;

        if (mHalService != null) {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();
            // A selector 0 requests a read of the camera count for the channel given by the
            // message-code offset.
            in.writeInt(0); // Get
            try {
                if (mHalService.send2Services(
                        avin * HAL_MSG_AVIN_SENSOR_INTERVAL + HAL_MSG_AVIN_OP_RV_CAM_NUM, in, out)) {
                    if (out.readInt() >= 0) {
                        r = out.readInt();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                in.recycle();
                out.recycle();
            }
        }
        return r;
    }

    /**
     * Set rear view camera number of the indicate channel
     *
     * @param avin {AVIN1_MODE_REARVIEW~AVIN1_MODE_FRONTVIEW}
     * @return false if failure
     */
    public static boolean setRVCamNum(int avin, int num) {
        getHalService();
        boolean r = false;

        if (mHalService != null) {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();

            // Selector 1, then the count. This shares the channel-offset
            // HAL_MSG_AVIN_OP_RV_CAM_NUM code with getRVCamNum.
            in.writeInt(1); // Set
            in.writeInt(num);
            try {
                if (mHalService.send2Services(
                        avin * HAL_MSG_AVIN_SENSOR_INTERVAL + HAL_MSG_AVIN_OP_RV_CAM_NUM, in, out)) {
                    if (out.readInt() >= 0) {
                        r = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                in.recycle();
                out.recycle();
            }
        }
        return r;
    }

    /**
     * Get veer status
     * @return 0 if failure
     */
    public static int getVeerStatus() {
        getHalService();
        int r = 0;   // Normal

        if (mHalService != null) {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();
            try {
                // The fixed code is sent with an empty request. The 0 default means a failure
                // looks the same as a reported 0.
                if (mHalService.send2Services(HAL_MSG_AVIN_GET_VEER_STATUS, in, out)) {
                    if (out.readInt() >= 0) {
                        r = out.readInt();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                in.recycle();
                out.recycle();
            }
        }
        return r;
    }

    /**
     * This writes the selector 1 followed by the mode on HAL_MSG_AVIN_OP_RV_PWR_MODE with no
     * channel offset, returning true only on a delivered request with a non-negative status.
     */
    public static boolean setRVPwrMode(int mode)
    {
        getHalService();
        boolean r = false;

        if (mHalService != null) {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();

            in.writeInt(1); // Set
            in.writeInt(mode);
            try {
                if (mHalService.send2Services(HAL_MSG_AVIN_OP_RV_PWR_MODE, in,
                        out)) {
                    if (out.readInt() >= 0) {
                        r = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                in.recycle();
                out.recycle();
            }
        }
        return r;
    }

}
