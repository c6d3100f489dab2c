/*
 * Lists the day's gallop venues. onCreate builds today's date and requests that day's venues from
 * the remote service, passing the date as prmTarih. It shows up to seven venues as buttons and
 * keeps each name and code in static arrays at its button's index. A tap calls goProgram with that
 * index, which starts PreSideIndex with the venue name, code and the same date. The date is a
 * static field, so it is the one computed by the most recent onCreate.
 */
package BriviTia.mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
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

public class GunlukGaloplar extends Activity {
	Button[] sehir;

	/**
	 * Filled in onCreate and read in goProgram: entry i belongs to button i, and entries past the
	 * reply's length stay null.
	 */
	public static String[] YerKod;
	public static String[] Yer;

	public int id;

	public static String tarih;

	Button geri;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.gunlukgaloplar);

		YerKod = new String[7];
		Yer = new String[7];

		sehir = new Button[7];

		geri = (Button) findViewById(R.id.gbgunlukgalopana);
		geri.setOnClickListener(send_listener);

		sehir[0] = (Button) findViewById(R.id.gunlukgalop1);
		sehir[1] = (Button) findViewById(R.id.gunlukgalop2);
		sehir[2] = (Button) findViewById(R.id.gunlukgalop3);
		sehir[3] = (Button) findViewById(R.id.gunlukgalop4);
		sehir[4] = (Button) findViewById(R.id.gunlukgalop5);
		sehir[5] = (Button) findViewById(R.id.gunlukgalop6);
		sehir[6] = (Button) findViewById(R.id.gunlukgalop7);

		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/ARIALBD.TTF");

		TextView tv = (TextView) findViewById(R.id.imageView2az);
		tv.setTypeface(tf);

		Calendar c = Calendar.getInstance();
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		int year = c.get(Calendar.YEAR);

		// Day, month and year are written without padding, with the month raised from Calendar's
		// zero-based value: day 3 of February gives "3/2/" followed by the year.
		tarih = c.get(Calendar.DATE) + "/" + month + "/" + c.get(Calendar.YEAR);

		String tarih2 = day + "." + month + "." + year;

		try {
			URL url = new URL(
					"http://mobile.racing-data.example/MobileApp/docGen.jsp?docName=GunlukGaloplar&prmTarih="
							+ tarih);
			URLConnection tc = url.openConnection();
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

			// Stops at whichever runs out first, the reply or the seven buttons.
			for (int i = 0; i < ja.length() && i < sehir.length; i++) {
				JSONObject jo = (JSONObject) ja.get(i);
				sehir[i].setVisibility(View.VISIBLE);
				sehir[i].setText(jo.getString("Yer"));
				Yer[i] = jo.getString("Yer");
				YerKod[i] = jo.getString("Kod");
				// Only buttons that received an entry get the listener, so untouched buttons never
				// call goProgram.
				sehir[i].setOnClickListener(send_listener);
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public void GoBack() {
		finish();
	}

	public void goProgram(int sehir) {

		String yerkod, yer;

		Bundle bun = new Bundle();

		// Each case reads the arrays at the tapped index. An index outside 0 to 6 falls to the
		// default and forwards the fixed code "H" with the name "hata".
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
			yerkod = YerKod[3];
			yer = Yer[sehir];
			break;
		case 4:
			yerkod = YerKod[4];
			yer = Yer[sehir];
			break;
		case 5:
			yerkod = YerKod[5];
			yer = Yer[sehir];
			break;
		case 6:
			yerkod = YerKod[6];
			yer = Yer[sehir];
			break;

		default:
			yerkod = "H";
			yer = "hata";
		}
		// The date sent on is the static tarih from onCreate, the same value used to fetch the
		// venues.
		Intent gunlukgalop = new Intent(this, PreSideIndex.class);

		bun.putString("yer", yer);
		bun.putString("yerkod", yerkod);
		bun.putString("tarih", tarih);
		gunlukgalop.putExtras(bun);

		startActivity(gunlukgalop);
	}

	/**
	 * Button ids map in order to indices 0 to 6, and the back id finishes the activity.
	 */
	private View.OnClickListener send_listener = new View.OnClickListener() {
		public void onClick(View v) {
			if (v.getId() == R.id.gunlukgalop1) {
				goProgram(0);
			} else if (v.getId() == R.id.gunlukgalop2) {
				goProgram(1);
			} else if (v.getId() == R.id.gunlukgalop3) {
				goProgram(2);
			} else if (v.getId() == R.id.gunlukgalop4) {
				goProgram(3);
			} else if (v.getId() == R.id.gunlukgalop5) {
				goProgram(4);
			} else if (v.getId() == R.id.gunlukgalop6) {
				goProgram(5);
			} else if (v.getId() == R.id.gunlukgalop7) {
				goProgram(6);
			} else if (v.getId() == R.id.gbgunlukgalopana) {
				GoBack();
			}

		}
	};
}
