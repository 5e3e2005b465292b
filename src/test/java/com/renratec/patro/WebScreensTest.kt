/*
 * For each WebView screen, the test starts the activity, checks its action bar title, and checks
 * the URL its WebView loaded first. It then passes a made-up link to the WebView's client and
 * checks that the client claims it and loads it in the same WebView. The check helper holds all of
 * these steps, and the two tests differ only in which screens they pass.
 */
package com.renratec.patro

import android.support.v7.app.AppCompatActivity
import android.webkit.WebView
import com.renratec.patro.activity.BBCNewsActivity
import com.renratec.patro.activity.EkantipurNewsActivity
import com.renratec.patro.activity.OnlinekhabarNewsActivity
import com.renratec.patro.activity.PatroActivity
import com.renratec.patro.activity.SetopatiActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebScreensTest {

    // Each screen shows its title, loads its page, and loads a tapped link in the same WebView.
    private fun check(screen: Class<out AppCompatActivity>, webview_id: Int, title: String, url: String) {
        val activity = Robolectric.buildActivity(screen).setup().get()
        // The `!!` fails the test if the screen has no support action bar.
        assertEquals(title, activity.supportActionBar!!.title)
        val webview = activity.findViewById<WebView>(webview_id)
        // The shadow records the last URL given to loadUrl.
        assertEquals(url, shadowOf(webview).lastLoadedUrl)

        // Any suffix works, as long as the link differs from the start URL.
        val link = url + "tapped-link"
        // Calling the client directly stands in for a tap. A true result means the app handles the
        // navigation itself instead of leaving the page.
        assertTrue(webview.webViewClient.shouldOverrideUrlLoading(webview, link))
        assertEquals(link, shadowOf(webview).lastLoadedUrl)
    }

    @Test
    fun date_converter() = check(PatroActivity::class.java, R.id.webview_date_converter, "मिती रूपान्तरण",
            "http://www.ashesh.com.np/linkdate-converter.php")

    @Test
    fun news_sites() {
        check(BBCNewsActivity::class.java, R.id.webview_bbc, "बि.बि.सि. नेपाली सेवा", "http://www.bbc.com/nepali")
        check(EkantipurNewsActivity::class.java, R.id.webview_ekantipur, "इकान्तिपूर", "https://www.ekantipur.com/")
        check(OnlinekhabarNewsActivity::class.java, R.id.webview_onlinekhabar, "अनलाइनखबर", "https://www.onlinekhabar.com/")
        check(SetopatiActivity::class.java, R.id.webview_setopati, "सेताेपाटी", "https://setopati.com/")
    }
}
