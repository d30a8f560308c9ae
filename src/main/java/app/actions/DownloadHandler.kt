package app.actions

import android.content.Context
import com.lanrivel.music.first.screen.DownloadSongActivity
import app.data.entity.StreamData

interface DownloadHandler {
    /**
     * The default wraps the single tubeId in a list for startForTubeIds.
     */
    fun download(context: Context, data: StreamData){
        DownloadSongActivity.startForTubeIds(context, arrayListOf(data.tubeId))
    }
}
