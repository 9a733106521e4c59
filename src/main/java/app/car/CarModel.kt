/*
 * Value holder for a car's id, model and regNum: two instances are equal only when all three
 * fields match, and the hash mixes the same three fields so equal cars hash alike.
 */
package app.car

class CarModel(val id: Long, val model: String, val regNum: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarModel) return false

        if (id != other.id) return false
        if (model != other.model) return false
        if (regNum != other.regNum) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + regNum.hashCode()
        return result
    }

    override fun toString(): String {
        return "CarModel(id=$id, model=$model, regNum=$regNum)"
    }
}
