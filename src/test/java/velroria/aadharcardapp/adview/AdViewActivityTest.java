/*
 * Tests the more-apps grid screen against a local HTTP server fed from a data file. A full list
 * gives a grid with titles and Glide-loaded logos, and a tap opens the app's market link. An empty
 * list finishes the screen, while an unreachable server or refused key leaves it empty and open.
 * AsyncTasks run on the calling thread so the fetch settles within setup plus one looper idle, and
 * the back-press exit timer is driven by the paused looper's clock.
 */
package velroria.aadharcardapp.adview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adharcardlink.aadharcardapp.R;

import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import moreapps.MoreAppsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdViewActivityTest {

    private HttpServer server;

    @Before
    public void fetchInline() {
        // Running each AsyncTask command inline, instead of on Robolectric's own executor, makes
        // the download and its result handling finish by the time open() returns.
        ShadowPausedAsyncTask.overrideExecutor(new java.util.concurrent.Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
    }

    @After
    public void stop() {
        if (server != null) server.stop(0);
        // Shut down after each test, like the server above, so nothing started by one test
        // outlives it.
        ExitStrategy.shutDown();
    }

    private AdViewActivity open(String dataFile) throws Exception {
        // A null data file starts no server, so the request finds nothing listening; the
        // stopped-server and back-press tests rely on that.
        if (dataFile != null) server = MoreAppsServer.start(dataFile);
        AdViewActivity activity = Robolectric.buildActivity(AdViewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static GridView grid(AdViewActivity activity) {
        return (GridView) activity.findViewById(R.id.lstplaystorelist);
    }

    @Test
    public void gridShowsTheServiceAppsWithTitlesAndLogos() throws Exception {
        AdViewActivity activity = open("apps.json");
        GridView grid = grid(activity);
        assertEquals(3, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("Voter ID Search", ((TextView) cell.findViewById(R.id.txtname)).getText().toString());
        ImageView logo = (ImageView) cell.findViewById(R.id.imgimage);
        // Glide loads the logo off the main thread and fades it in with a TransitionDrawable; this
        // waits up to about five seconds, idling the main looper, until that drawable is set.
        for (int i = 0; i < 100 && !(logo.getDrawable() instanceof TransitionDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Layer 1 of the transition is the image faded to, here the bitmap Glide decoded from the
        // served logo.
        assertTrue(((TransitionDrawable) logo.getDrawable()).getDrawable(1) instanceof GlideBitmapDrawable);
    }

    @Test
    public void tappingACellOpensItsLink() throws Exception {
        AdViewActivity activity = open("apps.json");
        GridView grid = grid(activity);
        grid.getAdapter().getView(2, null, grid).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Row 2 of apps.json is expected to carry this market link as its target.
        assertEquals("market://details?id=example.rationcard", view.getDataString());
    }

    @Test
    public void emptyListClosesTheScreen() throws Exception {
        assertTrue(open("empty.json").isFinishing());
    }

    @Test
    public void stoppedServerLeavesTheGridEmptyAndTheScreenOpen() throws Exception {
        AdViewActivity activity = open(null);
        assertEquals(0, grid(activity).getAdapter().getCount());
        assertFalse(activity.isFinishing());
    }

    /** The key is made in the phone's language; the service's is English, so it refuses this one. */
    @Test
    @Config(qualifiers = "fr")
    public void refusedKeyLeavesTheGridEmptyAndTheScreenOpen() throws Exception {
        AdViewActivity activity = open("apps.json");
        assertEquals(0, grid(activity).getAdapter().getCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backArmsTheExitForThreeSecondsAndASecondPressCloses() throws Exception {
        AdViewActivity activity = open(null);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("Tap Again to exit", ShadowToast.getTextOfLatestToast());

        // Advancing the paused looper's clock by three seconds lets the armed exit lapse, so the
        // next press only arms it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
