/*
 * Shows the Qiwi wallet amount form for one phone. onCreate binds the toolbar and amount field
 * with ButterKnife, sets the title, and attaches the back and text listeners. The send button
 * turns the entered amount into a WSPaymentQiwiWalletToOrg request. The binding in onCreate must
 * run before any click, because onClickSend reads the lateinit amount field.
 */
package ru.aldera.hivetaxidriverapp.ribs.qiwibill

import android.annotation.SuppressLint
import android.content.Context
import android.widget.EditText
import android.widget.Toast
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import bill.BillPresenter
import app.ui.binding.ConstraintLayoutBinding
import app.view.bindings.BackClickListener
import app.prinono.TextWatcherAdapter as ViewTextWatcher
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSPaymentQiwiWalletToOrg

@SuppressLint("ViewConstructor")
class QiwiBillView(val phone: String, val phones: List<String>, binding: ConstraintLayoutBinding, viewModel: BillPresenter, context: Context) : BaseFrameLayout<ConstraintLayoutBinding, BillPresenter>(binding, viewModel, context) {

    @BindView(R.id.qiwi_toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.amount_edit_cost)
    lateinit var amountEditCost: EditText

    @OnClick(R.id.amount_buttonOne)
    fun onClickSend() {
        val text = amountEditCost.text.toString()
        // Only an exactly empty string is refused, with a toast; any other text, including spaces,
        // is sent as the amount unchanged.
        if ("" != text) {
            // The presenter is given the phone before the request goes out.
            viewModel.phone = phone
            WSPaymentQiwiWalletToOrg.request(phone, text)
        } else Toast.makeText(context, R.string.pay_qiwi_money_error_summ, Toast.LENGTH_LONG).show()

    }

    override fun onCreate() {
        super.onCreate()
        // The @BindView fields stay uninitialised until this call, so the toolbar and listener
        // setup below must come after it.
        ButterKnife.bind(this)

        toolbar.setTitle(context.getString(R.string.pay_qiwi_header))
        toolbar.leftButtonListener = BackClickListener(this, 17)

        amountEditCost.addTextChangedListener(ViewTextWatcher(this, 1))
    }
}
