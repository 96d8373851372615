/*
 * Singleton that sends a message to the HAL service and looks the service up again before each
 * send. Its constructor does a first lookup.
 */
package com.jalvivo.halservice;

import android.os.Parcel;
import android.os.RemoteException;

public class HalManager extends BaseManager {
	private static HalManager mHalManager = null;
	
	public static HalManager getManager() {
		if (mHalManager == null) {
			mHalManager = new HalManager();
		}
		return mHalManager;
	}
	
	private HalManager() {
		getHalService();
	}
	
	/**
	 * @see HalService#send2Services(int, Parcel, Parcel)
	 */
	public boolean send2Services(int msg_id, Parcel input, Parcel output) {
		getHalService();
		if (mHalService != null) {
			try {
				if (mHalService.send2Services(msg_id, input, output)) {
					// Success also needs the first int read from output to be zero or more, and
					// that read moves output past it.
					if (output.readInt() >= 0) {
						return true;
					}
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
};
