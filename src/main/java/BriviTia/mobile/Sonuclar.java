/*
 * Loads a JSON array from the server while the activity is created and fills up to three rows.
 * Each row gets a button labelled from "Hipodrom", a text line built from "Tarih", "Tevzi" and
 * "Altili", and six result buttons labelled from the "Kazanan" values of its "Sonuclar" array. The
 * "Yer" and "Tarih" values of each row are kept in the static YerKod and Tarih arrays at the row's
 * index. Tapping a row's button calls goProgram, which sends that row's pair to Sonuclar2. Network
 * and parsing errors are only printed, and the views keep whatever was filled before the error.
 */
package BriviTia.mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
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

public class Sonuclar extends Activity {

    TextView S,bir,iki,uc,dort,bes,alti;
    Button geri, Sehirler[];
    private Button[] ButonBir, ButonIki, ButonUc;
    TextView[] TarihBilgi;
    /**
     * YerKod and Tarih hold one value per row, indexed the same way as the Sehirler buttons; being
     * static, they are shared by all instances.
     */
    public static String[] Yer, YerKod = new String[3], Tarih = new String[3];
    public int  id;
    
    private View.OnClickListener send_listener = new View.OnClickListener(){
		public void onClick(View v){
			if(v.getId() == R.id.SehirButon1){
				goProgram(0);
		    	
			} else if(v.getId() == R.id.SehirButon2){
		    	goProgram(1);
		    			    	
			} else if(v.getId() == R.id.SehirButon3){
		    	goProgram(2);
		    	
			} else if(v.getId() == R.id.geributonsonuc){
				GoBack();
				}
			}};	
	
		
   public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sonuclar);
        
       // One flag per row, set once that row's six result buttons have been made visible.
       boolean [] Flag = new boolean[3];
        Flag[0]=false;Flag[1]=false;Flag[2]=false;
        
    	geri = (Button)findViewById(R.id.geributonsonuc);
    	geri.setOnClickListener(send_listener);

    	Sehirler = new Button[3];TarihBilgi = new TextView[3];
    	
    	Sehirler[0]=(Button)findViewById(R.id.SehirButon1); Sehirler[1]=(Button)findViewById(R.id.SehirButon2);
    	Sehirler[2]=(Button)findViewById(R.id.SehirButon3); 
    	
    	TarihBilgi[0]= (TextView)findViewById(R.id.textViewiki); TarihBilgi[1]=(TextView)findViewById(R.id.textViewdort);
    	TarihBilgi[2]=(TextView)findViewById(R.id.textViewalti); 
    	
        ButonBir = new Button[6];ButonIki = new Button[6]; ButonUc = new Button[6];
        
        ButonBir[0]=(Button)findViewById(R.id.sonucButon); ButonBir[1]=(Button)findViewById(R.id.sonucButon2); ButonBir[2]=(Button)findViewById(R.id.sonucButon3);
        ButonBir[3]=(Button)findViewById(R.id.sonucButon4);ButonBir[4]=(Button)findViewById(R.id.sonucButon5);ButonBir[5]=(Button)findViewById(R.id.sonucButon6);   
        ButonIki[0]=(Button)findViewById(R.id.sonucButon7); ButonIki[1]=(Button)findViewById(R.id.sonucButon8);ButonIki[2]=(Button)findViewById(R.id.sonucButon9);
        ButonIki[3]=(Button)findViewById(R.id.sonucButon10);ButonIki[4]=(Button)findViewById(R.id.sonucButon11); ButonIki[5]=(Button)findViewById(R.id.sonucButon12);
        ButonUc[0]=(Button)findViewById(R.id.sonucButon13); ButonUc[1]=(Button)findViewById(R.id.sonucButon14);ButonUc[2]=(Button)findViewById(R.id.sonucButon15);
        ButonUc[3]=(Button)findViewById(R.id.sonucButon16);ButonUc[4]=(Button)findViewById(R.id.sonucButon17);ButonUc[5]=(Button)findViewById(R.id.sonucButon18); 
        
    	Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ARIALBD.TTF");
    	
    	TextView tv = (TextView) findViewById(R.id.twsonuc1);
    	tv.setTypeface(tf);
    	Sehirler[1].setTypeface(tf);Sehirler[2].setTypeface(tf);Sehirler[0].setTypeface(tf);
    	
    	   	
    	URL url;
		try {
			url = new URL("http://mobile.example/Mobile/docGen.jsp?docName=AltiliSonuc");
		 	
		 	// The fetch runs inside onCreate, so onCreate blocks until the whole response has been
		 	// read.
		 	URLConnection tc = url.openConnection(); 
	    	// The response is decoded as ISO-8859-9 and its lines are joined without separators
	    	// into one string before parsing.
	    	BufferedReader in = new BufferedReader(new InputStreamReader(tc.getInputStream(),"ISO-8859-9"));
	    	String line,json=""; 
	    	line = in.readLine();
        	while(line!=null) { json +=line ;line = in.readLine();}
        	in.close();
        	JSONArray ja= new JSONArray(json);    			
    		// The view arrays have three slots, so entries past the third are not shown.
    		for(int i=0; i<ja.length() && i<Sehirler.length;i++){   			    			
    			JSONObject Sonuc= (JSONObject)ja.get(i);
    			
    			Sehirler[i].setVisibility(View.VISIBLE);
    			Sehirler[i].setText(Sonuc.getString("Hipodrom"));
    			TarihBilgi[i].setText(Sonuc.getString("Tarih")+ "   Tevzi:" +Sonuc.getString("Tevzi") + "   Alt\u0131l\u0131 ikramiye: " + Sonuc.getString("Altili"));
        		Sehirler[i].setGravity(Gravity.CENTER_HORIZONTAL);
     		    // Only rows filled here get the listener, so goProgram is reached only for slots
     		    // whose YerKod and Tarih have been set.
     		    Sehirler[i].setOnClickListener(send_listener);
     		    YerKod[i]= Sonuc.getString("Yer"); Tarih[i]= Sonuc.getString("Tarih");
     		    
     		    // Makes the six result buttons of the row matching i visible.
     		    if(i==0) {
    			 if (Flag[i]==false) {  
    					 for(int k=0; k<6; k++) {
    					 ButonBir[k].setVisibility(View.VISIBLE);
    					 Flag[i]=true;
    					 }
    			}
    			  
     		    }
     		    else if(i==1) {
    		    

    			 if (Flag[i]==false) {  
    					 for(int k=0; k<6; k++) {
    					 ButonIki[k].setVisibility(View.VISIBLE);
    					 Flag[i]=true;
    					 }
    			}
    			
        		} else if (i==2) {
        			 if (Flag[i]==false) {  
        					 for(int k=0; k<6; k++) {
        					 ButonUc[k].setVisibility(View.VISIBLE);
        					 Flag[i]=true;
        					 }
        			}
        		
        		}
        			   		    
     		    
     		   JSONArray Sonuclar1= Sonuc.getJSONArray("Sonuclar");
     		   // Each row has six buttons, and the results fill them in order, result m going to
     		   // button m of the same row.
     		   for (int m=0; m<Sonuclar1.length();m++){
    		    JSONObject jo =(JSONObject) Sonuclar1.get(m);
    		    
    		    if(i==0){ButonBir[m].setText(jo.getString("Kazanan"));}
		    	else if(i==1){ButonIki[m].setText(jo.getString("Kazanan"));}
		    	else if(i==2){ButonUc[m].setText(jo.getString("Kazanan"));}
    				   		    
    		    
    		}
    			
    		
    		 
    	 }
	} catch (MalformedURLException e) {
		e.printStackTrace();
	} catch (IOException e) {
		e.printStackTrace();
	} catch (JSONException e) {
		e.printStackTrace();
	}
       
    	
    }
    
      
    public void GoBack(){
		finish();
	}
	
	/**
	 * Looks up the stored YerKod and Tarih for a row index and starts Sonuclar2 with them under
	 * the "yerkod" and "tarih" keys, which Sonuclar2 reads. Indexes other than 0 to 2 use the
	 * fixed values of the default branch; the click listener passes only 0, 1 or 2.
	 */
	public void goProgram(int sehir){
	String yerkod, tarih;
	
	
	Bundle bun=new Bundle();
	
	switch(sehir){
	case 0: yerkod=YerKod[0]; tarih=Tarih[0]; break;
	case 1: yerkod=YerKod[1]; tarih=Tarih[1]; break;
	case 2: yerkod=YerKod[2]; tarih=Tarih[2]; break;
	default: yerkod="H"; tarih="00.00.00"; break;
	}
	
	Intent sonuclar2= new Intent(this , Sonuclar2.class);
	bun.putString("yerkod", yerkod);
	bun.putString("tarih", tarih);
	sonuclar2.putExtras(bun);
	startActivity(sonuclar2);		
	}

}
