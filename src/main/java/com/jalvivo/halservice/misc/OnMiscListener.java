/*
 * Turns raw HAL callbacks into typed calls. onHALUpdate reads the package name, then the class
 * name, for the one code it handles. It then posts onArmTopActivityChanged to mHandler, so
 * subclasses receive the call on that handler's thread.
 */
package com.jalvivo.halservice.misc;

import static com.jalvivo.halservice.GConstCode.*;

import android.os.Parcel;

import com.jalvivo.halservice.IHalListener;

public abstract class OnMiscListener extends IHalListener {

	public static final int[] REG_CODE = { 
		HAL_CB_MISC_ARM_TOP_ACTIVITY_CHANGED
	};
	
	@Override
	protected final void onHALUpdate(int code, Parcel rpl) {
		if (code == HAL_CB_MISC_ARM_TOP_ACTIVITY_CHANGED) {
			final String pkName = rpl.readString();
			final String clsName = rpl.readString();
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					OnMiscListener.this.onArmTopActivityChanged(pkName, clsName);
				}
			});
		}
	}

	public abstract void onArmTopActivityChanged(String pkName, String clsName);
}
