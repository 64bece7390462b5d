// Stand-in for Google Drive's API name and scope (not served here).
package com.google.android.gms.drive;

public final class Drive {
	public static final String API = "drive";
	public static final String SCOPE_APPFOLDER = "drive.appfolder";
}
