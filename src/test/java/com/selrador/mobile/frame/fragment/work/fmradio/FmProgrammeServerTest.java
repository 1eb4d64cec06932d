/*
 * Sets up a channel with two server-side programmes, then, as a colleague, opens the channel's
 * programme page and plays one programme. It checks the play page's title and length, downloads
 * the other programme, and compares the file byte for byte. It also finds the download on the
 * colleague's downloads page and only the played programme in the server's play history. The row
 * positions come from the list's layout: a header, then the programmes newest first, then a
 * footer. Playback polling needs the page's media controller to be attached first.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;
import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.StartHarness;
import com.selrador.mobile.admin.control.NetFMControl;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.module.internet.fm.ChannelLogList;
import com.selrador.mobile.module.table.ChannelT;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.AppServer;

/**
 * 张三's channel gets two programmes from the radio's web console (AppServer.addProgramme); his
 * colleague 李四 opens the channel's programme page, plays one (the music service plays it from the
 * server, and the play page shows its title and length), downloads the other (its file the same
 * bytes), finds it under his downloads and the played one in his history.
 */
@RunWith(RobolectricTestRunner.class)
public class FmProgrammeServerTest {

    private AppServer server;
    private Activity activity;
    private final ServerLogin.Events events = new ServerLogin.Events();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(events);
        StartHarness.bindServices();
        // The playback and media-decoding steps below depend on these harness calls made in setup.
        StartHarness.decodeMedia();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        server.stop();
    }

    @Test
    public void aColleaguePlaysDownloadsAndSeesHistory() throws Exception {
        int companyID = ServerLogin.company(server);
        server.addMember(companyID, server.addUser("13900000002", "李四", "secret"), false);
        ServerLogin.login(activity, "13900000001", "secret");
        // The channel's code comes from Result in the save response and opens its programme page
        // through the bundle key below.
        long code = FmChannelServerTest.save(events, "晨间新闻", "每天早上八点").Result;
        byte[] first = wav(2);
        byte[] second = wav(3);
        // The length argument matches the tone's seconds, so the server's duration agrees with the
        // audio bytes: 2 here and 3 for the next programme.
        server.addProgramme("晨间新闻", "第一期", "第一期.wav", first, 2);
        server.addProgramme("晨间新闻", "第二期", "第二期.wav", second, 3);

        ServerLogin.login(activity, "13900000002", "secret");
        FMRadioHomeActivity home = Robolectric.buildActivity(FMRadioHomeActivity.class).setup().get();
        Bundle arg = new Bundle();
        arg.putLong("bundle_key_channelcode", code);
        // Opens page 678 from the home activity with the channel code in its arguments, and
        // returns the page shown.
        CommonActivity detail = ServerLogin.open(home, arg, 678);
        ListView list = detail.findViewById(R.id.id_stickynavlayout_innerscrollview);
        ServerLogin.until(() -> list.getAdapter().getCount() == 4); // head, 第二期, 第一期, foot
        // state() asks this controller for its playback state, so the controller must exist before
        // the click that starts playback.
        ServerLogin.until(() -> MediaControllerCompat.getMediaController(detail) != null);

        // Position 2 is the first-added programme, because the header takes 0 and the newer
        // programme takes 1.
        list.performItemClick(null, 2, 2);
        ServerLogin.until(() -> state(detail) == PlaybackStateCompat.STATE_PLAYING);
        // the play page that the row opened shows what plays, as the host's session service tells it
        FMRadioPlayActivity playing = Robolectric.buildActivity(FMRadioPlayActivity.class,
                org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
        // The title is polled because it appears only once the session reports what is playing.
        ServerLogin.until(() -> "第一期".equals(((TextView) playing.findViewById(R.id.play_content_name)).getText().toString()));
        // 00:02 is the 2 seconds given for the first programme.
        assertEquals("00:02", ((TextView) playing.findViewById(R.id.play_content_endText)).getText().toString());

        // Position 1 is the second programme, the one whose bytes the download must reproduce.
        ChannelT programme = (ChannelT) list.getAdapter().getItem(1);
        // A fresh row view is built for position 1 so its download button can be clicked without
        // the row being on screen.
        list.getAdapter().getView(1, null, list).findViewById(R.id.item_fm_chnnel_record_down).performClick();
        DownloadManager downloads = DownloadService.getDownloadManager();
        // The download is looked up by the programme's audio URL and polled until its state
        // reaches FINISH.
        ServerLogin.until(() -> downloads.getDownloadInfo(programme.AudioUrl).getState() == DownloadManager.FINISH);
        java.io.File file = new java.io.File(downloads.getDownloadInfo(programme.AudioUrl).getTargetFolder(),
                downloads.getDownloadInfo(programme.AudioUrl).getFileName());
        // The file on disk must match, byte for byte, the 3-second tone handed to the server.
        assertTrue(java.util.Arrays.equals(second, java.nio.file.Files.readAllBytes(file.toPath())));

        CommonActivity mine = ServerLogin.open(detail, 156);
        // Waits for page 156's list, and takes the row at index 0 as the downloaded programme.
        ListView downloaded = ServerLogin.listed(mine, 1);
        assertEquals("第二期", ((TextView) downloaded.getAdapter().getView(0, null, downloaded)
                .findViewById(R.id.item_fm_radio_my_download_list_tv_title)).getText().toString());

        ChannelLogList.Request history = new ChannelLogList.Request();
        history.CurrentPage = 1;
        NetFMControl.POST_CHANNEL_LOGLIST(history);
        List<ChannelLogList.Result> played = ServerLogin.await(events, ChannelLogList.Response.class).Result;
        // Only the played programme is in history, so downloading the other one adds no entry.
        assertEquals(1, played.size());
        assertEquals("第一期", played.get(0).Caption);
        assertEquals("晨间新闻", played.get(0).ChannelName);
    }

    /**
     * Reads the current playback state and falls back to STATE_NONE while the session has posted
     * no state yet, so the polling loop never dereferences null.
     */
    private static int state(Activity page) {
        PlaybackStateCompat state = MediaControllerCompat.getMediaController(page).getPlaybackState();
        return state == null ? PlaybackStateCompat.STATE_NONE : state.getState();
    }

    /** A tone of so many seconds as a .wav file holds it (16-bit mono PCM at 8 kHz). */
    private static byte[] wav(int seconds) {
        // Builds a standard 44-byte WAV header plus samples. For 2 seconds that is 16000 samples,
        // 32000 data bytes, a 32044-byte buffer and a RIFF size of 32036. The fmt fields are
        // format 1 (PCM), 1 channel, 8000 Hz, 16000 bytes per second, a 2-byte block and 16 bits.
        int samples = 8000 * seconds;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        // Each sample is a 440 Hz sine with amplitude 8000, well inside the 16-bit range.
        for (int i = 0; i < samples; i++) wav.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000.0)));
        return wav.array();
    }
}
