/*
 * Tests the entry screen, the terms of use and the venue menu. The entry screen labels one button
 * per venue of the race day and hides the rest, or shows a connection message when there are none.
 * Tests that need another day write their own records through raceDay before opening a screen, and
 * the venue menu must hand the venue name, code and today's date to each section.
 */
package BriviTia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The start screen, the terms of use and the venue menu. */
public class StartTest extends AppTest {

	@Test
	public void startScreenOffersEachVenueAndOpensItsMenu() {
		Entry entry = open(Entry.class, null);
		Button first = (Button) entry.findViewById(R.id.button1);
		Button second = (Button) entry.findViewById(R.id.button2);
		assertEquals(View.VISIBLE, first.getVisibility());
		assertEquals("İstanbul", first.getText().toString());
		assertEquals("Ankara", second.getText().toString());
		assertEquals(View.GONE, entry.findViewById(R.id.button3).getVisibility());
		// The status text stays empty when venues are loaded.
		assertEquals("", text(entry, R.id.textViewgiris));

		second.performClick();
		assertVenueExtras(started(entry, AnaMenu.class), "Ankara", "N");
		first.performClick();
		assertVenueExtras(started(entry, AnaMenu.class), "İstanbul", ISTANBUL);
	}

	@Test
	public void startScreenWithoutVenuesAsksToCheckTheConnection() throws Exception {
		// A day with only a comment line yields no venues, so the message is shown and every venue
		// button stays hidden.
		raceDay(Collections.singletonList("# no racing today"));
		Entry entry = open(Entry.class, null);
		assertTrue(text(entry, R.id.textViewgiris).contains("internet bağlantınızı"));
		assertEquals(View.GONE, entry.findViewById(R.id.button1).getVisibility());
	}

	@Test
	public void moreVenuesThanButtonsFillTheButtonsThereAre() throws Exception {
		List<String> day = new ArrayList<String>();
		// Builds eight venues, each with one gallop, six races and one runner per race, so that
		// every screen with venue buttons gets more venues than it can show.
		for (int v = 1; v <= 8; v++) {
			// Each record is pipe-separated, beginning with a type letter and then the venue code.
			day.add("V|K" + v + "|Hipodrom " + v + "|1|1");
			day.add("G|K" + v + "|AT " + v + "|0|J|55|Kum|1|2|3|4");
			for (int leg = 1; leg <= 6; leg++) {
				day.add("R|K" + v + "|" + leg + "|14:00|Koşu|Arap|" + leg);
				day.add("H|K" + v + "|" + leg + "|1|AT " + v + "|55|J||||||1|1|1.30|1,50|");
			}
		}
		raceDay(day);
		Entry entry = open(Entry.class, null);
		assertEquals("Hipodrom 3", ((Button) entry.findViewById(R.id.button3)).getText().toString());
		GunlukGaloplar gallops = open(GunlukGaloplar.class, null);
		assertEquals("Hipodrom 7", ((Button) gallops.findViewById(R.id.gunlukgalop7)).getText().toString());
		Sonuclar results = open(Sonuclar.class, null);
		assertEquals("Hipodrom 3", ((Button) results.findViewById(R.id.SehirButon3)).getText().toString());
	}

	@Test
	public void termsLinkOpensTheTermsAsOneRowAndBackCloses() {
		Entry entry = open(Entry.class, null);
		entry.findViewById(R.id.hakkinda).performClick();
		KullanimSartlari terms = follow(entry, KullanimSartlari.class);
		// The terms arrive as a single row holding the whole text.
		assertEquals(1, column(terms, R.id.msgListkullanim, null).size());
		assertTrue(column(terms, R.id.msgListkullanim, null).get(0).contains("KULLANIM ŞARTLARI"));
		terms.findViewById(R.id.gbkullanim).performClick();
		assertTrue(terms.isFinishing());
	}

	@Test
	public void venueMenuShowsTheVenueAndOpensEachSection() {
		AnaMenu menu = open(AnaMenu.class, venue("İstanbul", ISTANBUL));
		assertEquals("İstanbul", text(menu, R.id.sehir));
		assertEquals(today(), text(menu, R.id.sehirtarih));
		// Each of the five section buttons must start its screen with the venue extras unchanged.
		int[] sections = { R.id.galoplar, R.id.sonuclar, R.id.jokey, R.id.program, R.id.uzman };
		Class<?>[] screens = { GaloplarVeSprintler.class, Sonuclar.class, JokeyDegisiklik.class,
				LiderProgram.class, UzmanYorum.class };
		for (int i = 0; i < sections.length; i++) {
			menu.findViewById(sections[i]).performClick();
			Intent intent = started(menu, screens[i].asSubclass(android.app.Activity.class));
			assertVenueExtras(intent, "İstanbul", ISTANBUL);
		}
	}
}
