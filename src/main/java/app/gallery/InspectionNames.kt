/*
 * Aliases and constants only. No new types are declared here, just other names for gallery classes
 * and for the six PhotoSlot values.
 */
package app.gallery

// The gallery classes under the names the inspection screen uses.
typealias InspectionItem = PhotoItem2
typealias InspectionPhoto = Photo
/**
 * InspectionPhoto and PhotoItem both name Photo, so the two are interchangeable.
 */
typealias PhotoItem = Photo

/**
 * The six photo slots under the names the inspection screen's captions use.
 */
object Kind {
    @JvmField val CAR_1 = PhotoSlot.FRONT
    @JvmField val CAR_2 = PhotoSlot.BACK
    @JvmField val CAR_3 = PhotoSlot.LEFT
    @JvmField val CAR_4 = PhotoSlot.RIGHT
    @JvmField val CAR_5 = PhotoSlot.INNER_FRONT
    @JvmField val CAR_6 = PhotoSlot.INNER_BACK
}
