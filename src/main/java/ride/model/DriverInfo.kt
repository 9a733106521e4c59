package ride.model

data class DriverInfo(
    val avatarInfo: Triple<String, String, String> = Triple("", "", ""),
    val rating: String = "0.0",
    val rides: Int = 0,
    val phoneForTransfer: String? = "",
    // The driver's name as shown in Home's drawer (last, first and middle name).
    val fullName: String = ""
) {
    /** The transfer phone under the name Home's drawer uses; empty when none is set. */
    val phoneNumber: String get() = phoneForTransfer ?: ""
}
