/*
 * Base callback for radio events. onHALUpdate decodes the Parcel payload for each radio callback
 * code on the delivering thread. It then posts a Runnable to the inherited mHandler that calls the
 * matching abstract method with plain values. Each case reads ints or strings in a fixed order
 * that must match how the sender wrote them; reading one field too many or too few misaligns the
 * rest. Unlike the power listener, boolean flags here use > 0, so negative ints become false.
 */
package com.jalvivo.halservice.radio;

import static com.jalvivo.halservice.GConstCode.*;

import android.os.Parcel;

import com.jalvivo.halservice.IHalListener;

public abstract class OnRadioListener extends IHalListener {

    /**
     * Twelve codes, each with one case in onHALUpdate; a code added here without a case is
     * accepted but ignored.
     */
    public static final int[] REG_CODE = {
            HAL_CB_RADIO_STEREO_CHANGE,
            HAL_CB_RADIO_WORK_STATUS,
            HAL_CB_RADIO_SEEK_STATUS,
            HAL_CB_RADIO_TUNING_STATUS,
            HAL_CB_RADIO_FREQ_LIST_STATUS,
            HAL_CB_RADIO_MUTED_STATUS,
            HAL_CB_RADIO_RDS_PS,
            HAL_CB_RADIO_RDS_RT,
            HAL_CB_RADIO_RDS_PI,
            HAL_CB_RADIO_RDS_PTY,
            HAL_CB_RADIO_RDS_TP,
            HAL_CB_RADIO_RDS_AF_LIST
    };

    @Override
    protected final void onHALUpdate(int code, Parcel data) {
        // Values are captured into final locals before posting, so the Runnables never touch the
        // Parcel after this method returns.
        switch (code) {
            case HAL_CB_RADIO_STEREO_CHANGE:
                // Old and new stereo states, read in that order.
                final int oldst = data.readInt();
                final int newst = data.readInt();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onStereoChanged(oldst, newst);
                    }
                });
                break;
            case HAL_CB_RADIO_WORK_STATUS:
                final int status = data.readInt();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onWorkStatus(status);
                    }
                });
                break;
            case HAL_CB_RADIO_SEEK_STATUS:
                // Three ints in order: band flag, frequency, stop flag; e.g. [1, 8750, 0] gives fm
                // true, freq 8750 and isStop false.
                final boolean isFM = data.readInt() > 0;
                final int freq = data.readInt();
                final boolean isStop = data.readInt() > 0;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onSeekStatus(isFM, freq, isStop);
                    }
                });
                break;
            case HAL_CB_RADIO_TUNING_STATUS:
                // The same leading band flag as seek, then a list index and a frequency, in that
                // order.
                final boolean tuningIsFM = data.readInt() > 0;
                final int tuningId = data.readInt();
                final int tuningFreq = data.readInt();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onTuningStatus(tuningIsFM, tuningId, tuningFreq);
                    }
                });
                break;
            case HAL_CB_RADIO_FREQ_LIST_STATUS:
                // Four ints: band flag, index, frequency and highlight flag; both flags treat 0
                // and negatives as false.
                final boolean listIsFM = data.readInt() > 0;
                final int listId = data.readInt();
                final int listFreq = data.readInt();
                final boolean highlight = data.readInt() > 0;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFreqListStatus(listIsFM, listId, listFreq, highlight);
                    }
                });
                break;
            case HAL_CB_RADIO_MUTED_STATUS:
                // One int; any positive value means muted.
                final boolean muted = data.readInt() > 0;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onMutedStatus(muted);
                    }
                });
                break;
            case HAL_CB_RADIO_RDS_PS:
                // A leading presence int gates the string. A value > 0 reads the string; otherwise
                // null is delivered and no string is consumed from the Parcel.
                final String psName = data.readInt() > 0 ? data.readString() : null;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onRdsPs(psName);
                    }
                });
                break;
            case HAL_CB_RADIO_RDS_RT:
                // Uses the same presence-flag layout as the PS case.
                final String rt = data.readInt() > 0 ? data.readString() : null;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onRdsRt(rt);
                    }
                });
                break;
            case HAL_CB_RADIO_RDS_PI:
                // PI, PTY and TP each arrive as one raw int, passed through unchanged.
                final int pi = data.readInt();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onRdsPi(pi);
                    }
                });
                break;
            case HAL_CB_RADIO_RDS_PTY:
                final int pty = data.readInt();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onRdsPty(pty);
                    }
                });
                break;
            case HAL_CB_RADIO_RDS_TP:
                final int tp = data.readInt();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onRdsTp(tp);
                    }
                });
                break;
            case HAL_CB_RADIO_RDS_AF_LIST:
                // A count int precedes the entries; a count of 0 or less delivers null rather than
                // an empty array.
                short[] values = null;
                int count = data.readInt();
                if (count > 0) {
                    values = new short[count];
                    for (int i = 0; i < count; i++) {
                        // Each entry is sent as a full int and narrowed to short, keeping the low
                        // 16 bits; e.g. 70000 becomes 4464.
                        values[i] = (short) data.readInt();
                    }
                }
                // Copied to a final local because values is assigned twice above, so the anonymous
                // Runnable can't capture it directly.
                final short[] finalValues = values;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onRdsAList(finalValues);
                    }
                });
                break;
        }
    }

    /**
     * 双声道变化回调
     *
     * @param oldst 老状态
     * @param newst 新状态
     */
    public abstract void onStereoChanged(int oldst, int newst);

    /**
     * 电台工作状态回调
     *
     * @param status 工作状态
     */
    public abstract void onWorkStatus(int status);

    /**
     * 搜索状态回调
     *
     * @param fm     是否FM模式
     * @param freq   搜索结果
     * @param isStop 是否结束
     */
    public abstract void onSeekStatus(boolean fm, int freq, boolean isStop);

    /**
     * Tuning状态变化回调
     *
     * @param fm     是否FM模式
     * @param currId 当前频点下标
     * @param freq   当前频点
     */
    public abstract void onTuningStatus(boolean fm, int currId, int freq);

    /**
     * 频点表状态回调
     *
     * @param fm        是否FM模式
     * @param currId    当前频点下标
     * @param freq      当前频点
     * @param highlight 是否高亮显示
     */
    public abstract void onFreqListStatus(boolean fm, int currId, int freq, boolean highlight);

    /**
     * 静音状态变化回调
     *
     * @param muted true - 静音；false - 发声
     */
    public abstract void onMutedStatus(boolean muted);

    /**
     * Rds ps信息回调
     *
     * @param text ps text
     */
    public abstract void onRdsPs(String text);

    /**
     * Rds rt信息回调
     *
     * @param text rt text
     */
    public abstract void onRdsRt(String text);

    /**
     * Rds pi信息回调
     *
     * @param pi pi id
     */
    public abstract void onRdsPi(int pi);

    /**
     * Rds pty信息回调
     *
     * @param pty pty id
     */
    public abstract void onRdsPty(int pty);

    /**
     * Rds tp信息回调
     *
     * @param tp tp值
     */
    public abstract void onRdsTp(int tp);

    /**
     * Rds alist信息回调
     *
     * @param afLists alist信息
     */
    public abstract void onRdsAList(short[] afLists);

}
