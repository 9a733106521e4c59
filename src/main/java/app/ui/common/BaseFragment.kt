/*
 * Base class for fragments that inflate a layout given in their arguments, bind it with
 * ButterKnife and stay registered with the app tracker from onViewCreated to onDestroyView. Both
 * methods are final, so subclasses cannot skip this setup.
 */
package app.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import butterknife.Unbinder
import ru.aldera.hivetaxidriverapp.App

abstract class BaseFragment : Fragment() {

    var unbinder: Unbinder? = null

    /**
     * Arguments must be set before the view is created. The !! throws on null, and a missing key
     * gives getInt's default of 0, which is no layout.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Id макета передаётся в аргументах под ключом "viewId"
        val view = inflater.inflate(arguments!!.getInt("viewId"), container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        App.instance.container.tracker().register(this)
    }

    final override fun onDestroyView() {
        App.instance.container.tracker().unregister(this)
        super.onDestroyView()
        unbinder?.unbind()
    }
}
