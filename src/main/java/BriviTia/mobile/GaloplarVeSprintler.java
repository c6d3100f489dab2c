/*
 * Sub-menu that forwards the venue name, code and date it received as extras to one of two
 * screens. Choice 1 opens the Galoplar sub-menu, and choice 2 goes straight to ProgramGaloplar,
 * the same screen Galoplar reaches with its second choice. The values live in instance fields set
 * in onCreate, and the back button finishes the activity.
 */
package BriviTia.mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class GaloplarVeSprintler extends Activity {

	public int id;
	public String yerkod, yer, tarih;

	Button galoplar, sprintler, geri;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.galoplarvesprintler);

		Bundle bun = this.getIntent().getExtras();

		// Buttons are wired only when extras exist, so without them the screen shows but nothing
		// responds.
		if (bun != null) {

			yer = bun.getString("yer");
			yerkod = bun.getString("yerkod");
			tarih = bun.getString("tarih");

			galoplar = (Button) findViewById(R.id.galoplarvesprintler);
			galoplar.setOnClickListener(send_listener);

			sprintler = (Button) findViewById(R.id.galoplarvesprintler2);
			sprintler.setOnClickListener(send_listener);
			
			geri = (Button) findViewById(R.id.gbgalopsprint);
			geri.setOnClickListener(send_listener);
			

			Typeface tf = Typeface.createFromAsset(getAssets(),
					"fonts/ARIALBD.TTF");

			TextView tv = (TextView) findViewById(R.id.twgalopsprints);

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

		// Only 1 and 2 start an activity; the listener maps the two buttons to these numbers in
		// layout order.
		switch (screen) {
		case 1:// Galoplar
			Intent galoplar = new Intent(this, Galoplar.class);
			galoplar.putExtras(bun);
			startActivity(galoplar);
			break;
		case 2:// sprintler
			Intent sprintler = new Intent(this, ProgramGaloplar.class);
			sprintler.putExtras(bun);
			startActivity(sprintler);
			break;
		}

	}

	private View.OnClickListener send_listener = new View.OnClickListener() {

		public void onClick(View v) {

			if (v.getId() == R.id.galoplarvesprintler) {
				GoIntent(1);
			} else if (v.getId() == R.id.galoplarvesprintler2) {
				GoIntent(2);
			} else if (v.getId() == R.id.gbgalopsprint) {
				GoBack();
			}
		}
	};

}
