/*
 * Writes and reads through ChannelTransfer on a temporary file's channel to check that file
 * positions and byte counts are honoured.
 */
package app.io

import java.io.File
import java.io.RandomAccessFile
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class ChannelTransferTest {
    @get:Rule val folder = TemporaryFolder()

    @Test
    fun `bytes written at a file position are read back from it`() {
        val file: File = folder.newFile("route.bin")
        RandomAccessFile(file, "rw").channel.use { channel ->
            val transfer = ChannelTransfer(channel)
            // Only the first 11 of the text's 17 bytes ("A1: Route 1") reach the file, so its size
            // is 11; reading 7 bytes from position 4 then gives "Route 1".
            transfer.transferFrom(0L, Buffer().writeUtf8("A1: Route 1 stops"), 11L)

            val sink = Buffer()
            transfer.transferTo(4L, sink, 7L)

            assertEquals("Route 1", sink.readUtf8())
            assertEquals(11L, channel.size())
        }
    }
}
