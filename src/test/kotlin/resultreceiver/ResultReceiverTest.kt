/*
 * Checks that a receiver written to a Parcel and read back through CREATOR passes send() on to the
 * original's onReceiveResult with the code and the bundle.
 */
package resultreceiver

import android.os.Bundle
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResultReceiverTest {
    @Test
    fun `a receiver read back from a parcel delivers results to the original`() {
        val received = mutableListOf<Pair<Int, String?>>()
        // The cast selects the constructor that takes a Handler. The assertion right after send
        // shows the result arrives before send returns.
        val original = object : ResultReceiver(null as android.os.Handler?) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                received += resultCode to resultData?.getString("route")
            }
        }
        val parcel = Parcel.obtain()
        original.writeToParcel(parcel, 0)
        // Rewinds the parcel so createFromParcel reads what writeToParcel wrote.
        parcel.setDataPosition(0)
        val copy = ResultReceiver.CREATOR.createFromParcel(parcel)
        // The parcel is recycled before send, so the copy keeps its link to the original on its
        // own.
        parcel.recycle()

        copy.send(7, Bundle().apply { putString("route", "Route 1") })

        assertEquals(listOf(7 to "Route 1"), received)
    }
}
