/*
 * Checks that both CanvasCompat layer helpers return the save count from before their layer, so
 * that restoring to the first result drops both layers.
 */
package graphics.canvas

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CanvasCompatTest {
    @Test
    fun `each saved layer returns the count to restore to`() {
        val canvas = Canvas(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888))
        val before = canvas.saveCount

        val first = CanvasCompat.saveLayerAlpha(canvas, 0f, 0f, 40f, 20f, 128)
        val second = CanvasCompat.saveLayerAlphaRect(canvas, RectF(0f, 0f, 20f, 10f), 255)

        // Each call returns the count before its own layer, so if before is 1, first is 1, second
        // is 2 and saveCount is 3.
        assertEquals(before, first)
        assertEquals(before + 1, second)
        assertEquals(before + 2, canvas.saveCount)
        canvas.restoreToCount(first)
        assertEquals(before, canvas.saveCount)
    }
}
