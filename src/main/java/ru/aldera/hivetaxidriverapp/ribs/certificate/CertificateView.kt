/*
 * Renders the bundled covidcertificate.html asset in the bound WebView after writing
 * viewModel.text into the asset's empty drivername bold tag.
 */
package ru.aldera.hivetaxidriverapp.ribs.certificate

import android.annotation.SuppressLint
import android.content.Context
import androidx.viewbinding.ViewBinding
import app.common.RibInteractor
import app.ui.binding.WebViewBinding
import notice.MessageItem
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import java.io.IOException
import java.io.InputStream
import java.util.Scanner

@SuppressLint("ViewConstructor")
class CertificateView(binding: ViewBinding, ribInteractor: RibInteractor, context: Context) : BaseFrameLayout<WebViewBinding, MessageItem>(binding, ribInteractor, context) {

    override fun onCreate() {
        super.onCreate()

        var inputStream: InputStream? = null
        try {
            inputStream = resources.assets.open("covidcertificate.html")
        } catch (ex: IOException) {
            ex.printStackTrace()
        }

        // If the asset cannot be opened, the stack trace is printed and the WebView is left
        // without content.
        if (inputStream == null) return

        val scanner = Scanner(inputStream)
        val htmlBytes = StringBuilder(1000)
        // Lines are joined with single spaces, so "<p>a</p>\n<b>" becomes "<p>a</p> <b> ". hasNext
        // stops once only whitespace remains, which drops trailing blank lines.
        while (scanner.hasNext()) {
            htmlBytes.append(scanner.nextLine()).append(" ")
        }

        var html = htmlBytes.toString()

        val centralizeFrom = "<b class=\"drivername\"></b>"
        val centralizeWith = String.format(
                "<b class=\"drivername\">%s</b>",
                viewModel.text
        )

        // replace changes every copy of the empty tag, and a null text is formatted as "null".
        html = html.replace(centralizeFrom, centralizeWith)

        val wvPlan = binding.web
        wvPlan.settings.defaultTextEncodingName = "utf-8"
        wvPlan.loadDataWithBaseURL("", html, "text/html; charset=utf-8", "utf-8", "")
    }
}
