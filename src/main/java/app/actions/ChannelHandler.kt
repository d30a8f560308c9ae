/*
 * Gives implementers a default openChannel that opens ChannelActivity using the stream's channel
 * URL and name.
 */
package app.actions

import android.content.Context
import com.lanrivel.music.first.screen.ChannelActivity
import app.data.entity.StreamData

interface ChannelHandler {
    fun openChannel(context: Context, data: StreamData) {
        ChannelActivity.start(context, data.channelUrl, data.channelName)
    }
}
