/*
 * Drives the transfer-money form: an amount field, a recipient field, a FAB and a continue button.
 * onCreate binds the fields with ButterKnife, collects the interactor's status, transfer-info and
 * confirm flows in the view's scope, and installs text watchers. The FAB is enabled only while
 * both fields hold text. onClickContinue starts the transfer request, and onClickConfirm sends a
 * confirmation for the transferId the interactor currently holds.
 */
package ru.aldera.hivetaxidriverapp.ribs.transfer

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.Nullable
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.imageloader.CarInfoCallback as TaximeterMenuLayout
import app.common.RibInteractor
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSPaymentTransferConfirm
import app.ui.util.UiUtils
import app.transfer.TransferMoneyInteractor as TransferInteractor
import app.transfer.TransferTextWatcher
import app.transfer.TransferResultToast
import app.transfer.ConfirmDialogJob
import app.transfer.applyTransferMoneyState

@SuppressLint("ViewConstructor")
class TransferMoneyView(
    binding: ViewBinding,
    viewModel: RibInteractor,
    context: Context
) : BaseFrameLayout<TaximeterMenuLayout, TransferInteractor>(binding, viewModel, context)
{
    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Turns the FAB on, with a primary-dark icon tint and a success background, only when both
         * fields are non-empty; otherwise it falls back to disableFab. The text is checked as
         * typed, so a single space counts as filled.
         */
        @JvmStatic
        fun updateFabState(view: TransferMoneyView) {
            val amount = view.amountEditText.text.toString()
            val driver = view.driverEditText.text.toString()

            if (amount.isEmpty() || driver.isEmpty()) {
                view.disableFab()

            } else {
                view.myFab.apply {
                    this.isEnabled = true
                    imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            R.color.color_text_primary_dark_theme
                        )
                    )
                    backgroundTintList = ColorStateList.valueOf(
                        UiUtils.resolveThemeAttr(
                            context, R.attr.color_success
                        )
                    )
                }
            }
        }
    }

    /**
     * The lateinit fields are filled by ButterKnife.bind in onCreate; reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.et_fragment_transfer_money_amount)
    lateinit var amountEditText: EditText

    @BindView(R.id.btn_fragment_transfer_money_continue)
    lateinit var continueButton: Button

    @BindView(R.id.et_fragment_transfer_money_driver)
    lateinit var driverEditText: EditText

    @BindView(R.id.cv_fragment_transfer_money_driver_name)
    lateinit var driverNameCardView: CardView

    @BindView(R.id.tv_fragment_transfer_money_driver_name_value)
    lateinit var driverNameTextView: TextView

    /**
     * Nullable, so ButterKnife leaves it null when the layout has no guideline, and resetState
     * then skips it.
     */
    @BindView(R.id.gl_fragment_transfer_money)
    @Nullable
    @JvmField
    var guideline: Guideline? = null

    var isInitialized = false

    @BindView(R.id.ib_fragment_transfer_money_next)
    lateinit var myFab: FloatingActionButton

    @BindView(R.id.toolbar_fragment_transfer)
    lateinit var toolbar: Toolbar

    override fun onCreate() {

        super.onCreate()

        // Must run before any bound field below is touched.
        ButterKnife.bind(this)

        // Each flow is collected in viewScope(). The callback objects are cast to the suspend
        // function type that onEach expects.
        viewModel.let { m ->
            m.statusEvents.onEach(TransferResultToast(this, null) as suspend (Any?) -> Unit).launchIn(viewScope())

            // Every transferInfo emission is handed to applyTransferMoneyState together with this
            // view.
            m.transferInfo.onEach { info -> applyTransferMoneyState(this, info) }.launchIn(viewScope())

            m.confirmEvents.onEach(ConfirmDialogJob(this, null) as suspend (Any?) -> Unit).launchIn(viewScope())
        }

        amountEditText.hint = "0 ₽"

        toolbar.setTitle(context.getString(R.string.menu_transfer))

        toolbar.backClickListener = { viewModel.gotoBack() }

        // Both fields use the same watcher class, told apart by the second argument.
        amountEditText.addTextChangedListener(TransferTextWatcher(this, 0))
        driverEditText.addTextChangedListener(TransferTextWatcher(this, 1))
        // The form starts with the FAB disabled, since both fields are empty at creation, and
        // resetState then puts the form in its input state.
        disableFab()
        resetState()
    }

    fun disableFab() = myFab.run {
        isEnabled = false
        imageTintList = ColorStateList.valueOf(
            UiUtils.resolveThemeAttr(
                context,
                R.attr.color_text_disabled
            )
        )
        backgroundTintList = ColorStateList.valueOf(
                UiUtils.resolveThemeAttr(
                    context,
                    R.attr.color_disabled
                )
            )
    }

    /**
     * Returns the form to its input state. It sets the guideline end to the _66sdp dimension,
     * makes both inputs editable, hides the driver name card and the continue button, and shows
     * the FAB.
     */
    fun resetState() {
        isInitialized = false
        guideline?.setGuidelineEnd(resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._66sdp))
        driverNameCardView.setVisibility(View.GONE)
        driverEditText.setEnabled(true)
        amountEditText.setEnabled(true)
        continueButton.setVisibility(View.GONE)
        myFab.setVisibility(View.VISIBLE)
    }

    /**
     * Nothing is sent when transferInfo has no value or its transferId is null; otherwise
     * WSPaymentTransferConfirm.request is called with that id.
     */
    @OnClick(2131361948)
    fun onClickConfirm() {
        (viewModel.transferInfo.value)?.transferId?.let { id ->
            WSPaymentTransferConfirm.request(id)
        }
    }

    /**
     * Reads both fields as raw strings, so empty text is passed on unchanged.
     */
    @OnClick(2131362515)
    fun onClickContinue() {
        with(viewModel) {
            val amount = amountEditText.text.toString()
            val id = driverEditText.text.toString()
            // The driver field's text goes first as id and the amount second. The request is
            // launched in the interactor's coroutineScope() rather than viewScope().
            coroutineScope().launch { requestTransfer(id, amount) }
        }
    }
}
