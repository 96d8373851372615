/*
 * Gives static calls that forward misc device requests to a HAL service held in mHalService. Each
 * request method calls getHalService and, only if mHalService is then non-null, packs its
 * arguments into a fresh Parcel and sends it with one message code through send2Services. A call
 * counts as successful only when send2Services returns true and the first reply int is at least 0;
 * any further reply value is read only after that check. Both parcels are recycled in a finally
 * block, and exceptions are printed and turned into the method's default value (false, 0, an empty
 * string or null).
 */
package com.jalvivo.halservice.misc;

import static com.jalvivo.halservice.GConstCode.*;

import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemProperties;

import com.jalvivo.halservice.BaseManager;

public final class MiscManager extends BaseManager {

	/**
	 * Private, so nothing outside the class creates an instance; the whole API is static. The
	 * constructor still calls _getHalService.
	 */
	private MiscManager() {
		_getHalService();
	}
	
	/**
	 * Wake lock type values for the type argument of acquireWakeLock; they are sent to the service
	 * unchanged.
	 */
	public static final int PARTIAL_WAKE_LOCK = 1;

	public static final int FULL_WAKE_LOCK = 2;
	
	/**
	 * Registers the listener once for each code in OnMiscListener.REG_CODE and keeps going after a
	 * failed registration. Returns true only if all of them succeeded. A null listener or a
	 * missing service returns false without any call. A RemoteException stops the loop and returns
	 * false, so codes registered before it stay registered.
	 */
	public static boolean registerMiscListener(OnMiscListener listener) {
		_getHalService();
		if (mHalService != null && listener != null) {
			try {
				boolean ret = true;
				for (int i = 0; i < OnMiscListener.REG_CODE.length; i++) {
					if (!mHalService.registerListener(
							OnMiscListener.REG_CODE[i], listener))
						ret = false;
				}
				return ret;
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Counterpart of registerMiscListener that returns true only if every code in REG_CODE was
	 * unregistered. There is no null check on the listener here, so null is passed straight to
	 * unregisterListener.
	 */
	public static boolean unregisterMiscListener(OnMiscListener listener) {
		_getHalService();
		if (mHalService != null) {
			try {
				boolean ret = true;
				for (int i = 0; i < OnMiscListener.REG_CODE.length; i++) {
					if (!mHalService.unregisterListener(
							OnMiscListener.REG_CODE[i], listener))
						ret = false;
				}
				return ret;
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	public static boolean emmcWriteWatchEnable(boolean enable) {
		getHalService();
		if (mHalService != null) {
			boolean ret = false;
			Parcel in = Parcel.obtain();
			Parcel res = Parcel.obtain();
			// Enable is sent as int 1 and disable as 0.
			in.writeInt(enable ? 1 : 0);

			try {
				if (mHalService.send2Services(HAL_MSG_MISC_EMMC_WATCH_ENABLE, in, res)
						&& res.readInt() >= 0)
					ret = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Recycling in finally returns both parcels to the pool even when send2Services
				// throws.
				in.recycle();
				res.recycle();
			}
			return ret;
		}
		return false;
	}

	/**
	 * Sends an empty request parcel, so only the reply status decides the result.
	 */
	public static boolean emmcWriteWatchClear() {
		getHalService();
		if (mHalService != null) {
			boolean ret = false;
			Parcel in = Parcel.obtain();
			Parcel res = Parcel.obtain();

			try {
				if (mHalService.send2Services(HAL_MSG_MISC_EMMC_WATCH_CLEAR, in, res)
						&& res.readInt() >= 0)
					ret = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				in.recycle();
				res.recycle();
			}
			return ret;
		}
		return false;
	}
	
	/**
	 * Returns an empty string when the service is missing or the call fails, so an empty result
	 * cannot tell failure from an empty answer.
	 */
	public static String getWriteWatchProcesses() {
		getHalService();
		if (mHalService != null) {
			String ret = "";
			Parcel in = Parcel.obtain();
			Parcel res = Parcel.obtain();

			try {
				// The string is read only after a good status int, so in the reply it must follow
				// that int.
				if (mHalService.send2Services(HAL_MSG_MISC_GET_EMMC_WATCH_PROCESS, in, res)
						&& res.readInt() >= 0)
					ret = res.readString();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				in.recycle();
				res.recycle();
			}
			return ret;
		}
		return "";
	}

	public static boolean onArmTopActivityChanged(String pkg, String activity) {
		getHalService();
		if (mHalService != null) {
			boolean ret = false;
			Parcel in = Parcel.obtain();
			Parcel res = Parcel.obtain();
			in.writeString(pkg);
			in.writeString(activity);

			try {
				if (mHalService.send2Services(HAL_MSG_MISC_ARM_TOP_ACTIVITY_CHANGED, in, res)
						&& res.readInt() >= 0)
					ret = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				in.recycle();
				res.recycle();
			}
			return ret;
		}
		return false;
	}

	/**
	 * The command string is sent unchanged. True means only that the call returned true and the
	 * reported status was 0 or more.
	 */
	public static boolean runSHCmd(String cmd) {
		getHalService();
		if (mHalService != null) {
			boolean ret = false;
			Parcel in = Parcel.obtain();
			Parcel res = Parcel.obtain();
			in.writeString(cmd);

			try {
				if (mHalService.send2Services(HAL_MSG_MISC_RUN_SHCMD, in, res)
						&& res.readInt() >= 0)
					ret = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				in.recycle();
				res.recycle();
			}
			return ret;
		}
		return false;
	}

	/**
	 * speed is not range checked before it is sent.
	 */
	public static boolean setUsbSpeed(int speed) {
		getHalService();
		if (mHalService != null) {
			
			boolean ret = false;
			Parcel in = Parcel.obtain();
			Parcel res = Parcel.obtain();
			in.writeInt(speed);

			try {
				if (mHalService.send2Services(HAL_MSG_MISC_WRITE_USB_SPEED, in, res)
						&& res.readInt() >= 0)
					ret = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				in.recycle();
				res.recycle();
			}
			return ret;
		}
		return false;
	}

	/**
	 * Returns the int that follows the status. Failure also returns 0, so it looks the same as a
	 * reported speed of 0.
	 */
	public static int getUsbSpeed() {
		getHalService();
		if (mHalService != null) {
			int ret = 0;
			Parcel in = Parcel.obtain();
			Parcel res = Parcel.obtain();

			try {
				if (mHalService.send2Services(HAL_MSG_MISC_READ_USB_SPEED, in, res)
						&& res.readInt() >= 0)
					ret = res.readInt();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				in.recycle();
				res.recycle();
			}
			return ret;
		}
		return 0;
	}

	public static boolean setUsbCalibrate(int value) {
		getHalService();
		if (mHalService != null) {
			boolean ret = false;
			Parcel in = Parcel.obtain();
			Parcel res = Parcel.obtain();
			in.writeInt(value);

			try {
				if (mHalService.send2Services(HAL_MSG_MISC_SET_USB_CALIBRATE, in, res)
						&& res.readInt() >= 0)
					ret = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				in.recycle();
				res.recycle();
			}
			return ret;
		}
		return false;
	}
	
	/**
	 * Same reply layout as getUsbSpeed: status int, then the value, with 0 also standing for
	 * failure.
	 */
	public static int getUsbCalibrate() {
		getHalService();
		if (mHalService != null) {
			int ret = 0;
			Parcel in = Parcel.obtain();
			Parcel res = Parcel.obtain();

			try {
				if (mHalService.send2Services(HAL_MSG_MISC_READ_USB_CALIBRATE, in, res)
						&& res.readInt() >= 0)
					ret = res.readInt();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				in.recycle();
				res.recycle();
			}
			return ret;
		}
		return 0;
	}

	/**
	 * path is the only request field, and success follows the shared status rule.
	 */
	public static boolean exportSZData(String path) {
		getHalService();
		if (mHalService != null) {
			
			boolean ret = false;
			Parcel in = Parcel.obtain();
			Parcel res = Parcel.obtain();
			in.writeString(path);

			try {
				if (mHalService.send2Services(HAL_MSG_MISC_EXPORT_SZDATA, in, res)
						&& res.readInt() >= 0)
					ret = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				in.recycle();
				res.recycle();
			}
			return ret;
		}
		return false;
	}

	/**
	 * HAL_MSG_MISC_OP_UIID takes a leading selector int: 0 here reads the value, and 1 in
	 * clearUIID clears it. Unlike getWriteWatchProcesses, this returns null rather than an empty
	 * string when the service is missing or the call fails.
	 */
	public static String getUIID() {
		getHalService();
		if (mHalService != null) {
			
			String ret = null;
			Parcel in = Parcel.obtain();
			Parcel res = Parcel.obtain();
			in.writeInt(0);

			try {
				if (mHalService.send2Services(HAL_MSG_MISC_OP_UIID, in, res)
						&& res.readInt() >= 0)
					ret = res.readString();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				in.recycle();
				res.recycle();
			}
			return ret;
		}
		return null;
	}
	
	public static boolean clearUIID() {
		getHalService();
		if (mHalService != null) {
			boolean ret = false;
			Parcel in = Parcel.obtain();
			Parcel res = Parcel.obtain();
			in.writeInt(1);

			try {
				if (mHalService.send2Services(HAL_MSG_MISC_OP_UIID, in, res)
						&& res.readInt() >= 0)
					ret = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				in.recycle();
				res.recycle();
			}
			return ret;
		}
		return false;
	}

	public static boolean isTTYNormal() {
		getHalService();
		if (mHalService != null) {
			
			boolean ret = false;
			Parcel in = Parcel.obtain();
			Parcel res = Parcel.obtain();

			try {
				// Short-circuit evaluation reads the second int only after a status of 0 or more.
				// The result is true only when that second int is above 0.
				if (mHalService.send2Services(HAL_MSG_MISC_READ_TTY_DEBUG, in, res)
						&& res.readInt() >= 0 && res.readInt() > 0)
					ret = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				in.recycle();
				res.recycle();
			}
			return ret;
		}
		return false;
	}

	/**
	 * en is sent as 1 or 0. isTTYNormal reads the state back through the separate read code.
	 */
	public static boolean setTTYState(boolean en) {
		getHalService();
		if (mHalService != null) {
			
			boolean ret = false;
			Parcel in = Parcel.obtain();
			Parcel res = Parcel.obtain();
			in.writeInt(en ? 1 : 0);

			try {
				if (mHalService.send2Services(HAL_MSG_MISC_WRITE_TTY_DEBUG, in, res)
						&& res.readInt() >= 0)
					ret = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				in.recycle();
				res.recycle();
			}
			return ret;
		}
		return false;
	}

	public static boolean exportDir2Bin(String path, String dir) {
		getHalService();
		if (mHalService != null) {
			
			boolean ret = false;
			Parcel in = Parcel.obtain();
			Parcel res = Parcel.obtain();
			in.writeString(path);
			in.writeString(dir);

			try {
				if (mHalService.send2Services(HAL_MSG_MISC_EXPORT_DIR2IMG, in, res)
						&& res.readInt() >= 0)
					ret = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				in.recycle();
				res.recycle();
			}
			return ret;
		}
		return false;
	}
	
	public static boolean unpackBin2Dir(String path, String dir, String bin) {
		getHalService();
		if (mHalService != null) {
			
			boolean ret = false;
			Parcel in = Parcel.obtain();
			Parcel res = Parcel.obtain();
			in.writeString(path);
			in.writeString(dir);
			// A null bin is replaced by the ro.gen.product.uiid system property plus "-ongo". If
			// the property holds X, the name becomes X-ongo; if it is unset, it becomes noid-ongo.
			// A non-null bin is sent unchanged.
			if (bin == null)
				bin = SystemProperties.get("ro.gen.product.uiid", "noid") + "-ongo";
			in.writeString(bin);

			try {
				if (mHalService.send2Services(HAL_MSG_MISC_UNPACK_IMG2DIR, in, res)
						&& res.readInt() >= 0)
					ret = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				in.recycle();
				res.recycle();
			}
			return ret;
		}
		return false;
	}

	/**
	 * cnt is sent unchecked, so negative values reach the service as they are.
	 */
	public static boolean setRebootCount(int cnt) {
		getHalService();
		if (mHalService != null) {
			
			boolean ret = false;
			Parcel in = Parcel.obtain();
			Parcel res = Parcel.obtain();
			in.writeInt(cnt);

			try {
				if (mHalService.send2Services(HAL_MSG_MISC_SET_REBOOT_COUNT, in, res)
						&& res.readInt() >= 0)
					ret = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				in.recycle();
				res.recycle();
			}
			return ret;
		}
		return false;
	}

	/**
	 * HAL_MSG_MISC_OP_BOOT_LOGLEVEL is shared with getBootLogLevel. The leading int 1 selects a
	 * write, and the level follows it.
	 */
	public static boolean setBootLogLevel(int level) {
		getHalService();
		if (mHalService != null) {
			
			boolean ret = false;
			Parcel in = Parcel.obtain();
			Parcel res = Parcel.obtain();
			in.writeInt(1);
			in.writeInt(level);

			try {
				if (mHalService.send2Services(HAL_MSG_MISC_OP_BOOT_LOGLEVEL, in, res)
						&& res.readInt() >= 0)
					ret = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				in.recycle();
				res.recycle();
			}
			return ret;
		}
		return false;
	}

	/**
	 * The leading int 0 selects a read. The level is the int after the status, and failure also
	 * returns 0.
	 */
	public static int getBootLogLevel() {
		getHalService();
		if (mHalService != null) {
			
			int ret = 0;
			Parcel in = Parcel.obtain();
			Parcel res = Parcel.obtain();
			in.writeInt(0);

			try {
				if (mHalService.send2Services(HAL_MSG_MISC_OP_BOOT_LOGLEVEL, in, res)
						&& res.readInt() >= 0)
					ret = res.readInt();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				in.recycle();
				res.recycle();
			}
			return ret;
		}
		return 0;
	}

	/**
	 * Shares HAL_MSG_MISC_OP_WAKELOCK with releaseWakeLock. The request holds selector 1 for
	 * acquire, then the type (such as PARTIAL_WAKE_LOCK or FULL_WAKE_LOCK), then the app string;
	 * the type is not checked here.
	 */
	public static boolean acquireWakeLock(int type, String app) {
		getHalService();
		if (mHalService != null) {
			
			boolean ret = false;
			Parcel in = Parcel.obtain();
			Parcel res = Parcel.obtain();
			in.writeInt(1);
			in.writeInt(type);
			in.writeString(app);

			try {
				if (mHalService.send2Services(HAL_MSG_MISC_OP_WAKELOCK, in, res)
						&& res.readInt() >= 0)
					ret = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				in.recycle();
				res.recycle();
			}
			return ret;
		}
		return false;
	}

	/**
	 * Keeps the same three-field layout as acquireWakeLock: selector 0 for release, a type of 0 as
	 * filler, then the app string.
	 */
	public static boolean releaseWakeLock(String app) {
		getHalService();
		if (mHalService != null) {
			
			boolean ret = false;
			Parcel in = Parcel.obtain();
			Parcel res = Parcel.obtain();
			in.writeInt(0);
			in.writeInt(0);
			in.writeString(app);

			try {
				if (mHalService.send2Services(HAL_MSG_MISC_OP_WAKELOCK, in, res)
						&& res.readInt() >= 0)
					ret = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				in.recycle();
				res.recycle();
			}
			return ret;
		}
		return false;
	}

	/**
	 * Selector 0 reads the id, while setHWID uses selector 1 on the same code. A failed call
	 * returns 0, the same as a reported id of 0.
	 */
	public static int getHWID() {
		getHalService();
		if (mHalService != null) {
			
			int ret = 0;
			Parcel in = Parcel.obtain();
			Parcel res = Parcel.obtain();
			in.writeInt(0);

			try {
				if (mHalService.send2Services(HAL_MSG_MISC_OP_HWID, in, res)
						&& res.readInt() >= 0)
					ret = res.readInt();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				in.recycle();
				res.recycle();
			}
			return ret;
		}
		return 0;
	}

	public static boolean setHWID(int hwid) {
		getHalService();
		if (mHalService != null) {
			
			boolean ret = false;
			Parcel in = Parcel.obtain();
			Parcel res = Parcel.obtain();
			in.writeInt(1);
			in.writeInt(hwid);

			try {
				if (mHalService.send2Services(HAL_MSG_MISC_OP_HWID, in, res)
						&& res.readInt() >= 0)
					ret = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				in.recycle();
				res.recycle();
			}
			return ret;
		}
		return false;
	}

	/**
	 * Selector 0 reads the flag. The result is true only when the status is at least 0 and the
	 * following int is above 0.
	 */
	public static boolean getUsbAudioEn() {
		getHalService();
		if (mHalService != null) {
			
			boolean ret = false;
			Parcel in = Parcel.obtain();
			Parcel res = Parcel.obtain();
			in.writeInt(0);

			try {
				if (mHalService.send2Services(HAL_MSG_MISC_OP_USB_AUDIO_EN, in, res)
						&& res.readInt() >= 0 && res.readInt() > 0)
					ret = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				in.recycle();
				res.recycle();
			}
			return ret;
		}
		return false;
	}

	/**
	 * Selector 1 writes the flag as 1 or 0 through the same code that getUsbAudioEn reads with.
	 */
	public static boolean setUsbAudioEn(boolean en) {
		getHalService();
		if (mHalService != null) {
			
			boolean ret = false;
			Parcel in = Parcel.obtain();
			Parcel res = Parcel.obtain();
			in.writeInt(1);
			in.writeInt(en ? 1 : 0);

			try {
				if (mHalService.send2Services(HAL_MSG_MISC_OP_USB_AUDIO_EN, in, res)
						&& res.readInt() >= 0)
					ret = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				in.recycle();
				res.recycle();
			}
			return ret;
		}
		return false;
	}
	
	/**
	 * Same write layout as setUsbAudioEn (selector 1, then 1 or 0), but sent with
	 * HAL_MSG_MISC_OP_AUTO_ROTATION; this class has no matching getter.
	 */
	public static boolean setAutoRotation(boolean en) {
		getHalService();
		if (mHalService != null) {
			
			boolean ret = false;
			Parcel in = Parcel.obtain();
			Parcel res = Parcel.obtain();
			in.writeInt(1);
			in.writeInt(en ? 1 : 0);

			try {
				if (mHalService.send2Services(HAL_MSG_MISC_OP_AUTO_ROTATION, in, res)
						&& res.readInt() >= 0)
					ret = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				in.recycle();
				res.recycle();
			}
			return ret;
		}
		return false;
	}

}
