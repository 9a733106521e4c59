package app.addcard

import ru.aldera.hivetaxidriverapp.ribs.withdrawal_add_card.AddCardRouter

class AddCardRouterAction(receiver: Any?, name: String, arity: Int, signature: String, flags: Int, owner: Class<*>)
    : kotlin.jvm.internal.a_2(receiver, name, arity, signature, flags, owner), z0.a_2<Unit> {

    /**
     * The receiver must be an AddCardRouter, or the cast throws.
     */
    override fun invoke() {
        (receiver as AddCardRouter).close()
    }
}
