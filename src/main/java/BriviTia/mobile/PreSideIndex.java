/*
 * Downloads the horse list for the place code and date passed in the launching Intent, formats
 * each horse as one fixed-width text line, and hands the lines on to SideIndex. onCreate reads the
 * extras, sets up the title and spinner, and starts AddStringTask. The task's background step
 * fills the shared static TEMP buffer and copies the first myindex entries into INFO, and
 * onPostExecute then calls Fill. Fill starts SideIndex with INFO and closes this screen, while the
 * back button cancels the task and finishes instead.
 */
package BriviTia.mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreSideIndex extends Activity {	
	AddStringTask task;
	private ProgressBar mSpinner;
	private static String[] INFO;
	private static String[] TEMP=new String[800];
	TextView baslik;
	Button geri;
	/**
	 * Counts the formatted rows, and so sets how many entries are copied from TEMP into INFO.
	 */
	int myindex;
	private String yerkod;
	private String yer;
	private String tarih;
	
    private View.OnClickListener send_listener = new View.OnClickListener() {
		
		public void onClick(View v) {

			if (v.getId() == R.id.gbsideindex) GoBack();
			
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.pregunlukgalops);
		Bundle bun = getIntent().getExtras();
		
		if (bun!=null){
			this.yer=bun.getString("yer");
			this.yerkod=bun.getString("yerkod");
			this.tarih=bun.getString("tarih");
			
			// Only the "İ" code is replaced, by "%DD", before it goes into the query string; other
			// codes are sent as they are.
			if (yerkod.equals("İ")) this.yerkod="%DD";
			geri=(Button) findViewById(R.id.gbsideindex);
			geri.setOnClickListener(send_listener);
			baslik=(TextView) findViewById(R.id.presideindex);
			baslik.setText(yer);
			Typeface tf=Typeface.createFromAsset(getAssets(), "fonts/ARIALBD.TTF");
			baslik.setTypeface(tf);
			this.mSpinner = (ProgressBar) findViewById(R.id.progbar);
			mSpinner.setIndeterminate(true);
			mSpinner.setVisibility(View.VISIBLE);
			// Everything here sits inside the extras check, so without extras no views are wired
			// and no download starts.
			task=(AddStringTask) new AddStringTask().execute();
		}
	}
	
	
	
	public void Fill(){
		
		Bundle bun = new Bundle();
		bun.putStringArray("INFO", INFO);
		bun.putString("Yer",yer);
		Intent sideIndex = new Intent(PreSideIndex.this,SideIndex.class);
		sideIndex.putExtras(bun);
		startActivity(sideIndex);
		// Finishing after startActivity takes this loading screen off the back stack.
		this.finish();
		
		
	}
	
	public void GoBack(){
		task.cancel(true);
		finish();
	}
	
	
	class AddStringTask extends AsyncTask<Void, String, Void>{

		@Override
		protected Void doInBackground(Void... unused) {
			
			try {

				URL url = new URL("http://mobile.turfstats.example/StatsMobile/docGen.jsp?docName=GalopTarihList"+"&prmTarih="+tarih+"&prmYer="+yerkod);
				URLConnection tc = url.openConnection();
				BufferedReader in = new BufferedReader(new InputStreamReader(
						tc.getInputStream(), "ISO-8859-9"));

				String line, json = "";

				while ((line = in.readLine()) != null) {
					json += line;
				}
				 in.close();
				 JSONArray ja = new JSONArray(json);
				 
				 // Reached only after the response parsed as an array; on a connection or read
				 // error the count keeps its default 0 and INFO ends up empty.
				 myindex=0;
				 
				 for (int i = 0; i < ja.length(); i++) {
					    JSONObject jo = (JSONObject) ja.get(i);
					   JSONArray ATLAR = jo.getJSONArray("Atlar");
					   
					   for (int j=0;j<ATLAR.length();j++)
					   {
						  JSONObject atbilgi=(JSONObject) ATLAR.get(j);
						  // Columns are left-aligned and space-padded: the name plus a trailing
						  // space takes 17, the jockey 12, Kilo and Pist 4 each, and the four D
						  // fields 6 each. For example, "Karaboga" becomes "Karaboga " padded to
						  // 17 characters, and longer values are not cut, so they push the later
						  // columns right.
						  TEMP[myindex]=String.format("%1$-17s%2$-12s%3$-4s%4$-4s%5$-6s%6$-6s%7$-6s%8$-6s",atbilgi.getString("Ad")+" ",atbilgi.getString("Jokey"),atbilgi.getString("Kilo"),atbilgi.getString("Pist"),atbilgi.getString("D4"),atbilgi.getString("D6"),atbilgi.getString("D8"),atbilgi.getString("D1"));
						  myindex++;
					   }
				 }

			} catch (MalformedURLException e) {
				
				e.printStackTrace();
			} catch (IOException e) {
				
				e.printStackTrace();
			} catch (JSONException e) {
			}
			
			// The rows formatted before any caught error are still copied, so a JSON failure
			// partway through yields a partial list rather than none.
			INFO=new String[myindex];
			for (int i=0;i<myindex;i++)
			  INFO[i]=TEMP[i];
			
			return null;
		}

		protected void onPostExecute(Void unused) {
			Fill();
		}
	}
}
