/*
 * Fetches a JSON array from a remote service for the date and code passed in the launching intent,
 * turns each element into a four-field row, and shows the rows in a list, with a bold asset font
 * applied to the header text views. All loading happens inside onCreate, and the back button only
 * closes the activity. If the intent carries no extras, nothing is loaded and the button listener
 * is never attached.
 */
package BriviTia.mobile;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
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

public class RiskliAtlar extends Activity  {
	
	TextView tw;
	ListView lv;
	Button geri;
	
	/**
	 * Filled from the intent extras "yer", "yerkod" and "tarih".
	 */
	String yer,yerkod,sDate;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	 
        super.onCreate(savedInstanceState);
        setContentView(R.layout.riskliatlar);
        
        Bundle bun = getIntent().getExtras();
        if(bun != null){
        	yer = bun.getString("yer");
        	yerkod = bun.getString("yerkod");
        	sDate = bun.getString("tarih");
        	
        	lv = (ListView) findViewById(R.id.listviewriskliatlar);
        	tw = (TextView) findViewById(R.id.twriskliatlar);
        	geri = (Button) findViewById(R.id.geributonriskliatlar);
        	geri.setOnClickListener(send_listener);
        	
        	
        	Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/ARIALBD.TTF");
        	
        	// This looks up the same view as tw.
        	TextView tv5 = (TextView) findViewById(R.id.twriskliatlar);
        	TextView tv = (TextView) findViewById(R.id.cezaliatlar1);
        	TextView tv2 = (TextView) findViewById(R.id.cezaliatlar2);
        	TextView tv3 = (TextView) findViewById(R.id.cezaliatlar3);
        	TextView tv4 = (TextView) findViewById(R.id.cezaliatlar4);
        	
        	tv.setTypeface(tf);
        	tv2.setTypeface(tf);
        	tv3.setTypeface(tf);
        	tv4.setTypeface(tf);
        	tv5.setTypeface(tf);
        	
        	String []from={"Sira","Siralama","Ad","Risk"};
        	int []to={R.id.cezaliAt,R.id.cezaliAt2,R.id.cezaliAt3,R.id.cezaliAt4};
        
        	List<HashMap<String,String>> fillMaps=new ArrayList<HashMap<String,String>>();
        	
        	
        	// the server expects the Turkish capital dotted I percent-encoded
        	if(yerkod.equals("\u0130")){
        	 yerkod="%DD";
        	}
        	
        	 // sDate and yerkod are concatenated without further encoding, so they must already be
        	 // in the form the service expects.
        	 String myurl = "http://mobile.raceinfo.example/MobileService/docGen.jsp?docName=RiskliAtlar"+"&prmTarih="+sDate+"&prmYer="+yerkod;
        	
    			try {
    				URL url = new URL(myurl);
    				URLConnection tc = url.openConnection();
    				// The body is decoded as ISO-8859-9, and its lines are joined without
    				// separators, which drops the line breaks without changing the JSON.
    				BufferedReader in = new BufferedReader(new InputStreamReader(tc.getInputStream(), "ISO-8859-9"));
    				String line; 
    				String json = "";
    				while	((line = in.readLine()) != null) {
    				
    			    json = json+line;
    				
    		        }
    				in.close();
    				JSONArray ja=new JSONArray(json);
    	
    				// Each element must be an object with the four keys; a missing key throws
    				// JSONException, and rows added before it are kept.
    				for(int i=0;i<ja.length();i++){
    					JSONObject jo = (JSONObject) ja.get(i);
    					 HashMap<String, String> map=new HashMap<String,String>();
    				     map.put("Sira", jo.getString("Sira"));
    					 map.put("Siralama", jo.getString("Siralama"));
    					 map.put("Ad", jo.getString("Ad"));
    					 map.put("Risk", jo.getString("Risk"));
    					 fillMaps.add(map);
    				}
    				
    				
    			}catch (JSONException e) {
    				// Failures are only printed, so the list still shows whatever rows were
    				// collected, possibly none.
    				e.printStackTrace();
    			} catch (MalformedURLException e) {
    				e.printStackTrace();
    			} catch (IOException e) {
    				e.printStackTrace();
    			}
    		
    		// Keys and view ids pair by position, so, for example, "Risk" fills cezaliAt4 in each
    		// grid_item4 row.
    		SimpleAdapter adapter= new SimpleAdapter(this,fillMaps, R.layout.grid_item4, from, to);

    	
    		lv.setAdapter(adapter);
        	
        }

    }

	private View.OnClickListener send_listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Only the back button id is handled; any other view using this listener is ignored.
			switch(v.getId()) {
				case R.id.geributonriskliatlar:
					GoBack();
					break;
				}

			}
	};

		public void GoBack() {
			finish();
			
		}
		
}
