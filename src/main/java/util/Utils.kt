package util

import android.content.Context
import android.net.ConnectivityManager
import com.lanrivel.music.first.MainApplication

object Utils {
    /** Whether the device has a network connection. */
    fun isInternetAvailable(): Boolean {
        val manager = MainApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }
}
