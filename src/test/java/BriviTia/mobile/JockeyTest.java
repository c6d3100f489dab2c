/*
 * Tests the jockey-change section. The menu sends each of its three lists through GecisEkrani with
 * an "ekran" extra naming the target. GecisEkrani shows a progress bar, runs a background task and
 * then forwards to KosmayanAtlar, CezaliJokeyler or RiskliAtlar with the venue code escaped. The
 * tests check the forwarding and the rows each list shows for a venue with data and for one
 * without.
 */
package BriviTia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The jockey-change menu, the transition screen and the three lists. */
public class JockeyTest extends AppTest {

	/**
	 * Adds "ekran" to the given extras, so the caller's bundle changes. The helper checks that the
	 * transition finished and forwarded the venue and today's date, then opens the target with the
	 * forwarded extras.
	 */
	private static <T extends Activity> T through(String ekran, Bundle extras, Class<T> screen) {
		extras.putString("ekran", ekran);
		GecisEkrani gecis = open(GecisEkrani.class, extras);
		assertTrue(gecis.isFinishing());
		Intent intent = started(gecis, screen);
		assertEquals(extras.getString("yer"), intent.getStringExtra("yer"));
		assertEquals(today(), intent.getStringExtra("tarih"));
		return open(screen, intent.getExtras());
	}

	@Test
	public void menuOpensTheTransitionScreenWhichForwardsToEachList() {
		JokeyDegisiklik menu = open(JokeyDegisiklik.class, venue("İstanbul", ISTANBUL));
		int[] buttons = { R.id.kosmayan_atlar_buton_1, R.id.jokey_degisikligi_buton1, R.id.riskli_atlar_buton1 };
		String[] ekran = { "kosmayanatlar", "cezalijokeyler", "riskliatlar" };
		Class<?>[] screens = { KosmayanAtlar.class, CezaliJokeyler.class, RiskliAtlar.class };
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			Intent intent = started(menu, GecisEkrani.class);
			assertVenueExtras(intent, "İstanbul", ISTANBUL);
			assertEquals(ekran[i], intent.getStringExtra("ekran"));

			// The task is queued so that the progress bar can be seen before the work runs.
			List<Runnable> pending = new ArrayList<Runnable>();
			ShadowPausedAsyncTask.overrideExecutor(pending::add);
			GecisEkrani gecis = Robolectric.buildActivity(GecisEkrani.class, intent).setup().get();
			assertEquals(View.VISIBLE, gecis.findViewById(R.id.progbar).getVisibility());
			pending.get(0).run();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(gecis.isFinishing());
			// The forwarded code is the percent-escaped form that the list screens place straight
			// into their query, not the raw venue character.
			assertEquals("%DD", started(gecis, screens[i].asSubclass(Activity.class)).getStringExtra("yerkod"));
		}
		menu.findViewById(R.id.gbjokdegisikana).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void transitionBackButtonClosesWithoutForwarding() {
		List<Runnable> pending = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(pending::add);
		Bundle extras = venue("Ankara", "N");
		extras.putString("ekran", "riskliatlar");
		GecisEkrani gecis = open(GecisEkrani.class, extras);
		gecis.findViewById(R.id.gbsideindex).performClick();
		// The back press comes before the queued task runs, so finishing starts nothing.
		pending.get(0).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(gecis.isFinishing());
		assertNull(shadowOf(gecis).getNextStartedActivity());
	}

	@Test
	public void nonRunnersListTheDaysWithdrawnHorses() {
		KosmayanAtlar list = through("kosmayanatlar", venue("Ankara", "N"), KosmayanAtlar.class);
		// The screen is opened for Ankara but lists withdrawn horses from both venues, so this
		// list is not filtered by venue.
		assertEquals(Arrays.asList("   İstanbul 5.Koşu 3 KARTAL", "   Ankara 2.Koşu 3 NAZLI"),
				column(list, R.id.listviewkosmayanatlar, "rowid"));
		list.findViewById(R.id.gbkosanatlar).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void jockeyChangesShowEightColumnsAndNoneForAVenueWithout() {
		CezaliJokeyler list = through("cezalijokeyler", venue("İstanbul", ISTANBUL), CezaliJokeyler.class);
		assertEquals(Arrays.asList("KUMRU", "TOPRAK"), column(list, R.id.listviewtabbar, "Ad"));
		// Row 0 is rendered through the adapter, and its eight cells are checked in the from/to
		// order of CezaliJokeyler.
		assertRow(list, R.id.listviewtabbar, 0, new int[] { R.id.item1tabbar, R.id.item2tabbar, R.id.item3tabbar,
				R.id.item4tabbar, R.id.item5tabbar, R.id.item6tabbar, R.id.item7tabbar, R.id.item8tabbar },
				"4", "2", "KUMRU", "Ö.YILDIZ", "56", "A.ÇELİK", "56", "Sakatlık");

		// Ankara has no jockey changes, which gives zero rows rather than an error.
		CezaliJokeyler none = through("cezalijokeyler", venue("Ankara", "N"), CezaliJokeyler.class);
		assertEquals(0, column(none, R.id.listviewtabbar, "Ad").size());
	}

	@Test
	public void riskyHorsesShowFourColumnsAndNoneForAVenueWithout() {
		RiskliAtlar list = through("riskliatlar", venue("İstanbul", ISTANBUL), RiskliAtlar.class);
		// These four column lists are parallel: index i of each belongs to the same row.
		assertEquals(Arrays.asList("2", "6"), column(list, R.id.listviewriskliatlar, "Sira"));
		assertEquals(Arrays.asList("3", "1"), column(list, R.id.listviewriskliatlar, "Siralama"));
		assertEquals(Arrays.asList("ALTINOK", "TUNA"), column(list, R.id.listviewriskliatlar, "Ad"));
		assertEquals(Arrays.asList("Yüksek", "Orta"), column(list, R.id.listviewriskliatlar, "Risk"));
		list.findViewById(R.id.geributonriskliatlar).performClick();
		assertTrue(list.isFinishing());

		RiskliAtlar none = through("riskliatlar", venue("Ankara", "N"), RiskliAtlar.class);
		assertEquals(0, column(none, R.id.listviewriskliatlar, "Ad").size());
	}
}
