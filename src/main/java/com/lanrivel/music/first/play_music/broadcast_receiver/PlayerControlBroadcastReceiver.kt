/*
 * Turns playback-control broadcasts into PlayerAction values and forwards them to
 * PlayMusicService. The intent's action string is matched against the companion constants, and the
 * result is sent using the receiver's context.
 */
package com.lanrivel.music.first.play_music.broadcast_receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lanrivel.music.first.play_music.PlayMusicService
import app.util.Logger
import com.lanrivel.music.first.play_music.PlayerAction

class PlayerControlBroadcastReceiver : android.content.BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.logError("onReceive ${intent?.action}")
        // A null intent or action becomes the empty string, which matches no constant and falls
        // through to NONE.
        val action = when (intent?.action ?: "") {
            ACTION_NEXT -> {
                PlayerAction.PLAY_NEXT
            }

            ACTION_PRE -> {
                PlayerAction.PLAY_PRE
            }

            ACTION_CLOSE -> {
                PlayerAction.CLOSE
            }

            ACTION_PLAY_AND_PAUSE -> {
                PlayerAction.CHANGE_STATE
            }

            ACTION_PAUSE -> {
                PlayerAction.PAUSE
            }

            else -> {
                PlayerAction.NONE
            }
        }
        // NONE is still sent to the service, so an unrecognised broadcast reaches it too. Only a
        // null context skips the send.
        context?.let { PlayMusicService.sendAction(it, action = action) }
    }

    companion object {
        const val ACTION_NEXT = "music.ac.next"
        const val ACTION_PRE = "music.ac.pre"
        const val ACTION_PAUSE = "music.ac.pause"
        const val ACTION_CLOSE = "music.ac.close"
        const val ACTION_PLAY_AND_PAUSE = "music.ac.play_and_pause"
    }
}
