/*
 * Shows the sum and phone passed in by the router and wires both exits to close the screen.
 * onCreate binds the ButterKnife fields first, then fills the toolbar and texts. The toolbar back
 * arrow and the finish button both call onFinishClick, which closes through the router's
 * isCacheable.
 */
package ru.aldera.hivetaxidriverapp.ribs.qiwisuccess

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import app.ui.binding.SwitchableLinearBinding

import qiwi.QiwiSuccessInteractor

import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.views.Toolbar

@SuppressLint("ViewConstructor")
class QiwiSuccessView(val digits: String, val phone: String, binding: SwitchableLinearBinding,
                      interactor: QiwiSuccessInteractor, context: Context) :
    BaseFrameLayout<SwitchableLinearBinding, QiwiSuccessInteractor>(binding, interactor, context) {

    @BindView(R.id.f_fpfinish_money_text_summa)
    lateinit var textViewSumma: TextView

    @BindView(R.id.f_fpfinish_money_text_phone)
    lateinit var textViewPhone: TextView

    @BindView(R.id.qiwi_toolbar)
    lateinit var toolbar: Toolbar

    override fun onCreate() {
        super.onCreate()
        // This must run before the fields below are read, or the lateinit fields throw
        // UninitializedPropertyAccessException.
        ButterKnife.bind(this)
        toolbar.setTitle(context.getString(R.string.pay_qiwi_header))
        toolbar.backClickListener = { onFinishClick() }
        // A space and the ruble sign follow the digits, so "150" shows as "150 ₽".
        textViewSumma.text = String.format("%s %s", digits, "\u20BD")
        textViewPhone.text = phone
    }

    @OnClick(R.id.f_fpfinish_money_button_finish)
    fun onFinishClick() {
        // The return value is ignored; the call is made only for its removal of the router.
        viewModel.router.isCacheable()
    }
}
