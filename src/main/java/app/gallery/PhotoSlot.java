/*
 * Slot kinds for photo items: six photo positions plus the send-button slot.
 */
package app.gallery;

public enum PhotoSlot {
    FRONT, BACK, LEFT, RIGHT, INNER_FRONT, INNER_BACK, BUTTON_SEND_PHOTO;
}
