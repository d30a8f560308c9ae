/*
 * A full-screen text-entry dialog drawn over a parent view. show focuses the field, attaches the
 * view and animates the backdrop and content in. OK forwards non-empty text through onClickOk, and
 * Cancel calls onClickDismiss. dismiss must be called by the owner to detach the view. setTitle
 * and setUIForRenameDialog change the labels and the prefilled text before or while the dialog is
 * shown.
 */
package com.lanrivel.music.first.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.InputTextDialogBinding
import app.util.ToastUtil
import app.view.ext.applyLayoutSize
import app.view.ext.fadeIn
import app.view.ext.focusAndSelectAll
import app.view.ext.popIn
import com.lanrivel.music.first.MainApplication
import com.lanrivel.music.first.R

class InputTextDialogView (
    context: Context,
    attrSet: AttributeSet? = null
) : FrameLayout(context, attrSet) {

    val binding: InputTextDialogBinding
    private var parentView: ViewGroup? = null

    var onClickOk: ((String) -> Unit)? = null
    var onClickDismiss: (() -> Unit)? = null

    init {
        // Match-parent size lets the backdrop cover the whole parent once the view is added.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        inflate(context, com.lanrivel.music.first.R.layout.dialog_input_text, this)
        setElevation(MainApplication.instance.resources.displayMetrics.density * 24)
        binding = InputTextDialogBinding.bind(this)
        // Passes 380 dp converted to pixels, for example 1140 px at density 3.
        binding.contentContainer.applyLayoutSize(MainApplication.instance.resources.displayMetrics.density * 380)
        setupListeners()
    }

    private fun setupListeners() {
        // Swallows taps on the backdrop so they do not reach views underneath
        binding.blackView.setOnClickListener {
        }
        binding.buttonCancel.setOnClickListener {
            onClickDismiss?.invoke()
        }
        // Empty text shows a toast and does not call onClickOk. Text made only of spaces is not
        // empty, so it is passed on.
        binding.buttonOk.setOnClickListener {
            val data = binding.editText.text.toString()
            if (data.isEmpty()) {
                ToastUtil.showToast(context.getString(R.string.title_is_not_empty))
            } else {
                onClickOk?.invoke(data)
            }
        }
    }


    /**
     * Calling this when the dialog is not attached does nothing, because parentView is null then.
     */
    fun dismiss() {
        parentView?.let {
            it.removeView(this)
            parentView = null
        }
    }

    fun show(parentView: ViewGroup) {
        binding.editText.focusAndSelectAll()
        this.parentView = parentView
        parentView.addView(this)
        binding.blackView.fadeIn()
        binding.contentContainer.popIn()
    }

    fun setTitle(title: String) {
        binding.titleLabel.text = title
    }

    /**
     * Prefills the field with the current name and selects it all, so typing replaces the old
     * name.
     */
    fun setUIForRenameDialog(inName: String) {
        binding.editText.setText(inName)
        binding.editText.focusAndSelectAll()
        binding.buttonOk.text = context.getString(R.string.ok)
        binding.titleLabel.text = context.getString(R.string.rename_playlist)
        binding.titleLabel.hint = context.getString(R.string.play_list)
    }
}
