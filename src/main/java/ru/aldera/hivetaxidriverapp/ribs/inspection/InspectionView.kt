/*
 * Hosts the inspection UI as Compose content: after the base setup in onCreate, it appends one
 * ComposeView that renders inspectionScreen from the view model held by the base class.
 */
package ru.aldera.hivetaxidriverapp.ribs.inspection

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import app.ui.binding.WrapperViewBinding
import inspection.view.InspectionPresenter
import inspection.view.inspectionScreen
import app.common.RibInteractor as Presenter
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout

/**
 * The lint constructor check is silenced because the view is built in code with a binding and a
 * presenter, as InspectionRouter does.
 */
@SuppressLint("ViewConstructor")
class InspectionView(
    binding: ViewBinding, presenter: Presenter, context: Context
) : BaseFrameLayout<WrapperViewBinding, InspectionPresenter>(binding, presenter, context) {

    override fun onCreate() {
        super.onCreate()
        addView(
            ComposeView(context).apply {
                setContent { inspectionScreen(viewModel) }
            }
        )
    }
}
