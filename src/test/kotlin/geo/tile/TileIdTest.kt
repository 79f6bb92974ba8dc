/*
 * Checks that Gson writes a TileId under the keys z, x and y and reads it back equal, with an
 * equal hash, and that the default-argument copy replaces only the fields its mask leaves unset.
 */
package geo.tile

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

@Suppress("DEPRECATION")
class TileIdTest {
    @Test
    fun `a tile round-trips through json under z x y and copies take defaults by mask`() {
        val tile = TileId(14, 8100, 5300)
        val json = Gson().toJson(tile)
        assertEquals("""{"z":14,"x":8100,"y":5300}""", json)
        assertEquals(tile, Gson().fromJson(json, TileId::class.java))
        assertEquals(tile.hashCode(), Gson().fromJson(json, TileId::class.java).hashCode())

        // Mask 5 sets bits 0 and 2, so the first and third arguments, passed as 0, fall back to
        // the tile's own zoom 14 and y 5300, and only x becomes 8101.
        val copy = TileId.`copyWithDefaults$default`(tile, 0, 8101, 0, 5, null)
        assertEquals(TileId(14, 8101, 5300), copy)
        assertNotEquals(tile, copy)
        assertEquals("TileID(zoom=14, x=8101, y=5300)", copy.toString())
    }
}
