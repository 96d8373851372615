/*
 * Exercises AvInManager against a StandInHalService. It covers listener registration and the four
 * event codes the listener handles, picture settings per channel and camera, rear-view state and
 * format calls, and camera hardware ids. It also checks the failure values returned when the
 * service refuses a call or is gone. Each check names the expected result, the message id sent and
 * the request ints; hal.reply queues the status and payload a getter reads.
 */
package com.jalvivo.halservice.avin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalvivo.halservice.HalTestBase;

import org.junit.Test;

public class AvInManagerTest extends HalTestBase {
    private static final int REAR = AvInManager.AVIN_MODE_REARVIEW; // the block from 430

    /**
     * Each callback adds its arguments as text to the events queue, which event() polls.
     */
    private final OnAvInListener listener = new OnAvInListener() {
        @Override
        public void onRearViewStatusChanged(int status) {
            events.add("rear " + status);
        }

        @Override
        public void onAvinSignalChanged(int avin, int hasSignal) {
            events.add("signal " + avin + " " + hasSignal);
        }

        @Override
        public void onVeerStatusChanged(int hasSignal) {
            events.add("veer " + hasSignal);
        }
    };

    @Test
    public void eventsPerChannel() throws Exception {
        assertTrue(AvInManager.registerAvinListener(listener));
        assertRegistered(OnAvInListener.REG_CODE, 1);
        // Codes 400 and 430 carry the same kind of payload yet report avin 0 and 1, so the channel
        // comes from the code. Of the two ints, only the second, the signal flag, reaches the
        // callback.
        hal.event(400, 9, 1);
        event("signal 0 1");
        hal.event(430, 9, 0);
        event("signal 1 0");
        // 431 with one int goes to onRearViewStatusChanged, and 402 with one int goes to
        // onVeerStatusChanged.
        hal.event(431, 2);
        event("rear 2");
        hal.event(402, 1);
        event("veer 1");
        assertTrue(AvInManager.unregisterAvinListener(listener));
        assertRegistered(OnAvInListener.REG_CODE, 0);
    }

    @Test
    public void pictureSettingsPerChannelAndCamera() throws Exception {
        hal.reply(430, 0, 2);
        // Getters return the payload after status 0, so reply(430, 0, 2) makes getChannel return
        // 2; the REAR channel call sends 430 with no request ints.
        check(2, () -> AvInManager.getChannel(REAR), 430);
        check(true, () -> AvInManager.setChannel(REAR, 3), 431, 3);
        hal.reply(432, 0, 1);
        // hasSignal returns true for payload 1.
        check(true, () -> AvInManager.hasSignal(REAR), 432);
        hal.reply(433, 0, 40);
        // Picture getters send the camera index and setters send the camera and the value, each on
        // its own id from 433 to 444 in get/set pairs.
        check(40, () -> AvInManager.getContrast(REAR, 1), 433, 1);
        check(true, () -> AvInManager.setContrast(REAR, 1, 41), 434, 1, 41);
        hal.reply(435, 0, 50);
        check(50, () -> AvInManager.getBrightness(REAR, 1), 435, 1);
        check(true, () -> AvInManager.setBrightness(REAR, 1, 51), 436, 1, 51);
        hal.reply(437, 0, 60);
        check(60, () -> AvInManager.getHue(REAR, 1), 437, 1);
        check(true, () -> AvInManager.setHue(REAR, 1, 61), 438, 1, 61);
        hal.reply(439, 0, 70);
        check(70, () -> AvInManager.getSharpness(REAR, 1), 439, 1);
        check(true, () -> AvInManager.setSharpness(REAR, 1, 71), 440, 1, 71);
        hal.reply(441, 0, 80);
        check(80, () -> AvInManager.getSaturation(REAR, 1), 441, 1);
        check(true, () -> AvInManager.setSaturation(REAR, 1, 81), 442, 1, 81);
        hal.reply(443, 0, 1);
        check(true, () -> AvInManager.getMirror(REAR, 1), 443, 1);
        // The boolean mirror flag is sent as int 1.
        check(true, () -> AvInManager.setMirror(REAR, 1, true), 444, 1, 1);
    }

    @Test
    public void rearViewStateAndModes() throws Exception {
        check(true, () -> AvInManager.setAppReady(true), 415, 1);
        hal.reply(416, 0, 2);
        check(2, AvInManager::getRearViewStatus, 416);
        hal.reply(419, 0, 1);
        check(true, AvInManager::isFastRearView, 419);
        hal.reply(425, 0, 1);
        check(1, AvInManager::getVeerStatus, 425);
        hal.reply(421, 0, 3);
        // Payload 3 equals TP2850_FORMAT_TVI_720P25, and setRVFormat sends TP2850_FORMAT_ADDR as
        // 4.
        check(AvInManager.TP2850_FORMAT_TVI_720P25, AvInManager::getRVFormat, 421);
        check(true, () -> AvInManager.setRVFormat(AvInManager.TP2850_FORMAT_ADDR), 422, 4);
        hal.reply(447, 0, 2);
        check(2, () -> AvInManager.getUserMode(REAR), 447);
        check(true, () -> AvInManager.setUserMode(REAR, 1), 448, 1);
        check(true, () -> AvInManager.setDefaultValue(REAR, 1), 450, 1);
    }

    @Test
    public void cameraHardwareSettings() throws Exception {
        hal.reply(453, 0, 7);
        // Id 453 serves both get and set: the getter sends 0, the setter sends 1 and then the
        // value. Ids 499 and 454 below follow the same layout.
        check(7, () -> AvInManager.getSenserID(REAR), 453, 0);
        check(true, () -> AvInManager.setSensorID(REAR, 8), 453, 1, 8);
        hal.reply(499, 0, 2);
        check(2, AvInManager::getRVMipiID, 499, 0);
        check(true, () -> AvInManager.setRVMipiID(3), 499, 1, 3);
        hal.reply(454, 0, 2);
        check(2, () -> AvInManager.getRVCamNum(REAR), 454, 0);
        check(true, () -> AvInManager.setRVCamNum(REAR, 1), 454, 1, 1);
        // setRVPwrMode sends 1 then 2 on id 498.
        check(true, () -> AvInManager.setRVPwrMode(2), 498, 1, 2);
    }

    @Test
    public void refusedCallsAndNoServiceGiveTheFailureValues() {
        // Refusals (status -1, payload 5) are queued for the ids that the mode-0 calls in
        // assertFailures use. These are REAR's ids less 30, so 432 to 434 become 402 to 404.
        for (int msgId : new int[] {402, 403, 404, 416}) {
            hal.reply(msgId, -1, 5);
        }
        assertFailures();
        // The same values must come back once the service is gone, and registration then fails.
        hal.die();
        assertFailures();
        assertFalse(AvInManager.registerAvinListener(listener));
    }

    /**
     * Failure values differ per call: false for the booleans, -1 for getContrast and 0 for
     * getRearViewStatus; the payload 5 is never returned.
     */
    private void assertFailures() {
        assertFalse(AvInManager.hasSignal(0));
        assertEquals(-1, AvInManager.getContrast(0, 0));
        assertFalse(AvInManager.setContrast(0, 0, 1));
        assertEquals(0, AvInManager.getRearViewStatus());
    }
}
