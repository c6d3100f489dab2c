/*
 * Shows the runners of one race and lets the user step between races of the same meeting with the
 * left and right arrows. kosu starts at the race number from the extras and stays between 1 and
 * maxSira. GoFill moves it, updates the race label and right arrow, then downloads that race's
 * runners synchronously and rebuilds the list. Horse names are kept in a static list in row order,
 * so tapping a row opens Program5 with the horse name, its 1-based row number and the race type
 * from Program3's static Cins list for the race shown. GetCity maps place codes to display names.
 */
package BriviTia.mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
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

public class Program4 extends Activity {
	
	
	ImageView left;
	ImageView right;
	ImageView ustt;
	public String yer;
	public String yerkod;
	public String tarih;
	public int id;
	/**
	 * Static and filled in row order by each GoFill; GoIntent reads it with the 1-based row
	 * number.
	 */
	public static ArrayList<String> AtAdi=new ArrayList<String>(120);
	public int maxSira=0;
	/**
	 * The race currently shown, 1-based; it selects the race in the request and the entry read
	 * from Program3.Cins.
	 */
	public int kosu=0;
	Button sprintler;
	Button galoplar;
	Button geri;
	TextView baslik;
	TextView KosuNo;
	/**
	 * Race type from the extras for the race first opened; the arrows do not update it.
	 */
	public String Cins;
	public String Sira="1";
	public String YarisAdi;
	

	@Override
	 public void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     this.setContentView(R.layout.program4);
     
     Bundle bun = getIntent().getExtras();
     
