/*
 * Shows the settings screen. setupViews sets the toolbar title and a fixed version label, restores
 * the daily-notification toggle from AppPreferences, and shows or hides the update button from
 * RemoteConfigManager.
 */
package com.lanrivel.music.first.screen

import android.view.View
import android.widget.CompoundButton
import app.ads.AppPreferences
import app.ads.RemoteConfigManager
import app.binding.ActivitySettingsBinding
import app.view.ext.hide
import app.view.ext.show
import com.lanrivel.music.first.R

class SettingsActivity : BaseActivity<ActivitySettingsBinding>(ActivitySettingsBinding::inflate) {

  override fun shouldInterceptBack(): Boolean {
    return false
  }

  private fun setupToggle() {
    // Falls back to enabled when the preferences instance is null.
    val isEnabled = AppPreferences.getInstance()?.isDailyNotificationEnabled ?: true
    binding.showDailyNotificationToggle.isChecked = isEnabled
    // The listener is attached after isChecked is set, so restoring the stored value does not call
    // onToggleChanged and write it back.
    binding.showDailyNotificationToggle.setOnCheckedChangeListener(this::onToggleChanged)
  }

  private fun onToggleChanged(buttonView: CompoundButton, isChecked: Boolean) {
    // If the preferences instance is null, the change is not stored.
    AppPreferences.getInstance()?.isDailyNotificationEnabled = isChecked
  }

  // -------------------------------------------------------------------------
  // VERSION LABEL
  // -------------------------------------------------------------------------

  private fun showVersion() {
    binding.versionNameLabel.text = "1.0.3"
  }

  private fun onUpdateClick(activity: SettingsActivity, view: View) {
    activity.openPlayStore(activity)
  }

  // -------------------------------------------------------------------------
  // OVERRIDES
  // -------------------------------------------------------------------------

  override fun setupViews() {
    setToolbarTitle(getString(R.string.settings))
    showVersion()
    setupToggle()
    binding.updateButton.setOnClickListener { view ->
      onUpdateClick(this, view)
    }
    // With no remote config the value defaults to 1, which keeps the button hidden. The button is
    // shown only for values above 3, for example 4.
    val cloudVersionCode = RemoteConfigManager.getInstance()?.cloudVersionCode ?: 1L
    if (cloudVersionCode > 3L) {
      binding.updateButton.show()
    } else {
      binding.updateButton.hide()
    }
  }
}
