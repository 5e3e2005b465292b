/*
 * Shows a fixed news site in a WebView with a Nepali action-bar title. onCreate sets the title,
 * inflates the layout, then wires up the client before the first load.
 */
package com.renratec.patro.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.webkit.WebView
import android.webkit.WebViewClient
import com.renratec.patro.R

class EkantipurNewsActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This needs a theme with an action bar, because the !! throws when there is none.
        supportActionBar!!.setTitle("इकान्तिपूर")
        setContentView(R.layout.activity_ekantipur_news)
        val mywebview = findViewById<WebView>(R.id.webview_ekantipur);
        mywebview.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url);
                return true;
            }
        });

        mywebview.loadUrl("https://www.ekantipur.com/");
    }
}
