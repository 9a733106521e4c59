/*
 * Binds ChoiceItem names to rows with a radio button that reflects isChosen. Each row forwards
 * clicks to the dispatcher, together with the row position, through ItemClickListener.
 */
package app.choice2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CallbackDispatcher2
import app.choice.ChoiceItem
import app.navigator.list.ItemClickListener
import ru.aldera.hivetaxidriverapp.beemsk.R

internal class SingleChoiceAdapter(
    val items: ArrayList<ChoiceItem>,
    val listener: CallbackDispatcher2
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The id is the position, so an item's id changes when items before it are inserted or
     * removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_single_choice, parent, false)

        return SingleChoiceViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SingleChoiceViewHolder
        val item = items[position] as ChoiceItem

        // These casts assume item_single_choice declares these view types; any other type throws
        // ClassCastException when a row is bound.
        with(holder.binding) {
            (textView as AppCompatTextView).text = item.name
            (switchView as AppCompatRadioButton).setChecked(item.isChosen)
            (root as LinearLayoutCompat).setOnClickListener(ItemClickListener(holder.listener, position, 2))
        }
    }
}
