/*
 * Shows one tipster's picks for a six-leg coupon. onCreate fetches a JSON array of leg/pick
 * entries for the venue, date and tipster id from the extras and stores each pick string in the
 * slot for its leg. Each slot is then split on commas into a column. Row i of the list holds the
 * i-th pick of every leg, so the table is as tall as the longest leg. The title shows the tipster
 * name passed in.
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

public class UzmanKupon extends Activity{
	/**
	 * Indexed by leg number minus one. Legs absent from the reply stay empty.
	 */
	private String Ayaklar[]={"","","","","",""};
	/**
	 * Ayak1 to Ayak6 hold the split picks of legs 1 to 6. They are assigned only when the reply
	 * has at least one entry.
	 */
	private String Ayak1[];
	private String Ayak2[];
	private String Ayak3[];
	private String Ayak4[];
	private String Ayak5[];
	private String Ayak6[];
	/**
	 * Sent to the server as prmTahminciId.
	 */
	public String YorumcuNo;
	public String YorumcuAd;
	Button geri;
	TextView baslik;
	public String yerkod,tarih,yer;
	/**
	 * Reacts only to the back button's id.
	 */
	private View.OnClickListener send_listener = new View.OnClickListener() { 
		
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.gbkupondanyorumax) 
			GoBack();
		}
		
	}; 
	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);	
	setContentView(R.layout.uzmankupon);
	// Without extras nothing is wired or loaded, and the screen stays as the layout defines it.
	Bundle bun=getIntent().getExtras();
	if(bun!=null)
	{
		YorumcuAd=bun.getString("YorumcuAd");
		YorumcuNo=bun.getString("YorumcuNo");
		yer=bun.getString("yer");
		yerkod=bun.getString("yerkod");
		tarih=bun.getString("tarih");
		geri=(Button)findViewById(R.id.gbkupondanyorumax);
		geri.setOnClickListener(send_listener);
		baslik=(TextView)findViewById(R.id.kuponbaslikx);
		Typeface tf =  Typeface.createFromAsset(this.getAssets(), "fonts/ARIALBD.TTF");
		baslik.setTypeface(tf);
		baslik.setText(YorumcuAd);
		ListView lv=(ListView)findViewById(R.id.listviewuzmankupon);
		 String from[] =
			   { "ayak1", "ayak2","ayak3","ayak4","ayak5","ayak6" }; 
			  int to[]= {R.id.twuzmankuponayak1,R.id.twuzmankuponayak2,R.id.twuzmankuponayak3,R.id.twuzmankuponayak4,R.id.twuzmankuponayak5,R.id.twuzmankuponayak6};
			
			  List<HashMap<String, String>> fillMaps = new ArrayList<HashMap<String, String>>();
          	  String myurl="";
          	
          	  // the server expects the letter as its URL-encoded ISO-8859-9 byte
          	  if(yerkod.equals("\u0130"))
          		yerkod="%DD";
          	  
          	  myurl = "http://mobile.raceresults.example/RaceMobile/docGen.jsp?docName=TahminKupon&prmTarih="+tarih+"&prmYer="+yerkod+"&prmTahminciId="+YorumcuNo;
      		  try{
          			URL url = new URL(myurl);
          			URLConnection tc = url.openConnection();
          			BufferedReader in = new BufferedReader(new InputStreamReader(tc.getInputStream(),"ISO-8859-9"));
          			String json = "";
          			String line ="";
          			while ((line= in.readLine()) != null){
          				json += line;
          			}
          				 
          				
        			  	in.close();
        			  	JSONArray  ja = new JSONArray(json);

      	        	   // each entry carries a leg number (1-6) and its comma-separated picks
      	        	   for (int i=0;i<ja.length(); i++) 
      	        	   {
      		                JSONObject Ayaks =  (JSONObject)ja.get(i);
      		                // A value that is not an integer raises NumberFormatException, a
      		                // runtime exception that none of the catch clauses below handles.
      		                int index=Integer.parseInt(Ayaks.getString("Ayak"))-1;
      		                // Leg numbers outside 1 to 6 are skipped. If a leg number repeats, the
      		                // later entry overwrites the earlier one.
      		                if(index>=0 && index<Ayaklar.length)
      		                	Ayaklar[index]=Ayaks.getString("Tahmin");
      	        	   }
      	        	   
      	        	 // A leg absent from the reply shows one blank pick. An empty reply sets no
      	        	 // adapter.
      	        	 if(ja.length()>0)
      	        	 {
      	        		// split removes trailing empty strings, so "3,5," gives ["3","5"], and
      	        		// "1,4,7" gives three picks.
      	        		Ayak1=Ayaklar[0].split(",");
      	        		Ayak2=Ayaklar[1].split(",");
      	        		Ayak3=Ayaklar[2].split(",");
      	        		Ayak4=Ayaklar[3].split(",");
      	        	    Ayak5=Ayaklar[4].split(",");
      	        		Ayak6=Ayaklar[5].split(",");
      	        		// dizi holds the pick count per leg, and its maximum becomes the row
      	        		// count.
      	        		int []dizi=new int[6];
      	        		dizi[0]=Ayak1.length;
      	        		dizi[1]=Ayak2.length;
      	        		dizi[2]=Ayak3.length;
      	        		dizi[3]=Ayak4.length;
      	        		dizi[4]=Ayak5.length;
      	        		dizi[5]=Ayak6.length;
      	        		
      	        		
      	        		// Example: counts 3,1,5,2,1,1 give five rows. In rows 3 and 4 the ayak1
      	        		// key is absent, so that cell has no value from this map.
      	        		for(int i=0;i<FindMax(dizi);i++)
      	        	   {
      	        		HashMap<String, String> map = new HashMap<String, String>();
      	        		if(Ayak1.length>i)
      	        		{
      	        			map.put("ayak1", Ayak1[i]);
      			        }
      	        		if(Ayak2.length>i){
      	        			map.put("ayak2", Ayak2[i]);
      			        }
      	        		if(Ayak3.length>i){
      	        			map.put("ayak3", Ayak3[i]);
      			        }
      	        		if(Ayak4.length>i){
      	        			map.put("ayak4",Ayak4[i]);
      			        }
      	        		if(Ayak5.length>i){
      	        			map.put("ayak5", Ayak5[i]);
      			        }
      	        		if(Ayak6.length>i){
      	        			map.put("ayak6",Ayak6[i]);
      			        }
      	        		fillMaps.add(map);   		       
      				   }
      	        		
      		         SimpleAdapter adapter = new SimpleAdapter
      		             (this, fillMaps, R.layout.grid_item6,from,to);
      		         
      		         lv.setAdapter(adapter);
      	        	
      		 }
          		}
          		catch (MalformedURLException e) {
          			e.printStackTrace();
          		} catch (IOException e) {
          			e.printStackTrace();
          		} catch (JSONException e)
          		{
          		}

	
              }
	
	
		
	}
	
	/**
	 * Reads only indices 0 to 5, so the array must hold at least six entries, and entries past
	 * index 5 are ignored. Example: {3,1,5,2,1,1} returns 5.
	 */
	public int FindMax(int []dizi)
	{
		int max=dizi[0];
		for(int i=1;i<6;i++)
		{
			if(dizi[i]>max)max=dizi[i];
		}
		
		return max;
	}
	public void GoBack()
	{
		// Closes this screen and returns to the one beneath it.
		UzmanKupon.this.finish();
	}

}
