/*
 * Sub-menu with two choices and a back button. onCreate copies the venue name, code and date from
 * the intent extras into instance fields, and GoIntent passes those three values on to
 * GunlukGaloplar (choice 1) or ProgramGaloplar (choice 2). Back finishes the activity, returning
 * to the screen that started it.
 */
package BriviTia.mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Galoplar extends Activity {

	public int id;
	public String yerkod, yer, tarih;

	Button gunlukgaloplar, programgaloplar, geri;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.galoplar);

		Bundle bun = this.getIntent().getExtras();

		// Buttons are wired only when extras exist; otherwise the fields stay null and no button
		// reacts.
		if (bun != null) {

			yer = bun.getString("yer");
			yerkod = bun.getString("yerkod");
			tarih = bun.getString("tarih");

			gunlukgaloplar = (Button) findViewById(R.id.galoplar1);
			gunlukgaloplar.setOnClickListener(send_listener);

			programgaloplar = (Button) findViewById(R.id.galoplar2);
			programgaloplar.setOnClickListener(send_listener);
			
			geri = (Button) findViewById(R.id.gbgaloplar);
			geri.setOnClickListener(send_listener);

			Typeface tf = Typeface.createFromAsset(getAssets(),
					"fonts/ARIALBD.TTF");

			TextView tv = (TextView) findViewById(R.id.imageView2xx);
			tv.setTypeface(tf);

		}
	}

	public void GoBack() {
		finish();
	}

	public void GoIntent(int screen) {

		Bundle bun = new Bundle();
		bun.putString("yer", yer);
		bun.putString("yerkod", yerkod);
		bun.putString("tarih", tarih);

		// Screen numbers other than 1 and 2 start nothing; the listener only ever passes 1 or 2.
		switch (screen) {
		case 1:// GunlukGaloplar
			Intent gunlukgaloplar = new Intent(this, GunlukGaloplar.class);
			gunlukgaloplar.putExtras(bun);
			startActivity(gunlukgaloplar);
			break;
		case 2:// ProgramGaloplar
			Intent programgaloplar = new Intent(this, ProgramGaloplar.class);
			programgaloplar.putExtras(bun);
			startActivity(programgaloplar);
			break;
		}

	}

	private View.OnClickListener send_listener = new View.OnClickListener() {

		public void onClick(View v) {

			if (v.getId() == R.id.galoplar1) {
				GoIntent(1);
			} else if (v.getId() == R.id.galoplar2) {
				GoIntent(2);
			} else if (v.getId() == R.id.gbgaloplar) {
				GoBack();
			}
		}
	};

}
