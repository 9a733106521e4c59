/*
 * Builds the sound dialog view from dialog_sound and decides how the router leaves the screen.
 * createView requires a container FrameLayout, a progress bar, a sound list and a title, and
 * passes them with the root to a RecyclerListBinding for a SoundDialogView. isCacheable dismisses
 * the shown view when there is one. Otherwise it calls Navigation.removeRouter itself.
 */
package ru.aldera.hivetaxidriverapp.ribs.sounddialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.RecyclerListBinding
import app.common.PresenterProvider
import app.common.SheetLifecycle
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import app.sound3.SoundReleaser as BackIconContent
import app.sound3.SoundFeature as TitleContent

class SoundDialogRouter(presenterProvider: PresenterProvider)
    : BaseViewRouter<SoundDialogView, BackIconContent, BackIconContent, TitleContent>
        (presenterProvider) {

    override fun isCacheable(): Boolean {
        // Dismiss the shown sheet; without a view the router is removed directly
        val view = currentView
        if (view != null) view.dismiss()
        else Navigation.removeRouter(this, true)
        // True in both branches. When a view exists, nothing here calls Navigation.removeRouter.
        return true
    }

    override fun createView(parentViewGroup: ViewGroup): SheetLifecycle {
        val view = LayoutInflater.from(parentViewGroup.context).inflate(R.layout.dialog_sound, parentViewGroup, false)
        // Id of the first required child that is missing from the layout
        var missingId = R.id.fl_dialog_sound_container
        val container = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_dialog_sound_container)
        if (container != null) {
            missingId = R.id.pb_dialog_sound
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.pb_dialog_sound)
            if (progressBar != null) {
                missingId = R.id.rv_dialog_sound
                val soundsRecycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_dialog_sound)
                if (soundsRecycler != null) {
                    missingId = R.id.tv_dialog_sound_title
                    val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_dialog_sound_title)
                    if (titleText != null) {
                        // The root is cast to LinearLayoutCompat only after all four lookups
                        // succeed, so a wrong root type surfaces as ClassCastException rather than
                        // as the missing-view message.
                        val binding = RecyclerListBinding(view as LinearLayoutCompat, container, progressBar, soundsRecycler, titleText)
                        return SoundDialogView(binding, viewModel, parentViewGroup.context)
                    }
                }
            }
        }
        // For example, if the list and the title are both absent, missingId holds rv_dialog_sound,
        // and only that id is named.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
