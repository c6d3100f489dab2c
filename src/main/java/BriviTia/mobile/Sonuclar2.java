/*
 * Shows detail rows for the "yerkod" and "tarih" passed by Sonuclar, fetched as a JSON array from
 * a URL built from those two values. Each object becomes a three-column row of a SimpleAdapter,
 * and its "Sira" value is kept in Sira at the row's position. Tapping a row passes yerkod, tarih
 * and that row's Sira value to Sonuclar3. All setup, the back button included, happens only when
 * extras are present.
 */
package BriviTia.mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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

public class Sonuclar2 extends Activity {
	ListView lv;
	Button geri;
	TextView tww;
	/**
	 * Holds the "Sira" value of each list row at that row's position, so a click can be mapped
	 * back to it; it has 30 slots.
	 */
	String[] Sira = new String[30];
	String yerkod, tarih, yer;
	public int sira =0, maxSira=0;
	public static ArrayList<String> Cins = new ArrayList<String>(120);
	private View.OnClickListener send_listener = new View.OnClickListener(){
		public void onClick(View v){
			if(v.getId() == R.id.geributonsonuc2){
				GoBack();
				}
			}};
			    
    public void onCreate(Bundle savedInstanceState){
    	    	
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.sonuclar2);
    	
    	lv=(ListView)findViewById(R.id.listviewsonuclar2);
    	
    	Bundle bun=getIntent().getExtras();
    	if(bun != null){
    	lv.setClickable(true);
    	yerkod=bun.getString("yerkod"); tarih=bun.getString("tarih");
    	String yerkod2=yerkod;
    	
    	geri = (Button)findViewById(R.id.geributonsonuc2);
    	geri.setOnClickListener(send_listener);
    	Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ARIALBD.TTF");
    	TextView tv = (TextView) findViewById(R.id.twsonuc2);
    	TextView tv2 = (TextView) findViewById(R.id.item1sonuc1);
    	TextView tv3 = (TextView) findViewById(R.id.item1sonuc2);
    	TextView tv4 = (TextView) findViewById(R.id.itemsonuc3);
    	tv.setTypeface(tf);
    	tv2.setTypeface(tf);
    	tv3.setTypeface(tf);
    	tv4.setTypeface(tf);
    	
    	
       
    	// These keys name the map entries, and for AltiliAyak and Ganyan also the JSON fields
    	// copied; to lists the row views that show them, in the same order.
    	String [] from = { "AltiliAyak", "SiraAd", "Ganyan"};
    	 
    	int [] to = { R.id.sonuclartw1, R.id.sonuclartw2, R.id.sonuclartw3};
    	
    	List<HashMap<String, String>> fillMaps = new ArrayList<HashMap<String, String>>();
    	SimpleAdapter adapter;       
    	
    	URL url;
    	// the letter is sent URL-encoded in ISO-8859-9
    	if (yerkod2.equals("\u0130")){yerkod2="%DD";}
    	String myurl="http://mobile.example/Mobile/docGen.jsp?docName=AltiliSonucDetay&prmTarih="+ tarih + "&prmYer=" + yerkod2;
		try {
			url = new URL(myurl);
		 	
		 	URLConnection tc = url.openConnection(); 
	    	BufferedReader in = new BufferedReader(new InputStreamReader(tc.getInputStream(),"ISO-8859-9"));
	    	String line,json=""; 
	    	line = in.readLine();
        	// Lines are decoded as ISO-8859-9 and joined without separators into one JSON string.
        	while(line!=null) { json +=line ;line = in.readLine();}
        	in.close();
        	JSONArray ja= new JSONArray(json);    			
    		for(int i=0; i<ja.length();i++){
    			JSONObject jo= (JSONObject)ja.get(i);	
    			HashMap<String, String> map = new HashMap<String, String>();    			 
    		    map.put(from[0], jo.getString(from[0]));
    		    // The middle column joins "Sira" and "Ad" with a hyphen, so a Sira of 3 shows as
    		    // "3-" followed by the name.
    		    map.put(from[1], jo.getString("Sira") + "-" + jo.getString("Ad"));
    		    map.put(from[2], jo.getString(from[2]));
    		    Sira[i]=jo.getString("Sira");
    		    fillMaps.add(map);
    		
    		}
	} catch (MalformedURLException e) {
		e.printStackTrace();
	} catch (IOException e) {
		e.printStackTrace();
	} catch (JSONException e) {
		e.printStackTrace();
	}
		
    		
    	
    	// The adapter is built after the try block, so a failed fetch still leaves the list with
    	// an adapter that has no rows.
    	adapter = new SimpleAdapter(this, fillMaps, R.layout.grid_itemsonuc2, from, to);
	    adapter.areAllItemsEnabled();
	    	    
		lv.setAdapter(adapter); 
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
	    @Override
	    
		  public void onItemClick(AdapterView parent, View v, int position, long id) {
			// Row positions follow the order of the JSON array, so the Sira entry at the same
			// index belongs to the clicked row.
			String siraValue= Sira[position];	

	    	GoIntent(siraValue);
		  	
	    	}
	  	});
    	
    	
    }
    }
		   
    	   	 	
    public void GoBack(){
		finish();
	}

	/**
	 * Passes the values received in onCreate, plus the chosen Sira, to Sonuclar3 under "yerkod",
	 * "tarih" and "Sira".
	 */
	public void GoIntent(String siraValue) {
		
		Bundle bun=new Bundle();
		
		bun.putString("yerkod", yerkod); bun.putString("tarih", tarih); bun.putString("Sira", siraValue);
		
		Intent sonuclar3= new Intent(this , Sonuclar3.class);
		sonuclar3.putExtras(bun);
		startActivity(sonuclar3);
	
		
	}

	
	
	
}
