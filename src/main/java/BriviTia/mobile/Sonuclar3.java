/*
 * Shows the per-runner result detail of one race. onCreate reads the venue code, date and race
 * order from the launching intent's extras, downloads a JSON array from the server, turns each
 * object's eight fields into one row map and binds the rows to the list through a SimpleAdapter.
 * If the extras bundle is null, no view is wired and no request is made. The back button finishes
 * the activity.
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

public class Sonuclar3 extends Activity{
	/**
	 * Static, so one list is shared by every instance of this activity and outlives any single
	 * one.
	 */
	public static ArrayList<String> Cins=new ArrayList<String>(120);
	ListView lv;
    Button geri;
    TextView tww;
	String sira;
	String tarih;
	String yerkod;
	String yer;
	
/**
 * Reacts only to the back button's id; a click from any other view does nothing.
 */
private View.OnClickListener send_listener = new View.OnClickListener() { 
		

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.geributonsonuc3) 
			GoBack();
		}
		
	}; 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sonuclar3);
        lv=(ListView)findViewById(R.id.listviewsonuclar3);
	    Bundle bun=getIntent().getExtras();
	    if(bun!=null)
	    {
    	yerkod=bun.getString("yerkod");
    	tarih=bun.getString("tarih");
    	// Extras keys are case-sensitive, so the caller must store the race order under "Sira"
    	// with a capital S.
    	sira=bun.getString("Sira");
    	// local copy, the field keeps the original code
    	String yerkod2=yerkod;
      
        geri=(Button)findViewById(R.id.geributonsonuc3);
        geri.setOnClickListener(send_listener);
           // The font is loaded once from assets and shared by every header view set below.
           Typeface tf =  Typeface.createFromAsset(this.getAssets(), "fonts/ARIALBD.TTF");
           	TextView tv=(TextView)findViewById(R.id.twsonuc3);
            TextView tw1=(TextView)findViewById(R.id.twsonuclar21);
            TextView tw2=(TextView)findViewById(R.id.twsonuclar22);
            TextView tw3=(TextView)findViewById(R.id.twsonuclar23);
            TextView tw4=(TextView)findViewById(R.id.twsonuclar24);
            TextView tw5=(TextView)findViewById(R.id.twsonuclar25);
            TextView tw6=(TextView)findViewById(R.id.twsonuclar26);
            TextView tw7=(TextView)findViewById(R.id.twsonuclar27);
            TextView tw8=(TextView)findViewById(R.id.twsonuclar28);
            tv.setTypeface(tf);
            tw2.setTypeface(tf);
            tw3.setTypeface(tf);
            tw4.setTypeface(tf);
            tw5.setTypeface(tf);
            tw7.setTypeface(tf);
            tw8.setTypeface(tf);
            tw6.setTypeface(tf);
          // from and to pair by position, so "Durum" fills sonuclar2tw1 and "Farklar" fills
          // sonuclar2tw8. Both arrays must keep the same length and order.
          String from[] = { "Durum", "Ad","No","Jokey","Kilo","Derecesi","Ganyan","Farklar" }; 
          int to[]= {R.id.sonuclar2tw1,R.id.sonuclar2tw2,R.id.sonuclar2tw3,R.id.sonuclar2tw4,R.id.sonuclar2tw5,R.id.sonuclar2tw6,R.id.sonuclar2tw7,R.id.sonuclar2tw8};

          List<HashMap<String, String>> fillMaps = new ArrayList<HashMap<String, String>>();
      	  String myurl="";

      	  // the server expects the letter as its URL-encoded ISO-8859-9 byte
      	  if(yerkod2.equals("\u0130"))
      		yerkod2="%DD";
      	
      	  // tarih and sira are concatenated as they arrive, so they must already be URL-safe.
      	  myurl = "http://mobile.raceresults.example/RaceMobile/docGen.jsp?docName=AltiliSonucDetayList&prmTarih="+tarih+"&prmYer="+yerkod2+"&prmSira="+sira;
      	  
  		  try{
  			
  				URL url = new URL(myurl);
  	            URLConnection tc = url.openConnection();
  	            // The reply is decoded as ISO-8859-9, the Turkish Latin charset, which matches the
  	            // byte form used for the venue letter above.
  	            BufferedReader in = new BufferedReader(new InputStreamReader(tc.getInputStream(),"ISO-8859-9"));
  	            String json = "";
  	            String line ="";
  	            // readLine drops line terminators, so the lines are joined with nothing between
  	            // them.
  	            while ((line= in.readLine()) != null) {
  	            json += line;

  	            }
  	        	
  	        	in.close();
  	        	// The body must be a top-level JSON array; any other shape throws JSONException.
  	        	JSONArray  ja = new JSONArray(json);
  	        	      	        	
  	        	   for (int i=0;i<ja.length(); i++) {
  	        		
  		                JSONObject jo =(JSONObject)ja.get(i);

  		               HashMap<String, String> map = new HashMap<String, String>();
  				        // getString throws JSONException on a missing key. The loop then stops,
  				        // rows already added are kept and later entries are lost.
  				        map.put("Durum", jo.getString("Durum"));
  				        map.put("Ad", jo.getString("Ad"));
  				        map.put("No",jo.getString("No"));
  				        map.put("Jokey",jo.getString("Jokey"));
  				        map.put("Kilo", jo.getString("Kilo"));
  				        map.put("Derecesi", jo.getString("Derecesi"));
  				        map.put("Farklar",jo.getString("Farklar"));
  				        map.put("Ganyan",  jo.getString("Ganyan"));
  				        fillMaps.add(map);
  				
  		            }   
  		            }
  				catch (MalformedURLException e) {
  		            e.printStackTrace();
  		        } catch (IOException e) {
  		            e.printStackTrace();
  		        } catch (JSONException e)
  		        {
  		        e.printStackTrace();
  		        }
          
          // The adapter is set even when the request failed, so the list may show zero rows.
          SimpleAdapter adapter = new SimpleAdapter
              (this, fillMaps, R.layout.grid_itemsonuc3,from,to);
          adapter.areAllItemsEnabled();
          lv.setAdapter(adapter);
    }
 }
    /**
     * Finishing returns to the screen below this one on the back stack.
     */
    public void GoBack()
    {  Sonuclar3.this.finish();
    	
    }
}
