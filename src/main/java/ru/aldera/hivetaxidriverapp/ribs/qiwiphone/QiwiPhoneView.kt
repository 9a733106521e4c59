/*
 * Lets the driver pick one of the given phone numbers and go on to the Qiwi amount screen, or open
 * a tutorial video. onCreate binds the toolbar and spinner, sets the title and back listener, and
 * fills the spinner from values through PhoneNumberAdapter. The select button reads the chosen
 * number and builds the bill component from this screen's QiwiPhoneComponent. It then wires that
 * component's presenter to a new QiwiBillRouter and pushes the router onto Navigation.
 */
package ru.aldera.hivetaxidriverapp.ribs.qiwiphone

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Spinner
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import bill.BillPresenter
import app.ui.binding.SwitchableLinearBinding
import app.view.bindings.BackClickListener
import app.ui.click.PhoneNumberAdapter
import app.ui.click.QiwiPhoneInteractor as PhonePresenter
import app.ui.click.QiwiPhoneComponent
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import ru.aldera.hivetaxidriverapp.ribs.qiwibill.QiwiBillRouter

@SuppressLint("ViewConstructor")
class QiwiPhoneView(val values: List<String>, val userId: Long, binding: SwitchableLinearBinding, viewModel: PhonePresenter, context: Context) : BaseFrameLayout<SwitchableLinearBinding, PhonePresenter>(binding, viewModel, context) {

    @BindView(R.id.qiwi_toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.select_phone_spinner)
    lateinit var spinner: Spinner

    @OnClick(R.id.pay_qiwi_howtutorial)
    fun onShowTutorial() {
        val showtutorial = context.getString(R.string.youtube_pay_qiwi_showtutorial)
        viewModel.requireRouter() as QiwiPhoneRouter

        try {
            // The YouTube app scheme is tried first; if no app handles it, startActivity throws
            // ActivityNotFoundException and the web address is opened instead. When Navigation has
            // no current activity, the safe call starts nothing.
            val uri = Uri.parse("vnd.youtube:$showtutorial")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            Navigation.activity?.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
            val uri = Uri.parse("http://www.youtube.com/watch?v=$showtutorial")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            Navigation.activity?.startActivity(intent)
        }
    }

    @OnClick(R.id.select_phone_button)
    fun onClickButtonSelectPhone() {
        val phone = spinner.selectedItem.toString()
        val billRouter = viewModel.requireRouter() as QiwiPhoneRouter
        // The bill builder comes from this screen's component, so each press builds a fresh
        // component with its own presenter.
        val c = (billRouter.component as QiwiPhoneComponent).qiwiBillBuilder().build()
        // The whole values list goes along as phones, next to the one phone that was selected.
        val router = QiwiBillRouter(phone, userId, values, c)
        val presenter = c.presenter as BillPresenter
        // The router link and the event bus registration are both set up before the push, so the
        // presenter is wired when the new screen is created.
        presenter.router = router
        presenter.eventBus.register(presenter)
        Navigation.push(router, false)
    }

    override fun onCreate() {
        super.onCreate()
        ButterKnife.bind(this)

        toolbar.setTitle(context.getString(R.string.pay_qiwi_header))
        toolbar.leftButtonListener = BackClickListener(this, 19)

        // toTypedArray copies values into a new array, so the spinner items follow the list order
        // at creation time.
        val adapter = PhoneNumberAdapter(context, values.toTypedArray())
        spinner.adapter = adapter
    }
}
