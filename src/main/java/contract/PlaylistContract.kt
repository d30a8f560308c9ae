/*
 * Launches PlaylistDetailsActivity through the Activity Result API. Any result code other than
 * RESULT_OK, a cancelled screen included, reads as false, and the returned intent is ignored.
 */
package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import args.ArgumentKeys
import com.lanrivel.music.first.screen.PlaylistDetailsActivity

/**
 * Opens a playlist with the arguments in the bundle (its id and name under ArgumentKeys); the
 * result tells whether the playlist changed.
 */
class PlaylistContract : ActivityResultContract<Bundle, Boolean>() {
    /**
     * The whole bundle travels as one nested extra under ArgumentKeys.bundleKey(), not as
     * top-level extras.
     */
    override fun createIntent(context: Context, input: Bundle): Intent =
        Intent(context, PlaylistDetailsActivity::class.java).putExtra(ArgumentKeys.bundleKey(), input)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}
