package logging

import com.telroto.route_led.release_debugger.src.main.java.com.routeled.release_debugger.repository.DebugLogRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The release debugger's log server: each log line the app posts. */
interface ApiService {
    @POST("log")
    suspend fun postLog(@Body body: DebugLogRequest): Response<Unit>
}
