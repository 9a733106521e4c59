/*
 * Builds the certificate screen: createView inflates view_certificate, requires its
 * wv_fragment_covid WebView, wraps both in a WebViewBinding and passes them with
 * presenterProvider.presenter to a CertificateView. isCacheable hands this router to
 * Navigation.removeRouter and reports true.
 */
package ru.aldera.hivetaxidriverapp.ribs.certificate

import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import app.common.PresenterProvider
import app.common.SheetLifecycle
import app.ui.binding.WebViewBinding
import notice.MessageItem
import notice.Notice
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class CertificateRouter(presenterProvider: PresenterProvider): BaseViewRouter<CertificateView, MessageItem, MessageItem, Notice>(presenterProvider) {

    override fun createView(viewGroup: ViewGroup): SheetLifecycle {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.view_certificate, viewGroup, false)
        // A layout missing the WebView fails here with a NullPointerException naming the resource,
        // rather than later in CertificateView.
        val webView = ViewBindings.findChildViewById<WebView>(view, R.id.wv_fragment_covid)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.wv_fragment_covid))
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        val viewBinding = WebViewBinding(view as ConstraintLayout, webView)
        return CertificateView(viewBinding, presenterProvider.presenter, viewGroup.context)
    }

    override fun isCacheable(): Boolean {
        Navigation.removeRouter(this, true)
        return true
    }
}
