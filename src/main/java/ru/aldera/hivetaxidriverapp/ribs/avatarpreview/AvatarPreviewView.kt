package ru.aldera.hivetaxidriverapp.ribs.avatarpreview

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo

import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding

import app.avatarpreview.AvatarPreviewPresenter
import app.common.RibInteractor
import app.ui.binding.FrameRootBinding

import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout

@SuppressLint("ViewConstructor")
class AvatarPreviewView constructor(binding: ViewBinding, interactor: RibInteractor, context: Context) :
    BaseFrameLayout<FrameRootBinding, AvatarPreviewPresenter>(binding, interactor, context) {

    override fun onCreate() {
        // Orientation is locked before the base setup runs and is released in onDestroy, so the
        // preview cannot rotate while it is shown.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        super.onCreate()
        val root = binding.root
        // The Compose content is added to the binding root after super.onCreate has set up the
        // base layout.
        val composeView = ComposeView(context)
        composeView.setContent {
            ScreenContent()
        }
        root.addView(composeView)
    }

    override fun onDestroy() {
        // Puts back the unspecified orientation so other screens can rotate again after the
        // preview closes.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        super.onDestroy()
    }
}
