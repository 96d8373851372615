package com.jalvivo.halservice.eaudio;

import android.os.Parcel;

import com.jalvivo.halservice.IHalListener;

public abstract class OnEAudioListener extends IHalListener {

	public static final int[] REG_CODE = { 
		100
	};
	
	@Override
	protected final void onHALUpdate(int code, Parcel data) {
		if (code == 100) {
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
