/*
 * Immutable bus event that groups a kind, a comment, an order submission address and an error
 * code. Every field is nullable, and the error is a boxed Integer so that its absence stays
 * distinct from any number.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class BusPaymentDetailsCome
{
	public static final int $stable = 0;
	@Nullable
	private final String kind;
	@Nullable
	private final String comment;
	@Nullable
	private final String orderSubmissionAddress;
	/**
	 * Boxed so that null can mean no error; unboxing a null value into an int throws a
	 * NullPointerException.
	 */
	@Nullable
	private final Integer error;

	public BusPaymentDetailsCome(@Nullable String kind, @Nullable String comment, @Nullable String orderSubmissionAddress, @Nullable Integer error)
	{
		this.kind = kind;
		this.comment = comment;
		this.orderSubmissionAddress = orderSubmissionAddress;
		this.error = error;
	}

	@Nullable
	public final String getComment()
	{
		return comment;
	}

	@Nullable
	public final Integer getError()
	{
		return error;
	}

	@Nullable
	public final String getKind()
	{
		return kind;
	}

	@Nullable
	public final String getOrderSubmissionAddress()
	{
		return orderSubmissionAddress;
	}
}
