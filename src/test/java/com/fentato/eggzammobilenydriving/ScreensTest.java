/*
 * Exercises screens that need no loaded exam. Robolectric gives each test a fresh application with
 * empty preferences, so the agreement starts unaccepted. Each test inspects the intents and
 * dialogs a screen leaves through Robolectric shadows.
 */
package com.fentato.eggzammobilenydriving;

import static com.fentato.eggzammobilenydriving.ExamRun.button;
import static com.fentato.eggzammobilenydriving.ExamRun.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Chronometer;

import com.fentato.eggzammobilewadriving.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The screens that need no exam data: agreement, start screen, credits and timer. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void agreementOkStoresItAndOpensTheLoaderWhileExitCloses() {
		EULA_rdl eula = Robolectric.buildActivity(EULA_rdl.class).setup().get();
		button(eula, "Exit").performClick();
		assertTrue(eula.isFinishing());
		assertNull(opened(eula));

		// A new activity is needed because the first one is already finishing.
		eula = Robolectric.buildActivity(EULA_rdl.class).setup().get();
		button(eula, "OK").performClick();
		// OK stores EULA as true before opening FetchResources, which loads the exam.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(eula).getBoolean("EULA", false));
		assertEquals(FetchResources.class, opened(eula));
		assertTrue(eula.isFinishing());
	}

	@Test
	public void acceptedAgreementOpensTheStartScreen() {
		// Accepting once stores EULA, so the second agreement screen skips itself and starts
		// Start_rdl at once.
		button(Robolectric.buildActivity(EULA_rdl.class).setup().get(), "OK").performClick();

		EULA_rdl again = Robolectric.buildActivity(EULA_rdl.class).setup().get();
		assertEquals(Start_rdl.class, opened(again));
		assertTrue(again.isFinishing());
	}

	@Test
	public void startOpensTheMainScreen() {
		Start_rdl start = Robolectric.buildActivity(Start_rdl.class).setup().get();
		button(start, "Start").performClick();
		assertEquals(Main_rdl.class, opened(start));
	}

	@Test
	public void creditsAskForARatingUntilRated() {
		Credits credits = Robolectric.buildActivity(Credits.class).setup().get();
		button(credits, "OK").performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you like EggZam?", shadowOf(ask).getMessage());
		// Idling the main looper runs the work the click posted before the started intent is read.
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(credits).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details"));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(credits).getBoolean("RATE", false));

		// With RATE stored, OK finishes at once: the latest dialog is still the first one, so no
		// new prompt was shown.
		Credits rated = Robolectric.buildActivity(Credits.class).setup().get();
		button(rated, "OK").performClick();
		assertTrue(rated.isFinishing());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() == ask);
	}

	@Test
	public void socialLinkOpensItsPage() {
		Credits credits = Robolectric.buildActivity(Credits.class).setup().get();
		// A social button opens its page with ACTION_VIEW and finishes the credits screen.
		button(credits, "YouTube").performClick();
		Intent page = shadowOf(credits).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("https://www.youtube.com/channel/SAMPLE_CHANNEL_ID", page.getDataString());
		assertTrue(credits.isFinishing());
	}

	@Test
	public void timerCounts() {
		Timer timer = Robolectric.buildActivity(Timer.class).setup().get();
		Chronometer chronometer = (Chronometer) timer.findViewById(R.id.chronometer);
		// A chronometer formats elapsed time as MM:SS, so it reads 00:00 before any tick.
		assertEquals("00:00", chronometer.getText().toString());
		// Robolectric does not make the window visible as a device does; the chronometer ticks
		// only in a visible window.
		timer.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
		// idleFor advances Robolectric's clock by three seconds, so the ticks run without real
		// waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNotEquals("00:00", chronometer.getText().toString());
		assertFalse(timer.isFinishing());
	}
}
