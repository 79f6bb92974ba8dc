/*
 * These tests check how many times RetryInterceptor lets a call be attempted. Each client puts
 * RetryInterceptor(maxRetry = 2) in front of a second interceptor that throws the chosen
 * IOException on its first failures calls and answers 200 after that. attempts counts the calls
 * that reach that inner interceptor, so it counts the first try plus each retry.
 */
package com.telroto.route_led.api.interceptors

import java.io.IOException
import java.net.UnknownHostException
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class RetryInterceptorTest {
    /**
     * The count is shared by every client a test builds, so it is reset between calls.
     */
    private var attempts = 0

    /** A client whose requests fail with [failure] the first [failures] times, then answer 200. */
    private fun client(failures: Int, failure: () -> IOException) = OkHttpClient.Builder()
        .addInterceptor(RetryInterceptor(maxRetry = 2))
        .addInterceptor { chain ->
            attempts++
            if (attempts <= failures) throw failure()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("ok".toResponseBody()).build()
        }
        .build()

    private fun call(client: OkHttpClient) = client.newCall(Request.Builder().url("http://localhost/").build()).execute()

    @Test
    fun `an IO failure is retried up to twice, then thrown`() {
        assertEquals(200, call(client(failures = 2) { IOException("reset") }).code)
        // Two failures are followed by a success, so there are 3 attempts: the first try and two
        // retries.
        assertEquals(3, attempts)

        attempts = 0
        assertThrows(IOException::class.java) { call(client(failures = 3) { IOException("reset") }) }
        // All three attempts fail, the exception is thrown, and no fourth attempt is made.
        assertEquals(3, attempts)
    }

    @Test
    fun `an unknown host is not retried`() {
        assertThrows(UnknownHostException::class.java) { call(client(failures = 1) { UnknownHostException("no dns") }) }
        // UnknownHostException is thrown after a single attempt, with no retry.
        assertEquals(1, attempts)
    }
}
