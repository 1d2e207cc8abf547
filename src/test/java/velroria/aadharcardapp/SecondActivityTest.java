/*
 * Checks SecondActivity opened with an mPosition extra that picks a ServiceLinks row. The action
 * bar shows that row's title with an up arrow, and a "Please wait..." dialog stays up while the
 * row's URL loads. The WebView client keeps followed links in the view, cancels on SSL errors and
 * closes the wait when a page finishes. Back keys walk the history, and home finishes the screen.
 */
package velroria.aadharcardapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adharcardlink.aadharcardapp.R;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

    /**
     * Any URL other than the rows' own; used as a followed link and as the newest history entry.
     */
    private static final String LINK = "https://example.org/next";

    /**
     * Builds the screen through the full create-start-resume sequence, with the row index in the
     * same extra MainActivityTest expects a button to send.
     */
    private SecondActivity open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class)
                .putExtra("mPosition", position);
        return Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheRowTitleWithHomeAsUpAndWaitsWhileTheRowUrlLoads() {
        SecondActivity page = open(3);
        ActionBar bar = page.getSupportActionBar();
        assertEquals(ServiceLinks.serviceLinks[3][0], bar.getTitle());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertEquals("Please wait...", shadowOf(wait).getMessage());
        WebView web = (WebView) page.findViewById(R.id.webView);
        assertEquals(ServiceLinks.serviceLinks[3][1], shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void clientKeepsLinksInsideCancelsOnSslErrorsAndEndsTheWaitWhenFinished() {
        WebView web = (WebView) open(0).findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Returning true means the client took over the load; the last loaded URL shows it was
        // loaded in the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(web, LINK));
        assertEquals(LINK, shadowOf(web).getLastLoadedUrl());

        final boolean[] cancelled = {false};
        // This handler only records whether cancel was called; the SslError argument is null, so
        // the test checks only that cancel is chosen.
        client.onReceivedSslError(web, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);

        client.onPageFinished(web, LINK);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backKeyStepsBackThroughHistoryAndHomeGoesBack() {
        SecondActivity page = open(1);
        WebView web = (WebView) page.findViewById(R.id.webView);
        // Two history entries give the WebView exactly one step back, so the first back key is
        // consumed and the second is not.
        shadowOf(web).pushEntryToHistory(ServiceLinks.serviceLinks[1][1]);
        shadowOf(web).pushEntryToHistory(LINK);
        // Robolectric's WebView doesn't hand keys to the listener, as a phone's does: hand it on here.
        View.OnKeyListener keys = ReflectionHelpers.getField(
                ReflectionHelpers.callInstanceMethod(web, "getListenerInfo"), "mOnKeyListener");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // With no earlier entry left, the listener returns false, leaving the event unconsumed,
        // and goBack is not called again.
        assertFalse(keys.onKey(web, KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(web).getGoBackInvocations());

        // android.R.id.home is the up arrow's id; selecting it is reported as handled and finishes
        // the screen.
        assertTrue(page.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(page.isFinishing());
    }
}
