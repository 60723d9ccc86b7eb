/*
 * Checks category() on fixed samples, then plays a full game and turns the phone, all through the
 * running app. The game test reads the OEL and sample labels and recomputes the right category
 * with category(). It alternates right and wrong taps, checks each score change, then checks the
 * stored score and the result window.
 */
package com.obvoto.ihdig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.appcelerator.titanium.TiRootActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.content.res.Configuration;

import com.obvoto.ihdig.js.newgame;

@RunWith(RobolectricTestRunner.class)
public class GameTest
{
	@Test
	public void categoryIsTheBandOfTheLikeliest95thPercentile()
	{
		// Samples near 0.015 against an OEL of 100 put the percentile far below 1%, giving band 0;
		// samples of 300 to 450 exceed the OEL, giving band 4; tight samples near 20 give a
		// percentile of about 21.6, a ratio of 0.216, so band 2.
		assertEquals(0, newgame.category(100, new double[] {0.01, 0.02, 0.015, 0.012}));
		assertEquals(4, newgame.category(100, new double[] {300, 450, 380}));
		assertEquals(2, newgame.category(100, new double[] {20, 21, 19, 20.5, 19.5, 20, 21, 19}));
	}

	private static int score(TiRootActivity activity)
	{
		// The score text is "Score: " followed by a whole number.
		return Integer.parseInt(Phone.text(Phone.find(activity, "scorelabel"), "text").substring("Score: ".length()));
	}

	// The category that the shown OEL and samples give.
	private static int answer(TiRootActivity activity)
	{
		String oel = Phone.text(Phone.find(activity, "oellabel"), "text").substring("OEL: ".length());
		String samples = Phone.text(Phone.find(activity, "samplelabel"), "text").substring("Samples: ".length());
		// This works because the labels print exactly the rounded values the game used.
		return newgame.category(Double.parseDouble(oel), Arrays.stream(samples.split(", ")).mapToDouble(Double::parseDouble).toArray());
	}

	@Test
	public void aGameScoresTwentyAnswersThenShowsTheResult() throws Exception
	{
		TiRootActivity activity = Launcher.launch();
		Phone.tap(activity, "01_newgame.png");
		assertEquals("newgame.js", Phone.url(Phone.top(activity)));
		int before = 0;
		for (int dataset = 1; dataset <= 20; dataset++) {
			assertEquals("Dataset " + dataset + " of 20", Phone.text(Phone.find(activity, "datasetlabel"), "text"));
			before = score(activity);
			int answer = answer(activity);
			// Odd datasets are answered right and even ones wrong; (answer + 1) % 5 is never the
			// answer.
			if (dataset % 2 == 1) {
				Phone.tap(activity, "category" + answer);
				// After the 20th tap the game window closes, so its score label can no longer be
				// read.
				if (dataset < 20) {
					// 10 to 50 is the range of max(10, 50 − 2 × seconds).
					assertTrue(score(activity) - before >= 10 && score(activity) - before <= 50);
				}
			} else {
				Phone.tap(activity, "category" + (answer + 1) % 5);
				if (dataset < 20) {
					assertEquals(before - 20, score(activity));
				}
			}
		}
		int total = activity.getSharedPreferences("titanium", 0).getInt("score", 0);
		// Dataset 20 is even and answered wrong, so the stored total is 20 less than the score
		// before it.
		assertEquals(before - 20, total);
		// The menu and the result window remain; the game window has closed.
		assertEquals(2, activity.windows.size());
		assertEquals("result.js", Phone.url(Phone.top(activity)));
		assertEquals(String.valueOf(total), Phone.text(Phone.find(activity, "yourscore"), "text"));
	}

	// Turning the phone does not recreate the activity, so the game goes on where it was.
	@Test
	public void turningThePhoneKeepsTheGame() throws Exception
	{
		ActivityController<? extends Activity> controller = Launcher.controller();
		TiRootActivity activity = (TiRootActivity) controller.get();
		Phone.tap(activity, "01_newgame.png");
		String samples = Phone.text(Phone.find(activity, "samplelabel"), "text");
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);
		activity = (TiRootActivity) controller.get();
		assertEquals("newgame.js", Phone.url(Phone.top(activity)));
		// The same sample text means no new dataset was drawn.
		assertEquals(samples, Phone.text(Phone.find(activity, "samplelabel"), "text"));
	}
}
