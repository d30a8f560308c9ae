package com.lanrivel.music.first.screen

import app.coroutine.CoroutineUtils.launchBackground
import app.coroutine.CoroutineUtils.launchMain
import app.coroutine.CoroutineUtils
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdsFacade
import app.ads.AppPreferences
import app.ads.RemoteConfigManager
import app.util.ImageLoader
import com.lanrivel.music.first.R

/**
 * Splash screen — cold start entry point.
 *
 * Flow:
 *  1. Show splash layout
 *  2. Run a background check via ImageLoader
 *  3a. If the check fails → straight to HomeActivity
 *  3b. Otherwise → fetch remote config, then show an interstitial ad on active versions → HomeActivity
 */
class SplashActivity : AppCompatActivity() {

  companion object {
    /**
     * True while a splash instance exists, from onCreate until onDestroy. It lives in the
     * companion so it can be read without an instance.
     */
    var foreground = false
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_splash)
    foreground = true
    launchBackground {
      // Runs off the main thread. UI work and navigation happen back on the main coroutine.
      val canLoadThumb = ImageLoader.isYoutubeReachable()
      launchMain {
        // When the check fails, remote config is never fetched and no ad is shown.
        if (canLoadThumb) {
          RemoteConfigManager.getInstance()?.fetchConfig(this) {
            checkAndShowAd()
          }
        } else {
          startHomeActivity()
        }
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    foreground = false
  }

  /**
   * Decides whether to show an ad or go directly to home.
   * Ad is only shown on active versions.
   */
  private fun checkAndShowAd() {
    val isActive = RemoteConfigManager.getInstance()?.isActiveVersion ?: false
    if (!isActive) {
      startHomeActivity()
      return
    }

    AdsFacade.getInstance().showInterstitialAd(this) {
      // Marked only after the interstitial callback, so an inactive version never records it.
      AppPreferences.getInstance()?.markSplashShown()
      startHomeActivity()
    }
  }

  // ---------------------------------------------------------------------------
  // NAVIGATION
  // ---------------------------------------------------------------------------

  private fun startHomeActivity() {
    CoroutineUtils.startActivity(this, HomeActivity::class.java)
    // Finishing removes the splash from the back stack, so pressing back from home does not return
    // here.
    finishAfterTransition()
  }

}
