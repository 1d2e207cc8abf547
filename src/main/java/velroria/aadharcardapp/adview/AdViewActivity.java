/*
 * Lists promoted apps in a grid fetched from a remote endpoint. onCreate attaches an empty
 * PlayStoreAdapter and starts GetDataAsynctask, which posts a form body to Utils.MAIN_URL with an
 * apikey header derived from the current GMT date. The task hands the response text to the
 * onDataReceived callback on the main thread, which parses it with Gson into PlayStoreResponse and
 * pushes the entries to the adapter, or finishes the activity when the list is empty. Leaving by
 * back takes two presses within three seconds.
 */
package velroria.aadharcardapp.adview;

import adharcardlink.aadharcardapp.R;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.GridView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public class AdViewActivity extends Activity {

    private ArrayList<PlayStoreResponse.PlayStore> playstorelist = new ArrayList<PlayStoreResponse.PlayStore>();
    private GridView lstplaystorelist;
    private PlayStoreAdapter playStoreAdapter;

    /**
     * A failed request yields an empty string, which skips parsing and leaves the grid empty while
     * the screen stays open; only a parsed but empty list closes it.
     */
    private void GetPlayStoreList() {
        new GetDataAsynctask(AdViewActivity.this, new onDataReceived() {

            @Override
            public void onDataReceived(String result) {
                if (result.length() > 0) {
                    PlayStoreResponse mResponse = new Gson().fromJson(result, PlayStoreResponse.class);
                    if (mResponse.playstorelist.size() > 0) {
                        playstorelist.addAll(mResponse.playstorelist);
                        playStoreAdapter.addAll(playstorelist);
                    } else {
                        finish();
                    }
                }

            }

        }).execute();
    }

    public interface onDataReceived {
        void onDataReceived(String response);
    }

    /**
     * doInBackground runs the blocking POST off the main thread, and onPostExecute delivers the
     * text to the listener on the main thread, where touching the adapter is allowed.
     */
    public class GetDataAsynctask extends AsyncTask<String, Integer, String> {

        Context context;
        onDataReceived listener;

        public GetDataAsynctask(Context context, onDataReceived listener) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        protected String doInBackground(String... params) {
            String result = null;
            try {
                String data = URLEncoder.encode("packagename", "UTF-8") + "=" + URLEncoder.encode("4", "UTF-8");
                result = httpPostRequest(data);
                // The JSON parse only feeds the debug log. If the text is not JSON, the exception
                // is caught and the raw result, already assigned, is still returned.
                JSONObject obj = new JSONObject(result);
                Log.d("", " " + obj.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                listener.onDataReceived(result);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public static String getAPIkey(Context context) {
        try {
            // Yields the GMT calendar day in MMM-dd-yy form, with the month name in the device
            // locale, then appends a fixed string and hashes it, so the key changes once per GMT
            // day.
            String value = formatTime(parseTimeDefaultToUTC(new Date()).getTime(), "MMM-dd-yy");
            value += "API_KEY_SALT_PLACEHOLDER";
            value = toMD5(value);
            return value;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static String formatTime(long time, String timeFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(timeFormat, Locale.getDefault());
        return formatter.format(new java.util.Date(time));
    }

    /**
     * Shifts the instant so that its wall-clock reading in the default zone equals the GMT
     * reading. For example, at 02:00 on day 10 in a UTC+5:30 zone, GMT is 20:30 on day 9, and the
     * returned Date formats locally as day 9, 20:30. On a parse failure it falls back to the
     * unshifted current time.
     */
    public static Date parseTimeDefaultToUTC(Date date) {
        try {
            SimpleDateFormat gmtFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            TimeZone gmt = TimeZone.getTimeZone("GMT");
            gmtFormat.setTimeZone(gmt);
            // Formatted in GMT, parsed back in the default time zone
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").parse(gmtFormat.format(date));
        } catch (Exception e) {
            e.printStackTrace();
            return new Date();
        }
    }

    public static String toMD5(String toMD5String) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(toMD5String.getBytes("UTF-8"));
            byte[] messageDigest = digest.digest();
            StringBuffer returnValue = new StringBuffer();
            // Masking with 0xff turns signed bytes into 0..255, and values below 16 get a leading
            // zero so every byte becomes two hex digits: 10 becomes "0a" and 200 becomes "c8". The
            // 16-byte digest thus gives 32 characters.
            for (int i = 0; i < messageDigest.length; i++) {
                int digestInt = messageDigest[i] & 0xff;
                if (digestInt < 16)
                    returnValue.append("0");
                returnValue.append(Integer.toHexString(digestInt));
            }
            return returnValue.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public String httpPostRequest(String data) {
        BufferedReader reader = null;
        String url = Utils.MAIN_URL;
        HttpURLConnection con = null;
        String returnStr = "";
        try {
            con = (HttpURLConnection) (new URL(url).openConnection());
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setRequestProperty("apikey", getAPIkey(this));
            OutputStreamWriter wr = new OutputStreamWriter(con.getOutputStream());
            wr.write(data);
            wr.flush();
            wr.close();
            // Reading the status code sends the request and waits for the response before the body
            // stream is opened.
            con.getResponseCode();
            reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null)
                sb.append(line + "\n");
            returnStr = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            returnStr = "";
            Log.d("Error", "error");
        } finally {

            try {
                // If the connection failed before reader was set, there is no reader to close, and
                // the connection is still disconnected.
                if (reader != null)
                    reader.close();
                if (con != null)
                    con.disconnect();
            } catch (Exception ex) {
            }
        }
        Log.d("RESPONSE POST", returnStr);
        return returnStr;
    }

    @Override
    public void onBackPressed() {
        // The first press opens a 3000 ms window through ExitStrategy and shows a hint; a second
        // press inside that window runs the normal back handling.
        if (ExitStrategy.canExit()) {
            super.onBackPressed();
        } else {
            ExitStrategy.startExitDelay(3000);
            Toast.makeText(getApplicationContext(),
                    "Tap Again to exit",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addviewactivity);

        playstorelist = new ArrayList<PlayStoreResponse.PlayStore>();
        playStoreAdapter = new PlayStoreAdapter(AdViewActivity.this);
        lstplaystorelist = findViewById(R.id.lstplaystorelist);
        getLayoutInflater();
        lstplaystorelist.setAdapter(playStoreAdapter);
        GetPlayStoreList();
        // The request has not returned yet, so this pushes the empty list; the callback fills the
        // adapter later.
        playStoreAdapter.addAll(playstorelist);
    }

}
