/*
 * Each screen is built from the very intent the previous one started, so the path follows what the
 * app itself launches rather than naming activities. The grid is fed by a real HTTP server on the
 * loopback address, which is stopped at the end so its port is free again.
 */
package velroria.aadharcardapp;

import static org.robolectric.Shadows.shadowOf;

import adharcardlink.aadharcardapp.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import moreapps.MoreAppsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (mvn test -Dtest=Start): with the more-apps stand-in running, launches the app from
 * its launcher intent as a phone's launcher would and prints the main screen; then goes back from
 * it, prints the more-apps grid, taps its first app and presses back twice.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    private static final int[] BUTTONS = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5};

    @Test
    public void start() throws Exception {
        HttpServer server = MoreAppsServer.start("apps.json");
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's launcher activity, so the test never
        // names MainActivity.
        Activity main = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        System.out.println("Main screen: " + ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        for (int id : BUTTONS) {
            System.out.println("  [" + ((Button) main.findViewById(id)).getText() + "]");
        }

        main.onBackPressed();
        // Back on the main screen starts the more-apps activity only with a network, and
        // Robolectric reports a connected one unless told otherwise.
        Activity moreApps = launch(shadowOf(main).getNextStartedActivity());
        GridView grid = (GridView) moreApps.findViewById(R.id.lstplaystorelist);
        // The apps arrive from an HTTP request off the main thread, so this polls up to 100 times
        // at 50 ms (about five seconds), running main-looper tasks each time until the adapter has
        // rows.
        for (int i = 0; i < 100 && grid.getAdapter().getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("More apps:");
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            TextView title = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.txtname);
            System.out.println("  " + title.getText());
        }
        // getView builds a fresh cell for row 0; clicking it is enough for the activity to start
        // the view intent printed below.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent opened = shadowOf(moreApps).getNextStartedActivity();
        System.out.println("Tapped the first: " + opened.getAction() + " " + opened.getData());
        moreApps.onBackPressed();
        // The first back press only arms the exit, so a second one is needed to finish.
        moreApps.onBackPressed();
        System.out.println("Two back presses close it: " + moreApps.isFinishing());
        server.stop(0);
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The class named by the intent's component is loaded reflectively, so any Activity it
        // names can be built.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }
}
