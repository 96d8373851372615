/*
 * Base for callbacks that arrive as binder transactions. onTransact splits each code into a
 * message id and a command, and passes command 1 to onHALUpdate. The first instance starts one
 * HandlerThread and Handler shared by all subclasses.
 */
package com.jalvivo.halservice;

import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IHalListener extends Binder {
	private static HandlerThread mHandlerThread = null;
	protected static Handler mHandler = null;

	final static int TRANSACTION_ONHALUPDATE = 1;
	public IHalListener() {
		if (mHandlerThread == null) {
			mHandlerThread = new HandlerThread("IHalListener");
			mHandlerThread.start();
		}
		if (mHandler == null) {
			mHandler = new Handler(mHandlerThread.getLooper());
		}
	}
	
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		// For example, code 128001 gives msg_id 500 and cmd_id 1.
		int msg_id = code>>8;
		int cmd_id = code&0xFF;
		switch (cmd_id) {
			case TRANSACTION_ONHALUPDATE:
				onHALUpdate(msg_id, data);
				return true;
			default:
				return super.onTransact(code, data, reply, flags);
		}
	}
	
	public IBinder asBinder() {
		return this;
	}

	protected abstract void onHALUpdate(int msg_id, Parcel data);
};
