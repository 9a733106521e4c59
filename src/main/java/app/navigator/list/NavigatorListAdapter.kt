/*
 * Shows a mixed RecyclerView list of installed apps, not-installed apps and a divider row, each
 * with its own layout and holder. getItemViewType maps each item to a code, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills the holder and attaches an
 * ItemClickListener. That listener receives the adapter, the position and an action code: 0 for a
 * tap on an installed app's title, 1 for a tap on the install view.
 */
package app.navigator.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CallbackDispatcher2
import app.install.status.AppInstallState
import app.install.status.InstalledApp
import app.install.status.NaviDivider
import app.install.status.NotInstalledApp
import ru.aldera.hivetaxidriverapp.beemsk.R

class NavigatorListAdapter(
    val items: ArrayList<AppInstallState>,
    val onSelectClick: CallbackDispatcher2,
    val onInstallClick: CallbackDispatcher2
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The id is just the position and is not tied to the item, so inserting or removing a row
     * shifts the ids of the rows after it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        val item = items.get(position)
        if (item is InstalledApp) {
            return 0
        }
        if (item is NotInstalledApp) {
            return 2
        }
        if (item == NaviDivider) {
            return 1
        }
        // Any item that is none of the three kinds throws.
        throw NoWhenBranchMatchedException()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items.get(position)
        // Divider rows match neither branch and are left unbound, as is any holder paired with an
        // item of the wrong kind.
        if (holder is InstalledNavigatorHolder && item is InstalledApp) {
            holder.radioButton.setChecked(item.chosen)
            holder.titleView.setText(item.title)
            // The listener is created again on each bind so it carries the position this holder
            // now shows.
            val listener = ItemClickListener(this, position, 0)
            holder.titleView.setOnClickListener(listener)
        } else if (holder is AppHolder && item is NotInstalledApp) {
            holder.titleView.setText(item.appName)
            val listener = ItemClickListener(this, position, 1)
            holder.installView.setOnClickListener(listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var layoutId: Int
        val inflater = LayoutInflater.from(parent.getContext())
        // Code 0 is an installed app, 2 a not-installed app; any other code, which here means the
        // divider's 1, gets the header layout and NotInstalledAppsHeaderHolder.
        if (viewType == 0) {
            layoutId = R.layout.item_installed_navigator
        } else {
            if (viewType == 2) {
                layoutId = R.layout.item_navigator_app
            } else {
                layoutId = R.layout.item_not_installed_apps_header
            }
        }
        val view = inflater.inflate(layoutId, parent, false)
        if (viewType == 0) {
            return InstalledNavigatorHolder(view)
        } else {
            if (viewType == 2) {
                return AppHolder(view)
            } else {
                return NotInstalledAppsHeaderHolder(view)
            }
        }
    }

}
