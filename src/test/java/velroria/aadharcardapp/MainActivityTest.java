/*
 * Drives MainActivity under Robolectric, building a fresh, fully set-up screen for each test. The
 * tests check that the toolbar title and button labels match ServiceLinks rows, and that a button
 * starts SecondActivity with its row index. They also check that the interstitial dialog appears
 * only once an ad has loaded, and that back finishes the screen, starting AdViewActivity only when
 * a network is active.
 */
package velroria.aadharcardapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adharcardlink.aadharcardapp.R;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import velroria.aadharcardapp.adview.AdViewActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Button ids in row order: BUTTONS[i] must show row i of ServiceLinks.serviceLinks.
     */
    private static final int[] BUTTONS = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5};

    private MainActivity main;

    @Before
    public void openMainScreen() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void toolbarIsTheActionBarAndButtonsShowTheServiceLabels() {
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        assertEquals(main.getString(R.string.app_name), toolbar.getTitle());
        for (int i = 0; i < BUTTONS.length; i++) {
            assertEquals(ServiceLinks.serviceLinks[i][0], ((Button) main.findViewById(BUTTONS[i])).getText().toString());
        }
    }

    @Test
    public void buttonOpensTheServicePageOfItsRow() {
        main.findViewById(R.id.btn3).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), started.getComponent().getClassName());
        // btn3 is third in BUTTONS, so its zero-based row index 2 is passed as the mPosition
        // extra.
        assertEquals(2, started.getIntExtra("mPosition", -1));
    }

    @Test
    public void interstitialShowsOnlyOnceLoadedAndLoadsAgainAfterClosing() {
        // Runs tasks queued on the main looper, such as the ad load, so the ad counts as loaded
        // before the first click.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn1).performClick();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());

        main.findViewById(R.id.btn2).performClick();
        // The first show used up the loaded ad and no new load has run yet, so this click puts up
        // no new dialog.
        assertSame(ad, ShadowDialog.getLatestDialog());

        ad.dismiss();
        // Closing the ad starts another load; idling completes it so btn3 can show a fresh dialog.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn3).performClick();
        assertNotSame(ad, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backFinishesAndOpensMoreAppsOnlyWithANetwork() {
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(AdViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clearing the active network makes Utils.isNetworkAvailable report false for this second
        // screen only.
        shadowOf((ConnectivityManager) offline.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        offline.onBackPressed();
        assertTrue(offline.isFinishing());
        assertNull(shadowOf(offline).getNextStartedActivity());
    }
}
