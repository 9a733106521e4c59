/*
 * Inflates the about screen, finds each child view it needs, wraps them in a binding and builds
 * the view around the router's presenter. Back handling removes this router from Navigation. A
 * static helper opens a link through an app chooser from the current activity and shows a toast if
 * that fails.
 */
package ru.aldera.hivetaxidriverapp.ribs.about

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings

import app.about.AboutPresenter
import app.common.PresenterProvider
import app.common.SheetLifecycle
import app.ui.binding.AboutBinding
import app.wiring.ProvidingFactory as AboutComponent

import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.Toolbar

class AboutRouter constructor(builder: PresenterProvider) : BaseViewRouter<AboutView, AboutPresenter, AboutPresenter, AboutComponent>(builder) {
    override fun createView(parentViewGroup: ViewGroup): SheetLifecycle {
        val view = LayoutInflater.from(parentViewGroup.context).inflate(R.layout.view_about, parentViewGroup, false)
        // missingId is set to each id just before that id is looked up, so when a lookup returns
        // null the exception at the end names exactly that view.
        var missingId = R.id.iv_support_forum
        val supportForum = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_support_forum)
        if (supportForum != null) {
            missingId = R.id.ll_owner_container
            val ownerContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_owner_container)
            if (ownerContainer != null) {
                missingId = R.id.tb_view_about
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.tb_view_about)
                if (toolbar != null) {
                    missingId = R.id.tv_app_version
                    val appVersion = ViewBindings.findChildViewById<TextView>(view, R.id.tv_app_version)
                    if (appVersion != null) {
                        missingId = R.id.tv_owner_name
                        val ownerName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_owner_name)
                        if (ownerName != null) {
                            missingId = R.id.tv_owner_privacy_policy
                            val ownerPrivacyPolicy =
                                ViewBindings.findChildViewById<TextView>(view, R.id.tv_owner_privacy_policy)
                            if (ownerPrivacyPolicy != null) {
                                missingId = R.id.tv_owner_url
                                val ownerUrl = ViewBindings.findChildViewById<TextView>(view, R.id.tv_owner_url)
                                if (ownerUrl != null) {
                                    missingId = R.id.tv_owner_user_agreement
                                    val ownerUserAgreement =
                                        ViewBindings.findChildViewById<TextView>(view, R.id.tv_owner_user_agreement)
                                    if (ownerUserAgreement != null) {
                                        // Only reached when all eight children were found; the
                                        // root is cast to LinearLayout, so view_about must have a
                                        // LinearLayout root or this throws ClassCastException.
                                        val binding = AboutBinding(view as LinearLayout, supportForum, ownerContainer,
                                            toolbar, appVersion, ownerName, ownerPrivacyPolicy, ownerUrl,
                                            ownerUserAgreement)
                                        return AboutView(binding, viewModel as AboutPresenter, parentViewGroup.context)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any lookup returns null; for example, if ll_owner_container is
        // absent, missingId still holds that id and its resource name goes into the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Removes this router from Navigation and returns true every time, with no state check first.
     */
    override fun isCacheable(): Boolean {
        Navigation.removeRouter(this, true)
        return true
    }

    /** Back from the toolbar (BackClickListener mode 18), the same way as back. */
    fun goBack() {
        // The toolbar back action reuses the same removal path; the returned true is ignored here.
        isCacheable()
    }

    companion object {
        @JvmStatic
        fun openLink(link: String) {
            // With no current activity the link is dropped without any message.
            val activity = Navigation.activity
            if (activity != null) {
                try {
                    // The ACTION_VIEW intent is wrapped in a chooser titled with the make_choice
                    // string; any exception from startActivity leads to the catch branch below.
                    activity.startActivity(Intent.createChooser(
                        Intent(Intent.ACTION_VIEW, Uri.parse(link)), activity.resources.getString(R.string.make_choice)))
                } catch (e: Exception) {
                    // The error toast uses the application context rather than the activity.
                    Toast.makeText(activity.applicationContext, R.string.error_load_market, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
