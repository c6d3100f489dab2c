/*
 * Drives the gallop screens through Robolectric: the menus that hand on the venue, the daily
 * gallop venue picker with its loading screen, the letter strip that moves the list selection, and
 * the programme gallops with their four-button race window. Each test opens a screen with
 * AppTest.open and follows the intents it starts, checking that the extras carry the venue name,
 * the venue code and today's date. Background fetches run inline through the executor set in
 * AppTest, except where a test queues them to run by hand after a back press.
 */
package BriviTia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The gallop menus, the daily gallops with their letter index, programme gallops. */
public class GallopTest extends AppTest {

	@Test
	public void gallopMenusOpenTheirScreensWithTheVenue() {
		// ProgramGaloplar is reachable directly from this menu and also through Galoplar; both
		// routes are checked.
		GaloplarVeSprintler menu = open(GaloplarVeSprintler.class, venue("Ankara", "N"));
		menu.findViewById(R.id.galoplarvesprintler2).performClick();
		assertVenueExtras(started(menu, ProgramGaloplar.class), "Ankara", "N");
		menu.findViewById(R.id.galoplarvesprintler).performClick();
		Galoplar gallops = follow(menu, Galoplar.class);
		gallops.findViewById(R.id.galoplar1).performClick();
		assertVenueExtras(started(gallops, GunlukGaloplar.class), "Ankara", "N");
		gallops.findViewById(R.id.galoplar2).performClick();
		assertVenueExtras(started(gallops, ProgramGaloplar.class), "Ankara", "N");
		gallops.findViewById(R.id.gbgaloplar).performClick();
		assertTrue(gallops.isFinishing());
		menu.findViewById(R.id.gbgalopsprint).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void dailyGallopsListTheVenuesRowsAndTheLetterStripSelectsRows() {
		GunlukGaloplar venues = open(GunlukGaloplar.class, null);
		Button istanbul = (Button) venues.findViewById(R.id.gunlukgalop1);
		assertEquals(View.VISIBLE, istanbul.getVisibility());
		assertEquals("İstanbul", istanbul.getText().toString());
		assertEquals("Ankara", ((Button) venues.findViewById(R.id.gunlukgalop2)).getText().toString());
		// The race day holds two venues, so only the first two venue buttons are shown.
		assertEquals(View.GONE, venues.findViewById(R.id.gunlukgalop3).getVisibility());
		istanbul.performClick();
		// PreSideIndex only loads and forwards: it finishes itself and starts SideIndex with the
		// rows.
		PreSideIndex loading = follow(venues, PreSideIndex.class);
		assertTrue(loading.isFinishing());
		SideIndex rows = follow(loading, SideIndex.class);

		assertEquals("İstanbul", text(rows, R.id.twpregunlukgalop2));
		assertTrue(text(rows, R.id.twgunlukgalopsbaslik).matches("  At ismi +Jokey +Kilo +Pist +400 +600 +800 +1000 *"));
		// A null key reads each row as a plain string, since this list holds preformatted lines.
		List<String> shown = column(rows, R.id.ListViewgunlukgalop, null);
		assertEquals(8, shown.size());
		// Row 4 is one fixed-width line: padded name, jockey, weight, track and four split times.
		assertEquals("KARAYEL          G.KOCAKAYA  60  Çim 24,6  37,2  50,0  63,1  ", shown.get(4));

		// The focus change is delivered by hand before the strip is read, since the letter strip
		// is inspected only after it.
		rows.onWindowFocusChanged(true);
		LinearLayout strip = (LinearLayout) rows.findViewById(R.id.sideIndex);
		List<String> letters = new ArrayList<String>();
		for (int i = 0; i < strip.getChildCount(); i++) letters.add(((TextView) strip.getChildAt(i)).getText().toString());
		// One entry per distinct initial letter, in list order, with Ş last.
		assertEquals(Arrays.asList("A", "B", "D", "K", "Y", "Ş"), letters);
		// Each of the six entries takes an equal share of the strip height. A touch at letter * 3
		// + 1 falls just inside the fourth entry "K" and selects row 4; letter * 5 + 1 falls in
		// "Ş" and selects the last row, 7.
		float letter = strip.getHeight() / 6f;
		strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, letter * 3 + 1, 0));
		assertEquals(4, ((ListView) rows.findViewById(R.id.ListViewgunlukgalop)).getSelectedItemPosition());
		strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, letter * 5 + 1, 0));
		assertEquals(7, ((ListView) rows.findViewById(R.id.ListViewgunlukgalop)).getSelectedItemPosition());
	}

	@Test
	public void letterStripTouchesOutsideItsEntriesLeaveTheSelection() {
		Bundle extras = new Bundle();
		extras.putStringArray("INFO", new String[] { "AKINCI", "BOZKURT" });
		SideIndex rows = open(SideIndex.class, extras);
		rows.onWindowFocusChanged(true);
		LinearLayout strip = (LinearLayout) rows.findViewById(R.id.sideIndex);
		// Touching just above the bottom edge selects the last entry, BOZKURT at row 1; the move
		// below the strip leaves that selection at 1.
		strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, strip.getHeight() - 1, 0));
		strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, strip.getHeight() + 1, 0));
		assertEquals(1, ((ListView) rows.findViewById(R.id.ListViewgunlukgalop)).getSelectedItemPosition());

		// With no rows there are no letter entries, and a touch on the empty strip must not fail.
		extras.putStringArray("INFO", new String[0]);
		SideIndex empty = open(SideIndex.class, extras);
		empty.onWindowFocusChanged(true);
		strip = (LinearLayout) empty.findViewById(R.id.sideIndex);
		strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 1, 0));
		assertEquals(0, strip.getChildCount());
	}

	@Test
	public void loadingBackButtonCancelsTheFetchAndCloses() {
		List<Runnable> pending = new ArrayList<Runnable>();
		// Tasks are queued instead of run, so the back press lands before the fetch finishes;
		// running the task afterwards must not start SideIndex.
		ShadowPausedAsyncTask.overrideExecutor(pending::add);
		PreSideIndex loading = open(PreSideIndex.class, venue("Ankara", "N"));
		assertEquals("Ankara", text(loading, R.id.presideindex));
		loading.findViewById(R.id.gbsideindex).performClick();
		pending.get(0).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(loading.isFinishing());
		assertNull(shadowOf(loading).getNextStartedActivity());
	}

	/**
	 * The window shows four buttons labelled first to first + 3 with ".Koşu", and the one for race
	 * number enabled is the only enabled button.
	 */
	private static void assertWindow(ProgramGaloplar screen, int first, int enabled) {
		int[] ids = { R.id.progalopbut1, R.id.progalopbut2, R.id.progalopbut3, R.id.progalopbut4 };
		for (int i = 0; i < ids.length; i++) {
			Button button = (Button) screen.findViewById(ids[i]);
			assertEquals((first + i) + ".Koşu", button.getText().toString().trim());
			assertEquals(first + i == enabled, button.isEnabled());
		}
	}

	@Test
	public void programmeGallopsStepThroughTheRacesWithASlidingWindow() throws Exception {
		ProgramGaloplar screen = open(ProgramGaloplar.class, venue("İstanbul", ISTANBUL));
		View right = screen.findViewById(R.id.imright);
		View left = screen.findViewById(R.id.imleft);
		assertEquals("İstanbul", text(screen, R.id.imageView2xa));
		assertEquals(Arrays.asList("ŞAHİN BEY", "AKINCI", "DORUKHAN"), column(screen, R.id.listviewprogramgalop, "Ad"));
		// Stepping left at race 1 stays at race 1.
		left.performClick();
		assertWindow(screen, 1, 1);

		// Stepping right moves the enabled race within the window 1–4 until race 5, where the
		// window slides to 2–5.
		right.performClick();
		assertWindow(screen, 1, 2);
		assertEquals(Arrays.asList("BOZKURT", "ALTINOK"), column(screen, R.id.listviewprogramgalop, "Ad"));
		right.performClick();
		// The second gallop row of race 3 is dated two days back, written dd.MM.yyyy.
		Calendar twoDaysAgo = Calendar.getInstance();
		twoDaysAgo.add(Calendar.DATE, -2);
		assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(twoDaysAgo.getTime()),
				column(screen, R.id.listviewprogramgalop, "Tarih").get(1));
		right.performClick();
		assertWindow(screen, 1, 4);
		assertEquals("Ankara", column(screen, R.id.listviewprogramgalop, "Şehir").get(0));

		right.performClick();
		assertWindow(screen, 2, 5);
		// Race 5 has no gallops, so its list is empty.
		assertEquals(0, column(screen, R.id.listviewprogramgalop, "Ad").size());
		right.performClick();
		right.performClick();
		assertWindow(screen, 4, 7);
		assertEquals(Arrays.asList("MAVİ GÖL"), column(screen, R.id.listviewprogramgalop, "Ad"));
		// At race 7, the last race, the right arrow is hidden and the window is 4–7.
		assertEquals(View.INVISIBLE, right.getVisibility());

		// Stepping left from 7 to 6 keeps the window and shows the arrow again; three more steps
		// reach race 3, and the window slides to 3–6.
		left.performClick();
		assertWindow(screen, 4, 6);
		assertEquals(View.VISIBLE, right.getVisibility());
		left.performClick();
		left.performClick();
		left.performClick();
		assertWindow(screen, 3, 3);
		assertFalse(column(screen, R.id.listviewprogramgalop, "Ad").isEmpty());

		// With a single race the right arrow cannot move past race 1.
		raceDay(Arrays.asList("V|N|Ankara||", "R|N|1|14:00|Maiden|Arap|"));
		ProgramGaloplar oneRace = open(ProgramGaloplar.class, venue("Ankara", "N"));
		oneRace.findViewById(R.id.imright).performClick();
		assertWindow(oneRace, 1, 1);
	}
}
