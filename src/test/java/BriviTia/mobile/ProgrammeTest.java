/*
 * Tests the programme screens. The menu opens each section with the venue; three of its buttons go
 * through GecisEkrani with an "ekran" extra. The race list opens Program4 for a chosen race,
 * Program4 steps between races with arrows and opens Program5 with a horse's form, and
 * GununNotlari lists the notes of the day. Helpers chain the screens by clicking list rows and
 * following the started intent.
 */
package BriviTia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The programme menu, races, runners, a horse's form and the notes of the day. */
public class ProgrammeTest extends AppTest {

	@Test
	public void programmeMenuOpensEachScreenWithTheVenue() {
		LiderProgram menu = open(LiderProgram.class, venue("Ankara", "N"));
		int[] buttons = { R.id.prog_buton8, R.id.perf_buton8, R.id.kosmayanat_buton8, R.id.jok_buton8,
				R.id.riskat_buton8, R.id.galop_buton8, R.id.uyorum_buton8, R.id.gunnotlari_buton8 };
		// Both programme and performance buttons open Program3, and the three list buttons share
		// GecisEkrani and differ only in "ekran".
		Class<?>[] screens = { Program3.class, Program3.class, GecisEkrani.class, GecisEkrani.class,
				GecisEkrani.class, GaloplarVeSprintler.class, UzmanYorum.class, GununNotlari.class };
		// A null entry asserts that the intent carries no "ekran" extra at all.
		String[] ekran = { null, null, "kosmayanatlar", "cezalijokeyler", "riskliatlar", null, null, null };
		for (int i = 0; i < buttons.length; i++) {
			assertEquals(View.VISIBLE, menu.findViewById(buttons[i]).getVisibility());
			menu.findViewById(buttons[i]).performClick();
			Intent intent = started(menu, screens[i].asSubclass(Activity.class));
			assertVenueExtras(intent, "Ankara", "N");
			assertEquals(ekran[i], intent.getStringExtra("ekran"));
		}
		menu.findViewById(R.id.gbprogram8li).performClick();
		assertTrue(menu.isFinishing());
	}

	/**
	 * Clicking list position row opens the runners of race row + 1, so race(5) is the sixth race.
	 */
	private static Program4 race(int row) {
		Program3 races = open(Program3.class, venue("İstanbul", ISTANBUL));
		ListView list = (ListView) races.findViewById(R.id.listviewprogram1);
		list.performItemClick(null, row, row);
		return follow(races, Program4.class);
	}

	@Test
	public void racesOfTheDayListEachRaceAndOpenItsRunners() {
		Program3 races = open(Program3.class, venue("İstanbul", ISTANBUL));
		assertEquals("İstanbul", text(races, R.id.twprogram3baslik));
		assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7"), column(races, R.id.listviewprogram1, "Sira"));
		// A race row reads start time, race type and a trailing number, each padded with spaces.
		assertEquals(" 14:00   Handikap 15", column(races, R.id.listviewprogram1, "Kosular").get(2));
		((ListView) races.findViewById(R.id.listviewprogram1)).performItemClick(null, 2, 2);
		Intent intent = started(races, Program4.class);
		// Position 2 is sent as the one-based race number 3, and maxSira 7 is the count of races,
		// which later hides the right arrow.
		assertEquals(3, intent.getIntExtra("Sira", 0));
		assertEquals(7, intent.getIntExtra("maxSira", 0));
		assertEquals("Arap", intent.getStringExtra("Cins"));
	}

	@Test
	public void runnersStepBetweenRacesWithTheArrows() {
		Program4 runners = race(5);
		assertEquals(" 6.Koşu ", text(runners, R.id.program4twkosu));
		assertEquals(Arrays.asList("TUNA", "ÖNCÜ", "ERGENEKON"), column(runners, R.id.listviewprogram4, "Ad"));
		View right = runners.findViewById(R.id.imright);
		right.performClick();
		assertEquals(" 7.Koşu ", text(runners, R.id.program4twkosu));
		assertEquals("MAVİ GÖL", column(runners, R.id.listviewprogram4, "Ad").get(1));
		// Race 7 is the last, so the right arrow is hidden there and shown again after stepping
		// left.
		assertEquals(View.INVISIBLE, right.getVisibility());
		runners.findViewById(R.id.imleft).performClick();
		assertEquals(" 6.Koşu ", text(runners, R.id.program4twkosu));
		assertEquals(View.VISIBLE, right.getVisibility());

		Program4 first = race(0);
		// Stepping left from race 1 stays on race 1.
		first.findViewById(R.id.imleft).performClick();
		assertEquals(" 1.Koşu ", text(first, R.id.program4twkosu));
		assertEquals("ŞAHİN BEY", column(first, R.id.listviewprogram4, "Ad").get(0));
	}

