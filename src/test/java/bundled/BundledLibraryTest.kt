package bundled

import android.content.ComponentName
import android.content.ServiceConnection
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import androidx.activity.ComponentActivity
import app.connection.ConnectionInfo
import app.connection.ConnectionTelemetryConfiguration
import app.connection.GetServiceRequestCreator
import app.connection.ServiceBindingManager
import app.coroutine.context.awaitContext
import app.task.QueuedTask
import app.task.TaskQueue
import com.google.android.gms.common.Feature
import com.google.android.gms.common.internal.RootTelemetryConfiguration
import com.google.android.gms.common.internal.c_2
import com.lanrivel.music.first.play_music.PlayMusicService
import db.cursor.getIntOrNull
import db.cursor.getStringOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import net.torvaza.PublicSuffixBytesProperty
import okhttp3.internal.publicsuffix.PublicSuffixDatabase
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import time.DecimalFormatter
import time.TestTimeSource
import time.measureTimedValue
import java.text.DecimalFormatSymbols
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime

@OptIn(ExperimentalTime::class)
@RunWith(RobolectricTestRunner::class)
class BundledLibraryTest {

    @Test
    fun testTimeSourceAdvancesMarksAndRefusesToOverflow() {
        val source = TestTimeSource()
        val mark = source.markNow()
        source += 5.seconds
        assertEquals(5.seconds, mark.elapsedNow())
        assertEquals(3.seconds, (mark + 2.seconds).elapsedNow())
        assertTrue((mark + 10.seconds).hasNotPassedNow())

        val timed = source.measureTimedValue { source += 3.milliseconds; "done" }
        assertEquals("done", timed.value)
        assertEquals(3.milliseconds, timed.duration)

        source += Long.MAX_VALUE.nanoseconds / 2
        val failure = runCatching { source += Long.MAX_VALUE.nanoseconds / 2 + 10.seconds }.exceptionOrNull()
        assertTrue(failure is IllegalStateException)
    }

    @Test
    fun decimalFormatterRoundsHalfUp() {
        val point = DecimalFormatSymbols.getInstance().decimalSeparator
        assertEquals("0${point}13", DecimalFormatter.formatWithDecimals(0.125, 2))
        assertEquals("2", DecimalFormatter.formatWithDecimals(1.5, 0))
        assertEquals("1${point}5", DecimalFormatter.formatWithMaxDecimals(1.5, 3))
    }

    @Test
    fun cursorGettersGiveNullForANullColumn() {
        val db = SQLiteDatabase.create(null)
        db.execSQL("create table t (a text, b integer)")
        db.execSQL("insert into t values (null, null)")
        db.execSQL("insert into t values ('x', 7)")
        db.rawQuery("select a, b from t order by rowid", null).use { cursor ->
            cursor.moveToFirst()
            assertNull(cursor.getStringOrNull(0))
            assertNull(cursor.getIntOrNull(1))
            cursor.moveToNext()
            assertEquals("x", cursor.getStringOrNull(0))
            assertEquals(7, cursor.getIntOrNull(1))
        }
    }

    private fun <T> roundTrip(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
        val parcel = Parcel.obtain()
        write(parcel)
        parcel.setDataPosition(0)
        return read(parcel).also { parcel.recycle() }
    }

    @Test
    fun connectionClassesComeBackFromAParcelAsWritten() {
        val root = RootTelemetryConfiguration(1, true, false, 200, 30)
        val telemetry = ConnectionTelemetryConfiguration(root, true, false, intArrayOf(4, 5), 9, null)
        val info = ConnectionInfo(Bundle().apply { putString("key", "value") }, arrayOf(Feature("feature", 3L)), 7, telemetry)
        val back = roundTrip({ info.writeToParcel(it, 0) }, { ConnectionInfo.CREATOR.createFromParcel(it) })
        assertEquals("value", back.bundle.getString("key"))
        assertEquals(listOf(Feature("feature", 3L)), back.features.toList())
        assertEquals(7, back.version)
        val backTelemetry = back.telemetryConfiguration!!
        assertEquals(root.batchPeriodMillis, backTelemetry.rootTelemetryConfiguration.batchPeriodMillis)
        assertTrue(backTelemetry.methodInvocationTelemetryEnabled)
        assertArrayEquals(intArrayOf(4, 5), backTelemetry.methodInvocationMethodKeyAllowlist)
        assertEquals(9, backTelemetry.maxMethodInvocationsLogged)
        assertNull(backTelemetry.methodInvocationMethodKeyDisallowlist)

        val request = c_2(6, 12, 4225, "com.lanrivel.music.first", null, arrayOf(), Bundle(), null,
            arrayOf(Feature("a", 1L)), arrayOf(), true, 2, false, "tag")
        val backRequest = roundTrip({ GetServiceRequestCreator.writeGetServiceRequest(request, it, 0) }, { c_2.CREATOR.createFromParcel(it) })
        assertEquals(listOf(6, 12, 4225, 2), listOf(backRequest.version, backRequest.serviceId, backRequest.clientVersion, backRequest.localVersion))
        assertEquals("com.lanrivel.music.first", backRequest.callingPackage)
        assertEquals(listOf(Feature("a", 1L)), backRequest.includeNeverTestedFeatures.toList())
        assertTrue(backRequest.requestingTelemetryConfiguration)
        assertEquals("tag", backRequest.getAttributionTag())
    }

    @Test
    fun serviceBindingManagerBindsAndUnbindsAServiceOfTheApp() {
        val app = RuntimeEnvironment.getApplication()
        var connected: ComponentName? = null
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder?) { connected = name }
            override fun onServiceDisconnected(name: ComponentName) {}
        }
        val name = ComponentName(app, PlayMusicService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(name, null)
        assertTrue(ServiceBindingManager.getInstance(app).bindService(name, connection, "test"))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(name, connected)
        ServiceBindingManager.getInstance(app).unbindService(name, connection, "test")
        assertTrue(shadowOf(app).unboundServiceConnections.contains(connection))
    }

    @Test
    fun aQueuedTaskJoinsOneQueueOnly() {
        val task = object : QueuedTask("download") {
            override fun execute(): Long = -1
        }
        val first = TaskQueue("first")
        task.addToQueue(first)
        task.addToQueue(first)
        assertEquals(first, task.queue)
        assertTrue(runCatching { task.addToQueue(TaskQueue("second")) }.exceptionOrNull() is IllegalStateException)
    }

    @Test
    fun awaitContextWaitsForTheContextThatArrivesOnCreate() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java)
        val activity = controller.get()
        val packageName = CoroutineScope(Dispatchers.Unconfined).async { activity.awaitContext { it.packageName } }
        assertFalse(packageName.isCompleted)
        controller.create()
        assertTrue(packageName.isCompleted)
        assertEquals(activity.packageName, runBlocking { packageName.await() })
    }

    @Test
    fun publicSuffixBytesDecideTheLookup() {
        val database = PublicSuffixDatabase()
        assertEquals("foo.appspot.com", database.getEffectiveTldPlusOne("foo.appspot.com"))
        PublicSuffixBytesProperty(database).set("com\n".toByteArray())
        assertEquals("appspot.com", database.getEffectiveTldPlusOne("foo.appspot.com"))
    }
}
