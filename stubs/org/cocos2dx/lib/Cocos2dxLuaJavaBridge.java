// Stand-in for the Cocos2d-x engine's Lua bridge: it stands for the Lua side by writing each call's
// function id and value to the log.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

	public static void callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.i("Cocos2dxLuaJavaBridge", luaFunctionId + ": " + value);
	}
}
