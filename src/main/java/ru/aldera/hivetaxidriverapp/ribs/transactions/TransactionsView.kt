/*
 * Shows a paged list of money transactions with three filter tabs above it. The adapter reads
 * straight from viewModel.transactions, while the view only tells the interactor what to load,
 * through scroll-driven loadNextPage and setFilter. It redraws the whole list whenever resetEvents
 * or pageUpdates emit. The scroll position survives recreation as a single int stored under
 * "adapterPosition".
 */
package ru.aldera.hivetaxidriverapp.ribs.transactions

import adapters.TransactionsAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import binding.TransactionsBinding
import app.transactions.filter.TransactionFilter
import flows.FlowBindings
import app.inputmask.PaginationScrollListener
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import transactions.payments.TransactionsInteractor
import app.ui.util.UiUtils

@SuppressLint("ViewConstructor")
class TransactionsView(
    binding: TransactionsBinding,
    viewModel: TransactionsInteractor,
    context: Context
) : BaseFrameLayout<TransactionsBinding, TransactionsInteractor>(binding, viewModel, context), View.OnClickListener
{
    // The adapter is backed by the interactor's own transactions list, so clearing or filling that
    // list changes what it shows once it is notified. A row click is forwarded to openTransaction.
    @JvmField val adapter = TransactionsAdapter(viewModel.transactions) { transaction ->
        viewModel.openTransaction(transaction)
    }

    init {
        // Set in init, before onCreate attaches the adapter to the RecyclerView;
        // RecyclerView.Adapter rejects this call once it has registered observers.
        adapter.setHasStableIds(true)
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        val k = "adapterPosition"
        // A null bundle and a missing key both yield -1, and -1 skips the scroll.
        val position = savedInstanceState?.getInt(k, -1) ?: -1
        if (position > -1) {
            val llm = binding.rvMoneyTransactions.layoutManager
            if (llm is LinearLayoutManager)
                llm.scrollToPosition(position)
        }
    }

    // Any layout manager other than LinearLayoutManager falls back to the base class's saved
    // state.
    override fun getSavedState(): Bundle {
        val llm = binding.rvMoneyTransactions.layoutManager
        return if (llm is LinearLayoutManager) {
            // Returns -1 (RecyclerView.NO_POSITION) when no row is fully visible, for example when
            // one tall row fills the screen; restoreState then does not scroll.
            val firstPosition = llm.findFirstCompletelyVisibleItemPosition()
            Bundle().apply {
                val k = "adapterPosition"
                putInt(k, firstPosition)
            }
        } else
            super.getSavedState()
    }

    // The tab matching f gets the primary color and a visible text label; every other tab gets the
    // disabled color and a GONE label. For f = REPLENISHMENTS, the all and withdrawal icons turn
    // disabled and only the replenishments label stays visible.
    fun updateFilterTints(f: TransactionFilter) {
        val primary = UiUtils.resolveThemeAttr(context, R.attr.color_text_primary)
        val disabled = UiUtils.resolveThemeAttr(context, R.attr.color_text_disabled)

        val allSelected = f == TransactionFilter.ALL
        val replSelected = f == TransactionFilter.REPLENISHMENTS
        val withdrawSelected = f == TransactionFilter.WITHDRAWALS

        val allColor = if (allSelected) primary else disabled
        val replColor = if (replSelected) primary else disabled
        val withColor = if (withdrawSelected) primary else disabled

        ImageViewCompat.setImageTintList(
            binding.ivMoneyFilterAll,
            ColorStateList.valueOf(allColor)
        )
        ImageViewCompat.setImageTintList(
            binding.ivMoneyFilterReplenishments,
            ColorStateList.valueOf(replColor)
        )
        ImageViewCompat.setImageTintList(
            binding.ivMoneyFilterWithdrawal,
            ColorStateList.valueOf(withColor)
        )

        binding.tvMoneyFilterAll.visibility =
            if (allSelected) View.VISIBLE else View.GONE
        binding.tvMoneyFilterReplenishments.visibility =
            if (replSelected) View.VISIBLE else View.GONE
        binding.tvMoneyFilterWithdrawal.visibility =
            if (withdrawSelected) View.VISIBLE else View.GONE
    }

    // The order matters here. Running load and update jobs are cancelled before the filter changes
    // and the list is cleared, so neither keeps working under the old filter. The resetEvents
    // emission drives the adapter refresh bound in onCreate, and only then does loadNextPage
    // request data for the new filter.
    fun setFilter(f: TransactionFilter) {
        updateFilterTints(f)
        viewModel.loadJob?.cancel()
        viewModel.updateJob?.cancel()
        viewModel.filter.value = f
        viewModel.transactions.clear()
        viewModel.resetEvents.tryEmit(Any())
        viewModel.loadNextPage()
    }

    // A null view is ignored, and so are IDs other than the three filter rows.
    override fun onClick(v: View?)
    {
        v?.let { v ->
            when (v.id) {
                R.id.ll_money_filter_all ->            setFilter(TransactionFilter.ALL)
                R.id.ll_money_filter_replenishments -> setFilter(TransactionFilter.REPLENISHMENTS)
                R.id.ll_money_filter_withdrawal ->     setFilter(TransactionFilter.WITHDRAWALS)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        binding.tbViewMoney.apply {
            setTitle(this@TransactionsView.resources.getString(R.string.money_transactions))
            setStartIcon(R.drawable.ic_arrow_back)
            backClickListener = { viewModel.gotoBack() }
        }

        binding.rvMoneyTransactions.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@TransactionsView.adapter
            setHasFixedSize(true)

            val decorator = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            val color = UiUtils.resolveThemeAttr(context, R.attr.color_separator)

            decorator.setDrawable(ColorDrawable(color))

            addItemDecoration(decorator)

            // Apart from setFilter, this scroll listener is the only place this view asks the
            // interactor for further pages.
            addOnScrollListener(PaginationScrollListener(2) { viewModel.loadNextPage() })
        }

        binding.llMoneyFilterAll.setOnClickListener(this)
        binding.llMoneyFilterReplenishments.setOnClickListener(this)
        binding.llMoneyFilterWithdrawal.setOnClickListener(this)

        // Both streams trigger a full notifyDataSetChanged, because the list can be cleared or
        // appended in place.
        FlowBindings.bind(this, viewModel.resetEvents) { adapter.notifyDataSetChanged() }

        FlowBindings.bind(this, viewModel.pageUpdates) { adapter.notifyDataSetChanged() }

        // The tabs start with ALL highlighted; viewModel.filter is not read here.
        updateFilterTints(TransactionFilter.ALL)
    }
}
