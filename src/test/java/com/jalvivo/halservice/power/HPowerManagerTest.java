/*
 * Checks HPowerManager against a StandInHalService. It covers the wake, ACC and brake events, the
 * state getters and the two control calls. It also covers the rule that a getter is true only for
 * payload exactly 1, and that it falls back to false when a call is refused, the service dies or
 * the listener is null.
 */
package com.jalvivo.halservice.power;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalvivo.halservice.HalTestBase;

import org.junit.Test;

public class HPowerManagerTest extends HalTestBase {

    @Test
    public void powerEvents() throws Exception {
        OnHPowerListener listener = new OnHPowerListener() {
            @Override
            public void onWakeStatusChanged(boolean isWakeup) {
                events.add("wake " + isWakeup);
            }

            @Override
            public void onAccStatusChanged(boolean isOn) {
                events.add("acc " + isOn);
            }

            @Override
            public void onBreakStatusChanged(boolean isOn) {
                events.add("brake " + isOn);
            }
        };
        assertTrue(HPowerManager.registerPowerListener(listener));
        assertRegistered(OnHPowerListener.REG_CODE, 1);
        // Event 600 with 1 gives wake true and 601 with 0 gives acc false. Event 602 with 2 gives
        // brake true, whereas getAccStatus below reads 2 as false.
        hal.event(600, 1);
        event("wake true");
        hal.event(601, 0);
        event("acc false");
        hal.event(602, 2);
        event("brake true");
        assertTrue(HPowerManager.unregisterPowerListener(listener));
        assertRegistered(OnHPowerListener.REG_CODE, 0);
    }

    @Test
    public void powerStateAndControl() throws Exception {
        hal.reply(600, 0, 1);
        // Each state getter sends its id with no request ints and is true for payload 1.
        check(true, HPowerManager::getArmWakeStatus, 600);
        hal.reply(601, 0, 1);
        check(true, HPowerManager::getAccStatus, 601);
        hal.reply(602, 0, 1);
        check(true, HPowerManager::getBreakStatus, 602);
        hal.reply(603, 0, 1);
        // wakeupMcu sends 0 and returns true for payload 1; setRadioSocketPower(true) sends 1 and
        // then 1.
        check(true, HPowerManager::wakeupMcu, 603, 0);
        check(true, () -> HPowerManager.setRadioSocketPower(true), 604, 1, 1);
    }

    @Test
    public void stateIsOnOnlyForExactlyOneAndFailsOff() {
        // Payload 2 is not 1, so getAccStatus gives false.
        hal.reply(601, 0, 2);
        assertFalse(HPowerManager.getAccStatus());
        // Status -1 gives false even with payload 1.
        hal.reply(600, -1, 1);
        assertFalse(HPowerManager.getArmWakeStatus());
        hal.reply(604, -1);
        assertFalse(HPowerManager.setRadioSocketPower(true));
        // A null listener is refused while the service is up. After the death, the service calls
        // and unregistering all give false.
        assertFalse(HPowerManager.registerPowerListener(null));
        hal.die();
        assertFalse(HPowerManager.getBreakStatus());
        assertFalse(HPowerManager.setRadioSocketPower(true));
        assertFalse(HPowerManager.unregisterPowerListener(null));
    }
}
