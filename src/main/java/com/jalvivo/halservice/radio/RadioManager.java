/*
 * Exposes a radio tuner through static calls that each send one request to a shared HAL service
 * and report whether it succeeded. Each call runs getHalService (or _getHalService) from
 * BaseManager, then does nothing more if the inherited mHalService is still null. A request is a
 * Parcel of ints whose first value picks the sub-command under a HAL_MSG_RADIO_* message code. A
 * reply counts as a success only when send2Services returns true and the first int read back is
 * zero or more. Any data follows that int. Both parcels are recycled in a finally block, even on
 * the early returns inside try.
 */
package com.jalvivo.halservice.radio;

import static com.jalvivo.halservice.GConstCode.*;

import android.os.Parcel;
import android.os.RemoteException;

import com.jalvivo.halservice.BaseManager;

import java.util.ArrayList;

public final class RadioManager extends BaseManager {
	/**
	 * Area codes 0 to 5 are meant to be passed to setArea. They are static but not final, so any
	 * caller can reassign them.
	 */
	public static int RADIO_AREA_CHINA  = 0;
	public static int RADIO_AREA_EUROPE = 1;
	public static int RADIO_AREA_USA    = 2;
	public static int RADIO_AREA_OIRT   = 3;
	public static int RADIO_AREA_BRAZIL = 4;
	public static int RADIO_AREA_ARABIA = 5; 

	/**
	 * Holder with public fields and only the default constructor, so callers fill the fields
	 * directly.
	 */
	public static final class FreqInfo {
		public int freq;
		public int band;
		public int strength;
		public int multipath;
		public int detuning;
		public int st_mn_dum;
		public int dummy;
		public int adj_chan;
	}
	
	/**
	 * One entry built by getFreqList, with the two ints in the order the reply lists them.
	 */
	public static final class FreqListItem {
		public int freq;
		public int smeter;
		
		public FreqListItem() {}
		
		public FreqListItem(int freq, int smeter) {
			this.freq = freq;
			this.smeter = smeter;
		}
	}
	
	/**
	 * Holder of RDS flags plus an int pty, with public fields and no constructor logic.
	 */
	public static final class RDSInfo {
		public boolean sync;
		public boolean autoPty;
		public boolean tp;
		public boolean trafficInfo;
		public boolean ta;
		public boolean af;
		public int pty;
	}
	
	/**
	 * Holder of on/off switches, filled field by field by whoever uses it.
	 */
	public static final class RadioSwitch {
		public boolean enable;
		public boolean mute;
		public boolean st;
		public boolean dx;
		public boolean rds;
	}
	
	/**
	 * Snapshot built by getConfigStatus. The field order here follows the order in which the reply
	 * ints are read.
	 */
	public static final class RadioStatus {
		public boolean enable;
		public boolean stereo;
		public boolean local;
		public boolean rds;
		public boolean muted;
		public boolean isfm;
		public int area;
		public int fmId;
		public int amId;
		public int fmFreq;
		public int fmMinFreq;
		public int fmMaxFreq;
		public int fmStep;
		public int fmStopLoc;
		public int fmStopDis;
		public int amFreq;
		public int amMinFreq;
		public int amMaxFreq;
		public int amStep;
		public int amStopDis;
		public int seekSort;
	}
	
	/**
	 * The constructor is private, so the class is used only through its static methods. It still
	 * fetches the service handle, as every static entry point does.
	 */
	private RadioManager() {//HIDE CONSTRUCTOR
		_getHalService();
	}
	
