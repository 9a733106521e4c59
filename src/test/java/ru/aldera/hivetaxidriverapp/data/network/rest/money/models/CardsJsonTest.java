package ru.aldera.hivetaxidriverapp.data.network.rest.money.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import java.math.BigDecimal;

import org.junit.Test;

import ru.aldera.hivetaxidriverapp.data.network.rest.jsonadapters.BigDecimalAdapter;

/** The withdrawal screen's card list, read the way the money API's Moshi reads it. */
public class CardsJsonTest {

    private final JsonAdapter<Cards> adapter =
            new Moshi.Builder().add(new BigDecimalAdapter()).build().adapter(Cards.class);

    @Test
    public void readsCardsAndDecimalFeesAndSkipsUnknownNames() throws Exception {
        Cards cards = adapter.fromJson("{\"cards\":[{\"id\":\"7\",\"pan\":\"4111 **** 1111\"}],"
                + "\"feePercent\":\"1.50\",\"feeFixed\":null,\"extra\":{\"a\":1},\"minWithdrawalAmount\":100}");
        assertEquals("7", cards.getCards().get(0).getId());
        assertEquals(new BigDecimal("1.50"), cards.getFeePercent());
        assertNull(cards.getFeeFixed());
        assertEquals(new BigDecimal("100"), cards.getMinWithdrawalAmount());
    }

    @Test
    public void minimumAmountIsRequiredAndNotNull() {
        assertThrows(JsonDataException.class, () -> adapter.fromJson("{\"feePercent\":\"1\"}"));
        assertThrows(JsonDataException.class, () -> adapter.fromJson("{\"minWithdrawalAmount\":null}"));
        assertThrows(JsonDataException.class, () -> adapter.fromJson("{\"cards\":[{\"id\":\"1\"}],\"minWithdrawalAmount\":1}"));
    }
}
