/*
 * Opens a fixed news page inside an embedded WebView under a Nepali action-bar title, and keeps
 * any links the reader follows in that same view.
 */
package com.renratec.patro.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.webkit.WebView
import android.webkit.WebViewClient
import com.renratec.patro.R

class BBCNewsActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar!!.setTitle("बि.बि.सि. नेपाली सेवा")
        setContentView(R.layout.activity_bbcnews)
        val mywebview = findViewById<WebView>(R.id.webview_bbc);
        // Returning true after loading the link here keeps every navigation inside this WebView
        // rather than passing it to another app.
        mywebview.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url);
                return true;
            }
        });

        mywebview.loadUrl("http://www.bbc.com/nepali");
    }
}
