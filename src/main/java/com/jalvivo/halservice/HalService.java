/*
 * Wraps the binder registered as "HalService" in one cached instance and turns calls into binder
 * transactions. getHalService creates the instance on first success, links it for death notice and
 * records death listeners. send2Services packs the message id into the transaction code, while the
 * listener calls send an interface token, the id and a listener binder. binderDied drops the
 * binder and the cache, notifies each recorded listener once and forgets them, so a later
 * getHalService starts over with a fresh lookup.
 */
package com.jalvivo.halservice;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ServiceManager;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class HalService implements IBinder.DeathRecipient {
	private static HalService mHalService = null;
	private IBinder mRemote = null;
	/**
	 * Every send2Services call writes this same 64-byte array into reply before the transaction.
	 */
	private static byte[] outByte = new byte[64];
	private static Set<BaseManager.OnHALDeathListener> mDeathListeners = null;
	private final static String HAL_SERVICE_NAME = "HalService";
	
	private HalService(IBinder remoteService) throws RemoteException {
		mRemote = remoteService;
		if (mRemote != null) {
			mRemote.linkToDeath(this, 0);
		}
	}
	
	public static HalService getHalService(BaseManager.OnHALDeathListener listener) throws RemoteException {
		if (mHalService == null) {
			// A null result leaves mHalService null, and no listener is recorded.
			IBinder service = ServiceManager.getService(HAL_SERVICE_NAME);
			if (service != null) {
				mHalService = new HalService(service);
			}
		}
		if (mHalService != null) {
			if (mDeathListeners == null) { //listen to death
				mDeathListeners = new CopyOnWriteArraySet<BaseManager.OnHALDeathListener>();
			}
			if (listener != null && !mDeathListeners.contains(listener)) { //first listen
				mDeathListeners.add(listener);
			}
		}
		return mHalService;
	}

	/**
	 * transaction code: (msg_id << 8) | cmd
	 */
	final static private int ID_RUN_SENDMSG = 2;
	final static private int ID_RUN_REGLISTNER=3;
	final static private int ID_RUN_UNREGLISTNER=4;
	final static private String InterfaceDescriptor = "com.jalvivo.halservice";

	/**
	 * use back-end engines to process
	 */
	public boolean send2Services(int msgId, Parcel data, Parcel reply) throws RemoteException , NullPointerException {
		if (mRemote != null) {
			if (data == null || reply == null) {
				throw new NullPointerException("send2Services: inParam=" + 
						data + ",outParam=" + reply);
			}
			reply.writeByteArray(outByte);
			// For example, msgId 502 gives (502 << 8) | 2 = 128514. The code stays positive only
			// for ids below 2^23.
			return mRemote.transact(((msgId<<8)|ID_RUN_SENDMSG), data, reply, 0);
		}
		return false;
	}

	public boolean registerListener(int msgId, IHalListener listener) throws RemoteException {
		if (mRemote == null || listener == null) return false;
		
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(InterfaceDescriptor);
			data.writeInt(msgId);
			data.writeStrongBinder(listener);
			boolean ret = mRemote.transact(ID_RUN_REGLISTNER, data, reply, 0);
			// The returned flag only reports that the transaction ran. After the leading int is
			// skipped, a service-side error surfaces as an exception from readException.
			reply.readInt();
			reply.readException();
			return ret;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public boolean unregisterListener(int msgId, IHalListener listener) throws RemoteException {
		if (mRemote == null || listener == null) return false;
		
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(InterfaceDescriptor);
			data.writeInt(msgId);
			data.writeStrongBinder(listener);
			boolean ret = mRemote.transact(ID_RUN_UNREGLISTNER, data, reply, 0);
			reply.readInt();
			reply.readException();
			return ret;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void binderDied() {
		mRemote = null;
		mHalService = null;
		if (mDeathListeners != null) {
			for (BaseManager.OnHALDeathListener item : mDeathListeners) {
				item.onHALDeath();
			}
			mDeathListeners.clear();
			mDeathListeners = null;
		}
	}
}
