/*
 * Shows a long-duration toast using the application context, so callers need no Activity.
 */
package app.util

import android.widget.Toast
import com.lanrivel.music.first.MainApplication

object ToastUtil {

    fun showToast(message: String) {
        Toast.makeText(MainApplication.appContext, message, Toast.LENGTH_LONG).show()
    }

}
