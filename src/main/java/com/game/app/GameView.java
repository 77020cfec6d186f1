package com.game.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import game.client.screen.ScreenManager;

/**
 * The full-screen view that the game draws on: it shows the screen manager's screen and hands
 * it the touches and keys, those of the soft keyboard included.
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
	
	@Override
	public boolean onCheckIsTextEditor()
	{
		return true;
	}
	
	/**
	 * Not a full editor: the connection turns each character that the keyboard commits into key
	 * events for this view.
	 */
	@Override
	public InputConnection onCreateInputConnection(EditorInfo info)
	{
		info.inputType = InputType.TYPE_CLASS_NUMBER;
		info.imeOptions |= EditorInfo.IME_FLAG_NO_EXTRACT_UI;
		return new BaseInputConnection(this, false);
	}
}
