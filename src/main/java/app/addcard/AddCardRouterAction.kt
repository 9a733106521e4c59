/*
 * Adapts a bound reference to AddCardRouter.isCacheable as a no-argument function; invoke casts
 * the stored receiver and discards the result.
 */
package app.addcard

import ru.aldera.hivetaxidriverapp.ribs.withdrawal_add_card.AddCardRouter

class AddCardRouterAction(receiver: Any?, name: String, arity: Int, signature: String, flags: Int, owner: Class<*>)
    : kotlin.jvm.internal.AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), Function0<Any?> {

    override fun invoke() {
        (receiver as AddCardRouter).isCacheable()
    }
}
