/*
 * Tests that ExoPlayVideoActivity builds its player from the path in the start intent and turns
 * off play-when-ready once the activity stops.
 */
package com.file.pitch.uinew;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.file.pitch.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExoPlayVideoActivityTest {

    @Test
    public void playsTheGivenFileAndPausesWhenStopped() {
        // The file is never created; only the media item's URI and the play-when-ready flag are
        // checked, so nothing has to load.
        String path = RuntimeEnvironment.getApplication().getFilesDir() + "/clip.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExoPlayVideoActivity.class)
                .putExtra("", path); // the player's extra key is hidden
        ActivityController<ExoPlayVideoActivity> controller =
                Robolectric.buildActivity(ExoPlayVideoActivity.class, intent).setup();
        PlayerView view = controller.get().findViewById(R.id.a0);
        Player player = view.getPlayer();
        // The URI string equals the bare path, so the path reaches the player without a file
        // scheme added.
        assertEquals(path, player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertEquals(true, player.getPlayWhenReady());

        // Pause and then stop, in lifecycle order. The same player object is read after the stop,
        // and destroy comes last to release it.
        controller.pause().stop();
        assertEquals(false, player.getPlayWhenReady());
        controller.destroy();
    }
}
