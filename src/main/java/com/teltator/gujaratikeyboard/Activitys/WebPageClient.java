/*
 * Web view client for the Webview screen: it dismisses the screen's progress dialog when a page
 * finishes, reports load errors by toast and through the supplied error dialog, and loads every
 * navigated link inside the same view.
 */
package com.teltator.gujaratikeyboard.Activitys;

import android.app.ProgressDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public final class WebPageClient extends WebViewClient {
   final Webview webview;
   final android.support.v7.app.AlertDialog errorDialog;

   WebPageClient(Webview webview, android.support.v7.app.AlertDialog errorDialog) {
      this.webview = webview;
      this.errorDialog = errorDialog;
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      ProgressDialog dialog = Webview.getProgressDialog(this.webview);

      // The isShowing check makes later finish callbacks, such as those after redirects, do
      // nothing once the dialog is gone.
      if(dialog.isShowing()) {
         dialog.dismiss();
      }

   }

   @Override
   public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      Toast.makeText(this.webview.getApplicationContext(), "Oh no! " + description, Toast.LENGTH_SHORT).show();
      // The same dialog instance is reused, so each error replaces the title and message shown
      // before.
      this.errorDialog.setTitle("Error");
      this.errorDialog.setMessage(description);
      this.errorDialog.show();
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Loading the URL here and returning true keeps navigation inside this WebView instead of
      // handing the link to another app.
      view.loadUrl(url);
      return true;
   }
}
