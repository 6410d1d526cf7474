/*
 * Loads the page named by the EXTRA_URL string extra into the layout's WebView. A "Loading..."
 * ProgressDialog is shown first. An error AlertDialog with OK and Close buttons is built up front,
 * and WebPageClient gets both this activity and that dialog.
 */
package com.teltator.gujaratikeyboard.Activitys;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.teltator.gujaratikeyboard.R;

import kotlin.jvm.internal.Ref;

/**
 * Shows the web page whose address it is given, behind a progress dialog.
 */
public class Webview extends AppCompatActivity {
    static final String EXTRA_URL = "url";

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        // The holder lets both button listeners be made before the dialog exists; they receive the
        // holder, and its element is filled in once create returns.
        Ref.ObjectRef<AlertDialog> errorDialog = new Ref.ObjectRef<>();
        errorDialog.element = new AlertDialog.Builder(this)
                .setPositiveButton("OK", new DialogHideClickListener(errorDialog))
                .setNegativeButton("Close", new DialogHideSecondClickListener(errorDialog))
                .create();
        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebPageClient(this, errorDialog.element));
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    /**
     * Static reader for the private dialog, so code outside the class, such as OtherScreensTest,
     * can check whether it is still showing.
     */
    static ProgressDialog getProgressDialog(Webview webview) {
        return webview.progressDialog;
    }
}
