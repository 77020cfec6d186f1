/*
 * Holds the one eagerly created app instance; its constructor makes a full-size root panel the
 * screen manager's root and shows it.
 */
package app.recharge;

import game.client.screen.ScreenManager;
import ui.core.listener.ClickListener;
import ui.widget.Panel;

public final class AppContext
{
	/**
	 * application singleton instance
	 */
	public static AppContext INSTANCE = new AppContext();
	
	public ClickListener openListener = new OpenRechargeListener(this);
	/**
	 * Created by OpenRechargeListener on the first open and null until then.
	 */
	RechargeDialog dialog;
	public ClickListener cancelListener = new BackListener(this);
	
	Panel view = new Panel();
	
	private AppContext()
	{
		this.view.matchParent();
		ScreenManager.instance.root = this.view;
		ScreenManager.instance.showRoot();
	}
}
