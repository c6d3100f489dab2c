/*
 * Shows the race history of one horse. onCreate reads the horse name (AtAdi) and breed (Cins) from
 * the intent extras and passes both through changeTurkishChars to build the query URL. It
 * downloads the JSON reply synchronously, writes the header fields of the first array element into
 * the title and turns each entry of that element's "Atlar" array into one list row. Each row is a
 * map whose keys are bound to ten TextViews by a SimpleAdapter. The back button finishes the
 * activity.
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

public class Program5 extends Activity {
 public String yer;
 public String yerkod;
 public String Cins;
 public String AtAdi;
 public String tarih;
 public int maxSira = 0;
 public int sira = 0;
 TextView Baslik;
 Button geri;
 ImageView left;
 ImageView right;
 public String Sira="1";
 ImageView ustt;
 Button sprintler;
 Button galoplar;
 public int id;
 @Override
 public void onCreate(Bundle savedInstanceState) {
 
  super.onCreate(savedInstanceState);
  setContentView(R.layout.program5);
  Baslik = (TextView) findViewById(R.id.twprogram5);
  Bundle bun = getIntent().getExtras();

  // Views are wired and data is loaded only when extras exist; without extras the back button gets
  // no listener and the list stays empty.
  if(bun!=null) {
   yer = bun.getString("yer");
   yerkod = bun.getString("yerkod");
   tarih = bun.getString("tarih");
   sira = bun.getInt("Sira");
   maxSira = bun.getInt("maxSira");
   Cins = bun.getString("Cins");
   AtAdi = bun.getString("AtAdi");
   
   geri =  (Button) findViewById(R.id.gbprogram5);
   geri.setOnClickListener(send_listener);
   
Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ARIALBD.TTF");
   Baslik.setTypeface(tf);
      
   ListView lv = (ListView) findViewById(R.id.listviewprogram55);
   // from and to are parallel arrays: the i-th map key is shown in the i-th view id, so both must
   // keep the same length and order.
   String[] from = {"Tarih","Yer","Pist","Odul","Mesafe","Sart","Jokey","Kilo","KacAtKacinci","Ganyan"};
   int[] to = { R.id.twprogram5grid,R.id.twprogram5grid2,R.id.twprogram5grid3,R.id.twprogram5grid4,R.id.twprogram5grid5,R.id.twprogram5grid6,R.id.twprogram5grid7,R.id.twprogram5grid8,R.id.twprogram5grid9,R.id.twprogram5grid10};
   List<HashMap<String, String>> fillMaps = new ArrayList<HashMap<String, String>>();
  String myurl;
  if (yerkod.equals("İ")){yerkod="%DD";} 
  // Both extras must be non-null, since changeTurkishChars calls replaceAll on its argument.
  String Cins2=changeTurkishChars(Cins);
  String AtAdi2=changeTurkishChars(AtAdi);
  
myurl="http://mobile.formdata.example/FormMobile/docGen.jsp?docName=AtPerformans&prmAd="+AtAdi2+"&prmCins="+Cins2;
	 
	  // This placeholder remains the title whenever the download or parsing fails before the
	  // header is set.
	  Baslik.setText("Şu anda veri bulunmamaktadir ");
	  
	  try
		{
		URL url=new URL(myurl);
			URLConnection tc= url.openConnection();
			// The reply is decoded as ISO-8859-9, the Turkish Latin charset that the percent codes
			// in the query also follow.
			BufferedReader in = new BufferedReader(new InputStreamReader(tc.getInputStream(),"ISO-8859-9"));
	String result = "";
	        String inputLine;
	          // Lines are joined without separators; dropping the newlines does not change how the
	          // JSON is parsed.
	          while ((inputLine = in.readLine()) != null)
	        result = result + inputLine;
	          in.close();
	          JSONArray ja = new JSONArray(result);
	          // Only the first element is used: its fields form the title and its "Atlar" array
	          // holds one object per past race.
	          JSONObject Atbaslik=(JSONObject)ja.get(0);
	        	        	
	        	Baslik.setText(Atbaslik.getString("Ad")+"  "+Atbaslik.getString("Handikap")+"  "+Atbaslik.getString("CimciKumcu")+"  "
	        			+Atbaslik.getString("RenkYas")+"  "+Atbaslik.getString("AnaBaba")+"  "+Atbaslik.getString("SahipAntrenor"));
	          JSONArray AtPerformans=Atbaslik.getJSONArray("Atlar");
	          for(int j=0;j<AtPerformans.length();j++){
	        	  
		        	JSONObject AtBilgi=(JSONObject)AtPerformans.get(j);
		        	HashMap<String, String> map = new HashMap<String, String>();
			        // getString throws JSONException for a missing key, which ends the loop; rows
			        // added before that point are kept.
			        map.put("Tarih", AtBilgi.getString("Tarih"));
			        map.put("Yer", AtBilgi.getString("Yer"));
			        map.put("Pist", AtBilgi.getString("Pist"));
			        map.put("Odul", AtBilgi.getString("Odul"));
			        map.put("Mesafe", AtBilgi.getString("Mesafe"));
			        map.put("Sart", AtBilgi.getString("Sart"));
			        map.put("Jokey", AtBilgi.getString("Jokey"));
			        map.put("Kilo",AtBilgi.getString("Kilo")); 
			        map.put("KacAtKacinci", AtBilgi.getString("KacAtKacinci"));
			        map.put("Ganyan", AtBilgi.getString("Ganyan"));
			     fillMaps.add(map);
	        	   
	          }
	        	        	
	        		}
			
		catch (MalformedURLException e)
		{
			
			e.printStackTrace();
		}
	
			
		catch (IOException e)			
		{
			
			e.printStackTrace();
		} 
                 catch (JSONException e) {
	}
	          
   // The adapter is built even after a caught exception, so the list shows whatever rows were
   // collected, possibly none.
   SimpleAdapter adapter = new SimpleAdapter(this,fillMaps,R.layout.grid_itempro5,from,to);
   lv.setAdapter(adapter);
   
  }
  
  }
 /**
  * One listener serves the screen, but only the back button is registered with it.
  */
 private View.OnClickListener send_listener = new View.OnClickListener() {
  public void onClick(View v) {
   if (v.getId() == R.id.gbprogram5) {
    GoBack();
   } 
   
  }
 };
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
 // Türkçe karakterleri ISO-8859-9 URL kodlarına çevirir
 public String changeTurkishChars(String old){
	 // replaceAll takes a regex, but every pattern here is a single literal character or a space
	 // with no metacharacters. The inserted codes contain none of the later patterns, so nothing
	 // is substituted twice; for example "Şen Ay" becomes "%DEen%20Ay".
	 old=old.replaceAll("İ","%DD");
	 old=old.replaceAll("Ş","%DE");
	 old=old.replaceAll("Ç","%C7");
	 old=old.replaceAll("Ğ","%D0");
	 old=old.replaceAll("Ö","%D6");
	 old=old.replaceAll("Ü","%DC");
	 old=old.replaceAll("ş","%FE");
	 old=old.replaceAll("ç","%E7");
	 old=old.replaceAll("ğ","%F0");
	 old=old.replaceAll("ö","%F6");
	 old=old.replaceAll("ü","%FC");
	 old=old.replaceAll("ı","%FD");
	 old=old.replaceAll(" ","%20");
	 return old;
 }
}