     if (bun!=null){
    	 yer=bun.getString("yer");
 		yerkod=bun.getString("yerkod");
 		tarih=bun.getString("tarih");	
 		
 		kosu=bun.getInt("Sira");
 		maxSira=bun.getInt("maxSira");
 		Cins=bun.getString("Cins");
 		YarisAdi=bun.getString("YarisAdi");
 		
 		
 		
 		geri=(Button) findViewById(R.id.gbprogram4);
 		geri.setOnClickListener(send_listener);
    	 
 		ustt = (ImageView) findViewById(R.id.imright);
 		
 		
 		
 		right = (ImageView) findViewById(R.id.imright);
 		left = (ImageView) findViewById(R.id.imleft);
    	
 		
		KosuNo=(TextView) findViewById(R.id.program4twkosu);
    	
 		baslik=(TextView) findViewById(R.id.twbaslikprogram4);
    	  
    	
    	right.setOnClickListener(send_listener);
    	left.setOnClickListener(send_listener);
    	
    	Typeface tf=Typeface.createFromAsset(getAssets(), "fonts/ARIALBD.TTF");
		TextView tv=(TextView) findViewById(R.id.twprogram4);
		TextView tv2=(TextView) findViewById(R.id.twprogram42);
		TextView tv3=(TextView) findViewById(R.id.twprogram43);
		TextView tv4=(TextView) findViewById(R.id.twprogram44);
		TextView tv5=(TextView) findViewById(R.id.twprogram45);
		TextView tv6=(TextView) findViewById(R.id.twprogram46);
		TextView tv8=(TextView) findViewById(R.id.twprogram48);
		TextView tv9=(TextView) findViewById(R.id.twprogram49);
		TextView tv10=(TextView) findViewById(R.id.twprogram410);
		
		tv.setTypeface(tf);
		tv2.setTypeface(tf);
		tv3.setTypeface(tf);
		tv4.setTypeface(tf);
		tv5.setTypeface(tf);
		tv6.setTypeface(tf);
		tv8.setTypeface(tf);
		tv9.setTypeface(tf);
		tv10.setTypeface(tf);
		KosuNo.setTypeface(tf);
    	baslik.setText(yer);
    	KosuNo.setTypeface(tf);
    	// Code 3 falls to the default case, so the label is set for the starting race and its
    	// runners load without moving kosu.
    	GoFill(3);
     }
	}
	
    /**
     * One listener serves both arrows and the back button, telling them apart by view id.
     */
    private View.OnClickListener send_listener = new View.OnClickListener() {
		
		public void onClick(View v) {

			
		
			if (v.getId() == R.id.imleft) GoFill(1);
			else if(v.getId()==R.id.imright) GoFill(2);
			else if(v.getId()==R.id.gbprogram4) GoBack();

			
		}
	};
	
	/**
	 * what is 1 for the previous race, 2 for the next, and anything else to reload the current
	 * one. At either end an arrow press returns before any request, leaving the list as it was.
	 * For example, with kosu 5 and maxSira 6, the right arrow sets kosu to 6, shows " 6.Koşu " and
	 * hides the right arrow, and a further right press returns at once.
	 */
	public void GoFill(int what){
		
		switch(what){
		case 1:
			if (kosu>1) {
				// Stepping back from the last race shows the right arrow again after it was
				// hidden.
				right.setVisibility(View.VISIBLE);
				
				kosu--;
				KosuNo.setText(" " +kosu+".Koşu ");
			}
			
			else
				return;
			
			break;
		case 2:
			
			if (kosu<maxSira) {
				kosu++;
				KosuNo.setText(" " +kosu+".Koşu ");
				
				if (kosu==maxSira)
					right.setVisibility(View.INVISIBLE);
				
				}
			
			else
				return;
			
			break;
		default:
			KosuNo.setText(" " +kosu+".Koşu ");
		}
		
		ListView lv = (ListView) findViewById(R.id.listviewprogram4);
    	
    		
    		String[] from = new String[] { "Puan","Siralama","Ad","Kilo","Jokey","Start","Toto","HandikapPuan","KGK"};
    	    int[] to = new int[] {R.id.twprogtam4grid,R.id.twprogtam4grid2,R.id.twprogtam4grid3,R.id.twprogtam4grid4,R.id.twprogtam4grid5,R.id.twprogtam4grid6,R.id.twprogtam4grid8,R.id.twprogtam4grid9,R.id.twprogtam4grid10};
    			
    	    List<HashMap<String, String>> fillMaps = new ArrayList<HashMap<String, String>>();
    	    
    	    // This rewrites the field itself, so later reloads keep the substituted code and
    	    // GoIntent passes it to Program5 in that form.
    	    if (yerkod.equals("İ")) yerkod="%DD";
    		// prmSira carries kosu, so each arrow step requests the runners of the newly selected
    		// race.
    		String myurl=" http://mobile.turfstats.example/StatsMobile/docGen.jsp?docName=ProgramListDetay"+"&prmTarih="+tarih+"&prmYer="+yerkod+"&prmSira="+kosu;
    			
    		
    		try {
				URL url = new URL(myurl);
				URLConnection tc = url.openConnection();
				BufferedReader in = new BufferedReader(new InputStreamReader(
						tc.getInputStream(), "ISO-8859-9"));

				String line, json = "";

				while ((line = in.readLine()) != null) {
					json += line;
				}
				in.close();
				JSONArray ja = new JSONArray(json);
				
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = (JSONObject) ja.get(i);
					HashMap<String, String> map = new HashMap<String, String>();
					
					map.put("Puan", jo.getString("Puan"));
					map.put("Siralama", jo.getString("Siralama"));
					
					String atadi=jo.getString("Ad");
					
					
					
					map.put("Ad",atadi);
					// add(i, …) inserts at i, so the current race's horses occupy indexes 0 to n-1
					// and names from earlier loads move behind them.
					AtAdi.add(i,atadi);
					map.put("Kilo", jo.getString("Kilo"));
					map.put("Jokey", jo.getString("Jokey"));
					// The Start column shows Tercih and Start joined with no separator.
					map.put("Start", jo.getString("Tercih")+jo.getString("Start"));
					map.put("Toto", jo.getString("Toto"));
					map.put("HandikapPuan", jo.getString("HandikapPuan"));
					map.put("KGK", jo.getString("KGK"));
					
					fillMaps.add(map);

				}
				
				
				
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
    		
    		// Rows parsed before a network or JSON error are still shown, and a failed request
    		// leaves the list empty.
    		SimpleAdapter adapter = new SimpleAdapter(this, fillMaps,
    				R.layout.grid_item10, from, to);
    				lv.setAdapter(adapter);
    				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

    				public void onItemClick(AdapterView parent, View v, int position,
    						long id) {

    					// Row positions are 0-based, so the first runner is sent as Sira 1.
    					GoIntent(position+1);

    				}
    
    		});
    				
    	
		
	}
	
	public void GoBack(){
		finish();
	}
	public void GoIntent(int sira){
		
		Bundle bun=new Bundle();
		bun.putString("yer",yer);
		bun.putString("yerkod",yerkod);
		bun.putString("tarih",tarih);
		bun.putString("AtAdi", AtAdi.get(sira-1));
		// Uses kosu rather than the Cins field, so the race type follows arrow navigation; kosu
		// must lie within the size of Program3.Cins, which holds one entry per race of the last
		// loaded program.
		bun.putString("Cins",Program3.Cins.get(kosu-1));
		
		bun.putInt("Sira", sira);
		bun.putInt("maxSira",maxSira);
		
		Intent program5 = new Intent(Program4.this, Program5.class);
		program5.putExtras(bun);
		startActivity(program5);
		
		
		
	}
	
/**
 * Returns a display name for each of five place codes and null for any other, since equals is
 * case-sensitive, lowercase codes included.
 */
public String GetCity(String yer){
		
		
		if (yer.equals("İ"))
			return "İstanbul";
		else if(yer.equals("B"))
			return "Bursa";
		else if(yer.equals("N"))
			return "Ankara";
		else if (yer.equals("Z"))
			return "İzmir";
		else if (yer.equals("INI"))
			return "WİNDSOR";
		else
			return null;
		
		
	}

}
