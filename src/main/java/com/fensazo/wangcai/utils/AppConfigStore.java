/*
 * Stores app settings as a properties file on disk, reached through one shared instance from
 * getInstance. The constructor picks a directory with getStoragePath, creates that directory and a
 * file named config inside it, and leaves configPath pointing at the file. putString and
 * putBoolean load the whole file, add one entry and save everything back, so each put is a full
 * read and rewrite.
 */
package com.fensazo.wangcai.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class AppConfigStore {

	private String configPath;

	private static AppConfigStore instance = null;

	public static AppConfigStore getInstance(Context context) {
		if (instance == null) {
			instance = new AppConfigStore(context);
		}
		return instance;
	}

	private AppConfigStore(Context context) {
		configPath = getStoragePath(context, "App_Config");
		File dir = new File(configPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(configPath + File.separator + "config");
		if (!file.exists()) {
			try {
				file.createNewFile();
				// Set before initDefaults so that any save made there goes to the new file, not to
				// the directory.
				this.configPath = file.getPath();
				initDefaults();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Set again here because the branch above only runs when the file is new.
		configPath = file.getPath();
	}

	public static String getStoragePath(Context context, String dirName) {
		String path;
		boolean sdCardExist;
		// When external storage is mounted, the path comes from getAppDataDir; otherwise it is the
		// cache directory plus dirName.
		sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			path = getAppDataDir(context, dirName).getPath();
		} else {
			path = context.getCacheDir().getPath() + "/" + dirName;
		}

		return path;
	}

	public static File getAppDataDir(Context context, String dirName) {
		if (isBlank(Environment.getExternalStorageDirectory().getPath())) {
			return new File("/mnt/sdcard" + "/Android/data/" + context.getPackageName() + "/" + dirName + "/");
		}
		DebugLog.logDebug("context.getFilesDir(): " + context.getFilesDir().getAbsolutePath());
		// On KitKat or later, a primary external path containing sdcard0, sdcard1 or
		// /storage/emulated/0 switches to the internal files directory instead of Android/data.
		if (hasExternalSecondaryStorage())
			return new File(context.getFilesDir().getPath() + "/" + dirName);
		return new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + context.getPackageName() + "/" + dirName + "/");
	}

	private static boolean hasExternalSecondaryStorage() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			File storageDir = Environment.getExternalStorageDirectory();
			DebugLog.logDebug("hasExternalSecondaryStorage: "+storageDir.getAbsolutePath());
			if ((storageDir != null) && ((storageDir.getPath().contains("sdcard1")) || (storageDir.getPath().contains("sdcard0")) || (storageDir.getAbsolutePath().contains("/storage/emulated/0"))))
				return true;
		}
		return false;
	}

	public static boolean isBlank(String text) {
		int i;
		int j;
		// The text null counts as blank, and so does any string made only of spaces, tabs, CR or
		// LF: a space then a tab gives true, while " a" returns false at index 1.
		if ((text == null) || ("".equals(text)) || ("null".equals(text))) {
			return true;
		}
		i = 0;
		j = text.length();
		while (i < j) {
			if ((text.charAt(i) != ' ') && (text.charAt(i) != '\t') && (text.charAt(i) != '\r') && (text.charAt(i) != '\n'))
				return false;
			i += 1;
		}
		return true;
	}

	private void initDefaults() {
	}

	private void saveProperties(Properties properties) {
		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = new FileOutputStream(new File(configPath));
			// Properties.store writes its second argument as a comment line at the top, then all
			// entries, replacing the old file contents.
			properties.store(fileOutputStream, "utf-8");
		} catch (FileNotFoundException fileNotFoundException) {
			fileNotFoundException.printStackTrace();
		} catch (IOException ioException) {
			ioException.printStackTrace();
		} finally {
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	public void putBoolean(String key, boolean value) {
		putString(key, String.valueOf(value));
	}


	public Properties loadProperties() {
		FileInputStream fis = null;
		Properties properties = new Properties();
		try {
			fis = new FileInputStream(new File(configPath));
			// A missing or unreadable file yields an empty Properties rather than an exception
			// reaching the caller.
			properties.load(fis);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return properties;
	}
	public void putString(String key, String value) {
		// A null value returns without touching the file.
		if (value == null)
			return;
		Properties properties = loadProperties();
		properties.put(key, value);
		saveProperties(properties);
	}

}
