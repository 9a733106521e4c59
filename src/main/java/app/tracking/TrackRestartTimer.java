/*
 * Two-second countdown that, on finish, recreates tickTimer to run a mode-0 QuanetroTask every
 * second when tracker.state equals DateUtils.startTimeMillis. It then sets state to that value and
 * starts a fresh copy of itself, so the check repeats every two seconds.
 */
package app.tracking;

import android.os.CountDownTimer;

import app.ui.util.DateUtils;

import java.util.Timer;

public final class TrackRestartTimer extends CountDownTimer
{
	public final QuanetroTracker2 owner;
	
	public TrackRestartTimer(QuanetroTracker2 owner)
	{
		// Runs for 2000 ms with a tick each 1000 ms; ticks do nothing.
		super(2_000, 1_000);
		this.owner = owner;
	}
	
	@Override
	public final void onTick(long millisUntilFinished)
	{
	
	}
	
	@Override
	public final void onFinish()
	{
		if(owner.state == DateUtils.startTimeMillis)
		{
			if(owner.tickTimer != null)
				owner.tickTimer.cancel();
			owner.tickTimer = null;
			owner.tickTimer = new Timer();
			owner.tickTimer.schedule(new QuanetroTask(owner, 0), 0L, 1_000);
		}
		owner.state = DateUtils.startTimeMillis;
		
		if(owner.restartTimer != null)
			owner.restartTimer.cancel();
		owner.restartTimer = new TrackRestartTimer(owner);
		owner.restartTimer.start();
	}
}
