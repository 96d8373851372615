package com.jalvivo.halservice;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.jalvivo.halservice.standin.StandInHalService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Starts a stand-in HAL service for each test and checks what reached it. */
@RunWith(RobolectricTestRunner.class)
public abstract class HalTestBase {
    protected interface Call {
        Object run() throws Exception;
    }

    protected StandInHalService hal;
    /** Listener callbacks, as text, from the listeners' handler thread. */
    protected final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    @Before
    public void startHal() {
        hal = StandInHalService.start();
    }

    /** Checks the call's result, then the message id and the request (ints, strings) it sent. */
    protected void check(Object expected, Call call, int msgId, Object... request) throws Exception {
        assertEquals(expected, call.run());
        assertEquals(msgId, hal.lastMsgId());
        Parcel sent = hal.lastRequest();
        for (Object value : request) {
            assertEquals(value, value instanceof String ? sent.readString() : (Object) sent.readInt());
        }
        assertEquals("nothing more sent", sent.dataSize(), sent.dataPosition());
    }

    protected void event(String expected) throws InterruptedException {
        assertEquals(expected, events.poll(5, TimeUnit.SECONDS));
    }

    protected void assertRegistered(int[] codes, int count) {
        for (int code : codes) {
            assertEquals("listeners of " + code, count, hal.listenerCount(code));
        }
    }
}
