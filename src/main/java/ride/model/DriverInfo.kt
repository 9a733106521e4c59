package ride.model

data class DriverInfo(
    val avatarInfo: Triple<String, String, String>? = Triple("", "", ""),
    val rating: String = "0.0",
    val rides: Int = 0,
    val phoneForTransfer: String? = ""
)
