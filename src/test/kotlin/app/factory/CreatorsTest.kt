/*
 * Checks that ApplicationCreator and ActivityCreator build the class named by a string through a
 * platform AppComponentFactory and the given class loader. Each result must be exactly the named
 * class, not a subclass.
 */
package app.factory

import android.app.Activity
import android.app.AppComponentFactory
import android.app.Application
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CreatorsTest {
    @Test
    fun `the factory instantiates the named application and activity classes`() {
        val factory = AppComponentFactory()
        // The test's own class loader, which can load the framework classes named below.
        val loader = javaClass.classLoader!!

        val application = ApplicationCreator.createApplication(factory, loader, Application::class.java.name)
        val activity = ActivityCreator.createActivity(factory, loader, Activity::class.java.name, Intent())

        assertEquals(Application::class.java, application.javaClass)
        assertEquals(Activity::class.java, activity.javaClass)
    }
}
