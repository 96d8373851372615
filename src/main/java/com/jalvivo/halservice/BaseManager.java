/*
 * Holds a static handle to the HAL service and relays its death to listeners registered here. Each
 * lookup hands HalService one shared internal listener. On death that listener clears the handle
 * and calls every listener registered here, and the next lookup finds the service again.
 */
package com.jalvivo.halservice;

import android.os.RemoteException;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class BaseManager {
	/**
	 * event callback interface
	 */
	public interface OnHALDeathListener {
        public void onHALDeath();
    };

	protected static HalService mHalService;
	private static Set<OnHALDeathListener> mDeathListeners = null;

	/**
	 * Makes four lookups, sleeping 200 ms after each of the first three failures, then one final
	 * lookup for the result: five attempts and at most 600 ms asleep. Interrupts are ignored and
	 * the loop goes on.
	 */
	public static final boolean _getHalService() {
		int count;
		for (count = 0; !getHalService(); count++) {
			try {
				if (count < 3) { // max wait 600Ms
					Thread.sleep(200);
				} 
				else {
					break;
				}
			} catch (InterruptedException e) {
			}
		}
		return getHalService();
	}
	
	public static final boolean getHalService() {
		try {
			mHalService = HalService.getHalService(mHalDeathListener);
		} catch (RemoteException e) {
			e.printStackTrace();
			mHalService = null;
		}
		return mHalService != null;
	}

	// One listener for every lookup: HalService adds a listener only once, so a death is told once.
	private static final OnHALDeathListener mHalDeathListener = new OnHALDeathListener() {
		@Override
		public void onHALDeath() {
			mHalService = null;
			if (mDeathListeners != null) {
				for (OnHALDeathListener item : mDeathListeners) {
					item.onHALDeath();
				}
			}
		}
	};

	public static final void registerHALDeathListener(OnHALDeathListener listener) {
		if (mDeathListeners == null) {
			mDeathListeners = new CopyOnWriteArraySet<OnHALDeathListener>();
		}
		if (listener != null && !mDeathListeners.contains(listener)) {
			mDeathListeners.add(listener);
		}
	}
	
	public static final void unregisterHALDeathListener(OnHALDeathListener listener) {
		if (mDeathListeners != null && listener != null && mDeathListeners.contains(listener)) {
			mDeathListeners.remove(listener);
		}
	}
	
	public static final boolean isHalActive() {
		return getHalService();
	}

}
