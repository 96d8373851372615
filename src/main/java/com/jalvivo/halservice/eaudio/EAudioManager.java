/*
 * Static client for an audio control service. Each public method packs its arguments as ints into
 * an android.os.Parcel and sends them with a fixed HAL_MSG_EAUDIO_* code through
 * mHalService.send2Services. A call counts as a success when send2Services returns true and the
 * first int of the reply is zero or more. The mHalService handle comes from BaseManager and is
 * fetched again at the start of every call, so there is no setup step to call first; when it is
 * null, the setters return false and getEQNum returns 0. Listener registration loops over
 * OnEAudioListener.REG_CODE, and five of the EQ and crossover setters add a shared, rising
 * frame_count as their last int.
 */
package com.jalvivo.halservice.eaudio;

import static com.jalvivo.halservice.GConstCode.*;

import android.os.Parcel;
import android.os.RemoteException;

import com.jalvivo.halservice.BaseManager;

/**
 * Every member is static and the constructor is private, so the class is only used through its
 * static methods; the FILTER_* and GEQ_* ints are codes that no method here reads, so they reach
 * the service only when a caller passes one as an argument.
 */
public class EAudioManager extends BaseManager {
    /**
     * Filter type codes run from 0x00 to 0x14, with a gap at 0x05 to 0x08 filled by the shelf,
     * peak and thru codes, and 0xff set apart as FILTER_NOSUPPORT; nothing in this class checks
     * that a passed value is one of them.
     */
    public static int FILTER_ALL_PASS = 0x03;
    public static int FILTER_BAND_PASS = 0x02;
    public static int FILTER_CROSSOVER_12DB_HPF = 0x0c;
    public static int FILTER_CROSSOVER_12DB_LPF = 0x0b;
    public static int FILTER_CROSSOVER_18DB_HPF = 0x0e;
    public static int FILTER_CROSSOVER_18DB_LPF = 0x0d;
    public static int FILTER_CROSSOVER_24DB_HPF = 0x10;
    public static int FILTER_CROSSOVER_24DB_LPF = 0x0f;
    public static int FILTER_CROSSOVER_36DB_HPF = 0x12;
    public static int FILTER_CROSSOVER_36DB_LPF = 0x11;
    public static int FILTER_CROSSOVER_48DB_HPF = 0x14;
    public static int FILTER_CROSSOVER_48DB_LPF = 0x13;
    public static int FILTER_CROSSOVER_6DB_HPF = 0x0a;
    public static int FILTER_CROSSOVER_6DB_LPF = 0x09;
    public static int FILTER_CROSSOVER_THRU = 0x08;
    public static int FILTER_HIGH_PASS = 0x01;
    public static int FILTER_HIGH_SHELF = 0x06;
    public static int FILTER_LOW_PASS = 0x00;
    public static int FILTER_LOW_SHELF = 0x07;
    public static int FILTER_NOSUPPORT = 0xff;
    public static int FILTER_NOTCH = 0x04;
    public static int FILTER_PEAK_EQ = 0x05;
    /**
     * GEQ_HLPF_* slope codes run from THRU at 0x00 up to 0x06, and GEQ_TYPE_* picks LPF as 0 and
     * HPF as 1; these are sent unchanged, like the FILTER codes.
     */
    public static int GEQ_HLPF_12DB = 0x02;
    public static int GEQ_HLPF_18DB = 0x03;
    public static int GEQ_HLPF_24DB = 0x04;
    public static int GEQ_HLPF_36DB = 0x05;
    public static int GEQ_HLPF_48DB = 0x06;
    public static int GEQ_HLPF_6DB = 0x01;
    public static int GEQ_HLPF_THRU = 0x00;
    public static int GEQ_TYPE_HPF = 0x01;
    public static int GEQ_TYPE_LPF = 0x00;
    /**
     * Sequence number shared by setEQ, setEqQValue, setEqFreq, setSiEq and setXOver; each
     * pre-increments it, so the first such frame after load carries 1, the next 2, and so on
     * across all five methods. As a plain int it wraps from Integer.MAX_VALUE to Integer.MIN_VALUE
     * on overflow.
     */
    static int frame_count = 0;
    /**
     * Private, so no outside code can create an instance; its only work is the _getHalService
     * call.
     */
    private EAudioManager(){
        _getHalService();
    }

