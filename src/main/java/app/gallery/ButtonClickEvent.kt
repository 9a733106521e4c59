/*
 * A gallery event that carries the PhotoSlot it refers to.
 */
package app.gallery

class ButtonClickEvent(val itemType: PhotoSlot) : GalleryEvent()
