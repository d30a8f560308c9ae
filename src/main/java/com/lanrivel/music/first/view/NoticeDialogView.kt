/*
 * Shows a full-screen notice dialog by inflating a layout into itself and attaching to a parent
 * the caller supplies, rather than opening a window. The caller sets the texts and callbacks,
 * calls show, and later calls dismiss. Button taps only run the callbacks, so closing the dialog
 * is up to the caller.
 */
package com.lanrivel.music.first.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanrivel.music.first.MainApplication
import com.lanrivel.music.first.R
import app.binding.NoticeDialogBinding
import app.view.ext.applyLayoutSize
import app.view.ext.fadeIn
import app.view.ext.hide
import app.view.ext.popIn
import app.view.ext.setOnClickNoDouble

class NoticeDialogView(
    context: Context,
    attrSet: AttributeSet? = null
) : FrameLayout(context, attrSet) {

    private var parentView: ViewGroup? = null

    val binding: NoticeDialogBinding

    var onClickDismiss: (() -> Unit)? = null
    var onClickOk: (() -> Unit)? = null

    init {

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        View.inflate(context, R.layout.dialog_notice, this)

        // 24dp converted to pixels
        elevation = MainApplication.appContext.resources.displayMetrics.density * 24

        binding = NoticeDialogBinding.bind(this)
        // The content box is sized to 350dp converted to pixels, for example 700 px at density
        // 2.0.
        binding.contentContainer.applyLayoutSize(inSize = MainApplication.appContext.resources.displayMetrics.density * 350)

        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.buttonCancel.setOnClickNoDouble {
            onClickDismiss?.invoke()
        }

        binding.buttonOk.setOnClickNoDouble {
            onClickOk?.invoke()
        }
    }

    fun setTitle(text: String) {
        binding.title.text = text
    }

    fun setContentNotice(text: String) {
        binding.contentString.text = text
    }

    fun setOkButtonText(text: String) {
        binding.buttonOk.text = text
    }

    fun hideCancelButton() {
        binding.buttonCancel.hide()
    }

    /**
     * Keeps the parent so dismiss can detach from it; calling show twice without a dismiss makes
     * addView throw, because the view already has a parent.
     */
    fun show(parent: ViewGroup) {
        this.parentView = parent
        parent.addView(this)
        binding.blackView.fadeIn()
        binding.contentContainer.popIn()
    }

    fun dismiss() {
        // Does nothing if the dialog was never shown; clearing parentView turns a repeated dismiss
        // into a no-op.
        parentView?.let { parentView ->
            parentView.removeView(this)
            this.parentView = null
        }
    }

}
