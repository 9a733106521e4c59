/*
 * Builds and controls the inspection screen. createView inflates view_inspection and wraps it in
 * an InspectionView tied to the router's viewModel. isCacheable takes the router out of Navigation
 * each time it is queried. showSendPhotoCompleteDialog pushes a one-button dialog whose OK action
 * goes to NavigateHomeListener.
 */
package ru.aldera.hivetaxidriverapp.ribs.inspection

import android.view.ViewGroup
import android.view.LayoutInflater
import app.ui.binding.WrapperViewBinding
import app.dialog.DialogBuilder
import app.dialog.DialogComponent as DialogPresenter
import app.dialogs.DialogFactory
import inspection.view.InspectionComponent
import inspection.view.InspectionPresenter
import inspection.view.NavigateHomeListener
import app.options.RequestConfig
import app.common.PresenterProvider
import app.common.ComponentOwner as Router
import app.common.SheetLifecycle as ScreenView
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter

class InspectionRouter(
    provider: PresenterProvider
) : BaseViewRouter<InspectionView, InspectionPresenter, InspectionPresenter, InspectionComponent>(provider) {

    override fun createView(parentViewGroup: ViewGroup): ScreenView {
        // attachToRoot is false, so the parent only supplies layout params and the view is not
        // added to parentViewGroup here.
        val rootView = LayoutInflater.from(parentViewGroup.context).inflate(R.layout.view_inspection, parentViewGroup, false)
            ?: throw NullPointerException("rootView")
        return InspectionView(
            WrapperViewBinding(rootView, 0),
            viewModel,
            parentViewGroup.context
        )
    }

    override fun isCacheable(): Boolean {
        // MainActivity.onBackPressed stops at the first router from the top that returns true, so
        // a back press with this router topmost removes it from Navigation.
        Navigation.removeRouter(this, true)
        return true
    }

    fun showSendPhotoCompleteDialog(){
        val context = Navigation.appContext
        val requestConfig = RequestConfig(
            null,
            context.getString(R.string.dialog_send_photo_complete),
            context.getString(R.string.ok),
            null,
            NavigateHomeListener(),
            null,
            null,
            873
        )
        // The tag is the name Navigation.contains looks up, and the dialog presenter is given its
        // router before that router is pushed.
        val provider = DialogFactory.create(component as DialogBuilder, "builder", requestConfig)
        val dialogRouter: Router = DefaultDialogRouter(provider)
        dialogRouter.tag = "DialogSendPhotoComplete"
        (provider.presenter as DialogPresenter).router = dialogRouter
        Navigation.addRouter(dialogRouter, true)
    }

}
