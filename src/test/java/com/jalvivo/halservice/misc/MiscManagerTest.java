/*
 * Checks MiscManager against a StandInHalService. It covers the top-activity event and the
 * matching report sent back, and maintenance calls such as write-watch, shell commands and bin
 * export and unpack. It also covers device settings that share one id between get and set through
 * a leading 0 or 1, and the failure values on a refusal or a dead service.
 */
package com.jalvivo.halservice.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalvivo.halservice.HalTestBase;

import org.junit.Test;

public class MiscManagerTest extends HalTestBase {
    private final OnMiscListener listener = new OnMiscListener() {
        @Override
        public void onArmTopActivityChanged(String pkName, String clsName) {
            events.add(pkName + "/" + clsName);
        }
    };

    @Test
    public void eventsAndTopActivityReport() throws Exception {
        assertTrue(MiscManager.registerMiscListener(listener));
        assertRegistered(OnMiscListener.REG_CODE, 1);
        // Event 700 carries the package and class strings, which reach onArmTopActivityChanged in
        // that order.
        hal.event(700, "com.nav", "MapActivity");
        event("com.nav/MapActivity");
        // The manager call of the same name goes the other way, sending both strings to the
        // service on 703.
        check(true, () -> MiscManager.onArmTopActivityChanged("com.nav", "Map"), 703, "com.nav", "Map");
        assertTrue(MiscManager.unregisterMiscListener(listener));
        assertRegistered(OnMiscListener.REG_CODE, 0);
    }

    @Test
    public void maintenance() throws Exception {
        check(true, () -> MiscManager.emmcWriteWatchEnable(true), 700, 1);
        check(true, MiscManager::emmcWriteWatchClear, 701);
        // Getters that return text take it as a string payload after status 0.
        hal.reply(702, 0, "1234 logd");
        check("1234 logd", MiscManager::getWriteWatchProcesses, 702);
        check(true, () -> MiscManager.runSHCmd("sync"), 704, "sync");
        check(true, () -> MiscManager.exportSZData("/sdcard/sz"), 709, "/sdcard/sz");
        check(true, () -> MiscManager.exportDir2Bin("/sdcard/a.bin", "/data/a"), 713,
                "/sdcard/a.bin", "/data/a");
        check(true, () -> MiscManager.unpackBin2Dir("/sdcard/a.bin", "/data/a", "a"), 714,
                "/sdcard/a.bin", "/data/a", "a");
        // Without a name, the unit's id names the image.
        check(true, () -> MiscManager.unpackBin2Dir("/sdcard/a.bin", "/data/a", null), 714,
                "/sdcard/a.bin", "/data/a", "noid-ongo");
        // setRebootCount sends the count alone. The boot log level shares 716 between set (1, then
        // the level) and get (0).
        check(true, () -> MiscManager.setRebootCount(3), 715, 3);
        check(true, () -> MiscManager.setBootLogLevel(4), 716, 1, 4);
        hal.reply(716, 0, 4);
        check(4, MiscManager::getBootLogLevel, 716, 0);
    }

    @Test
    public void deviceSettings() throws Exception {
        hal.reply(705, 0, 2);
        check(2, MiscManager::getUsbSpeed, 705);
        check(true, () -> MiscManager.setUsbSpeed(1), 706, 1);
        hal.reply(707, 0, 5);
        check(5, MiscManager::getUsbCalibrate, 707);
        check(true, () -> MiscManager.setUsbCalibrate(3), 708, 3);
        hal.reply(710, 0, "UI-42");
        // 710 serves getUIID with 0 and clearUIID with 1; 718 does the same for the HW id, with
        // the setter adding the value.
        check("UI-42", MiscManager::getUIID, 710, 0);
        check(true, MiscManager::clearUIID, 710, 1);
        hal.reply(718, 0, 9);
        check(9, MiscManager::getHWID, 718, 0);
        check(true, () -> MiscManager.setHWID(5), 718, 1, 5);
        hal.reply(711, 0, 1);
        check(true, MiscManager::isTTYNormal, 711);
        check(true, () -> MiscManager.setTTYState(true), 712, 1);
        // acquireWakeLock sends 1 and 1 before the tag, and releaseWakeLock sends 0 and 0.
        check(true, () -> MiscManager.acquireWakeLock(MiscManager.PARTIAL_WAKE_LOCK, "app"), 717,
                1, 1, "app");
        check(true, () -> MiscManager.releaseWakeLock("app"), 717, 0, 0, "app");
        hal.reply(719, 0, 1);
        // USB audio shares 719: get sends 0, set sends 1 and then the flag. setAutoRotation sends
        // 1 and then 0 for false.
        check(true, MiscManager::getUsbAudioEn, 719, 0);
        check(true, () -> MiscManager.setUsbAudioEn(true), 719, 1, 1);
        check(true, () -> MiscManager.setAutoRotation(false), 720, 1, 0);
    }

    @Test
    public void refusedCallsAndNoServiceGiveTheFailureValues() {
        // Each id is refused with status -1 and the string payload "x", which none of the failure
        // values contains.
        for (int msgId : new int[] {702, 704, 705, 710, 711}) {
            hal.reply(msgId, -1, "x");
        }
        assertFailures();
        hal.die();
        assertFailures();
        assertFalse(MiscManager.registerMiscListener(listener));
    }

    /**
     * Text getters fail differently: getWriteWatchProcesses gives an empty string but getUIID
     * gives null. Ints give 0 and booleans give false.
     */
    private void assertFailures() {
        assertEquals("", MiscManager.getWriteWatchProcesses());
        assertFalse(MiscManager.runSHCmd("sync"));
        assertEquals(0, MiscManager.getUsbSpeed());
        assertNull(MiscManager.getUIID());
        assertFalse(MiscManager.isTTYNormal());
    }
}
