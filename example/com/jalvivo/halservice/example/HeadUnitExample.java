/*
 * Plays both sides of one head-unit session in a Robolectric test and prints each result. It
 * starts a StandInHalService and queues its replies for the radio station-list and status queries.
 * It then drives RadioManager, EAudioManager and BaseManager as an app would. Radio callbacks
 * arrive off the calling thread, so a two-count latch waits for the seek and tuning events pushed
 * with hal.event before the station list and status are read. The run ends by killing the service
 * and waiting on a second latch for the death notice.
 */
package com.jalvivo.halservice.example;

import com.jalvivo.halservice.BaseManager;
import com.jalvivo.halservice.GConstCode;
import com.jalvivo.halservice.eaudio.EAudioManager;
import com.jalvivo.halservice.radio.OnRadioListener;
import com.jalvivo.halservice.radio.RadioManager;
import com.jalvivo.halservice.standin.StandInHalService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * An app on the head unit using the library: radio, audio and the HAL death notice. The host's
 * part (the stand-in HAL service and what it answers) comes first.
 * Run: mvn -B test -Dtest=HeadUnitExample
 */
@RunWith(RobolectricTestRunner.class)
public class HeadUnitExample {

    @Test
    public void run() throws Exception {
        // The host: the device's HAL service and what it answers.
        StandInHalService hal = StandInHalService.start();
        // Status 0 comes first and is consumed by the call. The payload is a count of 3, then
        // three freq and smeter pairs, which getFreqList(true) below prints as 87500/40, 97100/55
        // and 101700/38.
        hal.reply(GConstCode.HAL_MSG_RADIO_GET_FREQ_LIST, 0, 3, 87500, 40, 97100, 55, 101700, 38);
        // After status 0 come six flags, then fifteen ints in the order RadioStatus reads them:
        // enable=1, stereo=1, local=0, rds=1, muted=0, isfm=1, area=EUROPE, fmId=2, amId=0,
        // fmFreq=97100, fmMinFreq=87500, fmMaxFreq=108000, then the FM step and stop levels and
        // the AM fields. The print below shows enable and stereo true, the EUROPE area, fm true,
        // fmFreq 97100 and range 87500-108000.
        hal.reply(GConstCode.HAL_MSG_RADIO_GET_STATUS, 0, 1, 1, 0, 1, 0, 1,
                RadioManager.RADIO_AREA_EUROPE, 2, 0, 97100, 87500, 108000, 100, 20, 30, 999,
                522, 1620, 9, 25, 0);

        // The app.
        final CountDownLatch events = new CountDownLatch(2);
        // Only the seek and tuning callbacks count down the latch, one each, so the wait below
        // ends once both events have arrived; the other callbacks are empty.
        OnRadioListener listener = new OnRadioListener() {
            @Override public void onStereoChanged(int oldst, int newst) {}
            @Override public void onWorkStatus(int status) {}
            @Override public void onSeekStatus(boolean fm, int freq, boolean isStop) {
                System.out.println("event: seek fm=" + fm + " freq=" + freq + " stopped=" + isStop);
                events.countDown();
            }
            @Override public void onTuningStatus(boolean fm, int currId, int freq) {
                System.out.println("event: tuning fm=" + fm + " station=" + currId + " freq=" + freq);
                events.countDown();
            }
            @Override public void onFreqListStatus(boolean fm, int currId, int freq, boolean highlight) {}
            @Override public void onMutedStatus(boolean muted) {}
            @Override public void onRdsPs(String text) {}
            @Override public void onRdsRt(String text) {}
            @Override public void onRdsPi(int pi) {}
            @Override public void onRdsPty(int pty) {}
            @Override public void onRdsTp(int tp) {}
            @Override public void onRdsAList(short[] afLists) {}
        };
        // Registered before any event is fired, so the events sent below reach it; each manager
        // call prints its boolean result.
        System.out.println("registerRadioListener: " + RadioManager.registerRadioListener(listener));
        System.out.println("setArea(EUROPE): " + RadioManager.setArea(RadioManager.RADIO_AREA_EUROPE));
        System.out.println("setAmFm(FM): " + RadioManager.setAmFm(true));
        System.out.println("seekAuto: " + RadioManager.seekAuto());

        // The device reports the seek and where it tuned.
        hal.event(GConstCode.HAL_CB_RADIO_SEEK_STATUS, 1, 97100, 1);
        // The arguments are the fm flag, station id and freq: 1, 2, 97100 print as fm=true
        // station=2 freq=97100.
        hal.event(GConstCode.HAL_CB_RADIO_TUNING_STATUS, 1, 2, 97100);
        // Callbacks run on the listeners' handler thread, not inside hal.event, so the run waits
        // up to five seconds for both. The result of await is not checked, so a missing event only
        // delays the output.
        events.await(5, TimeUnit.SECONDS);

        // The true argument asks for the FM list; the three items come from the reply queued at
        // the top.
        for (RadioManager.FreqListItem item : RadioManager.getFreqList(true)) {
            System.out.println("station: freq=" + item.freq + " smeter=" + item.smeter);
        }
        // Reads the reply queued at the top. On a refused call getConfigStatus gives null, as
        // RadioManagerTest asserts, but here the status is 0.
        RadioManager.RadioStatus status = RadioManager.getConfigStatus();
        System.out.println("config: enable=" + status.enable + " stereo=" + status.stereo
                + " area=" + status.area + " fm=" + status.isfm + " fmFreq=" + status.fmFreq
                + " range=" + status.fmMinFreq + "-" + status.fmMaxFreq);

        // mainVol sends message 100 with the level. setEQ(3, 4) sends 3, 4, then 0xff and the next
        // frame count, the layout EAudioManagerTest checks for the two-argument form.
        System.out.println("mainVol(20): " + EAudioManager.mainVol(20));
        System.out.println("setEQ(band 3, +4 dB): " + EAudioManager.setEQ(3, 4));

        // The death listener is registered before hal.die so that it is told; the second latch
        // lets the run wait for the notice.
        final CountDownLatch died = new CountDownLatch(1);
        BaseManager.registerHALDeathListener(new BaseManager.OnHALDeathListener() {
            @Override
            public void onHALDeath() {
                System.out.println("notice: the HAL service died");
                died.countDown();
            }
        });
        hal.die();
        died.await(5, TimeUnit.SECONDS);
        System.out.println("isHalActive: " + BaseManager.isHalActive());
    }
}
