/*
 * Text watcher that re-evaluates the transfer screen's floating action button whenever the watched
 * text changes.
 */
package app.transfer;

import android.text.Editable;
import android.text.TextWatcher;

import ru.aldera.hivetaxidriverapp.ribs.transfer.TransferMoneyView;

public final class TransferTextWatcher implements TextWatcher
{
	public final TransferMoneyView view;
	public final int type;

	public TransferTextWatcher(TransferMoneyView view, int type)
	{
		this.type = type;
		this.view = view;
	}

	private final void onInputChanged(CharSequence s, int start, int before, int count)
	{
	}

	private final void onInputCleared(CharSequence s, int start, int before, int count)
	{
	}

	private final void onInputSubmitted(CharSequence s, int start, int before, int count)
	{
	}

	private final void onInputUpdated(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public final void afterTextChanged(final Editable p0)
	{
		// Both type branches call updateFabState, so type does not change the behaviour here; the
		// update runs after every edit.
		switch (this.type) {
			case 0: {
				TransferMoneyView.updateFabState(this.view);
				break;
			}
			default:
			{
				TransferMoneyView.updateFabState(this.view);
				break;
			}
		}
	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
	{
		int type = this.type;
	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start, final int before, final int count)
	{
		int type = this.type;
	}
}
