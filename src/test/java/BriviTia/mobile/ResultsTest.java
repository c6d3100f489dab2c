/*
 * Follows the results screens in order: the venue buttons with the six-pick summary and the
 * winning number of each leg, then the legs of a venue, then the finishing order of one race, and
 * back out through each back button.
 */
package BriviTia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;

/** Six-pick results, their legs and a race's finishing order. */
public class ResultsTest extends AppTest {

	@Test
	public void resultsShowEachVenuesSixPickThenItsLegsThenAFinishingOrder() {
		Sonuclar results = open(Sonuclar.class, null);
		Button istanbul = (Button) results.findViewById(R.id.SehirButon1);
		assertEquals(View.VISIBLE, istanbul.getVisibility());
		assertEquals("İstanbul", istanbul.getText().toString());
		// The summary line joins today's date, the payout count and the six-pick prize.
		assertEquals(today() + "   Tevzi:1.254   Altılı ikramiye: 48.750,25", text(results, R.id.textViewiki));
		int[] winners = { R.id.sonucButon, R.id.sonucButon2, R.id.sonucButon3, R.id.sonucButon4,
				R.id.sonucButon5, R.id.sonucButon6 };
		// One winning number per leg; the seventh button is hidden because a six-pick has six
		// legs.
		String[] numbers = { "1", "1", "2", "1", "2", "2" };
		for (int i = 0; i < winners.length; i++) {
			assertEquals(View.VISIBLE, results.findViewById(winners[i]).getVisibility());
			assertEquals(numbers[i], text(results, winners[i]));
		}
		assertEquals(View.GONE, results.findViewById(R.id.SehirButon2).getVisibility());
		assertEquals(View.GONE, results.findViewById(R.id.sonucButon7).getVisibility());

		istanbul.performClick();
		Sonuclar2 legs = follow(results, Sonuclar2.class);
		assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6"), column(legs, R.id.listviewsonuclar2, "AltiliAyak"));
		assertEquals(Arrays.asList("2-BOZKURT", "3-KARAYEL", "4-KUMRU", "5-RÜZGAR", "6-ÖNCÜ", "7-MAVİ GÖL"),
				column(legs, R.id.listviewsonuclar2, "SiraAd"));
		assertEquals("1,85", column(legs, R.id.listviewsonuclar2, "Ganyan").get(1));

		((ListView) legs.findViewById(R.id.listviewsonuclar2)).performItemClick(null, 2, 2);
		Intent race = started(legs, Sonuclar3.class);
		assertEquals(ISTANBUL, race.getStringExtra("yerkod"));
		assertEquals("4", race.getStringExtra("Sira"));
		Sonuclar3 order = open(Sonuclar3.class, race.getExtras());
		assertEquals(Arrays.asList("1", "2", "3"), column(order, R.id.listviewsonuclar3, "Durum"));
		assertEquals(Arrays.asList("KUMRU", "DEMİRKAYA", "ASLANPENÇE"), column(order, R.id.listviewsonuclar3, "Ad"));
		// Row 1 is rendered through the adapter, and its eight cells are checked in order.
		assertRow(order, R.id.listviewsonuclar3, 1, new int[] { R.id.sonuclar2tw1, R.id.sonuclar2tw2, R.id.sonuclar2tw3,
				R.id.sonuclar2tw4, R.id.sonuclar2tw5, R.id.sonuclar2tw6, R.id.sonuclar2tw7, R.id.sonuclar2tw8 },
				"2", "DEMİRKAYA", "1", "H.KARATAŞ", "59", "1.34.80", "2,70", "Baş");

		order.findViewById(R.id.geributonsonuc3).performClick();
		assertTrue(order.isFinishing());
		legs.findViewById(R.id.geributonsonuc2).performClick();
		assertTrue(legs.isFinishing());
		results.findViewById(R.id.geributonsonuc).performClick();
		assertTrue(results.isFinishing());
	}
}
