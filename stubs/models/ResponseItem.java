// Stand-in for a part of the Tinkoff acquiring SDK 1.x (not served here) that the decompiler renamed
// into package models, named from its use in the tree's copy of an SDK response
// (payment/model/ItemsResponse), which no app code reads: one item of a response's list, which that
// copy only holds.
package models;

public final class ResponseItem {
}
