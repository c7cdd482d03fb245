// Stand-in for the cocos2d-x engine's Lua bridge: there is no Lua here, so each call is
// written to the Android log under the tag "Lua".
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i("Lua", luaFunctionName + "(" + value + ")");
    }
}
