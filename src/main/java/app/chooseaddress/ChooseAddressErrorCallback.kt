/*
 * One-method callback through which the address picker reports that it was closed.
 */
package app.chooseaddress

/**
 * The optional second listener of the address picker (the screen that opened it, such as the
 * return trip presenter); told when the picker is left.
 */
interface ChooseAddressErrorCallback {
    fun onAddressPickerClosed()
}
