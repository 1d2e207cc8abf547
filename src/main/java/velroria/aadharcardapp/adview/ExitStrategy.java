package velroria.aadharcardapp.adview;

import android.os.Handler;

/**
 * Static state shared by every caller; the flag stays true until the posted runnable resets it.
 */
public class ExitStrategy {

    private static boolean isAbletoExit = false;
    private static Handler handler = new Handler();


    public static boolean canExit() {
        return isAbletoExit;
    }

    public static void startExitDelay(long delay) {
        isAbletoExit = true;
        // An earlier pending reset is removed, so only the newest window's reset clears the flag.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, delay);
    }


    static Runnable runnable = new Runnable() {

        @Override
        public void run() {
            isAbletoExit = false;

        }
    };


    /**
     * Clears the flag and cancels any pending reset.
     */
    public static void shutDown(){
        isAbletoExit = false;
        handler.removeCallbacks(runnable);
    }

}
