/*
 * Displays a fixed news site in a WebView under a Nepali action-bar title.
 */
package com.renratec.patro.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.webkit.WebView
import android.webkit.WebViewClient
import com.renratec.patro.R

class SetopatiActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar!!.setTitle("सेताेपाटी")
        setContentView(R.layout.activity_setopati)
        val mywebview = findViewById<WebView>(R.id.webview_setopati);
        // Overriding link handling to load each URL in this view and return true keeps browsing
        // inside the activity instead of leaving for an external browser.
        mywebview.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url);
                return true;
            }
        });

        mywebview.loadUrl("https://setopati.com/");
    }
}
