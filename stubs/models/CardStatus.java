// Stand-in for a part of the Tinkoff acquiring SDK 1.x (not served here) that the decompiler renamed
// into package models, named from its use in the tree's copy of the SDK's card response
// (payment/model/CardDataResponse), which no app code reads: a saved card's state. That copy only
// stores it, so no state is named here.
package models;

public enum CardStatus {
}
