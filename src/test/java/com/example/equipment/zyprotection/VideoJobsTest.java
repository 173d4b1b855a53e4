/*
 * Walks the video screens under Robolectric against the local video server that TestApp started.
 * The path runs from login through the work table's 消防设施 tile and the 视频监控 entry to the channel
 * chooser and the player. What the app did is read through reflection from VideoMonitorActivity
 * and from the player held in PlaySurfaceView's static mediaPlayer. What reached the server is
 * read from VideoServer's frame count, PTZ log and camera positions. Several tests rewrite values
 * in CustomerSpUtils for one step and restore them afterwards.
 */
package com.example.equipment.zyprotection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.example.equipment.zyprotection.activity.FireFacilitiesActivity;
import com.example.equipment.zyprotection.activity.firefacilities.video.ChooseChannel;
import com.example.equipment.zyprotection.activity.firefacilities.video.VideoMonitorActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stub.video.VideoServer;
import util.CustomerSpUtils;
import views.PlaySurfaceView;

/**
 * Video: work table → 消防设施 → 视频监控 → ChooseChannel (channels, areas, tags) →
 * VideoMonitorActivity playing the camera the video stand-in serves, with PTZ. Every video test stays in
 * this class: only one class loader may load the decoder library.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    private static ChooseChannel chooser() {
        TestApp.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.settle();
        main.findViewById(R.id.ll_fireservice).performClick();
        FireFacilitiesActivity hub = (FireFacilitiesActivity) TestApp.next(main);
        RecyclerView grid = hub.findViewById(R.id.lyj_recycler);
        // Waits until the facilities grid has rows, so the hub's reply has arrived before the
        // video entry is tapped.
        TestApp.await(() -> grid.getChildCount() > 0);
        hub.findViewById(R.id.ll_video).performClick();
        return (ChooseChannel) TestApp.next(hub);
    }

    private static Object field(Object target, String name) {
        try {
            // getDeclaredField looks only at the object's own class, so a field declared in a
            // superclass fails the test.
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void channelListPlaysLiveVideoAndMovesTheCamera() {
        ChooseChannel chooser = chooser();
        assertFalse(TestApp.shown(chooser).contains("地下车库"));
        TestApp.tap(chooser, "1号楼大门");
        VideoMonitorActivity video = (VideoMonitorActivity) TestApp.next(chooser);
        assertTrue(TestApp.texts(video.getWindow().getDecorView()).contains("1号楼大门"));
        // Frames sent before playback, used as the baseline for the wait below.
        long frames = VideoServer.framesSent();
        // mediaPlayer is static, so it shows whichever player exists right now.
        TestApp.await(() -> PlaySurfaceView.mediaPlayer != null && field(video, "controlDirection") != null);
        // More than two new frames and a non-zero decoded width mean that frames are being
        // decoded, not only sent.
        TestApp.await(() -> VideoServer.framesSent() > frames + 2 && (int) field(PlaySurfaceView.mediaPlayer, "m_pixWidth") > 0);
        // The main stream plays first; choosing the sub stream plays that one instead.
        assertEquals(352, field(PlaySurfaceView.mediaPlayer, "m_pixWidth"));
        TestApp.settle();
        video.findViewById(R.id.tv_childstream).performClick();
        // A width of 176 is the sub stream, against 352 for the main stream checked above.
        TestApp.await(() -> PlaySurfaceView.mediaPlayer != null && (int) field(PlaySurfaceView.mediaPlayer, "m_pixWidth") == 176);

        // Full screen: the player fills the screen once the host has turned it (Robolectric does not turn it).
        video.findViewById(R.id.btn_full_video).performClick();
        // The button only requests landscape, and the player's frame already fills the height
        // before any turn.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, video.findViewById(R.id.fl_group).getLayoutParams().height);
        // A copy of the current configuration set to landscape, handed over as the host would
        // after turning the screen.
        Configuration land = new Configuration(video.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        video.onConfigurationChanged(land);
        TestApp.settle();
        assertFalse(video.findViewById(R.id.ll_Video_control).isShown());
        video.findViewById(R.id.video_return).performClick();
        // In full screen the return button only goes back to portrait, and the screen is not
        // closed.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
        assertFalse(video.isFinishing());
        TestApp.settle();

        // Commands logged so far, so that only the ones this tap sends are compared.
        int sent = VideoServer.ptzCommands().size();
        video.findViewById(R.id.ic_control_left).performClick();
        // One tap sends a start (stop=0) and a stop (stop=1), and both must arrive.
        TestApp.await(() -> VideoServer.ptzCommands().size() >= sent + 2);
        assertEquals("[{hostId=1091, channelIndex=2, ptzCommand=3, step=5, stop=0}, "
                + "{hostId=1091, channelIndex=2, ptzCommand=3, step=5, stop=1}]",
                VideoServer.ptzCommands().subList(sent, sent + 2).toString());
        // The server moves the camera by the command, so after moving left the first coordinate of
        // host 1091 channel 2 is negative.
        assertTrue(VideoServer.position("1091", 2)[0] < 0);

        // Outside full screen the same button closes the screen, and the static player is cleared.
        video.findViewById(R.id.video_return).performClick();
        TestApp.settle();
        assertNull(PlaySurfaceView.mediaPlayer);
        assertTrue(video.isFinishing());
    }

    @Test
    public void areasAndTagsListTheirCameras() {
        ChooseChannel chooser = chooser();
        chooser.findViewById(R.id.rl_area).performClick();
        TestApp.settle();
        TestApp.tap(chooser, "1号楼");
        // An area lists its own cameras and its sub-areas, whichever reply comes first.
        List<String> shown = TestApp.texts(chooser.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("1号楼大门", "1层", "2层")));
        TestApp.tap(chooser, "1号楼大门");
        Bundle extras = Shadows.shadowOf(chooser).getNextStartedActivity().getExtras();
        // The started screen's extras carry device and channel as strings, 1091 and 2 for this
        // camera.
        assertEquals("1091/2", extras.getString("deviceId") + "/" + extras.getString("channelIndex"));
        // An area with cameras and no sub-areas shows them on the first tap.
        TestApp.tap(chooser, "2层");
        assertTrue(TestApp.texts(chooser.getWindow().getDecorView()).contains("2层走廊"));

        chooser.findViewById(R.id.rl_label).performClick();
        TestApp.settle();
        TestApp.tap(chooser, "出入口");
        shown = TestApp.texts(chooser.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("1号楼大门", "地下车库")) && !shown.contains("2层走廊"));

        // A tab without rows shows the empty panel; the next tab with rows shows its list again.
        String branch = CustomerSpUtils.getUnitBranchId();
        // Branch 2 is set only for this tab's request and restored after settle. Its reply has no
        // rows, so the empty panel is shown.
        CustomerSpUtils.putUnitBranchId("2");
        chooser.findViewById(R.id.rl_label).performClick();
        TestApp.settle();
        CustomerSpUtils.putUnitBranchId(branch);
        assertTrue(chooser.findViewById(R.id.ll_Nodata).isShown());
        chooser.findViewById(R.id.rl_area).performClick();
        TestApp.settle();
        // The message shows every text on screen if the check fails.
        assertTrue(TestApp.shown(chooser), TestApp.texts(chooser.getWindow().getDecorView()).contains("1号楼"));
        assertFalse(chooser.findViewById(R.id.ll_Nodata).isShown());
    }

    /** Relays one way until either side closes, then closes the way on. */
    private static void relay(Socket from, Socket to) {
        try {
            // transferTo copies until end of stream, and shutdownOutput then passes that end on
            // while the other direction keeps flowing.
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // the other side has closed
        }
    }

    @Test
    public void leavingBeforeTheCameraAnswersStartsNoStream() throws Exception {
        TestApp.login();
        // The video server's answer is held back until the screen has been left.
        String port = CustomerSpUtils.getDeviceManagePort();
        CountDownLatch left = new CountDownLatch(1);
        // Port 0 lets the system choose a free port for the gate.
        ServerSocket gate = new ServerSocket(0);
        CustomerSpUtils.putDeviceManagePort(String.valueOf(gate.getLocalPort()));
        Thread held = new Thread(() -> {
            // The connection to the real server opens as soon as the app connects, but no byte is
            // relayed until the latch opens.
            try (Socket app = gate.accept(); Socket server = new Socket("localhost", Integer.parseInt(port))) {
                left.await();
                Thread back = new Thread(() -> relay(server, app));
                back.start();
                // The reply direction runs on its own thread while this thread relays the app's
                // bytes, and join waits for both.
                relay(app, server);
                back.join();
            } catch (IOException | InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        held.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoMonitorActivity.class);
        intent.putExtra("deviceId", "1091");
        intent.putExtra("channelIndex", "2");
        intent.putExtra("channelName", "1号楼大门");
        // setup starts the screen, which connects to the gate.
        VideoMonitorActivity video = Robolectric.buildActivity(VideoMonitorActivity.class, intent).setup().get();
        // The real port is restored right after the start, so later connections go straight to the
        // server.
        CustomerSpUtils.putDeviceManagePort(port);
        // The screen is left first and only then is the answer let through, so the answer arrives
        // after leaving.
        video.findViewById(R.id.video_return).performClick();
        left.countDown();
        // The join has a limit so a stuck relay cannot hang the test, and the gate is closed
        // afterwards.
        held.join(10000);
        gate.close();
        // The late answer must not create a player.
        assertNull(PlaySurfaceView.mediaPlayer);
    }

    @Test
    public void aDeviceThatIsNoCameraDoesNotPlay() {
        TestApp.login();
        Bundle extras = new Bundle();
        extras.putString("deviceId", "1");
        extras.putString("channelIndex", "1");
        extras.putString("channelName", "1层烟感01");
        VideoMonitorActivity video = TestApp.start(VideoMonitorActivity.class, extras);
        // waits for the activity's request thread to have its answer
        TestApp.await(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getClass().getName().startsWith(VideoMonitorActivity.class.getName())));
        // Neither a player nor PTZ control was set up for this device.
        assertNull(PlaySurfaceView.mediaPlayer);
        assertNull(field(video, "controlDirection"));
        video.findViewById(R.id.video_return).performClick();
        // settle lets the leaving run to its end before the next test.
        TestApp.settle();
    }
}
