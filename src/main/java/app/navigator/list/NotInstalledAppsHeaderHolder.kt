package app.navigator.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The header row above the navigators that are not installed; it binds nothing.
 */
class NotInstalledAppsHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
