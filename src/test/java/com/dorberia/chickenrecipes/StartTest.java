/*
 * Checks the splash screen with Robolectric. It checks that the splash creates the database from
 * the asset, starts the main list only after a delay and finishes itself. It also checks that a
 * second start keeps the rows edited after the first.
 */
package com.dorberia.chickenrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void splashCreatesTheDatabaseAndOpensTheMainListAfterItsWait() throws Exception {
		SplashScreen_Activity splash = Robolectric.buildActivity(SplashScreen_Activity.class).setup().get();
		// Every image name is "j0" followed by the srno, for example "j03" for srno 3, in all five
		// rows.
		assertEquals("5", TestDatabase.query("select count(*) from checken where image = 'j0' || srno"));
		// Nothing is started at once; the main list comes only after the wait.
		assertNull(shadowOf(splash).getNextStartedActivity());

		Intent next = waitForNextScreen(splash);
		assertEquals(HealthyJuice_Activity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void secondStartKeepsTheSavedNoteAndFavourite() throws Exception {
		SplashScreen_Activity first = Robolectric.buildActivity(SplashScreen_Activity.class).setup().get();
		TestDatabase.exec("UPDATE checken SET flag = 1, noteflag = 1, note = 'less salt' WHERE srno = 2");
		waitForNextScreen(first);

		// The database file exists now, so the second splash skips rebuilding it and the edits
		// stay.
		SplashScreen_Activity second = Robolectric.buildActivity(SplashScreen_Activity.class).setup().get();
		assertEquals("less salt", TestDatabase.query("select note from checken where srno = 2 and flag = 1 and noteflag = 1"));
		waitForNextScreen(second);
	}

	static Intent waitForNextScreen(Activity splash) throws InterruptedException {
		Intent next = null;
		// Polls every 50 ms of real time for up to 5000 ms, and returns null if the splash has
		// started nothing by then.
		for (int waited = 0; next == null && waited < 5000; waited += 50) {
			Thread.sleep(50);
			next = shadowOf(splash).getNextStartedActivity();
		}
		return next;
	}
}
