/*
 * A button screen that takes yer, yerkod and tarih from the launching extras and forwards the same
 * three values to the next screen. Three buttons open GecisEkrani, each with a different ekran
 * value, and the back button finishes this activity. All four buttons route through send_listener
 * into GoIntent. changeFonts applies the ARIALBD asset font to a whole view tree by recursion.
 */
package BriviTia.mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class JokeyDegisiklik extends Activity {
	public String yer, yerkod,tarih;
	public int id;
	Button kosmayanat;
	Button jokey;	
	Button risk;
	ImageView back;
	Button geri;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        
        // Called when the activity is first created.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jokdegisiklik);
           
  	    Bundle bun = getIntent().getExtras();
  	    // If the activity was started without extras, no button gets a listener and the three
  	    // fields stay null.
  	    if (bun != null){
	    	    yer = bun.getString("yer");
	    	    yerkod = bun.getString("yerkod");
  	        	tarih = bun.getString("tarih");
  	        	geri= (Button) findViewById(R.id.gbjokdegisikana);
	    	    geri.setOnClickListener(send_listener);
	    	    //==========================FONT CHANGE ================================
	    	    Typeface tf=Typeface.createFromAsset(getAssets(), "fonts/ARIALBD.TTF");
	    	    // Only this title gets the bold font here; the buttons keep their layout font.
	    	    TextView tv = (TextView) findViewById(R.id.jokdegkosatlar);
	    	    tv.setTypeface(tf);
  	        	
  	        	
	    	    kosmayanat = (Button) findViewById(R.id.kosmayan_atlar_buton_1);
	    	    kosmayanat.setOnClickListener(send_listener);
	    	    jokey = (Button) findViewById(R.id.jokey_degisikligi_buton1);
	    	    jokey.setOnClickListener(send_listener);
	    	    risk= (Button) findViewById(R.id.riskli_atlar_buton1);
	    	    risk.setOnClickListener(send_listener);
	    	    
  	    } 
		    
		    

    } //ONCREATE
    
	//--------------------- CHANGE FONT ARIALBD FOR ALL CONTROLS
	
	protected void changeFonts(ViewGroup root) {
	        // Loads the typeface again on every call, recursive ones included. Each direct child
	        // that is a text widget gets it, and a child ViewGroup is descended into, so the whole
	        // subtree is covered.
	        Typeface tf=Typeface.createFromAsset(getAssets(), "fonts/ARIALBD.ttf");
	 	       for (int i = 0; i < root.getChildCount(); i++) {
	       	View v = root.getChildAt(i);
	       	if (v instanceof TextView) {
	       		((TextView)v).setTypeface(tf);
	       	}
	       	else if (v instanceof Button) {
	           	    ((Button)v).setTypeface(tf);
    	    }else if (v instanceof EditText ) {
    		    ((EditText)v).setTypeface(tf);
    	    }
    	    else if (v instanceof ViewGroup ) {
    		     changeFonts((ViewGroup)v) ;
    	    }	   
	    }
      } 
    
    
   //------------------------ONCLICK LISTENER ------------------------------ 
    
    private View.OnClickListener send_listener = new View.OnClickListener() {
           
    	    public void onClick(View v) {     		    
               // Maps each button id to a GoIntent option. The back button uses -1, which finishes
               // the activity.
               if (v.getId() == R.id.kosmayan_atlar_buton_1) {
           	     GoIntent(1);
    	       }
               else if (v.getId() == R.id.jokey_degisikligi_buton1) {
           	     GoIntent(2);
    	       }else if (v.getId() == R.id.riskli_atlar_buton1) {
              	     GoIntent(3);
    	       }    
               else if (v.getId() == R.id.gbjokdegisikana) {
              	     GoIntent(-1); 
    	       }    
    	   }
      };
      
      
    //-------------------------------GOINTENT----------------------- 
 	    
    
 	   public void GoIntent(int option) {	
 		   	         Intent intent;
 		   	         // The bundle is filled before the switch, so every branch that starts an
 		   	         // activity forwards yer, yerkod and tarih. The GecisEkrani branches add an
 		   	         // ekran value on top.
 		   	         Bundle bun = new Bundle();
	    	    	 bun.putString("yer", yer);
	    	    	 bun.putString("yerkod", yerkod);
	    	    	 bun.putString("tarih", tarih);
	        // Options other than -1 and 1 to 4 match no case and do nothing. No button here sends
	        // option 4, which opens AnaMenu.
	        switch(option) {
	            case -1: // finish intent
            	     this.finish();
	            	 break;
	        	case 1: // kosmayan atlar
	        	    intent=new Intent(this,GecisEkrani.class);
	        	    bun.putString("ekran", "kosmayanatlar");
					intent.putExtras(bun);
    	    	    startActivity(intent);
	        		break;
	        	case 2: // jokey degisikligi
	        	     intent=new Intent(this,GecisEkrani.class);	
	        	     bun.putString("ekran", "cezalijokeyler");
					 intent.putExtras(bun);
	        	     startActivity(intent);
	        		break;
	        	case 3: // riskli atlar
	        		 intent=new Intent(this,GecisEkrani.class);
	        		 bun.putString("ekran", "riskliatlar");
					 intent.putExtras(bun);
	        		 startActivity(intent);
	        		break;
	        		
	        	case 4: //ANA MENU
	        		intent=new Intent(this,AnaMenu.class);
	        		intent.putExtras(bun);
  	        	    startActivity(intent);
 	        		break;
	        }
	    }	
 	    
}
