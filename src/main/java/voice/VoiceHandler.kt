package voice

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import android.speech.tts.TextToSpeech
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.telroto.route_led.ui.fragments.mapbox_common.voice_handler.Volume
import ui.appStrings

/**
 * Speaks voice instructions through the platform's text-to-speech, at full volume or not at all, for as long as
 * [lifecycle] lasts (the engine is shut down when it is destroyed).
 */
class VoiceHandler(context: Context, lifecycle: Lifecycle) : DefaultLifecycleObserver {
    private var volume = Volume.FULL
    private val textToSpeech = TextToSpeech(context.applicationContext) { }
    private var toneGenerator: ToneGenerator? = null

    init {
        lifecycle.addObserver(this)
    }

    fun getVolume(): Volume = volume

    fun setVolume(volume: Volume) {
        this.volume = volume
        if (volume == Volume.MUTE) textToSpeech.stop()
    }

    /** Speaks [voiceInstructions]' announcement, unless muted. */
    fun play(voiceInstructions: VoiceInstructions) {
        val announcement = voiceInstructions.announcement() ?: return
        if (volume == Volume.MUTE) return
        textToSpeech.speak(announcement, TextToSpeech.QUEUE_ADD, null, announcement)
    }

    /** Tells the driver they have left the route, unless muted. */
    fun announceOffRoute() {
        if (volume == Volume.MUTE) return
        val announcement = appStrings().offRouteMessage
        textToSpeech.speak(announcement, TextToSpeech.QUEUE_FLUSH, null, announcement)
    }

    /** A short beep, unless muted. */
    fun playBeep() {
        if (volume == Volume.MUTE) return
        val generator = toneGenerator
            ?: ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME).also { toneGenerator = it }
        generator.startTone(ToneGenerator.TONE_PROP_BEEP, 200)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        textToSpeech.shutdown()
        toneGenerator?.release()
        toneGenerator = null
    }
}