	/**
	 * Registers the same listener under every code in OnRadioListener.REG_CODE. It returns false
	 * at once when the service or the listener is null.
	 */
	public static boolean registerRadioListener(OnRadioListener listener) {
		_getHalService();
		boolean bOk = true;
		if (mHalService != null && listener != null) {
			try {
				// A failed code only clears bOk, so the remaining codes are still tried. The
				// result is true only if every registration succeeded. A RemoteException stops the
				// loop, keeps any earlier registrations, and makes the method return false.
				for (int i = 0; i < OnRadioListener.REG_CODE.length; i++) {
					if (!mHalService.registerListener(OnRadioListener.REG_CODE[i], listener))
						bOk = false;
				}
				return bOk;
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	/**
	 * Mirror of registerRadioListener, removing the listener from every REG_CODE. Unlike
	 * registration, it does not reject a null listener before calling the service.
	 */
	public static boolean unregisterRadioListener(OnRadioListener listener) {
		_getHalService();
		if (mHalService != null) {
			try {
				boolean bOk = true;
				for (int i = 0; i < OnRadioListener.REG_CODE.length; i++) {
					if (!mHalService.unregisterListener(OnRadioListener.REG_CODE[i], listener))
						bOk = false;
				}
				return bOk;
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	/**
	 * Asks for the stored frequency list of one band, with FM sent as 1 and AM as 0. The result is
	 * null when the service is missing or the status check fails.
	 */
	public static ArrayList<FreqListItem> getFreqList(boolean isFM) {
		getHalService();
		if (mHalService != null) {
			Parcel send = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			ArrayList<FreqListItem> list = null;
			try {
				send.writeInt(isFM ? 0x01 : 0x00);
				if (mHalService.send2Services(HAL_MSG_RADIO_GET_FREQ_LIST, send, reply)
						&& reply.readInt() >= 0) {
					list = new ArrayList<FreqListItem>();
					// The reply after the status int is a count followed by that many (freq,
					// smeter) pairs. For example, the ints 2, 8750, 30, 9010, 45 give two items. A
					// count of zero or less gives an empty list, not null.
					int count = reply.readInt();
					for (int i = 0; i < count; i++) {
						list.add(new FreqListItem(reply.readInt(), reply
								.readInt()));
					}
					return list;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				send.recycle();
				reply.recycle();
			}
			// This line is reached only after an exception or a failed status check. Then list
			// holds whatever was assigned before that point: null if it failed before the list was
			// created.
			return list;
		}
		return null;
	}
	
	/**
	 * Reads the whole radio configuration in a single request, with an empty send parcel. It
	 * returns null on failure.
	 */
	public static RadioStatus getConfigStatus() {
		getHalService();
		if (mHalService != null) {
			Parcel send = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			RadioStatus rs = null;
			try {
				if (mHalService.send2Services(HAL_MSG_RADIO_GET_STATUS, send, reply)
						&& reply.readInt() >= 0) {
					rs = new RadioStatus();
					// The reply holds 21 ints after the status. The first six are flags, and only
					// exactly 1 counts as true, so a value of 2 reads as false. Adding or
					// reordering a read shifts every later field, so this sequence must match the
					// service's layout.
					rs.enable = reply.readInt() == 0x01;
					rs.stereo = reply.readInt() == 0x01;
					rs.local = reply.readInt() == 0x01;
					rs.rds = reply.readInt() == 0x01;
					rs.muted = reply.readInt() == 0x01;
					rs.isfm = reply.readInt() == 0x01;
					rs.area = reply.readInt();
					rs.fmId = reply.readInt();
					rs.amId = reply.readInt();
					rs.fmFreq = reply.readInt();
					rs.fmMinFreq = reply.readInt();
					rs.fmMaxFreq = reply.readInt();
					rs.fmStep = reply.readInt();
					rs.fmStopLoc = reply.readInt();
					rs.fmStopDis = reply.readInt();
					rs.amFreq = reply.readInt();
					rs.amMinFreq = reply.readInt();
					rs.amMaxFreq = reply.readInt();
					rs.amStep = reply.readInt();
					rs.amStopDis = reply.readInt();
					rs.seekSort = reply.readInt();
					return rs;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				send.recycle();
				reply.recycle();
			}
			return rs;
		}
		return null;
	}
	
	/**
	 * Every setter below sends two or more ints under HAL_MSG_RADIO_SET_STATUS. The first int
	 * selects the setting, here 0x00, and a boolean goes over as 1 or 0. The result is false when
	 * the service is missing, the call fails, the status is negative or an exception is thrown.
	 */
	public static boolean setEnable(boolean enable) {
		getHalService();
		if (mHalService != null) {
			Parcel send = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				send.writeInt(0x00);
				send.writeInt(enable ? 0x01 : 0x00);
				if (mHalService.send2Services(HAL_MSG_RADIO_SET_STATUS, send, reply)
						&& reply.readInt() >= 0) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				send.recycle();
				reply.recycle();
			}
		}
		return false;
	}
	
	/**
	 * Same shape as setEnable, with selector 0x01 for the stereo flag.
	 */
	public static boolean setFMStereo(boolean stereo) {
		getHalService();
		if (mHalService != null) {
			Parcel send = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				send.writeInt(0x01);
				send.writeInt(stereo ? 0x01 : 0x00);
				if (mHalService.send2Services(HAL_MSG_RADIO_SET_STATUS, send, reply)
						&& reply.readInt() >= 0) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				send.recycle();
				reply.recycle();
			}
		}
		return false;
	}
	
	/**
	 * Selector 0x02 for the local flag.
	 */
	public static boolean setLocal(boolean local) {
		getHalService();
		if (mHalService != null) {
			Parcel send = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				send.writeInt(0x02);
				send.writeInt(local ? 0x01 : 0x00);
				if (mHalService.send2Services(HAL_MSG_RADIO_SET_STATUS, send, reply)
						&& reply.readInt() >= 0) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				send.recycle();
				reply.recycle();
			}
		}
		return false;
	}
	
	/**
	 * Selector 0x03 for the RDS flag.
	 */
	public static boolean setRdsEn(boolean rds) {
		getHalService();
		if (mHalService != null) {
			Parcel send = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				send.writeInt(0x03);
				send.writeInt(rds ? 0x01 : 0x00);
				if (mHalService.send2Services(HAL_MSG_RADIO_SET_STATUS, send, reply)
						&& reply.readInt() >= 0) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				send.recycle();
				reply.recycle();
			}
		}
		return false;
	}
	
	/**
	 * Selector 0x0A for the AF flag.
	 */
	public static boolean setRdsAfEn(boolean af) {
		getHalService();
		if (mHalService != null) {
			Parcel send = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				send.writeInt(0x0A);
				send.writeInt(af ? 0x01 : 0x00);
				if (mHalService.send2Services(HAL_MSG_RADIO_SET_STATUS, send, reply)
						&& reply.readInt() >= 0) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				send.recycle();
				reply.recycle();
			}
		}
		return false;
	}
	
	/**
	 * Selector 0x0C for the TA flag.
	 */
	public static boolean setRdsTaEn(boolean ta) {
		getHalService();
		if (mHalService != null) {
			Parcel send = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				send.writeInt(0x0C);
				send.writeInt(ta ? 0x01 : 0x00);
				if (mHalService.send2Services(HAL_MSG_RADIO_SET_STATUS, send, reply)
						&& reply.readInt() >= 0) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				send.recycle();
				reply.recycle();
			}
		}
		return false;
	}
	
	/**
	 * Selector 0x04 for the mute flag.
	 */
	public static boolean setMuted(boolean muted) {
		getHalService();
		if (mHalService != null) {
			Parcel send = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				send.writeInt(0x04);
				send.writeInt(muted ? 0x01 : 0x00);
				if (mHalService.send2Services(HAL_MSG_RADIO_SET_STATUS, send, reply)
						&& reply.readInt() >= 0) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				send.recycle();
				reply.recycle();
			}
		}
		return false;
	}
	
	/**
	 * Selector 0x09. The sort value is passed through unchecked.
	 */
	public static boolean setSeekSort(int sort) {
		getHalService();
		if (mHalService != null) {
			Parcel send = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				send.writeInt(0x09);
				send.writeInt(sort);
				if (mHalService.send2Services(HAL_MSG_RADIO_SET_STATUS, send, reply)
						&& reply.readInt() >= 0) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				send.recycle();
				reply.recycle();
			}
		}
		return false;
	}
	
