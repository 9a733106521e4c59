/*
 * Shows the list of navigator apps. onCreate binds the toolbar and list with ButterKnife, sets the
 * title and back listener, and attaches an adapter built from the presenter's menuItems. Item
 * callbacks go through two dispatchers, one aimed at this view and one at the presenter.
 */
package ru.aldera.hivetaxidriverapp.ribs.navigators

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CompatLinearBinding
import butterknife.BindView
import butterknife.ButterKnife
import app.callbacks.CallbackDispatcher2
import app.view.bindings.BackClickListener
import app.navigator.list.NavigatorListAdapter
import provider.factory.NaviMenuPresenter
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.views.Toolbar

/**
 * Представление для выбора навигационных приложений
 */
@SuppressLint("ViewConstructor")
class NavigatorsView(binding: CompatLinearBinding, presenter: NaviMenuPresenter, context: Context) :
    BaseFrameLayout<CompatLinearBinding, NaviMenuPresenter>(binding, presenter, context) {

    /**
     * Filled only by ButterKnife.bind in onCreate; reading either lateinit field before that
     * throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.rv_view_navigator_apps)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.tb_view_navigator_apps)
    lateinit var toolbar: Toolbar

    /**
     * Created during construction, before onCreate, so presenter.menuItems is read at that point.
     * Stable ids let the list keep item identity across updates.
     */
    val adapter = NavigatorListAdapter(
        presenter.menuItems,
        CallbackDispatcher2(this, 11),
        CallbackDispatcher2(presenter, 12)
    ).apply { setHasStableIds(true) }

    override fun onCreate() {
        super.onCreate()
        ButterKnife.bind(this)
        toolbar.setTitleRes(R.string.view_navigator_apps_toolbar)
        toolbar.leftButtonListener = BackClickListener(this, 7)
        with(recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@NavigatorsView.adapter
            setHasFixedSize(true)
        }
    }
}
