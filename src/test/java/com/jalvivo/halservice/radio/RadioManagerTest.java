/*
 * Checks RadioManager against a StandInHalService. It covers how each radio and RDS event is
 * decoded and the layouts of the station-list and status replies. It checks the sub-command
 * numbers behind settings (523), seek (524) and tune (525), the two status-word bits on 512, and
 * the values returned when calls are refused or the service is gone. Events are compared as text
 * built by the listener, and request layouts are checked with check().
 */
package com.jalvivo.halservice.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalvivo.halservice.HalTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class RadioManagerTest extends HalTestBase {
    /**
     * Each callback writes its name and arguments to the events queue; the AF list is printed with
     * Arrays.toString, so null prints as null.
     */
    private final OnRadioListener listener = new OnRadioListener() {
        @Override public void onStereoChanged(int oldst, int newst) { events.add("stereo " + oldst + " " + newst); }
        @Override public void onWorkStatus(int status) { events.add("work " + status); }
        @Override public void onSeekStatus(boolean fm, int freq, boolean isStop) { events.add("seek " + fm + " " + freq + " " + isStop); }
        @Override public void onTuningStatus(boolean fm, int currId, int freq) { events.add("tuning " + fm + " " + currId + " " + freq); }
        @Override public void onFreqListStatus(boolean fm, int currId, int freq, boolean highlight) {
            events.add("list " + fm + " " + currId + " " + freq + " " + highlight);
        }
        @Override public void onMutedStatus(boolean muted) { events.add("muted " + muted); }
        @Override public void onRdsPs(String text) { events.add("ps " + text); }
        @Override public void onRdsRt(String text) { events.add("rt " + text); }
        @Override public void onRdsPi(int pi) { events.add("pi " + pi); }
        @Override public void onRdsPty(int pty) { events.add("pty " + pty); }
        @Override public void onRdsTp(int tp) { events.add("tp " + tp); }
        @Override public void onRdsAList(short[] afLists) { events.add("af " + Arrays.toString(afLists)); }
    };

    @Test
    public void radioEvents() throws Exception {
        assertTrue(RadioManager.registerRadioListener(listener));
        assertRegistered(OnRadioListener.REG_CODE, 1);
        // Stereo events carry the old and new values as two ints.
        hal.event(500, 0, 1);
        event("stereo 0 1");
        hal.event(501, 2);
        event("work 2");
        // Int flags become booleans for fm and isStop: 502 with 1, 97100, 0 reads as seek true
        // 97100 false, and 503 with 0, 3, 999 reads as tuning false 3 999.
        hal.event(502, 1, 97100, 0);
        event("seek true 97100 false");
        hal.event(503, 0, 3, 999);
        event("tuning false 3 999");
        // List status reads fm, station id, freq and a highlight flag: 1, 2, 98000, 1 becomes true
        // 2 98000 true.
        hal.event(504, 1, 2, 98000, 1);
        event("list true 2 98000 true");
        hal.event(505, 1);
        event("muted true");
        // RDS text is a flag followed by a string; with flag 1 the string is delivered.
        hal.event(550, 1, "RADIO 1");
        event("ps RADIO 1");
        hal.event(551, 1, "News");
        event("rt News");
        // PI prints in decimal, so 0x1234 shows as 4660.
        hal.event(552, 0x1234);
        event("pi 4660");
        hal.event(553, 10);
        event("pty 10");
        hal.event(554, 1);
        event("tp 1");
        // The AF payload is a count, then that many ints, each narrowed to a short that keeps its
        // low 16 bits: 40000 - 65536 = -25536 and 70000 - 65536 = 4464.
        hal.event(555, 2, 40000, 70000);
        event("af [-25536, 4464]");
        assertTrue(RadioManager.unregisterRadioListener(listener));
        assertRegistered(OnRadioListener.REG_CODE, 0);
    }

    @Test
    public void rdsTextNeedsItsFlagAndAnEmptyAfListIsNull() throws Exception {
        assertTrue(RadioManager.registerRadioListener(listener));
        // With flag 0 the text callback gets null.
        hal.event(550, 0);
        event("ps null");
        hal.event(551, 0);
        event("rt null");
        // An AF count of 0 gives null, not an empty array.
        hal.event(555, 0);
        event("af null");
    }

    @Test
    public void stationListAndConfiguration() throws Exception {
        // The payload is count 2, then freq and smeter per station; getFreqList(true) sends 1 and
        // getFreqList(false) sends 0.
        hal.reply(520, 0, 2, 87500, 40, 97100, 55);
        ArrayList<RadioManager.FreqListItem> list = RadioManager.getFreqList(true);
        assertEquals(520, hal.lastMsgId());
        assertEquals(1, hal.lastRequest().readInt());
        assertEquals(2, list.size());
        assertEquals(87500, list.get(0).freq);
        assertEquals(40, list.get(0).smeter);
        assertEquals(97100, list.get(1).freq);
        assertEquals(55, list.get(1).smeter);
        RadioManager.getFreqList(false);
        assertEquals(0, hal.lastRequest().readInt());

        // A flag is set only by exactly 1: stereo's 2 reads as false.
        hal.reply(522, 0, 1, 2, 0, 1, 0, 1, 3, 4, 5, 97100, 87500, 108000, 100, 20, 30,
                999, 522, 1620, 9, 25, 1);
        // The fifteen ints after the six flags map in order onto area, the two ids, the FM fields,
        // the AM fields and seekSort, as the lists below pair them.
        RadioManager.RadioStatus s = RadioManager.getConfigStatus();
        assertEquals(522, hal.lastMsgId());
        assertEquals("true false false true false true", s.enable + " " + s.stereo + " " + s.local
                + " " + s.rds + " " + s.muted + " " + s.isfm);
        assertEquals(Arrays.asList(3, 4, 5, 97100, 87500, 108000, 100, 20, 30, 999, 522, 1620, 9, 25, 1),
                Arrays.asList(s.area, s.fmId, s.amId, s.fmFreq, s.fmMinFreq, s.fmMaxFreq, s.fmStep,
                        s.fmStopLoc, s.fmStopDis, s.amFreq, s.amMinFreq, s.amMaxFreq, s.amStep,
                        s.amStopDis, s.seekSort));
    }

    @Test
    public void radioSettings() throws Exception {
        // Every setting goes through 523 as an index, then a value: enable 0, stereo 1, local 2,
        // rds 3, muted 4, area 5, am/fm 7, seek levels 8, seek sort 9, AF 10, TA 12.
        check(true, () -> RadioManager.setEnable(true), 523, 0, 1);
        check(true, () -> RadioManager.setFMStereo(true), 523, 1, 1);
        check(true, () -> RadioManager.setLocal(false), 523, 2, 0);
        check(true, () -> RadioManager.setRdsEn(true), 523, 3, 1);
        check(true, () -> RadioManager.setRdsAfEn(true), 523, 10, 1);
        check(true, () -> RadioManager.setRdsTaEn(true), 523, 12, 1);
        check(true, () -> RadioManager.setMuted(true), 523, 4, 1);
        check(true, () -> RadioManager.setSeekSort(1), 523, 9, 1);
        check(true, () -> RadioManager.setArea(RadioManager.RADIO_AREA_USA), 523, 5, 2);
        check(true, () -> RadioManager.setAmFm(true), 523, 7, 1);
        // Seek levels add a band flag: FM sends 1 and its two levels, while AM sends 0 and its one
        // level twice.
        check(true, () -> RadioManager.setFmSeekDB(20, 30), 523, 8, 1, 20, 30);
        check(true, () -> RadioManager.setAmSeekDB(25), 523, 8, 0, 25, 25);
    }

    @Test
    public void seekTuneAndPresets() throws Exception {
        // 524 takes a seek op: auto 0, backward 1, forward 2, stop 3, preview 4. seekForward with
        // an argument uses 5, followed by that argument.
        check(true, RadioManager::seekAuto, 524, 0);
        check(true, RadioManager::seekBackward, 524, 1);
        check(true, () -> RadioManager.seekForward(), 524, 2);
        check(true, () -> RadioManager.seekForward(0), 524, 5, 0);
        check(true, RadioManager::seekStop, 524, 3);
        check(true, RadioManager::seekPreview, 524, 4);
        // 525 takes a tune op: down 0, up 1, previous 2, next 3. Ops 4 to 7 each send one value
        // after the op.
        check(true, RadioManager::tuneDown, 525, 0);
        check(true, RadioManager::tuneUp, 525, 1);
        check(true, RadioManager::previous, 525, 2);
        check(true, RadioManager::next, 525, 3);
        check(true, () -> RadioManager.setStationId(4), 525, 4, 4);
        check(true, () -> RadioManager.saveStation(5), 525, 5, 5);
        check(true, () -> RadioManager.setFreq(98000), 525, 6, 98000);
        check(true, () -> RadioManager.setFreqNoLimit(110000), 525, 7, 110000);
    }

    @Test
    public void statusAndReset() throws Exception {
        // One status word on 512 feeds both getters: getSTStatus keeps bit 0 and getSTBStatus bit
        // 1. So payload 2 gives 0 and 2, and payload 1 gives 1 and 0.
        hal.reply(512, 0, 2);
        check(0, RadioManager::getSTStatus, 512);
        check(2, RadioManager::getSTBStatus, 512);
        hal.reply(512, 0, 1);
        check(1, RadioManager::getSTStatus, 512);
        check(0, RadioManager::getSTBStatus, 512);
        hal.reply(513, 0, 5);
        check(5, RadioManager::getWorkStatus, 513);
        // reset sends 514 with no request ints.
        check(true, RadioManager::reset, 514);
    }

    @Test
    public void refusedCallsAndNoServiceGiveTheFailureValues() {
        // Each id is refused with status -1 and payload 1. Registering null fails even while the
        // service is up.
        for (int msgId : new int[] {512, 513, 520, 522, 523}) {
            hal.reply(msgId, -1, 1);
        }
        assertFailures();
        assertFalse(RadioManager.registerRadioListener(null));
        hal.die();
        assertFailures();
        assertFalse(RadioManager.registerRadioListener(listener));
    }

    private void assertFailures() {
        // The failed status word is -1, all bits set.
        assertEquals(1, RadioManager.getSTStatus());
        // -1 & 2 is 2, matching the 1 above for bit 0. getWorkStatus passes the -1 through, and
        // the list and status getters give null.
        assertEquals(2, RadioManager.getSTBStatus());
        assertEquals(-1, RadioManager.getWorkStatus());
        assertNull(RadioManager.getFreqList(true));
        assertNull(RadioManager.getConfigStatus());
        assertFalse(RadioManager.setEnable(true));
    }
}