	private static Program5 form(Program4 runners, int row) {
		((ListView) runners.findViewById(R.id.listviewprogram4)).performItemClick(null, row, row);
		return follow(runners, Program5.class);
	}

	@Test
	public void horseFormShowsHeaderAndPastRacesAlsoAfterSteppingToTheOtherBreed() {
		Program4 runners = race(2);
		Program5 karayel = form(runners, 0);
		// The form header joins name, rating, track preference, coat and age, sire and dam, and
		// trainer and jockey, separated by spaces.
		assertEquals("KARAYEL  62  Çimci  Doru 5  Rüzgarlı - Gülbahar  H.Tan / S.Ok", text(karayel, R.id.twprogram5));
		assertEquals(Arrays.asList("İstanbul", "Bursa"), column(karayel, R.id.listviewprogram55, "Yer"));

		// Stepping to race 4 changes the breed; the form opened afterwards must carry the new
		// Cins, "İngiliz", not the breed of the first race.
		runners.findViewById(R.id.imright).performClick();
		Program5 demirkaya = form(runners, 0);
		assertEquals("İngiliz", demirkaya.Cins);
		assertTrue(text(demirkaya, R.id.twprogram5).startsWith("DEMİRKAYA  65"));
		assertEquals(Arrays.asList("12/1", "8/2"), column(demirkaya, R.id.listviewprogram55, "KacAtKacinci"));

		// ŞAHİN BEY has a single past race.
		Program5 sahin = form(race(0), 0);
		assertEquals(1, column(sahin, R.id.listviewprogram55, "Tarih").size());
	}

	@Test
	public void horseTheServerDoesNotHoldKeepsTheNoDataTitle() {
		// Row 1 of race 1 is a horse with no record on the server, so the header keeps its default
		// text and the list stays empty.
		Program5 unknown = form(race(0), 1);
		assertEquals("Şu anda veri bulunmamaktadir ", text(unknown, R.id.twprogram5));
		assertEquals(0, column(unknown, R.id.listviewprogram55, "Tarih").size());
	}

	@Test
	public void notesOfTheDayListRaceHeadersAndOnlyHorsesWithANote() {
		GununNotlari notes = open(GununNotlari.class, venue("İstanbul", ISTANBUL));
		// Every race gets a header row, while a horse name row followed by its note row appears
		// only for horses with a note.
		String race = "        %d.KOŞU\n";
		assertEquals(Arrays.asList(String.format(race, 1), "      AKINCI\n", "Son galobunda çok iyi derece yaptı.\n",
				String.format(race, 2), String.format(race, 3), "      KARAYEL\n",
				"Kilo altına rağmen formda, ilk üç adayı.\n", String.format(race, 4), String.format(race, 5),
				String.format(race, 6), String.format(race, 7)), column(notes, R.id.msgList, null));
		notes.findViewById(R.id.gbgununnotlari).performClick();
		assertTrue(notes.isFinishing());

		// Both screens start their fetch while tasks are queued, and only the first task is run.
		// The first then shows its notes, and the second still shows its loading line.
		List<Runnable> pending = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(pending::add);
		GununNotlari first = open(GununNotlari.class, venue("Ankara", "N"));
		GununNotlari second = open(GununNotlari.class, venue("Ankara", "N"));
		pending.get(0).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(String.format(race, 1), column(first, R.id.msgList, null).get(0));
		assertEquals(Arrays.asList("Bilgiler yükleniyor.. Lütfen Bekleyin..."), column(second, R.id.msgList, null));
	}
}
