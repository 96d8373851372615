/*
 * Checks, message id by message id, how EAudioManager lays out its requests against a
 * StandInHalService. It covers the arm-status event, volume and mute switches, equaliser,
 * crossover and sound-field frames, and DTS settings. It also checks the values returned on a
 * refusal or after the service dies.
 */
package com.jalvivo.halservice.eaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalvivo.halservice.HalTestBase;

import org.junit.Test;

public class EAudioManagerTest extends HalTestBase {

    @Test
    public void audioEvents() throws Exception {
        OnEAudioListener listener = new OnEAudioListener() {
            @Override
            public void onArmStatusChanged(int status) {
                events.add("arm " + status);
            }
        };
        assertTrue(EAudioManager.registerEAudioListener(listener));
        assertRegistered(OnEAudioListener.REG_CODE, 1);
        // Event code 100 with 3 leads to onArmStatusChanged(3) on the handler thread.
        hal.event(100, 3);
        event("arm 3");
        assertTrue(EAudioManager.unregisterEAudioListener(listener));
        assertRegistered(OnEAudioListener.REG_CODE, 0);
    }

    @Test
    public void volumeMuteAndSwitches() throws Exception {
        // Each setter sends its arguments in order under its own id and returns true when no
        // refusal is queued.
        check(true, () -> EAudioManager.mainVol(20), 100, 20);
        check(true, () -> EAudioManager.mainVolScale(5), 101, 5);
        check(true, () -> EAudioManager.channelVol(2, 15), 104, 2, 15);
        check(true, () -> EAudioManager.setSpeakVol(1, 10), 122, 1, 10);
        check(true, () -> EAudioManager.setSpdifVol(1, 9), 123, 1, 9);
        check(true, () -> EAudioManager.setVirtualCH(3), 187, 3);
        // Booleans go out as 1 for true and 0 for false.
        check(true, () -> EAudioManager.ampMute(true), 189, 1);
        check(true, () -> EAudioManager.softMute(false), 116, 0);
        check(true, () -> EAudioManager.setSoftMuteAmpEn(true), 184, 1);
        check(true, () -> EAudioManager.setAutoMuteEn(true), 186, 1);
        check(true, () -> EAudioManager.loudnessSwitch(true), 102, 1);
        check(true, () -> EAudioManager.channelSwitch(3), 103, 3);
        check(true, () -> EAudioManager.setLittleSpeakerEn(false), 185, 0);
        check(true, () -> EAudioManager.playBeep(1, 2), 188, 1, 2);
    }

    @Test
    public void equaliserCrossoverAndSoundField() throws Exception {
        // Each frame ends with the next number of the one counter they share.
        check(true, () -> EAudioManager.setEQ(2, 3, -4), 105, 3, -4, 2, EAudioManager.frame_count + 1);
        // frame_count + 1 is computed while check's arguments are built, before the call runs, so
        // it is the number the call will append. The two-argument setEQ puts 0xff where the
        // three-argument form put its first argument 2.
        check(true, () -> EAudioManager.setEQ(5, 6), 105, 5, 6, 0xff, EAudioManager.frame_count + 1);
        // setEqQValue moves its first argument after the other two: (1, 2, 30) goes out as 2, 30,
        // 1.
        check(true, () -> EAudioManager.setEqQValue(1, 2, 30), 117, 2, 30, 1, EAudioManager.frame_count + 1);
        check(true, () -> EAudioManager.setEqFreq(1, 2, 1000), 120, 1, 2, 1000, EAudioManager.frame_count + 1);
        check(true, () -> EAudioManager.setSiEq(1, 2, 3, 4, 5, 6), 121, 1, 2, 3, 4, 5, 6,
                EAudioManager.frame_count + 1);
        // setXOver sends its four arguments, then two zeros, then the frame number.
        check(true, () -> EAudioManager.setXOver(1, 2, 80, 3), 124, 1, 2, 80, 3, 0, 0,
                EAudioManager.frame_count + 1);
        hal.reply(106, 0, 10);
        // Both forms return the payload 10, but getEQNum() sends 0x100 (256) while getEQNum(0)
        // sends 1.
        check(10, () -> EAudioManager.getEQNum(), 106, 0x100);
        check(10, () -> EAudioManager.getEQNum(0), 106, 1);
        check(true, () -> EAudioManager.setMixerEQ(2, 4), 118, 2, 4);
        check(true, () -> EAudioManager.setEqEnable(true), 108, 1);
        check(true, () -> EAudioManager.setSoundField(1, 5), 107, 1, 5);
    }

    @Test
    public void dtsProcessing() throws Exception {
        check(true, () -> EAudioManager.setDtsEnable(true), 109, 1);
        check(true, () -> EAudioManager.setDtsMode(1, 2), 110, 1, 2);
        check(true, () -> EAudioManager.setDtsSpkSize(1, 3), 111, 1, 3);
        check(true, () -> EAudioManager.setDtsTruBassLevel(1, 4), 112, 1, 4);
        check(true, () -> EAudioManager.setDtsFocusLevel(1, 5), 113, 1, 5);
        check(true, () -> EAudioManager.setDtsMixLevel(1, 6), 114, 1, 6);
        check(true, () -> EAudioManager.setDtsSpkDelay(1, 7), 115, 1, 7);
        check(true, () -> EAudioManager.setDtsSpkPhase(1, 8), 119, 1, 8);
    }

    @Test
    public void refusedCallsAndNoServiceGiveTheFailureValues() {
        // 100 is refused with no payload and 106 with payload 10; after the refusal getEQNum
        // returns 0, not 10.
        hal.reply(100, -1);
        hal.reply(106, -1, 10);
        assertFailures();
        hal.die();
        assertFailures();
        // Registration fails with no service.
        assertFalse(EAudioManager.registerEAudioListener(new OnEAudioListener() {
            @Override
            public void onArmStatusChanged(int status) {
            }
        }));
    }

    private void assertFailures() {
        assertFalse(EAudioManager.mainVol(20));
        assertEquals(0, EAudioManager.getEQNum());
    }
}
