/*
 * Starts any activity class by an explicit intent with no extras. Only RESULT_OK gives true, so a
 * screen left without setting it reports false.
 */
package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens the given screen; the result tells whether what the caller shows changed there, so the
 * caller reloads on its return.
 */
class RefreshContract : ActivityResultContract<Class<out Activity>, Boolean>() {
    override fun createIntent(context: Context, input: Class<out Activity>): Intent = Intent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}
