/*
 * Shows five buttons whose labels come from column 0 of ServiceLinks rows 0 to 4. A tap opens
 * SecondActivity with that row's index, then shows a full-screen interstitial ad if one is ready.
 * The ad object is built and loaded once in onCreate, and each time it is closed its listener
 * requests the next one, so a loaded ad is usually waiting for the next tap. Pressing back
 * finishes this screen and, when the network check passes, opens AdViewActivity.
 */
package velroria.aadharcardapp;

import adharcardlink.aadharcardapp.R;

import velroria.aadharcardapp.adview.AdViewActivity;
import velroria.aadharcardapp.adview.Utils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {

    private Button firstButton;
    private Button secondButton;
    private Button thirdButton;
    private Button fourthButton;
    private Button fifthButton;
    private Toolbar toolbar;

    private InterstitialAd interstitialAd;

    /**
     * Callers pass a 1-based button number, and subtracting 1 gives the ServiceLinks row that
     * SecondActivity reads from the "mPosition" extra; for example, the fifth button passes 5 and
     * row 4 is opened. The ad is shown after the new activity is started, so it appears over the
     * detail screen.
     */
    private void openServiceDetail(int position) {
        Intent toServiceDetail = new Intent(MainActivity.this, SecondActivity.class);
        toServiceDetail.putExtra("mPosition", position - 1);
        startActivity(toServiceDetail);
        showInterstitialAd();
    }

    /**
     * Only the closed callback acts: it requests the next ad. Load failures are ignored, which
     * leaves isLoaded false so showInterstitialAd simply skips.
     */
    private InterstitialAd createInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_int));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdClosed() {
                loadInterstitialAd();
            }
        });
        return interstitialAd;
    }

    /**
     * Reads the field, so it must run after createInterstitialAd has assigned it; onCreate keeps
     * that order.
     */
    private void loadInterstitialAd() {
        AdRequest viewAd = new AdRequest.Builder().build();
        interstitialAd.loadAd(viewAd);
    }

    /**
     * Skips silently when no ad has finished loading, so a tap never waits on the network.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded())
            interstitialAd.show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first; AdViewActivity is then started only
        // when Utils reports a connection.
        super.onBackPressed();
        if (Utils.isNetworkAvailable(getApplicationContext())) {
            startActivity(new Intent(getApplicationContext(), AdViewActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        firstButton = findViewById(R.id.btn1);
        secondButton = findViewById(R.id.btn2);
        thirdButton = findViewById(R.id.btn3);
        fourthButton = findViewById(R.id.btn4);
        fifthButton = findViewById(R.id.btn5);

        firstButton.setText(ServiceLinks.serviceLinks[0][0]);
        secondButton.setText(ServiceLinks.serviceLinks[1][0]);
        thirdButton.setText(ServiceLinks.serviceLinks[2][0]);
        fourthButton.setText(ServiceLinks.serviceLinks[3][0]);
        fifthButton.setText(ServiceLinks.serviceLinks[4][0]);

        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openServiceDetail(1);
            }
        });

        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openServiceDetail(2);
            }
        });

        thirdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openServiceDetail(3);
            }
        });

        fourthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openServiceDetail(4);
            }
        });

        fifthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openServiceDetail(5);
            }
        });

        // The ads SDK is initialized before the first ad request is made.
        MobileAds.initialize(getApplicationContext(), getString(R.string.adid));
        interstitialAd = createInterstitialAd();

        loadInterstitialAd();
    }
}
