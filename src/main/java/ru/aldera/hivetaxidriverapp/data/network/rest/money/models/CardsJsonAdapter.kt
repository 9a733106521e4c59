/*
 * Converts Cards to and from JSON: cards, feePercent and feeFixed may be null or absent, but
 * minWithdrawalAmount is required. Reading assigns each known key by its options index and skips
 * the rest. Writing hands every field, nulls included, to its adapter in a fixed order.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class CardsJsonAdapter(moshi: Moshi) : JsonAdapter<Cards>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cards", "feePercent",
      "feeFixed", "minWithdrawalAmount")

  /**
   * Builds the List<Card> type at runtime so Moshi can resolve a list adapter with a Card element
   * adapter.
   */
  private val nullableListOfCardAdapter: JsonAdapter<List<Card>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Card::class.java),
      emptySet(), "cards")

  /**
   * Shared by feePercent and feeFixed. It uses the same BigDecimal lookup as bigDecimalAdapter
   * below; only the declared type and the null handling in fromJson differ.
   */
  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "feePercent")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "minWithdrawalAmount")

  override fun toString(): String = buildString(27) {
    append("GeneratedJsonAdapter(").append("Cards").append(')')
  }

  override fun fromJson(reader: JsonReader): Cards {
    var cards: List<Card>? = null
    var feePercent: BigDecimal? = null
    var feeFixed: BigDecimal? = null
    var minWithdrawalAmount: BigDecimal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // There is no null check here, so {"cards":null} and a missing "cards" both leave cards
        // null.
        0 -> cards = nullableListOfCardAdapter.fromJson(reader)
        1 -> feePercent = nullableBigDecimalAdapter.fromJson(reader)
        2 -> feeFixed = nullableBigDecimalAdapter.fromJson(reader)
        3 -> minWithdrawalAmount = bigDecimalAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("minWithdrawalAmount", "minWithdrawalAmount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"cards":[],"minWithdrawalAmount":100}, the result has an empty list, both fees null and
    // a minimum of 100. Dropping "minWithdrawalAmount" throws missingProperty instead.
    return Cards(
        cards = cards,
        feePercent = feePercent,
        feeFixed = feeFixed,
        minWithdrawalAmount = minWithdrawalAmount ?: throw Util.missingProperty("minWithdrawalAmount",
                "minWithdrawalAmount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Cards?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cards")
    nullableListOfCardAdapter.toJson(writer, value.cards)
    writer.name("feePercent")
    nullableBigDecimalAdapter.toJson(writer, value.feePercent)
    writer.name("feeFixed")
    nullableBigDecimalAdapter.toJson(writer, value.feeFixed)
    writer.name("minWithdrawalAmount")
    bigDecimalAdapter.toJson(writer, value.minWithdrawalAmount)
    writer.endObject()
  }
}