	/**
	 * Selector 0x05 with an area code, normally one of the RADIO_AREA_* values. This method does
	 * no range check.
	 */
	public static boolean setArea(int area) {
		getHalService();
		if (mHalService != null) {
			Parcel send = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				send.writeInt(0x05);
				send.writeInt(area);
				if (mHalService.send2Services(HAL_MSG_RADIO_SET_STATUS, send, reply)
						&& reply.readInt() >= 0) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				send.recycle();
				reply.recycle();
			}
		}
		return false;
	}
	
	/**
	 * Selector 0x07. FM is sent as 1 and AM as 0, the same encoding getFreqList uses.
	 */
	public static boolean setAmFm(boolean isFm) {
		getHalService();
		if (mHalService != null) {
			Parcel send = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				send.writeInt(0x07);
				send.writeInt(isFm ? 0x01 : 0x00);
				if (mHalService.send2Services(HAL_MSG_RADIO_SET_STATUS, send, reply)
						&& reply.readInt() >= 0) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				send.recycle();
				reply.recycle();
			}
		}
		return false;
	}
	
	/**
	 * Selector 0x08 is shared with setAmSeekDB. The next int picks the band, 1 here as in
	 * setAmFm's FM encoding, and two thresholds follow.
	 */
	public static boolean setFmSeekDB(int locDB, int disDB) {
		getHalService();
		if (mHalService != null) {
			Parcel send = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				send.writeInt(0x08);
				send.writeInt(0x01);
				send.writeInt(locDB);
				send.writeInt(disDB);
				if (mHalService.send2Services(HAL_MSG_RADIO_SET_STATUS, send, reply)
						&& reply.readInt() >= 0) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				send.recycle();
				reply.recycle();
			}
		}
		return false;
	}
	
	/**
	 * Uses the same four-int layout as setFmSeekDB with band 0. The single value is written twice
	 * to fill both threshold slots, so the service gets the same message shape for both bands.
	 */
	public static boolean setAmSeekDB(int value) {
		getHalService();
		if (mHalService != null) {
			Parcel send = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				send.writeInt(0x08);
				send.writeInt(0x00);
				send.writeInt(value);
				send.writeInt(value);
				if (mHalService.send2Services(HAL_MSG_RADIO_SET_STATUS, send, reply)
						&& reply.readInt() >= 0) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				send.recycle();
				reply.recycle();
			}
		}
		return false;
	}
	
	/**
	 * Seek commands go under HAL_MSG_RADIO_SEEK, and a single sub-command int selects the action,
	 * here 0x00. The method reports only whether the request was accepted, not when the seek ends.
	 */
	public static boolean seekAuto() {
		getHalService();
		if (mHalService != null) {
			Parcel send = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				send.writeInt(0x00);
				if (mHalService.send2Services(HAL_MSG_RADIO_SEEK, send, reply)
						&& reply.readInt() >= 0) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				send.recycle();
				reply.recycle();
			}
		}
		return false;
	}
	
	/**
	 * Sub-command 0x01.
	 */
	public static boolean seekBackward() {
		getHalService();
		if (mHalService != null) {
			Parcel send = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				send.writeInt(0x01);
				if (mHalService.send2Services(HAL_MSG_RADIO_SEEK, send, reply)
						&& reply.readInt() >= 0) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				send.recycle();
				reply.recycle();
			}
		}
		return false;
	}
	
	/**
	 * Delegates with -1 so the no-frequency branch of seekForward(int) is taken.
	 */
	public static boolean seekForward() {
		return seekForward(-1);
	}
	
	public static boolean seekForward(int freq) {
		getHalService();
		if (mHalService != null) {
			Parcel send = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				// Any negative freq sends only sub-command 0x02. Zero or more sends 0x05 followed
				// by the frequency: seekForward(9810) writes [0x05, 9810], while seekForward(-1)
				// writes [0x02].
				if (freq < 0) {
					send.writeInt(0x02);
				} else {
					send.writeInt(0x05);
					send.writeInt(freq);
				}
				if (mHalService.send2Services(HAL_MSG_RADIO_SEEK, send, reply)
						&& reply.readInt() >= 0) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				send.recycle();
				reply.recycle();
			}
		}
		return false;
	}
	
	/**
	 * Sub-command 0x03, with no argument.
	 */
	public static boolean seekStop() {
		getHalService();
		if (mHalService != null) {
			Parcel send = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				send.writeInt(0x03);
				if (mHalService.send2Services(HAL_MSG_RADIO_SEEK, send, reply)
						&& reply.readInt() >= 0) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				send.recycle();
				reply.recycle();
			}
		}
		return false;
	}
	
	/**
	 * Sub-command 0x04, with no argument.
	 */
	public static boolean seekPreview() {
		getHalService();
		if (mHalService != null) {
			Parcel send = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				send.writeInt(0x04);
				if (mHalService.send2Services(HAL_MSG_RADIO_SEEK, send, reply)
						&& reply.readInt() >= 0) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				send.recycle();
				reply.recycle();
			}
		}
		return false;
	}
	
	/**
	 * Tuning commands go under HAL_MSG_RADIO_TUNING, with sub-command 0x00 here. Sub-commands 0x00
	 * to 0x03 carry no argument.
	 */
	public static boolean tuneDown() {
		getHalService();
		if (mHalService != null) {
			Parcel send = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				send.writeInt(0x00);
				if (mHalService.send2Services(HAL_MSG_RADIO_TUNING, send, reply)
						&& reply.readInt() >= 0) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				send.recycle();
				reply.recycle();
			}
		}
		return false;
	}
	
	/**
	 * Sub-command 0x01.
	 */
	public static boolean tuneUp() {
		getHalService();
		if (mHalService != null) {
			Parcel send = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				send.writeInt(0x01);
				if (mHalService.send2Services(HAL_MSG_RADIO_TUNING, send, reply)
						&& reply.readInt() >= 0) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				send.recycle();
				reply.recycle();
			}
		}
		return false;
	}
	
	/**
	 * Sub-command 0x02.
	 */
	public static boolean previous() {
		getHalService();
		if (mHalService != null) {
			Parcel send = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				send.writeInt(0x02);
				if (mHalService.send2Services(HAL_MSG_RADIO_TUNING, send, reply)
						&& reply.readInt() >= 0) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				send.recycle();
				reply.recycle();
			}
		}
		return false;
	}

	/**
	 * Sub-command 0x03.
	 */
	public static boolean next() {
		getHalService();
		if (mHalService != null) {
			Parcel send = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				send.writeInt(0x03);
				if (mHalService.send2Services(HAL_MSG_RADIO_TUNING, send, reply)
						&& reply.readInt() >= 0) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				send.recycle();
				reply.recycle();
			}
		}
		return false;
	}
	
	/**
	 * Sub-command 0x04 plus a station id. The id is not range-checked here.
	 */
	public static boolean setStationId(int stationId) {
		getHalService();
		if (mHalService != null) {
			Parcel send = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				send.writeInt(0x04);
				send.writeInt(stationId);
				if (mHalService.send2Services(HAL_MSG_RADIO_TUNING, send, reply)
						&& reply.readInt() >= 0) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				send.recycle();
				reply.recycle();
			}
		}
		return false;
	}
	
	/**
	 * Sub-command 0x05 with a station id, the same layout as setStationId but a different
	 * selector.
	 */
	public static boolean saveStation(int stationId) {
		getHalService();
		if (mHalService != null) {
			Parcel send = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				send.writeInt(0x05);
				send.writeInt(stationId);
				if (mHalService.send2Services(HAL_MSG_RADIO_TUNING, send, reply)
						&& reply.readInt() >= 0) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				send.recycle();
				reply.recycle();
			}
		}
		return false;
	}
	
	/**
	 * Sub-command 0x06 plus a frequency, in whatever units the service's reply values use.
	 */
	public static boolean setFreq(int freq) {
		getHalService();
		if (mHalService != null) {
			Parcel send = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				send.writeInt(0x06);
				send.writeInt(freq);
				if (mHalService.send2Services(HAL_MSG_RADIO_TUNING, send, reply)
						&& reply.readInt() >= 0) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				send.recycle();
				reply.recycle();
			}
		}
		return false;
	}
	
	/**
	 * Sub-command 0x07 with the same frequency layout as setFreq.
	 */
	public static boolean setFreqNoLimit(int freq) {
		getHalService();
		if (mHalService != null) {
			Parcel send = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				send.writeInt(0x07);
				send.writeInt(freq);
				if (mHalService.send2Services(HAL_MSG_RADIO_TUNING, send, reply)
						&& reply.readInt() >= 0) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				send.recycle();
				reply.recycle();
			}
		}
		return false;
	}
	
	/**
	 * Keeps bit 0 of the status word, so the result is 0 or 1. A failed query returns -1, whose
	 * bits are all set, so this method then returns 1.
	 */
	public static int getSTStatus() {
		return _getSTStatus() & 0x01;
	}
	
	/**
	 * Keeps bit 1 without shifting it, so the result is 0 or 2, not 0 or 1. On a failed query the
	 * -1 makes it return 2.
	 */
	public static int getSTBStatus() {
		return _getSTStatus() & 0x02;
	}
	
	/**
	 * Returns the int that follows the reply status, or -1 when the service is missing, the call
	 * fails or an exception is thrown.
	 */
	private static int _getSTStatus() {
		getHalService();
		if (mHalService != null) {
			Parcel send = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				if (mHalService.send2Services(HAL_MSG_RADIO_GET_ST_STATUS, send, reply)
						&& reply.readInt() >= 0) {
					return reply.readInt();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				send.recycle();
				reply.recycle();
			}
		}
		return -1;
	}
	
	/**
	 * Returns the int that follows the reply status, or -1 on any failure. A service that itself
	 * reports -1 cannot be told apart from a failure.
	 */
	public static int getWorkStatus() {
		getHalService();
		if (mHalService != null) {
			Parcel send = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				if (mHalService.send2Services(HAL_MSG_RADIO_GET_WORK_STATUS, send, reply)
						&& reply.readInt() >= 0) {
					return reply.readInt();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				send.recycle();
				reply.recycle();
			}
		}
		return -1;
	}
	
	/**
	 * Sends HAL_MSG_RADIO_RESET with an empty parcel and reports only whether the service accepted
	 * it.
	 */
	public static boolean reset() {
		getHalService();
		if (mHalService != null) {
			Parcel send = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				if (mHalService.send2Services(HAL_MSG_RADIO_RESET, send, reply)
						&& reply.readInt() >= 0) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				send.recycle();
				reply.recycle();
			}
		}
		return false;
	}
}
