/*
 * Turns raw HAL updates into one typed audio callback. The final onHALUpdate handles only the code
 * listed in REG_CODE: it reads the status int and posts onArmStatusChanged to mHandler, so a
 * subclass implements just that method.
 */
package com.jalvivo.halservice.eaudio;

import static com.jalvivo.halservice.GConstCode.*;

import android.os.Parcel;

import com.jalvivo.halservice.IHalListener;

public abstract class OnEAudioListener extends IHalListener {

	public static final int[] REG_CODE = { 
		HAL_CB_EAUDIO_ARM_STATUS_CHANGED
	};
	
	@Override
	protected final void onHALUpdate(int code, Parcel data) {
		if (code == HAL_CB_EAUDIO_ARM_STATUS_CHANGED) {
			// Read before posting, so the Runnable carries only the int and not the Parcel.
			final int status = data.readInt();
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					OnEAudioListener.this.onArmStatusChanged(status);
				}
			});
		}
	}

	public abstract void onArmStatusChanged(int status);
}
