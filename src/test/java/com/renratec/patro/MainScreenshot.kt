/*
 * Renders MainActivity into a 720 by 1280 bitmap and saves it as a PNG file. It does not check
 * anything.
 */
package com.renratec.patro

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View.MeasureSpec
import com.renratec.patro.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the launcher activity under Robolectric and writes its window to target/main-screen.png.
 * Not part of the test run: mvn test -Dtest=MainScreenshot
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MainScreenshot {
    @Test
    fun write_png() {
        // The decor view includes the action bar as well as the content.
        val window = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        // At xhdpi's 2x density, 720 by 1280 pixels is the 360 by 640 dp screen given in @Config.
        window.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1280, MeasureSpec.EXACTLY))
        window.layout(0, 0, 720, 1280)
        val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        // PNG is lossless, so the quality value 100 has no effect; the relative path resolves
        // against the working directory.
        File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
