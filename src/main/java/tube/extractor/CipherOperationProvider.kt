package tube.extractor

import android.content.Context
import app.util.Logger
import network.HttpClientHolder
import network.ServerSettings

/**
 * The steps that turn a stream's scrambled signature into the one the site accepts, read from the
 * player script the site publishes with a video's watch page. The script's decipher function
 * splits the signature into characters and calls helper methods on it in turn: each helper
 * reverses the characters, drops the first n, or swaps the first with the one at n.
 */
class CipherOperationProvider(val context: Context) {

    /** One step of the decipher function. */
    interface CipherOperation {
        fun transform(signature: String): String
    }

    private class Reverse : CipherOperation {
        override fun transform(signature: String): String = signature.reversed()
    }

    private class Splice(private val count: Int) : CipherOperation {
        override fun transform(signature: String): String = signature.substring(minOf(count, signature.length))
    }

    private class Swap(private val position: Int) : CipherOperation {
        override fun transform(signature: String): String {
            if (signature.isEmpty()) return signature
            val chars = signature.toCharArray()
            val index = position % chars.size
            val first = chars[0]
            chars[0] = chars[index]
            chars[index] = first
            return String(chars)
        }
    }

    companion object {
        private var instance: CipherOperationProvider? = null

        fun getOrCreate(context: Context): CipherOperationProvider =
            instance ?: CipherOperationProvider(context).also { instance = it }

        private val playerUrlPattern = Regex("\"jsUrl\":\"(.*?)\"")
        private val decipherPattern = Regex("=function\\(a\\)\\{a=a\\.split\\(\"\"\\);(.*?)return a\\.join\\(\"\"\\)\\}")
        private val callPattern = Regex("([\\w$]+)\\.([\\w$]+)\\(a,(\\d+)\\)")
    }

    /** Operations by player script url, since many videos share one script. */
    private val operationsByPlayer = HashMap<String, List<CipherOperation>>()

    /** The operations for videoId in the order they apply; empty when they cannot be read. */
    suspend fun getOperations(videoId: String): List<CipherOperation> {
        return try {
            val watchPage = HttpClientHolder.client().fetch("${ServerSettings.videoSite}/watch?v=$videoId").body() ?: ""
            val playerPath = playerUrlPattern.find(watchPage)?.groupValues?.get(1)?.replace("\\/", "/")
                ?: return emptyList()
            val playerUrl = if (playerPath.startsWith("http")) playerPath else ServerSettings.videoSite + playerPath
            operationsByPlayer[playerUrl]?.let { return it }
            val script = HttpClientHolder.client().fetch(playerUrl).body() ?: return emptyList()
            parse(script).also { operationsByPlayer[playerUrl] = it }
        } catch (e: Exception) {
            Logger.logError("cipher operations ex = ${e.message}")
            emptyList()
        }
    }

    private fun parse(script: String): List<CipherOperation> {
        val body = decipherPattern.find(script)?.groupValues?.get(1) ?: return emptyList()
        val calls = callPattern.findAll(body).toList()
        if (calls.isEmpty()) return emptyList()
        val helperName = calls[0].groupValues[1]
        val helper = Regex("var " + Regex.escape(helperName) + "=\\{(.*?)\\};", RegexOption.DOT_MATCHES_ALL)
            .find(script)?.groupValues?.get(1) ?: return emptyList()
        return calls.mapNotNull { call ->
            val method = Regex(Regex.escape(call.groupValues[2]) + ":function\\(a(?:,b)?\\)\\{(.*?)\\}")
                .find(helper)?.groupValues?.get(1) ?: return@mapNotNull null
            val argument = call.groupValues[3].toInt()
            when {
                method.contains("reverse") -> Reverse()
                method.contains("splice") -> Splice(argument)
                method.contains("var c=a[0]") -> Swap(argument)
                else -> null
            }
        }
    }
}
