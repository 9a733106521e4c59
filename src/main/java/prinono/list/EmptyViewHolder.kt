package prinono.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A blank row: the list's first position when the adapter has no filter actions.
 */
internal class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
