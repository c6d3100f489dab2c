/*
 * Lists up to five tipsters for a venue and date. onCreate fetches a JSON array and, for each of
 * the first five entries, shows a name button and a coupon button and stores that tipster's name
 * and number at the same index. A click maps the button id to index 0 to 4. goYorumcu or goKupon
 * then packs the venue, date and that tipster's data into extras and starts GecisEkrani, tagged in
 * "ekran" as "yorum" or "kupon". The yerkod forwarded is the field as rewritten in onCreate.
 */
package BriviTia.mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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

public class UzmanYorum extends Activity {
	/**
	 * Index i in yorumcu, yorumcuk, YorumcuAd and YorumcuNo always refers to the same tipster.
	 */
	Button []yorumcu; 
	Button []yorumcuk;
	public String yerkod,tarih,yer;
	public String[]YorumcuAd;
	public String[]YorumcuNo;
	public int id;
	Button geri;
	/**
	 * Each name/coupon id pair maps to the same index, so the fourth buttons both pass 3.
	 */
	private View.OnClickListener send_listener = new View.OnClickListener() { 
		
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.gbuzmandananamenuye) 
					GoBack();
			else if(v.getId()==R.id.uzmanyorum)
				goYorumcu(0);
			else if(v.getId()==R.id.uzmanyorum2)
				goYorumcu(1);
			else if(v.getId()==R.id.uzmanyorum3)
				goYorumcu(2);
			else if(v.getId()==R.id.uzmanyorum4)
				goYorumcu(3);
			else if(v.getId()==R.id.uzmanyorum5)
				goYorumcu(4);
			else if(v.getId()==R.id.uzmanyorumk)
				goKupon(0);
			else if(v.getId()==R.id.uzmanyorumk2)
				goKupon(1);
			else if(v.getId()==R.id.uzmanyorumk3)
				goKupon(2);
			else if(v.getId()==R.id.uzmanyorumk4)
				goKupon(3);
			else if(v.getId()==R.id.uzmanyorumk5)
				goKupon(4);
			
			
			else 
				
