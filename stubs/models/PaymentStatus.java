// Stand-in for a part of the Tinkoff acquiring SDK 1.x (not served here) that the decompiler renamed
// into package models, named from its use in the tree's copies of the SDK's responses
// (payment/model), which no app code reads: a payment's state, of which those copies tell apart
// only these three.
package models;

public enum PaymentStatus {
    AUTHORIZED,
    CONFIRMED,
    THREE_DS_CHECKING
}
