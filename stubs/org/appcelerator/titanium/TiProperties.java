// Stand-in for the Titanium runtime: properties kept in the app's SharedPreferences.
package org.appcelerator.titanium;

import android.content.Context;
import android.content.SharedPreferences;

public class TiProperties
{
	private final SharedPreferences preferences;

	public TiProperties(Context context, String name)
	{
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public String getString(String key, String defaultValue)
	{
		return preferences.getString(key, defaultValue);
	}

	public void setString(String key, String value)
	{
		preferences.edit().putString(key, value).apply();
	}

	public int getInt(String key, int defaultValue)
	{
		return preferences.getInt(key, defaultValue);
	}

	public void setInt(String key, int value)
	{
		preferences.edit().putInt(key, value).apply();
	}
}
