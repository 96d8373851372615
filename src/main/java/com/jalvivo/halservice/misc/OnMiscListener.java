package com.jalvivo.halservice.misc;

import android.os.Parcel;

import com.jalvivo.halservice.IHalListener;

public abstract class OnMiscListener extends IHalListener {

	public static final int[] REG_CODE = { 
		700
	};
	
	@Override
	protected final void onHALUpdate(int code, Parcel rpl) {
		if (code == 700) {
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
