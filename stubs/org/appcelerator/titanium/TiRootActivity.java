// Stand-in for the Titanium runtime: the root activity. It starts the app by running app.js in
// a first context, and stands for the phone's screen (the open windows, top last) and speaker.
package org.appcelerator.titanium;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.os.Bundle;

import ti.modules.titanium.ui.TiView;

public class TiRootActivity extends Activity
{
	public final List<TiView> windows = new ArrayList<TiView>();
	public final List<String> playedSounds = new ArrayList<String>();
	public String backgroundColor;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		new TiContext(this, null).evalUrl("app.js");
	}

	// The screen as text: each open window and its views, nested as added.
	public String screen()
	{
		StringBuilder out = new StringBuilder();
		for (TiView window : windows) {
			window.describe(out, "");
		}
		return out.toString();
	}
}
