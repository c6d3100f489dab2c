/*
 * Shows one commentator's race comments for a date and place, using the values passed in the
 * launching intent's extras. On creation it binds the views, fetches a JSON array over HTTP, turns
 * each element into one list row and then loads the commentator's picture. The two buttons share
 * one listener that calls goKupon, which either closes the screen or opens UzmanKupon with the
 * same five extras.
 */
package BriviTia.mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YorumKupon extends Activity{
	public String YorumcuAd;
	public String YorumcuNo;
	TextView yazi;
	TextView baslik;
	ListView msgList;
	Button geri;
	Button kupon;
	ImageView yorumcures;
	public String yer;
	public String yerkod;
	public String tarih;
	Drawable drawable;
	ArrayAdapter <String> Messages;
		
	/**
	 * Chooses the action by view id: the back button passes 0 and the coupon button passes 1, and
	 * any other id does nothing.
	 */
	private View.OnClickListener send_listener=new View.OnClickListener(){
	    public void onClick(View v){
	      if(v.getId()==R.id.gbyorumkupon)
		  {
	    	  goKupon(0);
	      }
	      else if(v.getId()==R.id.yorumdankupona)
	      	  goKupon(1);
	    }
	};

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.yorumkupon);
	    String myurl;
	    Bundle bun;
	    bun = getIntent().getExtras();
		// Without extras the layout is shown but no views are bound, no listeners are set and
		// nothing is fetched.
		if(bun!=null){
			YorumcuNo = bun.getString("YorumcuNo");
			YorumcuAd = bun.getString("YorumcuAd");
			yer = bun.getString("yer");
			yerkod = bun.getString("yerkod");
			tarih = bun.getString("tarih");
		yorumcures = (ImageView)findViewById(R.id.yorumcures);
		geri = (Button)findViewById(R.id.gbyorumkupon);
		kupon = (Button)findViewById(R.id.yorumdankupona);
		geri.setOnClickListener(send_listener);
		kupon.setOnClickListener(send_listener);
	    baslik = (TextView) findViewById(R.id.uzmanyorumbaslik);
	    Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ARIALBD.TTF");                  
        baslik.setTypeface(tf);
	    baslik.setText(YorumcuAd);
        msgList = (ListView)findViewById(R.id.msgList);
    	msgList.setTextFilterEnabled(true);
    	kupon.setTypeface(tf);
        Messages = new ArrayAdapter<String>(this, R.layout.messageserif);
        msgList.setAdapter(Messages);
        // "İ" is sent as its ISO-8859-9 percent-encoded byte
        if(yerkod.equals("İ")){
    		 yerkod="%DD";
    	}
        // The values are concatenated into the query string as they stand, so the query holds only
        // whatever escaping the caller already applied.
        myurl = "http://mobile.example/app/docGen.jsp?docName=TahminYorum&prmTarih="+tarih+"&prmYer="+yerkod+"&prmTahminciId="+YorumcuNo;
        try {// kosu bilgileri
        	URLConnection tc = new URL(myurl).openConnection();
			String line;
        	String sonuc="";
        	// The body is decoded as ISO-8859-9 and its lines are joined with no separator, so the
        	// whole response must parse as a single JSON array.
        	BufferedReader in = new BufferedReader(new InputStreamReader(tc.getInputStream(),"ISO-8859-9"));
			while ((line = in.readLine()) != null) {
			   	sonuc = sonuc+line;
			}
			JSONArray ja;
			JSONObject KOSU;
			in.close();
			ja = new JSONArray(sonuc);
			for (int i = 0; i < ja.length(); i++) {
				KOSU = (JSONObject)ja.get(i);
				String ayakbilgisi = KOSU.getString("Ayak");
				String ayaks = " - Ayak:";
				// With Kosu "3" an empty Ayak gives "Koşu:3\n\n<Yorum>\n", while Ayak "2" gives
				// "Koşu:3 - Ayak:2\n\n<Yorum>\n".
				if(ayakbilgisi.equals("")){ayaks="";}
				// A missing key throws JSONException, which stops the loop and appends the 103 row
				// after any rows already added.
				Messages.add("Koşu:"+KOSU.getString("Kosu")+ayaks+ayakbilgisi+"\n\n"+KOSU.getString("Yorum")+"\n");
		    }
        } catch (MalformedURLException e) {
            // Each failure adds a single row with its own code: 101 for a bad URL, 102 for read
            // errors and 103 for JSON errors.
            Messages.add("Hata kodu 101");
        	e.printStackTrace();
        } catch (IOException e) {
            Messages.add("Hata kodu 102");
            e.printStackTrace();
        } catch (JSONException e) {
            Messages.add("Hata kodu 103");
		}
	    // The picture is looked up by the commentator number, and a null result from the loader
	    // leaves the image view empty.
	    String yorumcuresim="http://mobile.example/app/images/"+YorumcuNo+".png";
	    drawable = LoadImageFromWebOperations(yorumcuresim);
        yorumcures.setImageDrawable(drawable);
        msgList.setSelectionAfterHeaderView();
		}
	}	
	 /**
	  * Fetches a URL's content as a stream and turns it into a Drawable, printing any exception
	  * and returning null.
	  */
	 private Drawable LoadImageFromWebOperations(String url) {
		 Drawable d;
	        try 
	        {
	            InputStream is = (InputStream) new URL(url).getContent();
	            d = Drawable.createFromStream(is, "src name");
	            is.close();
	        }catch (Exception e) {System.out.println("Exc="+e);return null;}
	        return d;
	    }
		/**
		 * The bundle is built on every call but is used only for option 1.
		 */
		public void goKupon(int option)
		{
			Bundle bun = new Bundle();
			bun.putString("yer", yer);
			bun.putString("yerkod", yerkod);
			bun.putString("tarih", tarih);
			bun.putString("YorumcuNo", YorumcuNo);
			bun.putString("YorumcuAd", YorumcuAd);
			if(option==0)//geri
			{
				finish();
			}
		    else if(option==1)//kupon
		    {
		    	Intent uzmankupon = new Intent(YorumKupon.this, UzmanKupon.class);
	    		uzmankupon.putExtras(bun);    		
	    		startActivity(uzmankupon);
		    }
		}
}
