/*
 * Wraps the app wall library for the game: init configures it and keeps the Cocos2dx activity, and
 * IntentActivity and getNum both use that activity, so init must run first. getNum reads the
 * library's title count and caches it in num.
 */
package org.cocos2dx.lua;

import android.content.Context;

import com.ijoysoft.appwall.AppWallConfig;
import com.ijoysoft.appwall.AppWallParams;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppWall_SDK {

	private static AppWall_SDK instance;
	private static int num = 1;
	private static Cocos2dxActivity activity;
	public static AppWall_SDK  getInstance(){
		
		if(instance==null){
			instance = new AppWall_SDK();
		}
		
		
		return instance;
	}
	public void setNum(int _num){
		if(_num!=num)
		{
			num = _num;
		}
	}
	public void init(final Context context){
		
		
		AppWallConfig.init(context,     

				new AppWallParams().setAutoSkip(false).setTarget(0));
		activity = (Cocos2dxActivity)context;

	}
	
	public static void IntentActivity()
	{
		
		activity.runOnUiThread(new  Runnable() {
			
			@Override
			public void run() {
				AppWallConfig.IntentActivity(activity);
			}
		});
		
	}
	public static int getNum()
	{
		// Integer.parseInt throws NumberFormatException if the returned text is not a whole
		// number.
		getInstance().setNum(Integer.parseInt(AppWallConfig.getTitleNum(activity)));
		return num;
	}
	
}
