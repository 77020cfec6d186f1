/*
 * Launches the app through AppHarness and checks the recharge screen's start, close and reopen,
 * and how TaskTimer fires during frames: in deadline order, again and again, and not after being
 * cancelled, even from inside its own callback.
 */
package app.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.timer.TaskTimer;
import game.client.screen.ScreenManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "app.timer") // TaskTimer reads the clock that the frames advance
public class GameAppTest
{
	@Test
	public void startOpensTheRechargeScreenAndReopeningKeepsItsState() throws Exception
	{
		try (AppHarness app = new AppHarness())
		{
			assertTrue(ScreenManager.instance.root.isVisible());
			assertEquals(2, ScreenManager.instance.mode);
			RechargeDialog dialog = app.dialog();
			app.tap(app.option(2));
			app.tap(app.buttons().children.get(1)); // 关闭
			// Calls the open listener directly with a null event; assertSame then shows that the
			// reopened screen reuses the dialog built at start.
			AppContext.INSTANCE.openListener.onClick(null);
			assertSame(dialog, app.dialog());
			// The selection's first entry is the chosen option's index, so the tap on option 2
			// survives the close and the reopen.
			assertEquals(2, dialog.amountList.getSelection()[0]);
		}
	}
	
	@Test
	public void closeButtonEndsTheScreen() throws Exception
	{
		try (AppHarness app = new AppHarness())
		{
			app.tap(app.buttons().children.get(1));
			assertFalse(ScreenManager.instance.root.isVisible());
			assertEquals(0, ScreenManager.instance.mode);
		}
	}
	
	@Test
	public void frameTickFiresTimersByDeadline() throws Exception
	{
		try (AppHarness app = new AppHarness())
		{
			List<String> fired = new ArrayList<>();
			// Frames end on a tick, so both expire before the next one, which fires them in turn.
			TaskTimer late = new TaskTimer(30, e -> fired.add("late")), early = new TaskTimer(10, e -> fired.add("early"));
			// Scheduling the 30 timer before the 10 one shows that firing follows the deadline,
			// not the order of scheduling.
			late.schedule();
			early.schedule();
			app.frames(1);
			late.cancel();
			early.cancel();
			assertEquals(List.of("early", "late"), fired);
			
			fired.clear();
			TaskTimer repeating = new TaskTimer(200, e -> fired.add("repeating"));
			TaskTimer cancelled = new TaskTimer(100, e -> fired.add("cancelled"));
			repeating.schedule();
			cancelled.schedule();
			cancelled.cancel();
			// The 200 timer has not fired after three frames, has fired once after seven and twice
			// after fourteen; the one cancelled before any frame never fires.
			app.frames(3);
			assertTrue(fired.isEmpty());
			app.frames(4);
			assertEquals(List.of("repeating"), fired);
			app.frames(7);
			assertEquals(List.of("repeating", "repeating"), fired);
			repeating.cancel();
			
			// A callback that cancels its own timer stops it and leaves the next one due.
			fired.clear();
			TaskTimer[] once = new TaskTimer[1];
			// The one-element array lets the lambda reach the timer that it is being passed to.
			once[0] = new TaskTimer(10, e -> { fired.add("once"); once[0].cancel(); });
			TaskTimer next = new TaskTimer(30, e -> fired.add("next"));
			once[0].schedule();
			next.schedule();
			app.frames(1);
			next.cancel();
			// These frames would let once fire again had its self-cancel not stopped it.
			app.frames(3);
			assertEquals(List.of("once", "next"), fired);
		}
	}
}
