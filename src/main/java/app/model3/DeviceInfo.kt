/*
 * Holds a device's id, model and an optional, nullable label.
 */
package app.model3

class DeviceInfo(val id: String, val model: String, val label: String?)
