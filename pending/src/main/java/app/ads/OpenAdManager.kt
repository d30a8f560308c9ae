package app.ads

import android.app.Activity
import app.coroutine.CoroutineUtils
import ba.a_2
import com.lanrivel.music.first.R
import app.util.Logger
import kotlinx.coroutines.delay
import z9.e_2
import z9.i_2

class OpenAdManager {
    companion object {
        private var instance: OpenAdManager? = null
        fun getInstance(): OpenAdManager? {
            if (instance == null) {
                instance = OpenAdManager()
            }
            return instance
        }
    }

    /**
     * Same rule as for interstitials. Ads off means no show, a negative time means never shown,
     * and seconds are scaled to milliseconds before comparing.
     */
    private fun isCooldownElapsed(): Boolean {
        val configManager = RemoteConfigManager.getInstance()
        if (!configManager.canShowAd) return false

        val lastShown = AppPreferences.getInstance().getLastTimeShowOpenAppAd()
        if (lastShown < 0) return true
        return System.currentTimeMillis() - lastShown > configManager.openAdInterval * 1000
    }

    /**
     * actions runs once on each path: load error, show failure, dismissal, or after a short delay
     * when the cooldown has not elapsed.
     */
    fun loadAndShowAd(activity: Activity, actions: () -> Unit) {
        if (isCooldownElapsed()) {
            val adId = activity.getString(R.string.ad_open_app_id)
            // Kept in a local so the dismissal callback can drop the reference once the ad closes.
            var loadedAd: a_2? = null
            val showCallback = object : i_2() {
                override fun d() {}

                override fun a() {
                    loadedAd = null
                    AppPreferences.getInstance().markOpenAppAdDismissed()
                    actions()
                }

                override fun b(adError: com.google.android.gms.ads.a_2?) {
                    actions()
                }
            }
            a_2.f(
                activity,
                adId,
                e_2.a_2().e(),
                1,
                object : a_2.a_3() {
                    override fun a(adError: com.google.android.gms.ads.e_2?) {
                        Logger.logError("load open ad error -- > ${adError?.g()}")
                        actions()
                    }

                    override fun b(p0: a_2?) {
                        loadedAd = p0
                        Logger.logError("open ad loaded") //open ad
                        loadedAd?.j(activity)
                        loadedAd?.g(showCallback)
                    }
                })
        } else {
            // The 100 ms delay and the hop to the main thread keep actions from running
            // synchronously inside the caller.
            CoroutineUtils.launch {
                delay(100)
                CoroutineUtils.launchMain {
                    actions()
                }
            }
        }
    }
}