				if (v.getId() == R.id.gbuzmandananamenuye)
					GoBack();
		}
		
	}; 
	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);	
	setContentView(R.layout.uzmanyorum);
	Bundle bun=getIntent().getExtras();
	if(bun!=null)
	{
		// Five slots, matching the five button pairs below.
		YorumcuNo=new String[5];
		YorumcuAd=new String[5];
		yer=bun.getString("yer");
		yerkod=bun.getString("yerkod");
		tarih=bun.getString("tarih");
		yorumcu=new Button[5];
		yorumcuk=new Button[5];
		geri=(Button)findViewById(R.id.gbuzmandananamenuye);
		geri.setOnClickListener(send_listener);
		yorumcu[0]=(Button)findViewById(R.id.uzmanyorum);
		yorumcu[1]=(Button)findViewById(R.id.uzmanyorum2);
		yorumcu[2]=(Button)findViewById(R.id.uzmanyorum3);
		yorumcu[3]=(Button)findViewById(R.id.uzmanyorum4);
		yorumcu[4]=(Button)findViewById(R.id.uzmanyorum5);
		yorumcuk[0]=(Button)findViewById(R.id.uzmanyorumk);
		yorumcuk[1]=(Button)findViewById(R.id.uzmanyorumk2);
		yorumcuk[2]=(Button)findViewById(R.id.uzmanyorumk3);
		yorumcuk[3]=(Button)findViewById(R.id.uzmanyorumk4);
		yorumcuk[4]=(Button)findViewById(R.id.uzmanyorumk5);
		Typeface tf =  Typeface.createFromAsset(this.getAssets(), "fonts/ARIALBD.TTF");
		TextView tv=(TextView)findViewById(R.id.twuzmanyorumana);
		tv.setTypeface(tf);
      	  String myurl="";
      	
      	  // the server expects the letter as its URL-encoded ISO-8859-9 byte
      	  if(yerkod.equals("\u0130"))
      		yerkod="%DD";
 
      	  myurl = "http://mobile.raceresults.example/RaceMobile/docGen.jsp?docName=Tahminciler&prmTarih="+tarih+"&prmYer="+yerkod;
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

      			  	// The loop stops at the shorter of the reply and the button count. With three
      			  	// entries, only indices 0 to 2 become visible and get listeners, while slots 3
      			  	// and 4 keep null name and number.
      			  	for(int i=0;i<ja.length() && i<yorumcu.length; i++) {
  		                JSONObject jo =(JSONObject)ja.get(i);

      	           	yorumcu[i].setVisibility(View.VISIBLE);
      	           	yorumcuk[i].setVisibility(View.VISIBLE);
      	           	yorumcuk[i].setText("Kuponu Görüntüle");
      	           	// A missing key throws JSONException, which ends the loop. Buttons already
      	           	// revealed stay visible.
      	           	yorumcu[i].setText(jo.getString("Tahminci"));
      	           	YorumcuAd[i]=jo.getString("Tahminci");
      	           	YorumcuNo[i]=jo.getString("No");
      	           	// Listeners are attached only to pairs filled from the reply, so buttons left
      	           	// from the layout never trigger navigation.
      	           	yorumcu[i].setOnClickListener(send_listener);
      	           	yorumcuk[i].setOnClickListener(send_listener);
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


	
	
	}
	
	}
	
	public void GoBack()
	{
		UzmanYorum.this.finish();
	}
	
	/**
	 * Cases 0 to 4 copy the tipster at that index. The listener only ever passes values in that
	 * range.
	 */
	public void goYorumcu(int yorumcu)
	{
		Bundle bun=new Bundle();
		bun.putString("yer", yer);
		bun.putString("yerkod", yerkod);
		bun.putString("tarih", tarih);
		switch (yorumcu)
		{
			case 0:bun.putString("YorumcuNo", YorumcuNo[0]);
				   bun.putString("YorumcuAd", YorumcuAd[0]);
				   
				   break;
				   
			case 1:
				bun.putString("YorumcuNo", YorumcuNo[1]);
				bun.putString("YorumcuAd", YorumcuAd[1]);
				break;
				
			case 2:
				bun.putString("YorumcuNo", YorumcuNo[2]);
				bun.putString("YorumcuAd", YorumcuAd[2]);
				break;
			case 3:
				bun.putString("YorumcuNo", YorumcuNo[3]);
				bun.putString("YorumcuAd", YorumcuAd[3]);
				break;
				
			case 4:
				bun.putString("YorumcuNo", YorumcuNo[4]);
				bun.putString("YorumcuAd", YorumcuAd[4]);
				break;
			default:
				yerkod="H";
				yer="hata";
				break;
				
				
		
		}
		// "ekran" tells GecisEkrani which screen to open next. goKupon sends "kupon" instead.
		bun.putString("ekran","yorum");
		Intent uzmanyorum=new Intent(this,GecisEkrani.class);
		uzmanyorum.putExtras(bun);
		// This activity stays on the back stack, so returning from the next screen lands here
		// again.
		startActivity(uzmanyorum);
		
			
	
	}
	
	/**
	 * Identical to goYorumcu except for the "ekran" value it sends.
	 */
	public void goKupon(int kupon)
	{
		Bundle bun=new Bundle();
		bun.putString("yer", yer);
		bun.putString("yerkod", yerkod);
		bun.putString("tarih", tarih);
		switch (kupon)
		{
			case 0:bun.putString("YorumcuNo", YorumcuNo[0]);
				   bun.putString("YorumcuAd", YorumcuAd[0]);
				   
				   break;
				   
			case 1:
				bun.putString("YorumcuNo", YorumcuNo[1]);
				bun.putString("YorumcuAd", YorumcuAd[1]);
				break;
				
			case 2:
				bun.putString("YorumcuNo", YorumcuNo[2]);
				bun.putString("YorumcuAd", YorumcuAd[2]);
				break;
			case 3:
				bun.putString("YorumcuNo", YorumcuNo[3]);
				bun.putString("YorumcuAd", YorumcuAd[3]);
				break;
				
			case 4:
				bun.putString("YorumcuNo", YorumcuNo[4]);
				bun.putString("YorumcuAd", YorumcuAd[4]);
				break;
			default:
				yerkod="H";
				yer="hata";
				break;
				
				
		
		}
		bun.putString("ekran","kupon");
		Intent uzmankupon=new Intent(this,GecisEkrani.class);
		uzmankupon.putExtras(bun);
		startActivity(uzmankupon);
		
			
	
	
	
	}
	
	
}
