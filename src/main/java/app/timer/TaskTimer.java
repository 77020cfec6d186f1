/*
 * Keeps scheduled timers in one static list sorted by deadline; fireExpired, called from outside,
 * removes and runs every timer that is due. Repeating timers are rescheduled from the current time
 * before their callback runs, and the callback receives a null event.
 */
package app.timer;

import ui.core.listener.ClickListener;

import java.util.LinkedList;
import java.util.ListIterator;

public final class TaskTimer
{
	static private LinkedList<TaskTimer> timers = new LinkedList<TaskTimer>();
	
	protected long deadline;
	protected int interval;
	protected boolean repeating;
	protected ClickListener callback;
	
	static public void fireExpired()
	{
		final long now = System.currentTimeMillis();
		while (!timers.isEmpty())
		{
			TaskTimer tmr = timers.getFirst();
			if (tmr.deadline > now)
			{
				break;
			}
			timers.removeFirst();
			if (tmr.repeating)
			{
				tmr.schedule();
			}
			// Called last, so a callback may cancel or schedule timers, its own included.
			tmr.callback.onClick(null);
		}
	}
	
	public TaskTimer(int interval, ClickListener callback)
	{
		this.interval = interval;
		this.repeating = true;
		this.callback = callback;
	}
	
	/**
	 * Must be called to start a timer; the constructor does not add it to the list.
	 */
	public final void schedule()
	{
		assert(!timers.contains(this));
		this.deadline = System.currentTimeMillis() + this.interval;
		ListIterator<TaskTimer> iter = timers.listIterator();
		while (iter.hasNext())
		{
			TaskTimer t = iter.next();
			// The strict comparison puts a timer after others with the same deadline: deadlines
			// 100, 200, 300 plus a new 200 give 100, 200, new, 300.
			if (this.deadline < t.deadline)
			{
				iter.previous();
				iter.add(this);
				return;
			}
		}
		timers.add(this);
	}
	
	public final void cancel()
	{
		assert(timers.contains(this));
		timers.remove(this);
	}
	
	@Override
	public final String toString()
	{	
		return "Timer ect:" + deadline + ",intevl:" + interval;
	}
}
