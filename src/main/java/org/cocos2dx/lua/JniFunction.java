/*
 * Static helpers the Lua side calls: a device id from DeviceUuidFactory, a file's bytes as Base64
 * then URL-encoded text, logging to logcat or to a file, Wi-Fi and mobile connectivity checks, and
 * the app's version name. Each one reads its Context from AppActivity.getContext().
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URLEncoder;

public class JniFunction {

	static  String getMacID()
	{
		 return new DeviceUuidFactory(AppActivity.getContext()).getDeviceUuid().toString();
	}

	public static String getByteFromImage(String strImgSrc) {

		File file = new File(strImgSrc);
		try {
			FileInputStream fis = new FileInputStream(file);
			// The buffer is sized by available() and filled by a single read call; null is
			// returned if the file cannot be opened or read.
			byte[] b = new byte[fis.available()];
			fis.read(b);
			String strImg = Base64.encodeToString(b, Base64.DEFAULT);
			// URL-encoding escapes the '+', '/', '=' and line breaks that Base64.DEFAULT output
			// holds, so for example '+' becomes %2B.
			strImg = URLEncoder.encode(strImg, "UTF-8");
			fis.close();
			return strImg;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;

	}
	public static String cclog(String msg)
	{
		
		Log.e("lua --cclog", msg);
		
		return "";
	}
	
	public static String logtofile(String str){
		
		// Appends str as a line to log.txt in the app's files directory.
		try {
			// The second FileWriter argument, true, opens the file in append mode, so earlier
			// lines are kept.
			FileWriter writer = new FileWriter(new File(AppActivity.getContext().getFilesDir(), "log.txt"), true);
			writer.write(str + "\n");
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}
	public static boolean isLocalWiFiAvailable() {
		
	    boolean mAvailable = false;
	    ConnectivityManager mConnManager = (ConnectivityManager)AppActivity.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

	    if (mConnManager != null) {
	     NetworkInfo.State state = mConnManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
	      // Only the CONNECTED state counts as available; connecting or disconnected both give
	      // false.
	      mAvailable = (NetworkInfo.State.CONNECTED == state);
	    }

	    return mAvailable;
	  }
	
public static boolean isInternetConnectionAvailable() {
        
        
        boolean available = false;
        ConnectivityManager mConnManager = (ConnectivityManager) AppActivity.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (mConnManager != null) {
          // isLocalWiFiAvailable looks up its own ConnectivityManager rather than reusing this
          // one.
          if (isLocalWiFiAvailable()) {
            // short circuit since we know Wi-Fi is available.
            available = true;
          }
          // Otherwise check the mobile data settings
          else {
            try {
            	
              // Any exception while reading the mobile state is caught and leaves available false.
              NetworkInfo.State state = mConnManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
              available = (NetworkInfo.State.CONNECTED == state);
            } catch (Exception e) {
          }
          }
        }

        return available;
      }
public static String getVersion()// version name of the current app
{
	String version = "";
    try
    {
            PackageManager manager = AppActivity.getContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(AppActivity.getContext().getPackageName(), 0);
            // If the package lookup fails, the empty string is returned.
            version = info.versionName;
    }
    catch (Exception e)
    {
            e.printStackTrace();
    }
    return version;
}
}
