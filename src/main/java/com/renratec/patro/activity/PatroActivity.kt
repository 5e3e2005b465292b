/*
 * Hosts a web-based date conversion page inside a WebView under a Nepali title, holding the view
 * in a nullable field that stays null until onCreate runs.
 */
package com.renratec.patro.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.webkit.WebView
import android.webkit.WebViewClient
import com.renratec.patro.R

class PatroActivity: AppCompatActivity() {
    var mywebview: WebView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_patro)
        supportActionBar!!.setTitle("मिती रूपान्तरण")
        setContentView(R.layout.activity_patro)
        // The field is assigned here, so the !! calls below depend on this lookup finding the view
        // in the inflated layout.
        mywebview = findViewById(R.id.webview_date_converter);
        mywebview!!.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url);
                return true;
            }
        });

        mywebview!!.loadUrl("http://www.ashesh.com.np/linkdate-converter.php");
    }
}
