// Stand-in for the Mapbox Navigation SDK's MapboxSoundButton (the SDK is not served here): a button whose text says
// whether guidance is muted.
package com.mapbox.navigation.ui.components.voice.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class MapboxSoundButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    var isMuted: Boolean = false
        private set

    fun mute(): Boolean = setMuted(true)
    fun unmute(): Boolean = setMuted(false)
    fun muteAndExtend(duration: Long): Boolean = setMuted(true)
    fun unmuteAndExtend(duration: Long): Boolean = setMuted(false)

    private fun setMuted(muted: Boolean): Boolean {
        isMuted = muted
        text = if (muted) "Unmute" else "Mute"
        return muted
    }
}
