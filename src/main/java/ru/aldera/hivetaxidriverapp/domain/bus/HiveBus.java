/*
 * Extends the Otto event bus so that posting is accepted from any thread and bus exceptions are
 * printed instead of thrown. A post made off the main thread is re-posted on the main looper
 * through a WeakHandler, so events sent through post are delivered on the main thread. Register
 * skips null and, like unregister, swallows the errors it catches.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import android.os.Looper;

import com.badoo.mobile.util.WeakHandler;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public final class HiveBus extends Bus
{
	private final WeakHandler mHandler;

	public HiveBus()
	{
		// ThreadEnforcer.ANY turns off Otto's own thread check; the switch to the main thread is
		// done in post instead.
		super(ThreadEnforcer.ANY);
		this.mHandler = new WeakHandler(Looper.getMainLooper());
	}

	public static void postSafely(final HiveBus bus, final Object object)
	{
		bus.doPost(object);
	}

	private void doPost(final Object object)
	{
		try
		{
			super.post(object);
		} catch (RuntimeException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void post(final Object object)
	{
		if (Looper.myLooper() == Looper.getMainLooper())
		{
			doPost(object);
		} else
		{
			// off the main thread: hand the event over to the main looper
			mHandler.post(() -> postSafely(this, object));
		}
	}

	@Override
	public void register(final Object object)
	{
		if (object != null)
		{
			try
			{
				super.register(object);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public void unregister(final Object object)
	{
		try
		{
			super.unregister(object);
		} catch (NullPointerException | IllegalArgumentException e)
		{
			e.printStackTrace();
		}
	}
}
