/*
 * Stand-in for the head unit's native HAL service ("HalService"), a device service that is not
 * rebuilt here. It speaks the library's binder wire format and nothing more: it records each
 * request, answers with the reply its caller set for that message id, keeps the registered
 * listeners, sends them events, and can die as a crashed service would. Not part of the library.
 */
package com.jalvivo.halservice.standin;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ServiceManager;

import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInHalService extends Binder {
    public static final String NAME = "HalService";
    private static final String DESCRIPTOR = "com.jalvivo.halservice";
    private static StandInHalService running;

    private final Map<Integer, Object[]> replies = new HashMap<>();
    private final Map<Integer, List<IBinder>> listeners = new HashMap<>();
    private int lastMsgId = -1;
    private Parcel lastRequest;

    /** Ends the running stand-in, if any, then registers a new one as the device does. */
    public static synchronized StandInHalService start() {
        if (running != null) {
            running.die();
        }
        running = new StandInHalService();
        ServiceManager.addService(NAME, running);
        return running;
    }

    /** What this service answers to msgId: a status (negative refuses), then ints or strings. */
    public synchronized void reply(int msgId, int status, Object... values) {
        Object[] reply = new Object[values.length + 1];
        reply[0] = status;
        System.arraycopy(values, 0, reply, 1, values.length);
        replies.put(msgId, reply);
    }

    public synchronized int lastMsgId() {
        return lastMsgId;
    }

    /** A copy of the last request, read from its start. */
    public synchronized Parcel lastRequest() {
        lastRequest.setDataPosition(0);
        return lastRequest;
    }

    public synchronized int listenerCount(int msgId) {
        List<IBinder> list = listeners.get(msgId);
        return list == null ? 0 : list.size();
    }

    /** Sends an event with the given ints or strings to every listener of msgId. */
    public void event(int msgId, Object... payload) throws RemoteException {
        List<IBinder> targets;
        synchronized (this) {
            targets = listeners.get(msgId);
        }
        if (targets == null) {
            return;
        }
        for (IBinder listener : targets) {
            Parcel data = Parcel.obtain();
            write(data, payload);
            listener.transact((msgId << 8) | 1, data, null, IBinder.FLAG_ONEWAY);
            data.recycle();
        }
    }

    /** Leaves ServiceManager and tells every linked DeathRecipient, as a crashed service would. */
    public void die() {
        ShadowHalServiceManager.removeService(NAME);
        synchronized (StandInHalService.class) {
            if (running == this) {
                running = null;
            }
        }
        for (DeathRecipient recipient : Shadows.shadowOf(this).getDeathRecipients()) {
            recipient.binderDied();
        }
    }

    @Override
    protected synchronized boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code == 3 || code == 4) {
            data.enforceInterface(DESCRIPTOR);
            int msgId = data.readInt();
            IBinder listener = data.readStrongBinder();
            List<IBinder> list = listeners.computeIfAbsent(msgId, k -> new CopyOnWriteArrayList<>());
            if (code == 3) {
                list.add(listener);
            } else {
                list.remove(listener);
            }
            reply.writeInt(0);
            reply.writeNoException();
            return true;
        }
        if ((code & 0xFF) != 2) {
            return false;
        }
        lastMsgId = code >> 8;
        if (lastRequest != null) {
            lastRequest.recycle();
        }
        lastRequest = Parcel.obtain();
        lastRequest.appendFrom(data, 0, data.dataSize());
        // A remote reply replaces the caller's parcel, so what the client wrote into it goes.
        reply.setDataSize(0);
        Object[] answer = replies.get(lastMsgId);
        write(reply, answer != null ? answer : new Object[] {0});
        return true;
    }

    private static void write(Parcel parcel, Object[] values) {
        for (Object value : values) {
            if (value instanceof String) {
                parcel.writeString((String) value);
            } else {
                parcel.writeInt((Integer) value);
            }
        }
    }
}
