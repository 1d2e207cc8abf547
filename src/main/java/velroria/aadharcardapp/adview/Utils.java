/*
 * Gives activities two helpers: a check for a connected active network, and a way to hand a link
 * to whichever app views it. MAIN_URL is where the more-apps request is sent.
 */
package velroria.aadharcardapp.adview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class Utils {

    /**
     * The more-apps service; on this machine its stand-in (stubs/server) answers here.
     */
    public static String MAIN_URL = "http://localhost:8765/moreapps";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A null active network means no connection at all, so it counts as offline rather than
        // failing.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static void OpenPlayStore(Activity activity, String link) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
