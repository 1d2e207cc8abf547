/*
 * Displays one ServiceLinks entry: the row index from the "mPosition" extra picks the toolbar
 * title from column 0 and the page address from column 1, which is loaded into a WebView.
 * PageLoadClient keeps every followed link inside that WebView and dismisses the blocking progress
 * dialog when a page finishes. Back presses step through the WebView's history first, and the
 * toolbar's up arrow goes through the same back handling.
 */
package velroria.aadharcardapp;

import adharcardlink.aadharcardapp.R;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SecondActivity extends AppCompatActivity {

    private int position = 0;
    private Toolbar toolbar;
    private WebView webView;
    private ProgressDialog progressDialog;

    public class PageLoadClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e("Click", "onPageStarted-- " + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("Click", "onPageFinished-- " + url);
            // The dialog is non-cancelable, so in this code this is where it goes away; later page
            // loads call dismiss on a dialog that is already hidden.
            progressDialog.dismiss();
        }


        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            // Any certificate error cancels that load rather than proceeding.
            if (handler != null) {
                handler.cancel();
            } else {
                super.onReceivedSslError(view, null,
                        error);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation in this WebView instead of
            // handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        Bundle bundle = getIntent().getExtras();
        // The extra must be present and within 0..4, because it indexes ServiceLinks directly for
        // both the title and the address.
        position = bundle.getInt("mPosition");
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(ServiceLinks.serviceLinks[position][0]);

        webView = findViewById(R.id.webView);
        loadPage(ServiceLinks.serviceLinks[position][1]);

    }

    private void loadPage(String web) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        // Shown before the load starts and dismissed in onPageFinished; setCancelable(false)
        // blocks back presses and outside taps until then.
        progressDialog.show();

        webView.setWebViewClient(new PageLoadClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key-down, so one press moves back one page. Returning false when
                // there is no history lets the activity handle back and close.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    WebView mWebView = (WebView) v;
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (mWebView.canGoBack()) {
                                mWebView.goBack();
                                return true;
                            }
                            break;
                    }
                }
                return false;
            }
        });
        webView.loadUrl(web);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves like the back key.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
