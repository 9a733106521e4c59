/*
 * Handles the reply to an add-customer request, opening the card-attach form through TinkoffView
 * when the body reports Success. With a nonzero mode, a refused or bodiless reply sends one repeat
 * request with mode 0; in mode 0 a refusal shows a toast instead.
 */
package app.tinkoff

import android.widget.Toast
import java.io.UnsupportedEncodingException
import java.security.NoSuchAlgorithmException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ru.aldera.hivetaxidriverapp.data.network.rest.tinkoff.ResponseAddCustomer
import ru.aldera.hivetaxidriverapp.ribs.tinkoff.TinkoffView

class TinkoffCustomerCallback(
    @JvmField val view: TinkoffView,
    @JvmField val mode: Int
) : Callback<ResponseAddCustomer> {

    override fun onResponse(call: Call<ResponseAddCustomer>, response: Response<ResponseAddCustomer>) {
        if (mode != 0) {
            // A non-2xx response has no body; like a refusal, it retries once with mode 0.
            val arg = response.body()
            if (arg != null && arg.Success) {
                TinkoffView.launchAttachCardForm(view)
            } else {
                val key = TinkoffView.DEFAULT_VALUE
                // The repeat sends the customer key with a value hashed by TinkoffView.sha256Hex;
                // if either caught exception is thrown, result stays null and the request still
                // goes out.
                val customerKey = view.buildCustomerKey()
                var result: String? = null
                try {
                    result = TinkoffView.sha256Hex("$customerKey${null}null")
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }

                // The new callback has mode 0, whose branch never enqueues, so the chain stops
                // after one repeat.
                view.tinkoffApi.initAddCustomer(
                    null,
                    customerKey,
                    result
                ).enqueue(TinkoffCustomerCallback(view, 0))
            }
        } else {
            val body = response.body()
            if (body != null && body.Success) {
                TinkoffView.launchAttachCardForm(view)
            } else {
                Toast.makeText(view.context, "Add customer denied", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onFailure(call: Call<ResponseAddCustomer>, t: Throwable) {
        // Neither mode retries after a transport failure; both print the stack trace and toast the
        // throwable's localized message.
        if (mode != 0) {
            t.printStackTrace()
            Toast.makeText(view.context, t.localizedMessage, Toast.LENGTH_LONG).show()
        } else {
            t.printStackTrace()
            Toast.makeText(view.context, t.localizedMessage, Toast.LENGTH_LONG).show()
        }
    }
}
