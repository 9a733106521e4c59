/*
 * Immutable option record with id, name, checked and locked states, printed under the name Option.
 */
package app.option

data class Option2(val id: Long, val name: String, val checked: Boolean, val locked: Boolean) {

    override fun toString(): String = "Option(id=$id, name=$name, checked=$checked, locked=$locked)"
}
