/*
 * Runs the card screen. It binds its views with ButterKnife, derives a customer key from the
 * driver state, and requests the customer from the API when the add-card button is clicked. That
 * click hashes the customer key into a request token and enqueues getCustomer, handing the
 * response to TinkoffCustomerCallback together with this view. The static launchAttachCardForm
 * takes a view, reuses its customer key and router request code, and starts the acquiring SDK's
 * AttachCardFormActivity. sha256Hex turns a string into a lowercase hex SHA-256 digest.
 */
package ru.aldera.hivetaxidriverapp.ribs.tinkoff

import acquiringdesign.DesignColors
import acquiringscreens.ScreenCodes
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import app.ui.binding.SwitchableLinearBinding
import app.driver.orders.DriverState
import moneyinput.AmountInputFormatter
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import ru.aldera.hivetaxidriverapp.data.network.rest.tinkoff.TinkoffApi
import ru.tinkoff.acquiring.sdk.AttachCardFormActivity
import ru.tinkoff.acquiring.sdk.Card as CardItem
import app.tinkoff.TinkoffCustomerCallback
import app.tinkoff.TinkoffPresenter as TinkoffInteractor
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

@SuppressLint("ViewConstructor")
class TinkoffView(
    binding: SwitchableLinearBinding,
    viewModel: TinkoffInteractor,
    context: Context)
    : BaseFrameLayout<SwitchableLinearBinding, TinkoffInteractor>(binding, viewModel, context) {

    /**
     * These lateinit fields stay unset until ButterKnife.bind runs in onCreate; reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.pc_money_summ) lateinit var vMoneySum: EditText
    @BindView(R.id.pc_toolbar) lateinit var vToolbar: Toolbar
    @BindView(R.id.pc_cardlist) lateinit var vCardList: LinearLayout
    @BindView(R.id.pc_money_placement) lateinit var vMoneyPlacement: LinearLayout
    @BindView(R.id.pc_comission_value) lateinit var comissionValue: TextView
    @BindView(R.id.pc_continue) lateinit var vContinue: View
    @BindView(R.id.oferta_link) lateinit var ofertaLink: View

    /**
     * Both are resolved from App.instance when the view is constructed, so the app container must
     * be ready before this screen is built.
     */
    val userProfile: DriverState = App.instance.container.driverState()
    val tinkoffApi: TinkoffApi = App.instance.container.networkComponent().tinkoffApi
    /**
     * Starts empty and is read only by the continue handler in this class.
     */
    val cards: ArrayList<CardItem> = ArrayList()

    override fun onCreate() {
        super.onCreate()
        // Must run before any bound field is touched, which the next line already does.
        ButterKnife.bind(this)
        vMoneySum.hint = java.lang.String.format("0%s", "\u20bd")
        AmountInputFormatter(null, null, null)
    }

    fun buildCustomerKey(): String {

        val driverState = userProfile
        // With joinedChatId 42 the key is worker_42; %d needs an integral value, or format throws.
        return java.lang.String.format("worker_%d", driverState.joinedChatId)
    }

    @OnClick(R.id.oferta_link)
    fun onOfertaLink() {
        val router = viewModel.router as TinkoffRouter
        val url = Uri.parse(null)
        val shareIntent = Intent(Intent.ACTION_VIEW, url)
        val activity = Navigation.activity
        // Wraps the VIEW intent in a chooser titled by navi_title_dialog, and does nothing when
        // Navigation has no activity.
        activity?.apply { startActivity(Intent.createChooser(shareIntent, Navigation.getAppContext().getString(R.string.navi_title_dialog))) }
    }

    @OnClick(R.id.pc_addcard)
    fun onAddCardClicked() {
        val customerKey = buildCustomerKey()
        var requestToken: String? = null
        try {
            // String.format writes each null argument as the text null, so for the key worker_42
            // the hashed input is worker_42nullnull.
            requestToken = sha256Hex(String.format("%s%s%s", customerKey, null, null))
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        // If hashing threw, requestToken stays null and the request is still sent with that null
        // token.
        val call = tinkoffApi.getCustomer(null, customerKey, requestToken)
        // The response is handed to TinkoffCustomerCallback, which is built with this view and 1.
        call.enqueue(TinkoffCustomerCallback(this, 1))
    }

    @OnClick(R.id.pc_continue)
    fun onContinueClicked() {
        var cardsDo = cards
        // With no stored cards the click returns without doing anything.
        if (cardsDo.size == 0) {
            return
        }
        for (card in cardsDo) {
            // any stored card ends in a NullPointerException here
            throw NullPointerException()
        }
        onAddCardClicked()
    }

    companion object {

        // The terminal key; like the other acquiring keys of this screen it is not set.
        @JvmField val DEFAULT_VALUE: String? = null

        @JvmStatic
        fun launchAttachCardForm(view: TinkoffView) {

            // This is the same customer key as in the getCustomer request, since both come from
            // buildCustomerKey.
            val customerKey = view.buildCustomerKey()
            val router = view.viewModel.router as TinkoffRouter
            val activity = Navigation.activity
            // Without a current activity, nothing is started.
            if (activity != null) {
                val intent = Intent()
                intent.putExtra("customer_key", customerKey)
                intent.putExtra("check_type", "NO")
                intent.putExtra("keyboard", true)
                intent.putExtra("email", null as String?)
                intent.putExtra("terminal_key", null as String?)
                intent.putExtra("password", null as String?)
                intent.putExtra("public_key", null as String?)
                val defaults = DesignColors.defaults
                intent.putExtra("design_configuration", IntArray(defaults.size) { ScreenCodes.code(defaults[it]) })
                val screens = intArrayOf(1, 2, 3, 5, 7, 6)
                // The array size is fixed at 6 and indexes screens, so screens must keep at least
                // six entries, and any entries beyond the sixth are dropped.
                intent.putExtra("design_configuration", IntArray(6) { ScreenCodes.code(screens[it]) })
                intent.putExtra("theme", R.style.AcquiringTheme_AttachCard)
                intent.setClass(activity, AttachCardFormActivity::class.java)
                // The form's result comes back to that activity's onActivityResult under
                // ATTACH_CARD_REQUEST_CODE.
                activity.startActivityForResult(intent, router.ATTACH_CARD_REQUEST_CODE)
            }
        }

        @JvmStatic
        @Throws(NoSuchAlgorithmException::class)
        fun sha256Hex(input: String): String {
            val digest = MessageDigest.getInstance("SHA-256")
            digest.reset()
            // UTF-8 is fixed, so the same input gives the same digest whatever the device's
            // default charset.
            val bytes = digest.digest(input.toByteArray(Charset.forName("UTF-8")))
            val stringBuilder = StringBuilder()
            for (b in bytes) {
                // Masking with 255 turns the signed byte into 0..255 before formatting: byte -1
                // becomes 255 and prints ff, and byte 10 prints 0a. The 32 digest bytes give 64
                // lowercase hex characters.
                stringBuilder.append(String.format("%02x", b.toInt() and 255))
            }
            return stringBuilder.toString()
        }
    }
}
