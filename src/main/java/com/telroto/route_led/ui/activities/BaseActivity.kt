/*
 * Base for the app's activities. In onCreate it turns on vector drawables from resources, builds a
 * view-model factory from the application, and runs the subclass's onInitialize hook. It then sets
 * the recents-screen task description from the launcher icon and the PrimaryVariant colour. The
 * toolbar home button is routed to back navigation, and subclasses supply the layout id, screen
 * name and initialisation step.
 */
package com.telroto.route_led.ui.activities

import android.app.ActivityManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import app.configuration.AppPreferences
import app.viewmodel.AppViewModelFactory
import com.telroto.route_led.R
import javax.inject.Inject

abstract class BaseActivity : AppCompatActivity() {

    @Inject
    lateinit var configuration: AppPreferences

    @LayoutRes
    abstract fun getLayoutResId(): Int

    abstract fun getScreenName(): String

    lateinit var viewModelFactory: AppViewModelFactory

    abstract fun onInitialize()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // enable vector drawable support
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // create the ViewModel Factory
        viewModelFactory = AppViewModelFactory(application)
        // onInitialize runs after viewModelFactory is assigned, so subclasses may use the factory
        // there; reading the factory before this point throws
        // UninitializedPropertyAccessException.
        onInitialize()

        var bm: Bitmap? = null
        try {
            bm = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
            val color = ContextCompat.getColor(this, R.color.PrimaryVariant)
            val description =
                @Suppress("DEPRECATION")
                ActivityManager.TaskDescription(null, bm, color)
            @Suppress("DEPRECATION")
            setTaskDescription(description)
        } finally {
            // Runs even if decoding, the colour lookup or setTaskDescription throws; the null
            // check covers a failed decode.
            bm?.recycle()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