    /**
     * Registers the one listener under every code in OnEAudioListener.REG_CODE. A failure for one
     * code does not stop the loop, so the later codes are still tried and the result becomes false
     * if any failed. For example, with three codes where only the second fails, the first and
     * third stay registered and false is returned.
     */
    public static boolean registerEAudioListener(OnEAudioListener listener) {
        _getHalService();
        // A missing service or a null listener returns false before any binder call is made.
        if (mHalService == null || listener == null) {
            return false;
        }
        boolean result = true;
        try {
            for (int i = 0; i < OnEAudioListener.REG_CODE.length; ++i) {
                if (!mHalService.registerListener(OnEAudioListener.REG_CODE[i], listener)) {
                    result = false;
                }
            }
            return result;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Walks the same REG_CODE list as registration and keeps going past single failures. It does
     * not reject a null listener the way registerEAudioListener does; the value goes straight to
     * unregisterListener.
     */
    public static boolean unregisterEAudioListener(OnEAudioListener listener) {
        _getHalService();
        if (mHalService == null) {
            return false;
        }
        boolean result = true;
        try {
            for (int i = 0; i < OnEAudioListener.REG_CODE.length; ++i) {
                if (!mHalService.unregisterListener(OnEAudioListener.REG_CODE[i], listener)) {
                    result = false;
                }
            }
            return result;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sends the mute flag as 1 or 0. Every setter below follows this shape: two pooled Parcels are
     * obtained, the arguments are written in the order the service reads them, send2Services
     * carries the message code, and both Parcels are recycled in finally on every path.
     */
    public static boolean ampMute(boolean mute) {
        getHalService();
        boolean result = false;
        if (mHalService != null) {
            Parcel p = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                p.writeInt(mute ? 1:0);//mute
                // Because && short-circuits, the status int is read from the reply only when
                // send2Services returns true; a negative status such as -1 still yields false.
                result = (mHalService.send2Services(HAL_MSG_EAUDIO_AMP_MUTE, p, reply)
                        && reply.readInt() >= 0);
            } catch (RemoteException e) {
                // The exception is printed and swallowed, so the caller sees only the false
                // result.
                e.printStackTrace();
            }finally{
                // Recycling in finally hands both Parcels back to the pool even after an
                // exception; neither may be used after this point.
                p.recycle();
                reply.recycle();
            }
        }
        return result;
    }

    /**
     * Passes dB unchanged as one int with no range check, so any limits are applied by the
     * service.
     */
    public static boolean mainVol(int dB) {
        getHalService();
        boolean result = false;
        if (mHalService != null) {
            Parcel p = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                p.writeInt(dB);//volume
                result = (mHalService.send2Services(HAL_MSG_EAUDIO_MAIN_VOL, p, reply)
                        && reply.readInt() >= 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }finally{
                p.recycle();
                reply.recycle();
            }
        }
        return result;
    }

    /**
     * Same one-int frame as mainVol under its own message code, with scale forwarded unchecked.
     */
    public static boolean mainVolScale(int scale) {
        getHalService();
        boolean result = false;
        if (mHalService != null) {
            Parcel p = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                p.writeInt(scale);//scale
                result = (mHalService.send2Services(HAL_MSG_EAUDIO_MAIN_VOL_SCALE, p, reply)
                        && reply.readInt() >= 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }finally{
                p.recycle();
                reply.recycle();
            }
        }
        return result;
    }

    /**
     * Encodes on as 1 and off as 0.
     */
    public static boolean loudnessSwitch(boolean on) {
        getHalService();
        boolean result = false;
        if (mHalService != null) {
            Parcel p = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                p.writeInt(on ? 1:0);//on  off
                result = (mHalService.send2Services(HAL_MSG_EAUDIO_LOUD_SWITCH, p, reply)
                        && reply.readInt() >= 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }finally{
                p.recycle();
                reply.recycle();
            }
        }
        return result;
    }

    /**
     * Forwards active as a raw int rather than a flag, so any value reaches the service.
     */
    public static boolean channelSwitch(int active) {
        getHalService();
        boolean result = false;
        if (mHalService != null) {
            Parcel p = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                p.writeInt(active);//active
                result = (mHalService.send2Services(HAL_MSG_EAUDIO_CHANNEL_SWITCH, p, reply)
                        && reply.readInt() >= 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }finally{
                p.recycle();
                reply.recycle();
            }
        }
        return result;
    }

    /**
     * channel vol
     */
    public static boolean channelVol(int channel, int volume) {
        // The frame has two ints, channel then volume; the receiver reads them by position, so
        // swapping these writes would swap their meaning.
        getHalService();
        boolean result = false;
        if (mHalService != null) {
            Parcel p = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                p.writeInt(channel);//channel
                p.writeInt(volume);//volume
                result = (mHalService.send2Services(HAL_MSG_EAUDIO_CHANNEL_VOL, p, reply)
                        && reply.readInt() >= 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }finally{
                p.recycle();
                reply.recycle();
            }
        }
        return result;
    }

    /**
     * Fills in 0xff for mixer, the same default used by the short forms of setEqQValue, setEqFreq
     * and getEQNum.
     */
    public static boolean setEQ(int number, int dB) {
        return setEQ(0xff, number, dB);
    }

    /**
     * Sends four ints: number, dB, mixer, then the next frame_count. Mixer sits third here, while
     * setEqFreq sends it first, so each message keeps its own field order even though the Java
     * parameters are (mixer, number, dB) in both.
     */
    public static boolean setEQ(int mixer, int number, int dB) {
        getHalService();
        boolean result = false;
        if (mHalService != null) {
            Parcel p = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                p.writeInt(number);//number
                p.writeInt(dB);//dB
                p.writeInt(mixer);//mixer
                // The counter only advances inside the mHalService check, so a call with no
                // service uses no number; once written, it stays advanced even if send2Services
                // then fails or throws.
                p.writeInt(++frame_count);
                result = (mHalService.send2Services(HAL_MSG_EAUDIO_SET_EQ, p, reply)
                        && reply.readInt() >= 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }finally{
                p.recycle();
                reply.recycle();
            }
        }
        return result;
    }

    /**
     * Fills in 0xff for mixer and keeps the other two arguments in place.
     */
    public static boolean setEqQValue(int number, int dB) {
        return setEqQValue(0xff, number, dB);
    }

    /**
     * Uses the same four-int layout as setEQ (number, second value, mixer, frame_count), differing
     * only in the message code.
     */
    public static boolean setEqQValue(int mixer, int number, int dB) {
        getHalService();
        boolean result = false;
        if (mHalService != null) {
            Parcel p = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                p.writeInt(number);//number
                p.writeInt(dB);
                p.writeInt(mixer);//mixer
                p.writeInt(++frame_count);
                result = (mHalService.send2Services(HAL_MSG_EAUDIO_SET_EQ_QVALUE, p, reply)
                        && reply.readInt() >= 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }finally{
                p.recycle();
                reply.recycle();
            }
        }
        return result;
    }

    /**
     * Fills in 0xff for mixer, as the other short forms do.
     */
    public static boolean setEqFreq(int number, int dB) {
        return setEqFreq(0xff, number, dB);
    }

    /**
     * The wire order here is mixer, number, dB, frame_count, with mixer first, unlike setEQ and
     * setEqQValue. A change to either method's writes must be matched on the service side for that
     * message only.
     */
    public static boolean setEqFreq(int mixer, int number, int dB) {
        getHalService();
        boolean result = false;
        if (mHalService != null) {
            Parcel p = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                p.writeInt(mixer);//mixer
                p.writeInt(number);//number
                p.writeInt(dB);//dB
                p.writeInt(++frame_count);
                result = (mHalService.send2Services(HAL_MSG_EAUDIO_SET_EQ_FREQ, p, reply)
                        && reply.readInt() >= 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }finally{
                p.recycle();
                reply.recycle();
            }
        }
        return result;
    }

    /**
     * @param mixer  mixer
     * @param number band number
     * @param band   filter type
     * @param q      q value
     * @param freq   frequency
     * @param db     gain
     */
    public static boolean setSiEq(int mixer, int number, int band, int q, int freq, int db) {
        // Seven ints go out in the order the parameters are declared, followed by the counter. For
        // example, setSiEq(0, 3, FILTER_PEAK_EQ, q, freq, db) with frame_count at 9 sends 0, 3, 5,
        // q, freq, db, 10.
        getHalService();
        boolean result = false;
        if (mHalService != null) {
            Parcel p = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                p.writeInt(mixer);//mixer
                p.writeInt(number);//number
                p.writeInt(band);//band
                p.writeInt(q);//q
                p.writeInt(freq);//freq
                p.writeInt(db);//dB
                p.writeInt(++frame_count);
                result = (mHalService.send2Services(HAL_MSG_EAUDIO_SET_SIEQ, p, reply)
                        && reply.readInt() >= 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }finally{
                p.recycle();
                reply.recycle();
            }
        }
        return result;
    }

    /**
     * Uses mixer 0xff, which getEQNum(int) puts on the wire as 0x100 (256).
     */
    public static int getEQNum() {
        return getEQNum(0xff);
    }

    public static int getEQNum(int mixer) {

        getHalService();
        // Stays 0 when the service is missing, the send fails, the status is negative or a
        // RemoteException occurs, so the caller cannot tell a real count of 0 from a failure.
        int result = 0;
        if (mHalService != null) {
            Parcel p = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // The mixer is sent one higher than given, so mixer 0 goes out as 1 and the
                // default 0xff as 256; every other method here sends mixer unchanged.
                p.writeInt(mixer + 1);//mixer
                // The status must be read first, because the count is the second int of the reply;
                // reversing the two reads would return the status as the count.
                if(mHalService.send2Services(HAL_MSG_EAUDIO_GET_EQ_NUM, p, reply) && reply.readInt() >= 0){
                    result = reply.readInt();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }finally{
                p.recycle();
                reply.recycle();
            }
        }
        return result;
    }

    /**
     * Sends mixer, channel, freq and type, then two zero ints and frame_count, seven ints in all.
     */
    public static boolean setXOver(int mixer,int channel,int freq,int type) {
        getHalService();
        boolean result = false;
        if (mHalService != null) {
            Parcel p = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                p.writeInt(mixer);//mixer
                p.writeInt(channel);//channel
                p.writeInt(freq);//freq
                p.writeInt(type);//slope
                // These two zeros fill fixed slots; removing them would move frame_count from the
                // seventh position to the fifth.
                p.writeInt(0);
                p.writeInt(0);
                p.writeInt(++frame_count);
                result = (mHalService.send2Services(HAL_MSG_EAUDIO_SET_XOVER, p, reply)
                        && reply.readInt() >= 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }finally{
                p.recycle();
                reply.recycle();
            }
        }
        return result;
    }

    /**
     * Channel goes in the first slot and index in the second under HAL_MSG_EAUDIO_SET_MIXER_EQ;
     * unlike the per-band EQ setters, this frame has no frame_count.
     */
    public static boolean setMixerEQ(int channel, int index)
    {
        getHalService();
        boolean result = false;
        if (mHalService != null) {
            Parcel p = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                p.writeInt(channel);//mixer
                p.writeInt(index);//val
                result = (mHalService.send2Services(HAL_MSG_EAUDIO_SET_MIXER_EQ, p, reply)
                        && reply.readInt() >= 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }finally{
                p.recycle();
                reply.recycle();
            }
        }
        return result;
    }

    /**
     * Two ints, sw then strength, with no counter appended.
     */
    public static boolean setSoundField(int sw, int strength){
        getHalService();
        boolean result = false;
        if (mHalService != null) {
            Parcel p = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                p.writeInt(sw);
                p.writeInt(strength);
                result = (mHalService.send2Services(HAL_MSG_EAUDIO_SET_SOUND_FIELD, p, reply)
                        && reply.readInt() >= 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }finally{
                p.recycle();
                reply.recycle();

            }
        }
        return result;
    }

    /**
     * Turns EQ processing on or off as a whole with a single 1 or 0, separate from the per-band
     * values sent by setEQ and setSiEq.
     */
    public static boolean setEqEnable(boolean enable){
        getHalService();
        boolean result = false;
        if (mHalService != null) {
            Parcel p = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                p.writeInt(enable ? 1:0);
                result = (mHalService.send2Services(HAL_MSG_EAUDIO_SET_EQ_EN, p, reply)
                        && reply.readInt() >= 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }finally{
                p.recycle();
                reply.recycle();
            }
        }
        return result;
    }

    /**
     * A single enable flag, encoded as 1 or 0.
     */
    public static boolean setDtsEnable(boolean aEnable) {
        getHalService();
        boolean result = false;
        if (mHalService != null) {
            Parcel p = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                p.writeInt(aEnable ? 1 : 0);
                result = (mHalService.send2Services(HAL_MSG_EAUDIO_SET_DTS_EN, p, reply)
                        && reply.readInt() >= 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                p.recycle();
                reply.recycle();
            }
        }
        return result;
    }

    /**
     * This method and the five after it share one layout, mixer then one value, and differ only in
     * the message code; none of them adds a frame_count.
     */
    public static boolean setDtsMode(int mixer, int index)
    {
        getHalService();
        boolean result = false;
        if (mHalService != null) {
            Parcel p = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                p.writeInt(mixer);
                p.writeInt(index);
                result = (mHalService.send2Services(HAL_MSG_EAUDIO_SET_DTS_MODE, p, reply)
                        && reply.readInt() >= 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                p.recycle();
                reply.recycle();
            }
        }
        return result;
    }

    /**
     * Mixer first, then the size index.
     */
    public static boolean setDtsSpkSize(int mixer, int index)
    {
        getHalService();
        boolean result = false;
        if (mHalService != null) {
            Parcel p = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                p.writeInt(mixer);
                p.writeInt(index);
                result = (mHalService.send2Services(HAL_MSG_EAUDIO_SET_DTS_SPK_SIZE, p, reply)
                        && reply.readInt() >= 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                p.recycle();
                reply.recycle();
            }
        }
        return result;
    }

    /**
     * Mixer first, then the level, under the tru-bass message code.
     */
    public static boolean setDtsTruBassLevel(int mixer, int level)
    {
        getHalService();
        boolean result = false;
        if (mHalService != null) {
            Parcel p = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                p.writeInt(mixer);
                p.writeInt(level);
                result = (mHalService.send2Services(HAL_MSG_EAUDIO_SET_DTS_TRU_BASS_LEVEL, p, reply)
                        && reply.readInt() >= 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                p.recycle();
                reply.recycle();
            }
        }
        return result;
    }

    /**
     * Mixer first, then the level, under the focus message code.
     */
    public static boolean setDtsFocusLevel(int mixer, int level)
    {
        getHalService();
        boolean result = false;
        if (mHalService != null) {
            Parcel p = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                p.writeInt(mixer);
                p.writeInt(level);
                result = (mHalService.send2Services(HAL_MSG_EAUDIO_SET_DTS_FOCUS_LEVEL, p, reply)
                        && reply.readInt() >= 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                p.recycle();
                reply.recycle();
            }
        }
        return result;
    }

    /**
     * Mixer first, then the level, under the mix message code.
     */
    public static boolean setDtsMixLevel(int mixer, int level)
    {
        getHalService();
        boolean result = false;
        if (mHalService != null) {
            Parcel p = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                p.writeInt(mixer);
                p.writeInt(level);
                result = (mHalService.send2Services(HAL_MSG_EAUDIO_SET_DTS_MIX_LEVEL, p, reply)
                        && reply.readInt() >= 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                p.recycle();
                reply.recycle();
            }
        }
        return result;
    }

    /**
     * The message code used is HAL_MSG_EAUDIO_SET_SPEAK_DELAY rather than a DTS-prefixed one; the
     * frame is mixer then delay.
     */
    public static boolean setDtsSpkDelay(int mixer, int delay)
    {
        getHalService();
        boolean result = false;
        if (mHalService != null) {
            Parcel p = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                p.writeInt(mixer);
                p.writeInt(delay);
                result = (mHalService.send2Services(HAL_MSG_EAUDIO_SET_SPEAK_DELAY, p, reply)
                        && reply.readInt() >= 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                p.recycle();
                reply.recycle();
            }
        }
        return result;
    }

    /**
     * Mixer then phase, sent under HAL_MSG_EAUDIO_SET_SPEAK_PHASE.
     */
    public static boolean setDtsSpkPhase(int mixer, int phase)
    {
        getHalService();
        boolean result = false;
        if (mHalService != null) {
            Parcel p = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                p.writeInt(mixer);
                p.writeInt(phase);
                result = (mHalService.send2Services(HAL_MSG_EAUDIO_SET_SPEAK_PHASE, p, reply)
                        && reply.readInt() >= 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                p.recycle();
                reply.recycle();
            }
        }
        return result;
    }

    /**
     * Sends type before sw; both are raw ints passed through unchecked.
     */
    public static boolean playBeep(int type, int sw){
        getHalService();
        boolean result = false;
        if (mHalService != null) {
            Parcel p = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                p.writeInt(type);
                p.writeInt(sw);
                result = (mHalService.send2Services(HAL_MSG_EAUDIO_PLAY_BEEP, p, reply)
                        && reply.readInt() >= 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }finally{
                p.recycle();
                reply.recycle();
            }
        }
        return result;
    }
    /**
     * Uses its own message code, separate from ampMute, so setting one of these flags does not
     * send the other.
     */
    public static boolean softMute(boolean mute){
        getHalService();
        boolean result = false;
        if (mHalService != null) {
            Parcel p = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                p.writeInt(mute ? 1:0);
                result = (mHalService.send2Services(HAL_MSG_EAUDIO_SOFT_MUTE, p, reply)
                        && reply.readInt() >= 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }finally{
                p.recycle();
                reply.recycle();
            }
        }
        return result;
    }

    /**
     * swi goes in the first slot and vol in the second.
     */
    public static boolean setSpeakVol(int swi, int vol){
        getHalService();
        boolean result = false;
        if (mHalService != null) {
            Parcel p = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                p.writeInt(swi);
                p.writeInt(vol);
                result = (mHalService.send2Services(HAL_MSG_EAUDIO_SET_SPEAK_VOL, p, reply)
                        && reply.readInt() >= 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }finally{
                p.recycle();
                reply.recycle();
            }
        }
        return result;
    }

    /**
     * The single int parameter named vol is sent alone under HAL_MSG_EAUDIO_SET_VT_CH.
     */
    public static boolean setVirtualCH(int vol){
        getHalService();
        boolean result = false;
        if (mHalService != null) {
            Parcel p = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                p.writeInt(vol);
                result = (mHalService.send2Services(HAL_MSG_EAUDIO_SET_VT_CH, p, reply)
                        && reply.readInt() >= 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }finally{
                p.recycle();
                reply.recycle();
            }
        }
        return result;
    }

    /**
     * Enable flag encoded as 1 or 0, under the automute message code.
     */
    public static boolean setAutoMuteEn(boolean enable){
        getHalService();
        boolean result = false;
        if (mHalService != null) {
            Parcel p = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                p.writeInt(enable ? 1:0);
                result = (mHalService.send2Services(HAL_MSG_EAUDIO_SET_AUTOMUTE_EN, p, reply)
                        && reply.readInt() >= 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }finally{
                p.recycle();
                reply.recycle();
            }
        }
        return result;
    }

    /**
     * Enable flag encoded as 1 or 0, under HAL_MSG_EAUDIO_LITTLE_SPEAKER.
     */
    public static boolean setLittleSpeakerEn(boolean enable){
        getHalService();
        boolean result = false;
        if (mHalService != null) {
            Parcel p = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                p.writeInt(enable ? 1:0);
                result = (mHalService.send2Services(HAL_MSG_EAUDIO_LITTLE_SPEAKER, p, reply)
                        && reply.readInt() >= 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }finally{
                p.recycle();
                reply.recycle();
            }
        }
        return result;
    }

    /**
     * Same two-int layout as setSpeakVol, swi then vol, under the SPDIF message code.
     */
    public static boolean setSpdifVol(int swi, int vol){
        getHalService();
        boolean result = false;
        if (mHalService != null) {
            Parcel p = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                p.writeInt(swi);
                p.writeInt(vol);
                result = (mHalService.send2Services(HAL_MSG_EAUDIO_SET_SPDIF_VOL, p, reply)
                        && reply.readInt() >= 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }finally{
                p.recycle();
                reply.recycle();
            }
        }
        return result;
    }

    /**
     * Enable flag sent as 1 or 0 under HAL_MSG_EAUDIO_SET_SOFTMUTE_AMP, separate from both
     * softMute and ampMute.
     */
    public static boolean setSoftMuteAmpEn(boolean aEnable) {
        getHalService();
        boolean result = false;
        if (mHalService != null) {
            Parcel p = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                p.writeInt(aEnable ? 1 : 0);
                result = (mHalService.send2Services(HAL_MSG_EAUDIO_SET_SOFTMUTE_AMP, p, reply)
                        && reply.readInt() >= 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                p.recycle();
                reply.recycle();
            }
        }
        return result;
    }
}
