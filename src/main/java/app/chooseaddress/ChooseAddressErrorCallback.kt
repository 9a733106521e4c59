package app.chooseaddress

/**
 * The optional second listener of the address picker (the screen that opened it, such as the
 * return trip presenter); the picker asks nothing of it through this type.
 */
interface ChooseAddressErrorCallback
