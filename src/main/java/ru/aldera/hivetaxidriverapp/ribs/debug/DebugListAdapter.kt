/*
 * Provides the view holder for the debug screen's list of server errors, plus a ButterKnife-style
 * binding class for it. CrashViewHolder binds its views through ButterKnife.bind. A tap on the row
 * container runs onClick, which moves the adapter's selection to this row, copies the error's
 * code, message and device description to the clipboard, and shows a snackbar.
 * CrashViewHolder_ViewBinding looks up the same views by ID and wires a debounced click to
 * onClick; unbind clears them. serverError and position must be set before any click.
 */
package ru.aldera.hivetaxidriverapp.ribs.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.UiThread
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils
import com.google.android.material.snackbar.Snackbar
import app.debug.DebugPresenter
import device.DeviceInfo
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.data.network.socket.models.ServerError
import textparse.TextParser

class DebugListAdapter {
    /**
     * presenter is the only route to debugView, which supplies the adapter, the clipboard context
     * and the snackbar anchor.
     */
    class CrashViewHolder(itemView: View, @JvmField val presenter: DebugPresenter) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        @BindView(R.id.cont_view)
        internal var contView: LinearLayout? = null

        @JvmField
        @BindView(R.id.time)
        internal var time: TextView? = null

        @JvmField
        @BindView(R.id.code)
        internal var code: TextView? = null

        @JvmField
        @BindView(R.id.message)
        internal var message: TextView? = null

        /**
         * This must be set before onClick runs, otherwise the !! below throws
         * NullPointerException.
         */
        @JvmField
        var serverError: ServerError? = null

        /**
         * This is the row's adapter index, copied into adapter.selectedPosition when the row is
         * tapped.
         */
        @JvmField
        var position: Int = 0

        init {
            ButterKnife.bind(this, itemView)
        }

        // Selects this item and copies the error details to the clipboard.
        @OnClick(R.id.cont_view)
        fun onClick() {
            val serverError = this.serverError

            val adapter = presenter.debugView.crashListAdapter
            // The old row is notified, then the selection is moved, then the new row is notified,
            // so both rows rebind. For example, with row 2 selected, a tap on row 5 redraws row 2
            // unselected and row 5 selected; tapping the selected row notifies it twice.
            adapter.notifyItemChanged(adapter.selectedPosition)
            adapter.selectedPosition = this.position
            adapter.notifyItemChanged(adapter.selectedPosition)

            // A code of 0 and an empty message are each left out, and there is no separator
            // between code and message. For example, code 404 with message "Not found" gives
            // parse("404") + parse("Not found") + "\n" + the device description.
            val clipData = ClipData.newPlainText(
                    "TAG",
                    (if (serverError!!.code == 0) "" else TextParser.parse(serverError.code.toString())) + (if (serverError.message.isEmpty()) "" else TextParser.parse(serverError.message)) + "\n" + DeviceInfo.describe()
            )

            // "TAG" is only the clip's label; the clipboard is set only when a ClipData was
            // produced.
            clipData?.let {
                val clipContext = presenter.debugView.context
                val clipboard = clipContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(it)
            }

            val snackbar = Snackbar.make(
                    presenter.debugView,
                    R.string.fragment_crash_list_message_copied,
                    Snackbar.LENGTH_LONG
            )
            // If the snackbar's text view is not found, the safe call leaves the default color.
            snackbar.view.findViewById<TextView>(R.id.snackbar_text)?.setTextColor(
                    ContextCompat.getColor(presenter.debugView.context, R.color.color_text_primary_dark_theme)
            )
            snackbar.show()
        }
    }

    /**
     * Binds the same fields that ButterKnife.bind fills in CrashViewHolder's init and keeps what
     * unbind needs to undo.
     */
    class CrashViewHolder_ViewBinding @UiThread constructor(target: CrashViewHolder, source: View) : Unbinder {
        @JvmField
        var target: CrashViewHolder? = null

        @JvmField
        var boundContView: View? = null

        init {
            this.target = target
            // findRequiredView throws if the ID is absent, and the description string goes into
            // that error message.
            val view = Utils.findRequiredView(source, R.id.cont_view, "field 'contView' and method 'onClick'")
            target.contView = Utils.castView(view, R.id.cont_view, "field 'contView'", LinearLayout::class.java)
            boundContView = view
            // DebouncingOnClickListener filters rapid repeat clicks before calling onClick.
            view.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(v: View) {
                    target.onClick()
                }
            })
            target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView::class.java)
            target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView::class.java)
            target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView::class.java)
        }

        override fun unbind() {
            // A second unbind throws IllegalStateException because the first one already nulled
            // target.
            val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
            this.target = null

            target.contView = null
            target.time = null
            target.code = null
            target.message = null

            // Removing the listener stops the row view from keeping a reference to the holder.
            boundContView!!.setOnClickListener(null)
            boundContView = null
        }
    }
}
