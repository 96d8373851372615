/*
 * Checks the connection layer that all managers share, against a fresh StandInHalService that
 * HalTestBase starts for each test. It covers the service lookup and its cache, retrying while no
 * service is registered, and the death notice to registered listeners. It also covers reconnecting
 * on the next call after a death, raw sends by message id through HalManager, and how a listener's
 * transact splits its code.
 */
package com.jalvivo.halservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.jalvivo.halservice.eaudio.EAudioManager;
import com.jalvivo.halservice.misc.OnMiscListener;
import com.jalvivo.halservice.radio.RadioManager;
import com.jalvivo.halservice.standin.StandInHalService;

import org.junit.Test;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ConnectionTest extends HalTestBase {

    @Test
    public void connectsAndCachesTheService() throws Exception {
        // getHalService reports whether a service was found. The two later lookups must return the
        // same object, so the found service is cached.
        assertTrue(BaseManager.getHalService());
        HalService service = HalService.getHalService(null);
        assertSame(service, HalService.getHalService(null));
        assertTrue(BaseManager.isHalActive());
    }

    @Test
    public void retriesUntilTheServiceRegisters() throws Exception {
        hal.die();
        // A new service registers 300 ms later on another thread, so _getHalService succeeds only
        // if it is still retrying by then.
        Executors.newSingleThreadScheduledExecutor()
                .schedule(StandInHalService::start, 300, TimeUnit.MILLISECONDS);
        assertTrue(BaseManager._getHalService());
    }

    @Test
    public void givesUpAfterFourLookupsWithoutAService() {
        hal.die();
        // With no service, _getHalService gives false. The elapsed time must be at least 600 ms,
        // so it waits between attempts before giving up.
        long start = System.nanoTime();
        assertFalse(BaseManager._getHalService());
        assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(600));
        assertFalse(BaseManager.isHalActive());
    }

    @Test
    public void deathIsToldOnceAndTheNextCallFindsTheNewService() throws Exception {
        AtomicInteger deaths = new AtomicInteger();
        BaseManager.OnHALDeathListener listener = deaths::incrementAndGet;
        BaseManager.registerHALDeathListener(listener);
        try {
            // Both calls succeed first, so a live connection exists when hal.die runs.
            assertTrue(EAudioManager.mainVol(1));
            assertTrue(RadioManager.reset());
            hal.die();
            // The count is read right after hal.die with no wait, so the notice must be delivered,
            // once, by the time die returns.
            assertEquals(1, deaths.get());
            // Right after the death the call fails instead of finding a service.
            assertFalse(EAudioManager.mainVol(1));

            hal = StandInHalService.start();
            // Once a new service is up, the next call succeeds and sends message 100 with 2.
            check(true, () -> EAudioManager.mainVol(2), 100, 2);
            BaseManager.unregisterHALDeathListener(listener);
            // After unregistering, a second death leaves the count at 1.
            hal.die();
            assertEquals(1, deaths.get());
        } finally {
            // Runs even when an assertion fails, so the listener is not left registered for later
            // tests.
            BaseManager.unregisterHALDeathListener(listener);
        }
    }

    @Test
    public void listenersMayUnregisterThemselvesWhenTold() throws Exception {
        AtomicInteger deaths = new AtomicInteger();
        BaseManager.OnHALDeathListener[] listeners = new BaseManager.OnHALDeathListener[2];
        for (int i = 0; i < listeners.length; i++) {
            // A per-iteration copy of i for the lambda. The lambda reads listeners[index] only
            // when called, and by then the slot holds that lambda itself.
            int index = i;
            listeners[i] = () -> {
                deaths.incrementAndGet();
                BaseManager.unregisterHALDeathListener(listeners[index]);
            };
            BaseManager.registerHALDeathListener(listeners[i]);
        }
        // A connection is made first so that its death is told.
        assertTrue(BaseManager.getHalService());
        hal.die();
        // Both listeners remove themselves while being told, yet both are counted, so a removal
        // during the notice must not skip the other.
        assertEquals(2, deaths.get());
    }

    @Test
    public void sendsAnyMessageByIdAndConsumesTheStatus() throws Exception {
        Parcel in = Parcel.obtain();
        Parcel out = Parcel.obtain();
        in.writeInt(1);
        // Status 0, then 80. send2Services returns true and sends 304 with the 1 written to in;
        // out then yields 80, the status already consumed.
        hal.reply(GConstCode.HAL_MSG_LCD_GET_BL_LIMIT, 0, 80);
        check(true, () -> HalManager.getManager().send2Services(
                GConstCode.HAL_MSG_LCD_GET_BL_LIMIT, in, out), 304, 1);
        assertEquals(80, out.readInt());

        // No reply is queued for this id and the send still returns true; it goes out as id 0 with
        // an empty request.
        check(true, () -> HalManager.getManager().send2Services(
                GConstCode.HAL_MSG_TOUCH_CAL_PREPARE, Parcel.obtain(), Parcel.obtain()), 0);
        // Status -1 alone makes send2Services return false.
        hal.reply(GConstCode.HAL_MSG_GPIO_SET_VALUE, -1);
        assertFalse(HalManager.getManager().send2Services(
                GConstCode.HAL_MSG_GPIO_SET_VALUE, in, Parcel.obtain()));
        hal.die();
        // With the service dead, the same send returns false.
        assertFalse(HalManager.getManager().send2Services(
                GConstCode.HAL_MSG_GPIO_SET_VALUE, in, Parcel.obtain()));
    }

    @Test
    public void listenerTakesOnlyUpdateCommandsAndSplitsTheMessageId() throws Exception {
        OnMiscListener listener = new OnMiscListener() {
            @Override
            public void onArmTopActivityChanged(String pkName, String clsName) {
                events.add(pkName + "/" + clsName);
            }
        };
        Parcel data = Parcel.obtain();
        data.writeString("com.app");
        data.writeString("Main");
        // The code packs the message id above the low 8 bits and the command below them. (700 <<
        // 8) | 2 is 179202 and is refused with false. (700 << 8) | 1 is 179201 and is accepted,
        // and the two strings reach onArmTopActivityChanged.
        assertFalse(listener.transact((700 << 8) | 2, data, null, 0));
        assertTrue(listener.transact((700 << 8) | 1, data, null, 0));
        event("com.app/Main");
    }
}
