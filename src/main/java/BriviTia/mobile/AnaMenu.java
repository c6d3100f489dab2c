/*
 * Shows the menu for one venue and day. onCreate takes the venue name, code and date from the
 * launching intent's extras, shows the name and date, and wires five menu views to one click
 * listener. The listener turns the tapped view into a screen number, and GoIntent starts the
 * matching activity with the same three values as extras. GoIntent reads those values from the
 * static fields, so a later AnaMenu created with extras replaces them for every instance.
 */
package BriviTia.mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class AnaMenu extends Activity {

	/**
	 * These are static, so they keep the values from the latest onCreate that had extras. GoIntent
	 * reads them from here.
	 */
	public static String yerkod, yer, tarih,ekran;

	TextView sehir, usttarih, galoplar, sonuclar, program, jokey,
			uzman, orta, ustbosluk;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);

		Bundle bun = this.getIntent().getExtras();

		// Without extras no view is looked up or wired, so the menu does not react to taps and the
		// static fields keep whatever an earlier launch stored.
		if (bun != null) {

			yer = bun.getString("yer");
			yerkod = bun.getString("yerkod");
			tarih = bun.getString("tarih");

			sehir = (TextView) findViewById(R.id.sehir);
			usttarih = (TextView) findViewById(R.id.sehirtarih);
			galoplar = (TextView) findViewById(R.id.galoplar);
			jokey = (TextView) findViewById(R.id.jokey);
			uzman = (TextView) findViewById(R.id.uzman);
			program = (TextView) findViewById(R.id.program);
			sonuclar = (TextView) findViewById(R.id.sonuclar);

			galoplar.setClickable(true);
			galoplar.setOnClickListener(send_listener);
			jokey.setOnClickListener(send_listener);
			uzman.setOnClickListener(send_listener);
			program.setOnClickListener(send_listener);
			sonuclar.setOnClickListener(send_listener);

			// The bold font asset is loaded once and shared by the five menu items and the date
			// line; the venue name keeps the layout's font.
			Typeface tf = Typeface.createFromAsset(getAssets(),
					"fonts/ARIALBD.TTF");
			program.setTypeface(tf);
			jokey.setTypeface(tf);
			uzman.setTypeface(tf);
			galoplar.setTypeface(tf);
			sonuclar.setTypeface(tf);
			usttarih.setTypeface(tf);

			sehir.setText(yer);
			usttarih.setText(tarih);
		}
	}

	/**
	 * Builds one Bundle with the venue name, code and date and attaches it to the chosen intent; a
	 * screen number outside 1 to 5 starts nothing. For example, a tap on the results view calls
	 * GoIntent(2), which opens Sonuclar.
	 */
	public void GoIntent(int screen) {

		Bundle bun = new Bundle();
		bun.putString("yer", yer);
		bun.putString("yerkod", yerkod);
		bun.putString("tarih", tarih);

		switch (screen) {
		case 1:
			Intent galopintent = new Intent(this, GaloplarVeSprintler.class);
			galopintent.putExtras(bun);
			startActivity(galopintent);
			break;
		case 2:
			Intent sonuc = new Intent(this, Sonuclar.class);
			sonuc.putExtras(bun);
			startActivity(sonuc);
			break;
		case 3:// jokey degisiklik
			Intent jokeyintent = new Intent(this, JokeyDegisiklik.class);
			jokeyintent.putExtras(bun);
			startActivity(jokeyintent);
			break;
		case 4:// program
			Intent lider = new Intent(this, LiderProgram.class);
			lider.putExtras(bun);
			startActivity(lider);
			break;
		case 5:// uzman
			Intent uzmanyorum = new Intent(this, UzmanYorum.class);
			uzmanyorum.putExtras(bun);
			startActivity(uzmanyorum);
			break;
		}

	}

	/**
	 * Maps each menu view to the screen number that GoIntent expects.
	 */
	private View.OnClickListener send_listener = new View.OnClickListener() {
		public void onClick(View v) {
			if (v.getId() == R.id.galoplar) {
				GoIntent(1);
			} else if (v.getId() == R.id.program) {
				GoIntent(4);
			} else if (v.getId() == R.id.sonuclar) {
				GoIntent(2);
			} else if (v.getId() == R.id.uzman) {
				GoIntent(5);
			} else if (v.getId() == R.id.jokey) {
				GoIntent(3);
			}
		}
	};

}
