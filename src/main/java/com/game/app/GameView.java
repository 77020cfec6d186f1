package com.game.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import game.client.screen.ScreenManager;

/**
 * The full-screen view that the game draws on: it shows the screen manager's screen and hands
 * it the touches and keys.
 */
final class GameView extends View
{
	GameView(Context context)
	{
		super(context);
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		ScreenManager.instance.bind(this, w, h);
	}
	
	@Override
	protected void onDraw(Canvas g)
	{
		g.drawColor(Color.BLACK);
		ScreenManager.instance.draw(g);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent e)
	{
		ScreenManager.instance.touch(e.getActionMasked(), (int)e.getX(), (int)e.getY());
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent e)
	{
		return ScreenManager.instance.key(e) || super.onKeyDown(keyCode, e);
	}
}
