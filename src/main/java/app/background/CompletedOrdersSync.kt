package app.background

import android.content.Context
import com.aldera.lib.tariff.TrackInput
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.delay
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAccountGetBalance
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderComplete
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroRecord
import quanetro.cache.QuanetroCache

/**
 * Resends every order stored in the "completedOrders" set of the "QuanetroList" preferences;
 * returns early, without requesting the balance, when that set is empty.
 */
class CompletedOrdersSync(
    private val service: DriverServicePresenter,
) {
    /** Повторно отправляет сохранённые завершённые заказы и затем запрашивает баланс. */
    suspend fun run() {
        // CACHE
        QuanetroCache.getInstance()

        // SHARED PREFERENCES
        val shrPr =
            App.instance.container.context.getSharedPreferences(
                "QuanetroList",
                Context.MODE_PRIVATE,
            )
        val completedValues = shrPr.getStringSet("completedOrders", HashSet())

        val offlineList = ArrayList<QuanetroRecord>()
        for (s in completedValues!!) {
            // Each stored string is parsed as one QuanetroRecord; a malformed entry throws here,
            // before anything is sent.
            offlineList.add(Gson().fromJson(s, QuanetroRecord::class.java))
        }
        if (offlineList.isEmpty()) return

        for (record in offlineList) {
            val orderStore = service.driverState.store
            synchronized(orderStore) {
                // The order id is marked ignored before the request goes out, so the closing event
                // for this resend is dropped by OrderClosedHandler.
                orderStore.ignoredIds.add(record.id)
            }
            // The meter data is stored as a JSON string and is parsed back into a list before it
            // goes into the request.
            val quanetroInfo = Gson().fromJson<List<TrackInput>>(record.quanetroInfo, object : TypeToken<List<TrackInput>>() {}.type)
            val quanetroInfoCont =
                record.quanetroInfoCont?.let { Gson().fromJson<List<TrackInput>>(it, object : TypeToken<List<TrackInput>>() {}.type) }

            WSOrderComplete.request(
                WSOrderComplete.Request.ParamsOrderComplete(
                    record.id,
                    quanetroInfo,
                    quanetroInfoCont,
                    record.time,
                    record.costCorrection,
                    record.bonuses,
                    record.offlineDt,
                    null,
                ),
            )
        }

        // The balance is requested 300 ms after the last completion request.
        delay(300)
        WSAccountGetBalance.request()
    }
}
