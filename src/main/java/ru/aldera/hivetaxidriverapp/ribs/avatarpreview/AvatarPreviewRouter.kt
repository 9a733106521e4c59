/*
 * Builds the avatar preview screen from a layout whose root is a FrameLayout and hands it the
 * router's presenter. On back, the router is removed only while the presenter's current state has
 * buttons enabled.
 */
package ru.aldera.hivetaxidriverapp.ribs.avatarpreview

import android.view.ViewGroup
import android.widget.FrameLayout

import android.view.LayoutInflater

import app.avatarpreview.AvatarPreviewPresenter
import app.common.PresenterProvider
import app.common.SheetLifecycle
import app.ui.binding.FrameRootBinding
import app.wiring.ServiceRegistry

import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class AvatarPreviewRouter constructor(builder: PresenterProvider) :
    BaseViewRouter<AvatarPreviewView, AvatarPreviewPresenter, AvatarPreviewPresenter, ServiceRegistry>(builder) {
    override fun createView(parentViewGroup: ViewGroup): SheetLifecycle {
        val view = LayoutInflater.from(parentViewGroup.context).inflate(R.layout.view_avatar_preview, parentViewGroup, false)
        // inflate with attachToRoot false returns the inflated root itself, and that root is what
        // gets checked for null here.
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val binding = FrameRootBinding(view as FrameLayout)
        return AvatarPreviewView(binding, viewModel as AvatarPreviewPresenter, parentViewGroup.context)
    }

    override fun isCacheable(): Boolean {
        // Reads the current avatarState value. When buttonsEnabled is false the router stays in
        // place, and true is still returned in both cases.
        if ((component.presenter as AvatarPreviewPresenter).avatarState.value.buttonsEnabled)
            Navigation.removeRouter(this, true)
        return true
    }
}
