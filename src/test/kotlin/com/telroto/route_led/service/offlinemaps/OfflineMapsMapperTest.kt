/*
 * Checks TileRegion.toOfflineMap. A region stays Downloading, with completed tiles over required
 * tiles as its progress, until the two counts match; it is then Downloaded, and its byte size is
 * given in megabytes of 1,048,576 bytes.
 */
package com.telroto.route_led.service.offlinemaps

import com.mapbox.common.TileRegion
import offline.OfflineMap
import org.junit.Assert.assertEquals
import org.junit.Test

class OfflineMapsMapperTest {
    @Test
    fun `a region is downloading with its share of tiles until all are in, and its size is in megabytes`() {
        // 100 of 400 tiles gives 0.25. 1,572,864 / 1,048,576 = 1.5 MB.
        assertEquals(OfflineMap.Downloading("101", 0.25, 1.5), TileRegion("101", 400, 100, 1_572_864).toOfflineMap())
        // 6,553,600 / 1,048,576 = 6.25 MB.
        assertEquals(OfflineMap.Downloaded("101", 6.25), TileRegion("101", 400, 400, 6_553_600).toOfflineMap())
        // A region that needs no tiles is complete.
        assertEquals(OfflineMap.Downloaded("101", 0.0), TileRegion("101", 0, 0, 0).toOfflineMap())
    }
}
