package BriviTia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.RacingDataServer;

/** Runs the app's screens against the stand-in server, as a user taps through them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	static final String ISTANBUL = "\u0130";

	@Before
	public void startServer() throws Exception {
		System.clearProperty("racing.data");
		RacingDataServer.start();
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
	}

	/** Serves these records as the race day in place of stubs/raceday.txt. */
	static void raceDay(List<String> records) throws IOException {
		File day = File.createTempFile("raceday", ".txt");
		day.deleteOnExit();
		Files.write(day.toPath(), records);
		System.setProperty("racing.data", day.getPath());
	}

	/** Today as the app writes it, d/M/yyyy without padding. */
	static String today() {
		Calendar c = Calendar.getInstance();
		return c.get(Calendar.DATE) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR);
	}

	static Bundle venue(String yer, String yerkod) {
		Bundle bun = new Bundle();
		bun.putString("yer", yer);
		bun.putString("yerkod", yerkod);
		bun.putString("tarih", today());
		return bun;
	}

	static <T extends Activity> T open(Class<T> screen, Bundle extras) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		if (extras != null) intent.putExtras(extras);
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** The intent the screen started last, checked to go to the expected screen. */
	static Intent started(Activity from, Class<? extends Activity> screen) {
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Follows the screen's last started intent and opens that screen. */
	static <T extends Activity> T follow(Activity from, Class<T> screen) {
		return open(screen, started(from, screen).getExtras());
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The values a list's adapter holds for one key, row by row (the row itself for strings). */
	static List<String> column(Activity a, int list, String key) {
		ListAdapter adapter = ((ListView) a.findViewById(list)).getAdapter();
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object row = adapter.getItem(i);
			out.add(key == null ? String.valueOf(row) : String.valueOf(((Map<?, ?>) row).get(key)));
		}
		return out;
	}

	/** Checks the texts that a list's row shows in its cells. */
	static void assertRow(Activity a, int list, int position, int[] cells, String... shown) {
		View row = ((ListView) a.findViewById(list)).getAdapter().getView(position, null, null);
		for (int i = 0; i < cells.length; i++) {
			assertEquals(shown[i], ((TextView) row.findViewById(cells[i])).getText().toString());
		}
	}

	static void assertVenueExtras(Intent intent, String yer, String yerkod) {
		assertEquals(yer, intent.getStringExtra("yer"));
		assertEquals(yerkod, intent.getStringExtra("yerkod"));
		assertEquals(today(), intent.getStringExtra("tarih"));
	}
}
