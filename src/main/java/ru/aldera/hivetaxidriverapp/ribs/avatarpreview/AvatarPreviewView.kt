/*
 * Hosts a Compose preview screen inside a frame root and locks the activity's orientation while it
 * exists. onCreate locks the orientation and adds a ComposeView. That view renders ScreenContent,
 * which collects the presenter's avatarState and turns screen actions into preview events sent
 * through a dispatcher. onDestroy releases the orientation lock.
 */
package ru.aldera.hivetaxidriverapp.ribs.avatarpreview

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding

import app.avatarpreview.AvatarPreviewPresenter
import app.avatarpreview.AvatarPreviewScreen
import app.callbacks.CallbackDispatcher
import app.preview.DefaultPreviewState
import app.preview.UploadPreviewState
import app.common.RibInteractor
import app.ui.binding.FrameRootBinding

import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout

@SuppressLint("ViewConstructor")
class AvatarPreviewView constructor(binding: ViewBinding, interactor: RibInteractor, context: Context) :
    BaseFrameLayout<FrameRootBinding, AvatarPreviewPresenter>(binding, interactor, context) {

    override fun onCreate() {
        // The lock is applied before super.onCreate, and onDestroy resets it to UNSPECIFIED; the
        // two must stay paired, or the activity keeps its locked orientation after this screen is
        // gone.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        super.onCreate()
        val root = binding.root
        val composeView = ComposeView(context)
        composeView.setContent {
            ScreenContent()
        }
        // The ComposeView is appended to the frame root; each onCreate call adds another one.
        root.addView(composeView)
    }

    /**
     * The preview screen; save (action 8) uploads the photo, reshoot (action 9) opens the camera
     * again, both through the presenter's event callback.
     */
    @Composable
    private fun ScreenContent() {
        // collectAsState recomposes the screen on every new avatarState emission.
        val state by viewModel.avatarState.collectAsState()
        // The dispatcher is bound to the presenter's onEvent(PreviewEvent) method, and remember
        // keeps one instance across recompositions.
        val onEvent = remember {
            CallbackDispatcher(1, viewModel, AvatarPreviewPresenter::class.java, "onEvent", "onEvent(Lapp/preview/PreviewEvent;)V", 0, 10)
        }
        // Only action 8 maps to UploadPreviewState; every other action, including 9, maps to
        // DefaultPreviewState.
        AvatarPreviewScreen(state) { action ->
            onEvent.invoke(if (action == 8) UploadPreviewState.instance else DefaultPreviewState.instance)
        }
    }

    override fun onDestroy() {
        // Undoes the lock set in onCreate before the base teardown runs.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        super.onDestroy()
    }
}
