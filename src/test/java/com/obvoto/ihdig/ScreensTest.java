/*
 * Drives the menu, about, result and top-scores screens through Phone and Launcher and checks
 * their effects: opened addresses, played sounds, stored window size, saved scores and the lists
 * shown. finishGame ends a game directly by storing a score and opening result.js, the same two
 * steps choose takes after the last dataset. This lets the result and top-scores screens be tested
 * without playing.
 */
package com.obvoto.ihdig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.appcelerator.titanium.TiRootActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest
{
	private static SharedPreferences properties(TiRootActivity activity)
	{
		// The preferences file from which the tests read Ti.App.Properties values.
		return activity.getSharedPreferences("titanium", 0);
	}

	private static void assertOpens(TiRootActivity activity, String name, String url)
	{
		Phone.tap(activity, name);
		// The tap must start a view intent for exactly that address rather than open a window.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	private static void finishGame(TiRootActivity activity, int score)
	{
		// The same two steps, in the same order, as the end of choose: the score must be stored
		// before result.js opens.
		Phone.run(activity, "Ti.App.Properties.setInt('score', " + score + ");"
				+ "Ti.UI.createWindow({url: 'result.js', fullscreen: true}).open();");
	}

	@Test
	public void mainMenuPlaysTheHeaderSoundAndOpensItsAddresses() throws Exception
	{
		TiRootActivity activity = Launcher.launch();
		Phone.tap(activity, "headertext.png");
		// The header tap plays exactly one sound.
		assertEquals(List.of("monkeynoise.wav"), activity.playedSounds);
		assertOpens(activity, "aihalogo.png", "http://www.aiha.example/");
		assertOpens(activity, "obvoto.png", "http://www.brightfinch.example/");
	}

	@Test
	public void topScoresAndAboutStoreTheWindowSize() throws Exception
	{
		TiRootActivity activity = Launcher.launch();
		Phone.tap(activity, "02_topscores.png");
		assertEquals("highscores.js", Phone.url(Phone.top(activity)));
		// The window size that the top-scores screen stored when it opened.
		assertEquals(470, properties(activity).getInt("pHeight", 0));
		assertEquals(320, properties(activity).getInt("pWidth", 0));
		Phone.tap(activity, "about_header.png");
		Phone.tap(activity, "03_about.png");
		assertEquals("about.js", Phone.url(Phone.top(activity)));
		// The about header closed top scores, leaving the menu and about.
		assertEquals(2, activity.windows.size());
	}

	// A window 100 high is not stored: the screen falls back to displayCaps less 10 and less 40,
	// so layout.js fits it into 310 x 60 and the header starts at (310 - 60 / 1.5) / 2.
	@Test
	@Config(qualifiers = "w320dp-h100dp")
	public void aSmallWindowIsNotStoredAndScreensFallBackToDisplayCaps() throws Exception
	{
		TiRootActivity activity = Launcher.launch();
		Phone.tap(activity, "02_topscores.png");
		assertFalse(properties(activity).contains("pHeight"));
		assertEquals(135, Phone.number(Phone.find(activity, "about_header.png"), "left"), 1e-9);
	}

	@Test
	public void aboutShowsTheDescriptionOpensTheAddressesAndCloses() throws Exception
	{
		TiRootActivity activity = Launcher.launch();
		Phone.tap(activity, "03_about.png");
		assertTrue(Phone.text(Phone.find(activity, "abouttext"), "text").startsWith("IH DIG (Industrial Hygiene"));
		assertOpens(activity, "aihalogo.png", "http://www.aiha.example/");
		assertOpens(activity, "obvoto.png", "http://www.brightfinch.example/");
		Phone.tap(activity, "about_header.png");
		assertEquals("mainmenu.js", Phone.url(Phone.top(activity)));
		assertEquals(1, activity.windows.size());
	}

	@Test
	public void resultShowsTheImageOfTheScoreTier() throws Exception
	{
		TiRootActivity activity = Launcher.launch();
		// Tier edges: above 500 shows the first image, above 300 the second, and 300 or below the
		// third.
		int[] scores = {701, 501, 500, 301, 300};
		String[] images = {"results_ateam.png", "results_ateam.png", "results_bteam.png", "results_bteam.png", "results_monkey.png"};
		for (int i = 0; i < scores.length; i++) {
			finishGame(activity, scores[i]);
			assertEquals(String.valueOf(scores[i]), Phone.text(Phone.find(activity, "yourscore"), "text"));
			Phone.find(activity, images[i]);
			// Closes the result so the next round starts from the menu.
			Phone.tap(activity, "about_header.png");
		}
	}

	@Test
	public void resultSavesTheScoreWithItsDateAndOpensTopScores() throws Exception
	{
		TiRootActivity activity = Launcher.launch();
		SimpleDateFormat format = new SimpleDateFormat("MMMM d, yyyy\nh:mm a", Locale.US);
		// Formatted both before and after finishing, so a minute changing in between still matches
		// one of them.
		String before = format.format(new Date());
		finishGame(activity, 420);
		String after = format.format(new Date());
		SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("scores.db").getPath(), null, 0);
		Cursor row = db.rawQuery("SELECT score, date FROM scores", null);
		assertTrue(row.moveToFirst());
		assertEquals(420, row.getInt(0));
		assertTrue(row.getString(1), row.getString(1).equals(before) || row.getString(1).equals(after));
		// Exactly one row was saved.
		assertEquals(1, row.getCount());
		row.close();
		db.close();
		Phone.tap(activity, "results_topscores.png");
		assertEquals("highscores.js", Phone.url(Phone.top(activity)));
	}

	@Test
	public void topScoresListsTheFiveBestInOrder() throws Exception
	{
		TiRootActivity activity = Launcher.launch();
		Phone.tap(activity, "02_topscores.png");
		// With no saved scores, the slots are blank.
		assertEquals("", Phone.text(Phone.find(activity, "scoretext1"), "text"));
		assertEquals("", Phone.text(Phone.find(activity, "scoredate1"), "text"));
		Phone.tap(activity, "about_header.png");
		// Seven games in mixed order; only the five highest should be listed, highest first.
		for (int score : new int[] {120, 640, 35, 480, 700, 90, 510}) {
			finishGame(activity, score);
			Phone.tap(activity, "about_header.png");
		}
		Phone.tap(activity, "02_topscores.png");
		int[] best = {700, 640, 510, 480, 120};
		for (int i = 0; i < best.length; i++) {
			assertEquals(String.valueOf(best[i]), Phone.text(Phone.find(activity, "scoretext" + (i + 1)), "text"));
			// Month name, day and year, then the time on a new line with AM or PM.
			assertTrue(Phone.text(Phone.find(activity, "scoredate" + (i + 1)), "text").matches("\\w+ \\d+, \\d{4}\n\\d+:\\d\\d [AP]M"));
		}
	}
}
