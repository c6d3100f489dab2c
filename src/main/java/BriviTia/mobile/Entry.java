/*
 * Opening screen that fetches the list of venues from the remote service, shows up to three of
 * them as buttons and opens AnaMenu for the one tapped. onCreate reads the whole reply and parses
 * it as a JSON array. For each entry it uses, it stores the name and code in the static Yer and
 * YerKod arrays at the same index as its button. The click listener maps the buttons to indices 0
 * to 2 and the terms link to 3, and goProgram uses the index to pick the stored values, adds
 * today's date and starts the next screen.
 */
package BriviTia.mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Entry extends Activity {

	/**
	 * Indexed like the sehir buttons: filled in onCreate and read in goProgram, so entry i belongs
	 * to button i.
	 */
	public static String[] YerKod;
	public static String[] Yer;

	Button[] sehir;
	TextView about, hatamesaji;

	/**
	 * Becomes true once at least one venue has been shown; it stays false after any caught failure
	 * or an empty array, and then the connection message is shown.
	 */
	boolean internetcheck = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.entry);

		YerKod = new String[4];
		Yer = new String[4];

		sehir = new Button[3];

		sehir[0] = (Button) findViewById(R.id.button1);
		sehir[1] = (Button) findViewById(R.id.button2);
		sehir[2] = (Button) findViewById(R.id.button3);
		about = (TextView) findViewById(R.id.hakkinda);
		hatamesaji = (TextView) findViewById(R.id.textViewgiris);

		about.setOnClickListener(send_listener);
		about.setText(Html.fromHtml("<u> " + "Kullanım Şartları" + " </u>"));

		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/ARIALBD.TTF");
		about.setTypeface(tf);

		try {
			URL url = new URL(
					"http://mobile.racing-data.example/MobileApp/docGen.jsp?docName=Program");
			URLConnection tc = url.openConnection();
			// The reply is decoded as ISO-8859-9 (Turkish Latin), and its lines are joined without
			// separators before being parsed as one JSON array.
			BufferedReader in = new BufferedReader(new InputStreamReader(
					tc.getInputStream(), "ISO-8859-9"));
			String json = "";
			while (true) {
				String line = in.readLine();
				if (line == null)
					break;
				json += line;
			}

			in.close();
			JSONArray ja = new JSONArray(json);

			// Stops at whichever runs out first, the reply or the three buttons.
			for (int i = 0; i < ja.length() && i < sehir.length; i++) {
				JSONObject jo = (JSONObject) ja.get(i);
				sehir[i].setVisibility(View.VISIBLE);
				sehir[i].setText(jo.getString("name"));
				Yer[i] = jo.getString("name");
				YerKod[i] = jo.getString("kod");
				sehir[i].setOnClickListener(send_listener);

				internetcheck = true;

			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (!internetcheck) {
			hatamesaji.setText("\n Lütfen internet bağlantınızı\nkontrol ediniz.");
		}

	}

	public void goProgram(int sehir) {

		String sDate, yer, yerkod;

		Bundle bun = new Bundle();

		int month = 0;

		// Indices 0 to 2 carry a venue; 3 opens the terms screen and returns without building a
		// date or starting AnaMenu.
		switch (sehir) {
		case 0:
			yerkod = YerKod[0];
			yer = Yer[sehir];
			break;
		case 1:
			yerkod = YerKod[1];
			yer = Yer[sehir];
			break;
		case 2:
			yerkod = YerKod[2];
			yer = Yer[sehir];
			break;
		case 3:
			Intent kullanim = new Intent(this, KullanimSartlari.class);
			startActivity(kullanim);
			return;

		default:
			yerkod = "H";
			yer = "hata";
		}

		Calendar c = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so one is added: day 7 of January yields "7/1/" followed
		// by the year, with no zero padding.
		month = c.get(Calendar.MONTH) + 1;
		sDate = c.get(Calendar.DATE) + "/" + month + "/"
				+ c.get(Calendar.YEAR);

		Intent anamenu = new Intent(this, AnaMenu.class);

		bun.putString("yer", yer);
		bun.putString("yerkod", yerkod);
		bun.putString("tarih", sDate);
		anamenu.putExtras(bun);

		startActivity(anamenu);

	}

	private View.OnClickListener send_listener = new View.OnClickListener() {
		public void onClick(View v) {
			if (v.getId() == R.id.button1) {
				goProgram(0);
			} else if (v.getId() == R.id.button2) {
				goProgram(1);
			} else if (v.getId() == R.id.button3) {
				goProgram(2);
			} else if (v.getId() == R.id.hakkinda) {
				goProgram(3);
			}
		}
	};
}
