/*
 * Shows the app's version name and opens the privacy policy URL in the in-app Webview screen, both
 * set up in onCreate.
 */
package com.teltator.gujaratikeyboard.Activitys;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.teltator.gujaratikeyboard.R;

/**
 * The app's name and version, and its privacy policy.
 */
public class AboutUS extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Empty by default, so if the package lookup throws, the text shows the version string
        // with an empty version.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // our own package is always installed
        }
        ((TextView) findViewById(R.id.versionText)).setText(getString(R.string.version, version));
        // The URL travels as an Intent extra under Webview.EXTRA_URL, so Webview must read the
        // same key.
        findViewById(R.id.privacyButton).setOnClickListener(view -> startActivity(
                new Intent(this, Webview.class).putExtra(Webview.EXTRA_URL, getString(R.string.privacy_url))));
    }
}
