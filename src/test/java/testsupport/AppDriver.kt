/*
 * Test helpers that advance Robolectric's paused main looper in small steps, while real background
 * threads keep running. Remote config is served by writing a temporary properties file and naming
 * it in the system property FirebaseRemoteConfig.FILE_PROPERTY. activeVersion and startToHome are
 * built on runUntil. idle gives a fixed amount of looper time with no condition.
 */
package testsupport

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanrivel.music.first.screen.HomeActivity
import com.lanrivel.music.first.screen.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Drives the app as the phone does: the main looper runs while background work completes. */
object AppDriver {
    /**
     * Runs the main looper until done() holds, for at most two minutes: ample time on a slow,
     * shared machine, and no cost when the app is right, as the wait ends once done() holds.
     */
    fun runUntil(done: () -> Boolean) {
        val deadline = System.nanoTime() + Duration.ofMinutes(2).toNanos()
        while (System.nanoTime() < deadline) {
            // Each round moves the looper clock 10 ms and runs what is due, then checks done(),
            // then sleeps 25 ms of real time so background threads can progress. Each round takes
            // at least 25 ms, so two minutes is at most about 4800 rounds, or about 48 s of looper
            // time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            Thread.sleep(25)
        }
        // Throwing AssertionError makes the waiting test fail, not error.
        throw AssertionError("the app did not get there in time")
    }

    /** Serves these remote-config values through the Firebase stand-in. */
    fun remoteConfig(values: String) {
        // Each call makes a new file, and the property names only the latest one.
        val file = File.createTempFile("remote-config", ".properties")
        file.writeText(values)
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.path)
    }

    /** Fetches an active version's remote config, as the splash screen does. */
    fun activeVersion() {
        remoteConfig("version_code=3\nversion_name=1.0.3\nactive_version_3=0x11\ncan_show_ad=0x11\n")
        var fetched = false
        // The callback may be posted to the main thread, which is why the wait runs the looper and
        // does not just poll the flag.
        app.ads.RemoteConfigManager.getInstance().fetchConfig(org.robolectric.RuntimeEnvironment.getApplication()) { fetched = true }
        runUntil { fetched }
        // Clearing the property once the fetch is done leaves no file named for later config
        // reads.
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }

    /** Starts the launcher activity and follows it to Home. */
    fun startToHome(): HomeActivity {
        // Splash may call the server before it opens Home, so the hosts are set here as well.
        TestServer.pointAppAtServer()
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = controller.get()
        var next: Intent? = null
        runUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        // The splash finishes once it has opened Home.
        controller.pause().stop().destroy()
        // The Kotlin assert checks only when the JVM runs with assertions enabled. The !! calls
        // throw in any case if the intent has no component.
        assert(next!!.component!!.className == HomeActivity::class.java.name)
        // Home is built from the captured intent, so it receives whatever Splash put in it.
        return Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
    }

    fun <T : Activity> idle(activity: T): T {
        // 20 steps of 50 ms give 1 s of looper time with no real sleeping. Work on background
        // threads is not waited for.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        return activity
    }
}
