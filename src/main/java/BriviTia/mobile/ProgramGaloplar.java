/*
 * Shows the galop race program for one venue and date, one run at a time. Four buttons form a
 * window of consecutive run numbers (leftnumber to rightnumber), and the single enabled button
 * marks the selected run, enabled. The arrow images call GoFill, which moves the selection or
 * slides the window and then always reloads the list for run enabled. maxRun stays 0 until the
 * first reply, which is why onCreate calls GoFill once before any arrow can move right.
 */
package BriviTia.mobile;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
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

public class ProgramGaloplar extends Activity {
 public String yer;
 public String yerkod;
 public String tarih;
 /**
  * Run number on the first button; it changes together with rightnumber, so the window always
  * spans four runs.
  */
 public int leftnumber = 1;
 public int maxRun = 0;
 /**
  * Selected run number, sent as prmSira; its button slot is enabled - leftnumber.
  */
 public int enabled = 1;
 public int rightnumber = 4;
 TextView baslik;
 Button[] Kosu;
 ImageView left;
 ImageView right;
 TextView orta;
 Button geri;
 public String Sira="1";
 Button sprintler;
 Button galoplar;
 public int id;
 @Override
 public void onCreate(Bundle savedInstanceState) {
 
  super.onCreate(savedInstanceState);
  setContentView(R.layout.programgalop);
  

  Bundle bun = getIntent().getExtras();

  if(bun!=null) {
   yer = bun.getString("yer");
   yerkod = bun.getString("yerkod");
   tarih = bun.getString("tarih");
   geri =  (Button) findViewById(R.id.gbprogramgalop);
   geri.setOnClickListener(send_listener);
   
   baslik = (TextView) findViewById(R.id.imageView2xa);
   Kosu=new Button[4];
   Kosu[0] = (Button) findViewById(R.id.progalopbut1);
   Kosu[1] = (Button) findViewById(R.id.progalopbut2);
   Kosu[2] = (Button) findViewById(R.id.progalopbut3);
   Kosu[3] = (Button) findViewById(R.id.progalopbut4);
   right   = (ImageView) findViewById(R.id.imright);
   left = (ImageView) findViewById(R.id.imleft);
   orta = (TextView) findViewById(R.id.twprogramgalop);
   
   Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ARIALBD.TTF");
   baslik.setTypeface(tf);
      
   right.setOnClickListener(send_listener);
   left.setOnClickListener(send_listener);
   baslik.setText(yer);
   // Loads run 1 and learns maxRun from the reply.
   GoFill(10);
  }
  
  }
 private View.OnClickListener send_listener = new View.OnClickListener() {
  public void onClick(View v) {
   if (v.getId() == R.id.imright) {
    GoFill(1);
   } else if (v.getId() == R.id.imleft) {
    GoFill(2);
   } else if (v.getId() == R.id.gbprogramgalop) {
    GoBack();
   }
   
  }
 };
 // 1: sağa, 2: sola kaydırır; diğer değerler sadece listeyi doldurur
 public void GoFill(int option) {
  switch(option){
  case 1:
   // Inside the window, the single enabled button moves one slot right, up to the last run. m stops
   // at 2 because slot 3 has no right neighbour.
   if (enabled!=rightnumber && enabled<maxRun){
   for (int m = 0; m < 3; m++) {
    if (Kosu[m].isEnabled()) {
     Kosu[m].setEnabled(false);
     Kosu[m + 1].setEnabled(true);
     enabled++;
     if(enabled==maxRun){right.setVisibility(View.INVISIBLE);}
     break;
    }
   }} else {
    // Slide the window right when the selection is on the last slot. Example: left 1, right 4,
    // enabled 4, maxRun 6 relabels the buttons 2 to 5 and sets left 2, right 5, enabled 5. The
    // enabled button stays in the last slot, so no setEnabled call is needed.
    if(rightnumber<maxRun){
    for (int s = 0; s < 4; s++) {
     Kosu[s].setText((leftnumber+1+s) + ".Koşu ");
    }
    leftnumber++;
    rightnumber++;
    enabled++;
    if(enabled==maxRun){right.setVisibility(View.INVISIBLE);}
    } 
   
   }
  break;
  case 2:
   if(enabled>leftnumber){
    // Moving left means the last run is no longer selected, so the right arrow is shown again.
    right.setVisibility(View.VISIBLE);
    // kaydırdık
    for (int s = 0; s < 4; s++) {
     if (Kosu[s].isEnabled()) {
      Kosu[s].setEnabled(false);
      Kosu[s-1].setEnabled(true);
      enabled--;
      break;
     }
    }
    
   } else {
    // At the first slot the window slides left unless run 1 is already selected. Example: left 2,
    // right 5, enabled 2 labels the buttons 1 to 4 and sets left 1, right 4, enabled 1. The
    // selection stays in slot 0.
    if(enabled>1){
    int c=3;
    for (int s = 0; s < 4; s++) {
     // c counts down from 3 while s counts up, filling the labels from the last button to the
     // first.
     Kosu[c].setText((rightnumber-(s+1)) + ".Koşu ");
     c--;
    }
    leftnumber--;
    rightnumber--;
    enabled--;
    }
   }
   break;
  }

  // The list is rebuilt from scratch and its adapter is replaced on every call.
  ListView lv = (ListView) findViewById(R.id.listviewprogramgalop);
  String[] from = { "Ad", "Jokey", "Tarih", "Kilo", "Pist","Şehir", "D4", "D6", "D8", "D1" };
  int[] to = { R.id.twprogalgrid, R.id.twprogalgrid2, R.id.twprogalgrid3,
    R.id.twprogalgrid4, R.id.twprogalgrid5, R.id.twprogalgrid6, R.id.twprogalgrid7,R.id.twprogalgrid8,R.id.twprogalgrid9,R.id.twprogalgrid10 };
  List<HashMap<String, String>> fillMaps = new ArrayList<HashMap<String, String>>();

  String myurl;
  // After the first call yerkod already holds the encoded value, so this check does not match
  // again.
  if (yerkod.equals("İ")){yerkod="%DD";} 
  myurl="http://mobile.formdata.example/FormMobile/docGen.jsp?docName=ProgramGalop&prmTarih="+tarih+"&prmYer="+yerkod+"&prmSira="+Integer.toString(enabled);

   	try
   	{
   	URL url=new URL(myurl);
   URLConnection tc= url.openConnection();
   
     	   BufferedReader in = new BufferedReader(new InputStreamReader(tc.getInputStream(),"ISO-8859-9"));
     	        String json = "";
     	        String inputLine;
     	        while ((inputLine = in.readLine()) != null)
     	            json = json + inputLine;
     	       in.close();
     	       JSONArray ja = new JSONArray(json);
     	        		 for(int i = 0 ; i < ja.length() ; i++){
     	        			 
     	        			// maxRun is updated on every reply, before later arrow clicks compare
     	        			// against it.
     	        			JSONObject jo = (JSONObject) ja.get(i);
     	        			// ilk kayıt toplam koşu sayısını taşır
     	        			if (i==0)
     	        					{	maxRun=Integer.parseInt(jo.getString("YarisSayisi"));   			 	
     	        					}
     	        			else{ 	
     	        			 HashMap<String, String> map = new HashMap<String, String>();
     	        		        map.put("Ad", jo.getString("Ad"));
     	        		        map.put("Jokey", jo.getString("Jokey"));
     	        		        map.put("Tarih", jo.getString("Tarih"));
     	        		        map.put("Kilo", jo.getString("Kilo"));
     	        		        map.put("Pist", jo.getString("Pist"));
     	        		        // The map key "Şehir" must match the entry in from, even though
     	        		        // the JSON field is "Sehir".
     	        		        map.put("Şehir", jo.getString("Sehir"));
     	        		       map.put("D4", jo.getString("D4"));
     	        		       map.put("D6", jo.getString("D6"));
     	        		      map.put("D8", jo.getString("D8"));
     	        		     map.put("D1", jo.getString("D1"));
     	        		       fillMaps.add(map);	
     	        		 	}
     	        		} }
   	
   	catch (MalformedURLException e)
   	{
   		
   		e.printStackTrace();
   	}
   
  		
   	catch (IOException e)
   	{
   		
   		e.printStackTrace();
   	} catch (JSONException e) {
   		// After a JSON error the rows parsed so far are still shown.
   		e.printStackTrace();
   	}

    	SimpleAdapter adapter = new SimpleAdapter(this, fillMaps, R.layout.grid_item8, from,to);
    	lv.setAdapter(adapter);
 }
 public void GoBack() {
  finish();

 }
 /**
  * Each code is compared separately; the codes are distinct, so at most one branch matches, and an
  * unknown code returns null.
  */
 public String GetCity(String yerkod){
  String sehir=null;
  if(yerkod.equals("İ")){sehir="İstanbul";}
  if(yerkod.equals("B")){sehir="Bursa";}
  if(yerkod.equals("N")){sehir="Ankara";}
  if(yerkod.equals("Z")){sehir="İzmir";}
  if(yerkod.equals("INI")){sehir="WİNDSOR";}
  return sehir;
 }
 
}
