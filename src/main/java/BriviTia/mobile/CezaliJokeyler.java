/*
 * Fetches the jockey changes for one venue and date as a JSON array over HTTP inside onCreate and
 * shows them as rows of eight text cells. The extras "yerkod" and "tarih" go into the query string
 * exactly as received, so the caller must pass them already URL-escaped. Each array element
 * becomes one map keyed by the eight field names, and SimpleAdapter binds those keys to the row
 * cells in order. A failed fetch or parse only prints its stack trace, and the list then shows the
 * rows built before the failure.
 */
package BriviTia.mobile;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the jockey changes for one venue and date in eight columns, loaded once from the service
 * when the activity is created. GecisEkrani starts it with the venue code already escaped.
 */
public class CezaliJokeyler extends Activity {

	ListView lv;

	String yer, yerkod, sDate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);

		Bundle bun = getIntent().getExtras();
		// Without extras nothing is loaded and the list gets no adapter.
		if (bun != null) {
			yer = bun.getString("yer");
			yerkod = bun.getString("yerkod");
			sDate = bun.getString("tarih");

			lv = (ListView) findViewById(R.id.listviewtabbar);

			// The bold asset font goes only on the eight header cells of the activity layout; row
			// cells come from grid_item3 and keep their own font.
			Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ARIALBD.TTF");
			int[] baslik = { R.id.item1k2, R.id.item2k2, R.id.item3k2, R.id.item4k2,
					R.id.item5k2, R.id.item6k2, R.id.item7k2, R.id.item8k2 };
			for (int i = 0; i < baslik.length; i++) {
				((TextView) findViewById(baslik[i])).setTypeface(tf);
			}

			// from and to are parallel arrays: from[k] is both the JSON field and the map key
			// shown in cell to[k], so "Ad" lands in item3tabbar. Both must keep the same length
			// and order.
			String[] from = { "Kosu", "No", "Ad", "EskiJokey", "EskiKilo", "YeniJokey",
					"YeniKilo", "Neden" };
			int[] to = { R.id.item1tabbar, R.id.item2tabbar, R.id.item3tabbar, R.id.item4tabbar,
					R.id.item5tabbar, R.id.item6tabbar, R.id.item7tabbar, R.id.item8tabbar };

			List<HashMap<String, String>> fillMaps = new ArrayList<HashMap<String, String>>();

			String myurl = "http://mobile.raceinfo.example/MobileService/docGen.jsp?docName=JokeyDegisiklikleri"
					+ "&prmTarih=" + sDate + "&prmYer=" + yerkod;

			try {
				URL url = new URL(myurl);
				URLConnection tc = url.openConnection();
				// The response is decoded as ISO-8859-9 so Turkish letters survive. readLine drops
				// line breaks and the lines are joined with nothing between them, which JSON
				// accepts between tokens.
				BufferedReader in = new BufferedReader(new InputStreamReader(
						tc.getInputStream(), "ISO-8859-9"));
				String line;
				String json = "";
				while ((line = in.readLine()) != null) {
					json = json + line;
				}
				in.close();
				JSONArray ja = new JSONArray(json);

				for (int i = 0; i < ja.length(); i++) {
					// Every element must be a JSON object, or this cast fails.
					JSONObject jo = (JSONObject) ja.get(i);
					HashMap<String, String> map = new HashMap<String, String>();
					for (int k = 0; k < from.length; k++) {
						// getString throws JSONException for a missing field, which ends the whole
						// loop; the partly filled map is dropped, while rows added earlier stay.
						map.put(from[k], jo.getString(from[k]));
					}
					fillMaps.add(map);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// The adapter is set even after a failure, so an empty or partial list shows instead
			// of none.
			SimpleAdapter adapter = new SimpleAdapter(this, fillMaps, R.layout.grid_item3, from, to);
			lv.setAdapter(adapter);
		}
	}
}
