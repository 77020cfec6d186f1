package game.client.screen;

import ui.widget.ConfirmDialog;

/**
 * The game's screen: the open UI and the confirm dialog over it. The game's own scene is not
 * part of this program.
 */
public final class GameScreen
{
	public static final GameScreen instance = new GameScreen();
	
	public ConfirmDialog dialog;
	
	private GameScreen()
	{
	}
	
	/**
	 * Ends the open UI.
	 */
	public final void close()
	{
		ScreenManager.instance.root.setVisible(false);
		ScreenManager.instance.mode = 0;
		ScreenManager.instance.redraw();
	}
}
