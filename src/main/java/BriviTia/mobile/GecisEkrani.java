/*
 * Waiting screen that shows a spinner, runs a short background task and then forwards to one of
 * five screens chosen by the "ekran" extra. onCreate stores the incoming extras and starts the
 * task. onPostExecute runs on the UI thread and calls Fill, which builds the outgoing extras,
 * starts the chosen activity and finishes this one. The back button cancels the task first, and a
 * cancelled AsyncTask does not reach onPostExecute, so nothing is forwarded.
 */
package BriviTia.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

public class GecisEkrani extends Activity {

	private String ekran, yerkod, yer, tarih;
	String YorumcuNo, YorumcuAd;

	/**
	 * Static and never cleared, so keys from one Fill stay for later ones: a "riskliatlar" forward
	 * made after a "yorum" one still carries the earlier YorumcuNo and YorumcuAd.
	 */
	public static Bundle bun = new Bundle();

	private ProgressBar mSpinner;

	AddStringTask task;
	Button geri;
	TextView baslik;

	int myindex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gecis);

		Bundle bun = this.getIntent().getExtras();

		if (bun != null) {

			yer = bun.getString("yer");
			yerkod = bun.getString("yerkod");
			tarih = bun.getString("tarih");
			ekran = bun.getString("ekran");
			
			YorumcuNo = bun.getString("YorumcuNo");
			YorumcuAd = bun.getString("YorumcuAd");
			
			// A venue code of "İ" is swapped for a fixed replacement before it is stored and
			// forwarded; every other code passes unchanged.
			if (yerkod.equals("İ"))
				yerkod = "%DD";

			geri = (Button) findViewById(R.id.gbsideindex);
			geri.setOnClickListener(send_listener);
			mSpinner = (ProgressBar) findViewById(R.id.progbar);
			mSpinner.setIndeterminate(true);
			mSpinner.setVisibility(ProgressBar.VISIBLE);

			task = (GecisEkrani.AddStringTask) new AddStringTask().execute();
		}

	}

	class AddStringTask extends AsyncTask<Void, String, Void> {
		/**
		 * The work only doubles a local string ten times and discards it, so its visible effect is
		 * the short delay before onPostExecute calls Fill.
		 */
		protected Void doInBackground(Void... unused) {
			String filler = "asdasd";

			for (int i = 0; i < 10; i++) {
				filler += filler;
			}

			return (null);
		}

		protected void onPostExecute(Void unused) {
			Fill();
		}

	}

	public void Fill() {

		bun.putString("yer", yer);
		bun.putString("yerkod", yerkod);
		bun.putString("tarih", tarih);
		Intent forwardIntent = null;

		// The five names are compared exactly. Only the comment and coupon screens also get the
		// commentator number and name.
		if (ekran.equals("riskliatlar")) {
			forwardIntent = new Intent(GecisEkrani.this, RiskliAtlar.class);
		} else if (ekran.equals("yorum")) {
			forwardIntent = new Intent(GecisEkrani.this, YorumKupon.class);
			bun.putString("YorumcuNo", YorumcuNo);
			bun.putString("YorumcuAd", YorumcuAd);
		} else if (ekran.equals("kupon")) {
			forwardIntent = new Intent(GecisEkrani.this, UzmanKupon.class);
			bun.putString("YorumcuNo", YorumcuNo);
			bun.putString("YorumcuAd", YorumcuAd);
		} else if (ekran.equals("cezalijokeyler")) {
			forwardIntent = new Intent(GecisEkrani.this, CezaliJokeyler.class);
		} else if (ekran.equals("kosmayanatlar")) {
			forwardIntent = new Intent(GecisEkrani.this, KosmayanAtlar.class);
		}

		forwardIntent.putExtras(bun);
		startActivity(forwardIntent);
		// Finishing here removes the waiting screen from the back stack, so going back from the
		// target skips it.
		finish();

	}

	public void GoBack() {

		task.cancel(true);
		finish();

	}

	private View.OnClickListener send_listener = new View.OnClickListener() {
		public void onClick(View v) {
			if (v.getId() == R.id.gbsideindex) {
				GoBack();
			}
		}
	};
}
