/*
 * Checks that corner sizes resolve to pixels for a 200 x 80 size at density 2: dp values double,
 * and percentages are taken of the shorter side, 80.
 */
package app.shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test

class RoundedCornerShapeTest {
    private val size = Size(200f, 80f)
    private val density = Density(2f)

    @Test
    fun `corner sizes come out in pixels from dp and from percent of the shorter side`() {
        // fromRadii and fromRadius take dp: 4 gives 8, 10 gives 20 and 3 gives 6; a corner that is
        // not given resolves to 0.
        val radii = fromRadii(topStart = 4f, bottomEnd = 10f)
        assertEquals(8f, radii.topStart.toPx(size, density))
        assertEquals(0f, radii.topEnd.toPx(size, density))
        assertEquals(20f, radii.bottomEnd.toPx(size, density))

        // CircleShape's corner is 50% of 80, so 40; 25 percent gives 20.
        assertEquals(40f, CircleShape.bottomStart.toPx(size, density))
        assertEquals(20f, fromPercents(topEnd = 25).topEnd.toPx(size, density))
        assertEquals(12f, fromDp(6.dp).bottomStart.toPx(size, density))
        assertEquals(6f, fromRadius(3f).topEnd.toPx(size, density))
    }
}
