/*
 * A menu screen that saves yer, yerkod and tarih from the launching extras and wires eight
 * navigation buttons and a back button to one listener. It also gives the title and all the
 * buttons the ARIALBD.TTF asset font. The listener turns each button id into an option number for
 * GoIntent. GoIntent repacks the three values into a new Bundle and starts the matching screen.
 * GecisEkrani serves three of the options, told apart by the ekran string.
 */
package BriviTia.mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class LiderProgram extends Activity {
	/**
	 * Static, so the values outlive a single instance. GoIntent sends whatever the latest instance
	 * with extras stored, and an instance started without extras keeps those earlier values.
	 */
	public static String yer, yerkod,tarih; 
	public static Drawable drawable;	
	Button geri,program,kosmayanat,galoplar,jokey,uzmanyorum;
	Button riskliatlar,gununnotlari,performans;
	//KONTROLLER
	@Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.program8);
      Bundle bun = getIntent().getExtras();
      // Without extras, none of the buttons gets a listener or the font, so the screen does
      // nothing on taps.
      if (bun != null){
	  	yer = bun.getString("yer");
	  	yerkod = bun.getString("yerkod");
	  	tarih = bun.getString("tarih");
	  program=(Button) findViewById(R.id.prog_buton8);
	  //ana program ekranina gecis butonu
	  jokey = (Button) findViewById(R.id.jok_buton8);
	  //jokey degisiklileri iceren ekrana gecis butonu
	  kosmayanat= (Button) findViewById(R.id.kosmayanat_buton8);
      // koşmayan atlari iceren ekrana gecis butonu
	  riskliatlar = (Button) findViewById(R.id.riskat_buton8);
	  // riskli atlari içeren ekrana gecis butonu
      galoplar = (Button) findViewById(R.id.galop_buton8);
      // galoplar ve sprintleri iceren ekrana gecis butonu
	  uzmanyorum = (Button) findViewById(R.id.uyorum_buton8);
      // uzman yorumlari iceren ekrana gecis butonu
	  performans = (Button) findViewById(R.id.perf_buton8);
	  // performans alma butonu
	  gununnotlari = (Button) findViewById(R.id.gunnotlari_buton8);
	  kosmayanat.setOnClickListener(send_listener);
	  galoplar.setOnClickListener(send_listener);
	  jokey.setOnClickListener(send_listener);
	  uzmanyorum.setOnClickListener(send_listener);
      program.setOnClickListener(send_listener);
	  riskliatlar.setOnClickListener(send_listener);
	  gununnotlari.setOnClickListener(send_listener);
      performans.setOnClickListener(send_listener);

	  geri=(Button) findViewById(R.id.gbprogram8li);
	 
	  geri.setOnClickListener(send_listener);
	 
      
	       // The typeface is loaded from assets once and shared by the title and all nine buttons.
	       Typeface tf=Typeface.createFromAsset(getAssets(), "fonts/ARIALBD.TTF");
		   TextView twProgram8li =(TextView) findViewById(R.id.twanaprogram);
		   twProgram8li.setTypeface(tf);
		   
		   geri.setTypeface(tf);
		   kosmayanat.setTypeface(tf);
		   galoplar.setTypeface(tf);
		   jokey.setTypeface(tf);
		   uzmanyorum.setTypeface(tf);
		   program.setTypeface(tf);
		   riskliatlar.setTypeface(tf);
		   gununnotlari.setTypeface(tf);
		   performans.setTypeface(tf);
      }
    }
    	   
	   //GERİ CİKİŞ
	   public void GoBack() {
 			this.finish();
	    }
	    
	   //ONCLICK LISTENER
	    private View.OnClickListener send_listener = new View.OnClickListener() {
	    	    public void onClick(View v) {  
	        	    // Option numbers 1 to 8 go to prog, kosmayanat, jok, riskat, galop, uyorum,
	        	    // perf and gunnotlari in that order. The back button skips GoIntent and
	        	    // finishes directly.
	        	    if (v.getId() == R.id.prog_buton8) {
	            	     GoIntent(1);
	     	       }
	                else if (v.getId() == R.id.kosmayanat_buton8) {
	               	     GoIntent(2);
	     	       }
	               else if (v.getId() == R.id.jok_buton8) {
	                 	     GoIntent(3);
	     	       }
	               else if (v.getId() == R.id.riskat_buton8) {
	            	     GoIntent(4);
	     	       }else if (v.getId() == R.id.galop_buton8 ) {
	          	          GoIntent(5);
	     	       }else if (v.getId() == R.id.uyorum_buton8) {
	                 	 GoIntent(6); 
	        	   }else if (v.getId() == R.id.perf_buton8) {
	                	    GoIntent(7); 
	        	   }
	        	   else if (v.getId() == R.id.gunnotlari_buton8) {
		               	        GoIntent(8); 
		        	   }
	        	   else if (v.getId() == R.id.gbprogram8li) {
	                 	       GoBack(); 
	        	   }
	        	}};
	    
	    
	//-------------------------------GOINTENT----------------------- 	    
	 public void GoIntent(int option) {	
		   	     Intent intent;
		   	     Intent perforIntent;
		   	    	// Every option gets the same three keys, which GununNotlari, for one, reads
		   	    	// back under the same names.
		   	    	Bundle bun = new Bundle();
	    	    	bun.putString("yer", yer);
	    	    	bun.putString("yerkod", yerkod);
	    	    	bun.putString("tarih", tarih);
	        // An option outside 1 to 8 matches no case and nothing starts.
	        switch(option) {
	        	case 1: // ana program listesi
	        	     intent=new Intent(this,Program3.class);	
	        		 intent.putExtras(bun);
	    	         startActivity(intent);
	        		break;
	        	case 2: // kosmayan atlar
		        	 // These ekran values are the same strings JokeyDegisiklik sends for its three
		        	 // GecisEkrani buttons.
		        	 bun.putString("ekran", "kosmayanatlar");
		        	 intent=new Intent(this,GecisEkrani.class);	
		        	 intent.putExtras(bun);
		        	 startActivity(intent);
	        		break; 
	        	case 3: // jokey degisiklikleri
	        	     bun.putString("ekran", "cezalijokeyler");
	        	     intent=new Intent(this,GecisEkrani.class);	
	        	     intent.putExtras(bun);
		        	 startActivity(intent);
	        		break;
	        	case 4: // riskli atlar ekranı
	        		 bun.putString("ekran", "riskliatlar");
	        		 intent=new Intent(this,GecisEkrani.class);	
	        		 intent.putExtras(bun);
		        	 startActivity(intent);
	        		break;
	        	 case 5: // galoplar ve sprintler ekranı
	        		intent=new Intent(this,GaloplarVeSprintler.class);
	        	    intent.putExtras(bun);
	        	    startActivity(intent);
	        		break;
	        	 case 6: // uzman yorumlari ekranı
 	        		 intent=new Intent(this,UzmanYorum.class);
 	        		 intent.putExtras(bun);
	  	        	 startActivity(intent);
 	        		break;
	  	         case 7: // PERFORMANS ATLARI
	             // Starts the same Program3 screen with the same extras as option 1; only the
	             // variable differs.
	             perforIntent=new Intent(this,Program3.class);
	             perforIntent.putExtras(bun);
	             startActivity(perforIntent);
	        		break;
	        	 case 8: // gunun notlari
		        		intent=new Intent(this,GununNotlari.class);
	  	        	    intent.putExtras(bun);
	  	        	    startActivity(intent);
		        		break;	  	   	
	        }
	        
	        
	    }
	    
	    

}//CLASS
