/*
 * Tests the tipster screens: the list with a name and a coupon button per tipster, the comments
 * with a picture reached through GecisEkrani as "yorum", and the coupon reached as "kupon". Each
 * comment or coupon is keyed by the tipster's number and name, passed on as extras.
 */
package BriviTia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.util.Arrays;

import org.junit.Test;

/** The tipsters, a tipster's comments with picture, and a tipster's coupon. */
public class TipsterTest extends AppTest {

	/**
	 * Checks the "ekran" extra of the transition intent, then opens GecisEkrani, whose task runs
	 * inline, and follows it to the target screen.
	 */
	private static <T extends Activity> T through(Activity from, String ekran, Class<T> screen) {
		Intent intent = started(from, GecisEkrani.class);
		assertEquals(ekran, intent.getStringExtra("ekran"));
		return follow(open(GecisEkrani.class, intent.getExtras()), screen);
	}

	@Test
	public void tipsterListOffersNameAndCouponButtonsPerTipster() {
		UzmanYorum tipsters = open(UzmanYorum.class, venue("İstanbul", ISTANBUL));
		int[] names = { R.id.uzmanyorum, R.id.uzmanyorum2, R.id.uzmanyorum3 };
		int[] coupons = { R.id.uzmanyorumk, R.id.uzmanyorumk2, R.id.uzmanyorumk3 };
		String[] shown = { "Ahmet Usta", "Mehmet Bey", "Zeynep Hanım" };
		for (int i = 0; i < names.length; i++) {
			assertEquals(View.VISIBLE, tipsters.findViewById(names[i]).getVisibility());
			assertEquals(shown[i], text(tipsters, names[i]));
			assertEquals(View.VISIBLE, tipsters.findViewById(coupons[i]).getVisibility());
		}
		// Three tipsters are held, so the fourth name button is hidden.
		assertEquals(View.GONE, tipsters.findViewById(R.id.uzmanyorum4).getVisibility());
		tipsters.findViewById(R.id.gbuzmandananamenuye).performClick();
		assertTrue(tipsters.isFinishing());
	}

	@Test
	public void tipsterCommentsShowNamePictureAndOneRowPerComment() {
		UzmanYorum tipsters = open(UzmanYorum.class, venue("İstanbul", ISTANBUL));
		tipsters.findViewById(R.id.uzmanyorum).performClick();
		YorumKupon comments = through(tipsters, "yorum", YorumKupon.class);
		assertEquals("Ahmet Usta", text(comments, R.id.uzmanyorumbaslik));
		assertNotNull(((ImageView) comments.findViewById(R.id.yorumcures)).getDrawable());
		// Each comment row reads "Koşu:n", optionally " - Ayak:m", then a blank line and the text.
		assertEquals(Arrays.asList("Koşu:1\n\nŞAHİN BEY galoplarıyla öne çıkıyor.\n",
				"Koşu:3 - Ayak:2\n\nKARAYEL bu koşunun favorisi, tek geçilebilir.\n",
				"Koşu:5 - Ayak:4\n\nRÜZGAR ile BEYAZ İNCİ arasında geçer.\n"), column(comments, R.id.msgList, null));

		comments.findViewById(R.id.yorumdankupona).performClick();
		Intent coupon = started(comments, UzmanKupon.class);
		// The coupon intent carries the tipster's number and name from the comment screen.
		assertEquals("1", coupon.getStringExtra("YorumcuNo"));
		assertEquals("Ahmet Usta", coupon.getStringExtra("YorumcuAd"));
		comments.findViewById(R.id.gbyorumkupon).performClick();
		assertTrue(comments.isFinishing());
	}

	@Test
	public void tipsterWithoutAPictureLeavesTheImageEmpty() {
		// Tipster "9" has no data, so the picture stays empty and no rows are shown.
		YorumKupon comments = open(YorumKupon.class, tipster("9", "Nobody"));
		assertNull(((ImageView) comments.findViewById(R.id.yorumcures)).getDrawable());
		assertEquals(0, column(comments, R.id.msgList, null).size());
	}

	private static Bundle tipster(String no, String name) {
		Bundle extras = venue("İstanbul", ISTANBUL);
		extras.putString("YorumcuNo", no);
		extras.putString("YorumcuAd", name);
		return extras;
	}

	@Test
	public void couponShowsTheSixLegsPicksOneRowPerRank() {
		UzmanYorum tipsters = open(UzmanYorum.class, venue("İstanbul", ISTANBUL));
		tipsters.findViewById(R.id.uzmanyorumk).performClick();
		UzmanKupon coupon = through(tipsters, "kupon", UzmanKupon.class);
		assertEquals("Ahmet Usta", text(coupon, R.id.kuponbaslikx));
		// One row per rank. For a leg with fewer picks, the later ranks read "null", because
		// column passes a missing map value through String.valueOf.
		assertEquals(Arrays.asList("1", "2", "3"), column(coupon, R.id.listviewuzmankupon, "ayak3"));
		assertEquals(Arrays.asList("2", "1", "null"), column(coupon, R.id.listviewuzmankupon, "ayak5"));
		assertEquals(Arrays.asList("2", "null", "null"), column(coupon, R.id.listviewuzmankupon, "ayak6"));
		coupon.findViewById(R.id.gbkupondanyorumax).performClick();
		assertTrue(coupon.isFinishing());

		UzmanKupon partial = open(UzmanKupon.class, tipster("3", "Zeynep Hanım"));
		assertEquals(Arrays.asList("5", "6"), column(partial, R.id.listviewuzmankupon, "ayak2"));
		// The first row holds an empty pick for leg 3, while the second holds no value at all.
		assertEquals(Arrays.asList("", "null"), column(partial, R.id.listviewuzmankupon, "ayak3"));
	}
}
