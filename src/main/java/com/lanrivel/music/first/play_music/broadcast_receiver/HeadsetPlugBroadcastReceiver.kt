/*
 * Listens for headset plug broadcasts and pauses playback through PlayMusicService when the
 * reported state is 0. Any other state does nothing.
 */
package com.lanrivel.music.first.play_music.broadcast_receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lanrivel.music.first.play_music.PlayMusicService
import com.lanrivel.music.first.play_music.PlayerAction
import app.util.Logger

class HeadsetPlugBroadcastReceiver : android.content.BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.logError("HeadsetPlugBroadcastReceiver onReceive ${intent?.action}")
        // A missing extra yields -1 and a null intent yields null, and since neither equals 0,
        // neither one pauses.
        val state = intent?.getIntExtra("state", -1)
        Logger.logError("state = $state")
        // State 0 means the headset was unplugged
        if (state == 0) {
            context?.let { PlayMusicService.sendAction(it, PlayerAction.PAUSE) }
        }
    }
}
