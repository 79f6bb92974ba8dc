package app.io

import java.io.IOException
import java.nio.channels.FileChannel
import okio.Buffer

/**
 * Moves bytes between a [FileChannel] and an okio [Buffer] at given file positions.
 */
class ChannelTransfer(val fileChannel: FileChannel) {
    /**
     * Copies bytes from the file channel into the given buffer.
     *
     * @param position The file position to start reading from.
     * @param sink The buffer receiving the bytes.
     * @param byteCount The number of bytes to copy.
     */
    fun transferTo(position: Long, sink: Buffer, byteCount: Long) {
        // Negative counts are rejected before any copying; a zero count skips the loop and copies
        // nothing.
        if (byteCount < 0L) {
            throw IndexOutOfBoundsException()
        }
        var filePosition = position
        var remaining = byteCount
        // One channel call may move fewer bytes than asked, so repeat from the advanced file
        // position until the whole count is copied.
        while (remaining > 0L) {
            val transferred = fileChannel.transferTo(filePosition, remaining, sink)
            filePosition += transferred
            remaining -= transferred
        }
    }

    /**
     * Copies bytes from the given buffer into the file channel.
     *
     * @param position The file position to start writing at.
     * @param source The buffer supplying the bytes.
     * @param byteCount The number of bytes to copy; must not exceed the buffer's size.
     */
    @Throws(IOException::class)
    fun transferFrom(position: Long, source: Buffer, byteCount: Long) {
        // The count may not exceed the buffer's current size, so every requested byte is present
        // in the buffer before copying starts.
        if (byteCount < 0L || byteCount > source.size) {
            throw IndexOutOfBoundsException()
        }
        var filePosition = position
        var remaining = byteCount
        while (remaining > 0L) {
            // Each call may write only part of the request. For example, with 10 requested and 6
            // written, the next call starts 6 bytes further on and asks for 4.
            val transferred = fileChannel.transferFrom(source, filePosition, remaining)
            filePosition += transferred
            remaining -= transferred
        }
    }
}
