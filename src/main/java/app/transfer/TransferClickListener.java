/*
 * Debounced click handler for the transfer screen: type 0 calls onClickContinue and any other type
 * calls onClickConfirm.
 */
package app.transfer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import ru.aldera.hivetaxidriverapp.ribs.transfer.TransferMoneyView;

public final class TransferClickListener extends DebouncingOnClickListener
{
	public final TransferMoneyView view;
	public final int type;

	public TransferClickListener(TransferMoneyView view, int type)
	{
		super();
		this.type = type;
		this.view = view;
	}

	/**
	 * DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
	 * debounced, so a quick double tap runs doClick once.
	 */
	@Override
	public final void doClick(View p0)
	{
		switch (this.type)
		{
			case 0:
				this.view.onClickContinue();
				break;
			default:
				this.view.onClickConfirm();
				break;
		}
	}
}
