/*
 * Downloads a JSON document for the yerkod and tarih values passed in the launching extras and
 * shows it as lines in a ListView. onCreate builds the query URL and starts an AddStringTask. In
 * the background, the task flattens each race, and each horse with a non-empty Not field, into
 * lines in its items array. It then publishes those lines one by one, and onProgressUpdate adds
 * them to the adapter on the UI thread. The adapter first holds a loading message, which the first
 * published line replaces.
 */
package BriviTia.mobile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GununNotlari extends Activity{

ListView msgList;
/**
 * Each instance's task writes to that instance's own adapter.
 */
public ArrayAdapter<String> Messages;
String yer,sDate;
String myurl,yerkod;
Bundle bun;
Button geri;
public ProgressBar mSpinner; //yükleniyor...
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.gununnotlari);
      // Without extras nothing below runs, so the back button stays unwired and no download
      // starts.
      bun = getIntent().getExtras();
      if (bun != null){
    	  yer = bun.getString("yer");
    	  yerkod = bun.getString("yerkod");
    	  sDate = bun.getString("tarih");
    	  geri= (Button) findViewById(R.id.gbgununnotlari);
    	  geri.setOnClickListener(send_listener);
        msgList = (ListView) findViewById(R.id.msgList);
        msgList.setTextFilterEnabled(true);
        Messages = new ArrayAdapter<String>(this, R.layout.messageserif);  
        msgList.setAdapter(Messages);	
        // yerkod must be present in the extras, since a null value throws NullPointerException on
        // equals. This one-character code is swapped for an already percent-encoded form before it
        // goes into the query.
        if (yerkod.equals("İ"))
  		  yerkod = "%DD";
        
    	  // sDate and yerkod are appended as they are, with no further encoding.
    	  myurl="http://mobile.example/AppMobile/docGen.jsp?docName=GununNotlari&prmTarih=" + sDate + "&prmYer=" + yerkod;
        new AddStringTask().execute();
      }
    }
    
    
    public void GoBack() {
        finish();
  }
    
    private View.OnClickListener send_listener = new View.OnClickListener() {
        public void onClick(View v) {     	    
          if (v.getId() == R.id.gbgununnotlari) {
              GoBack(); 
          }
        }
      };
      
      /**
       * Decodes the whole stream as UTF-8, one char at a time. On a read error it prints the trace
       * and returns whatever was collected before the failure. The stream is not closed here.
       */
      public static String getString(InputStream is){
			 StringBuffer str         = new StringBuffer();
			 try{
			 InputStreamReader isr = new InputStreamReader(is,"UTF-8");

			 int ch;
			
				while ((ch = isr.read()) != -1) {
					str.append((char)ch);
				}
			 }catch(UnsupportedEncodingException e ){
					e.printStackTrace();
			 }catch(IOException e){
					e.printStackTrace();
			 
			 }
					return str.toString();
		}
      
      
      
      
      
      //------------------------ADDSTRINGTASK CLASS ---------------------------
      
      class AddStringTask extends AsyncTask<Void, String, Void> {
    	    private ProgressDialog dialog;
    	    /**
    	     * Fixed room for 500 display lines, and entries from index count onward stay null.
    	     * count is set by the background thread; shown is advanced on the UI thread.
    	     */
    	    public String items[] = new String[500];
    	    public int count=0;
    	    public int shown=0;
    	    
    	    @Override
    		protected void onPreExecute() {
    	    	// Resets both counters so that the first published line is seen with shown==0 and
    	    	// clears the placeholder.
    	    	count=0;
    	    	shown=0;
    	      msgList.setStackFromBottom(false);
    	      Messages.add("Bilgiler yükleniyor.. Lütfen Bekleyin...");
    	    }

    	    @Override
    		protected void onProgressUpdate(String... item) {
    	    	// Items at index count or later are null, so this guard drops them. If parsing
    	    	// produced nothing, count is 0 and the loading message stays in the list.
    	    	if (shown<count) {
    	    		if (shown==0) {
    	    	    	Messages.clear();
    	    	    }
    	    		Messages.add(item[0]);
    	    		shown++;
    	    	}
    	      // Scrolls back to the top after each update.
    	      msgList.setSelectionAfterHeaderView();
    	    }

    	    @Override
    		protected Void doInBackground(Void... unused) {
    	    	try {
    			URL url = new URL(myurl);
    			URLConnection tc = url.openConnection();
    			// The response is decoded as ISO-8859-9, and readLine drops the line breaks, which
    			// JSON parsing does not need.
    			BufferedReader in = new BufferedReader(new InputStreamReader(tc.getInputStream(),"ISO-8859-9" ));
    			
    			String line;
    			String json="";
    			while ((line = in.readLine()) != null) {
    				json=json+line;
    			}
    			in.close();
    			JSONArray ja = new JSONArray(json);
    			count=0;
    			for (int i = 0; i < ja.length(); i++) {
    				JSONObject KOSU = (JSONObject) ja.get(i);
    				// Race header line: for Kosu "3" it is eight spaces, then "3.KOŞU" and a
    				// newline.
    				items[count]="        "+KOSU.getString("Kosu")+".KOŞU\n";
    				count++;
    				JSONArray ATLAR = KOSU.getJSONArray("Atlar");
    				for (int j = 0; j < ATLAR.length(); j++) {
    					JSONObject notlar = (JSONObject) ATLAR.get(j);
    					// A horse whose Not field is missing or empty is skipped entirely, name
    					// included. Example: a race with horse A (Not "x") and horse B (no Not)
    					// yields the header, "      A", then "x". That is three lines, and count
    					// advances by 3.
    					boolean flag=true;
    					String not="";
    					try {
    						not = notlar.getString("Not");
    						if (not.length() == 0) {
    							flag=false;
    						}
    				    }
    					catch (JSONException e) {
    						flag=false;
    						}
    					if (flag){
    						   items[count]="      "+notlar.getString("Ad")+"\n";
    						   count++;
    						   if (!not.equals("")){
    							   items[count]=not+"\n";
    							   count++;
    						   }//if
    			       }//if flag
    				}//for j
    			}//for i
    	    	} catch (MalformedURLException e) {
    			e.printStackTrace();
    	    	} catch (IOException e) {
    			e.printStackTrace();
    	    	} catch (JSONException e1) {
    			}

    				// This runs even after a caught failure, so lines built before the exception
    				// are still published. All 500 slots are sent, and onProgressUpdate ignores
    				// those past count.
    				for (String item : items) {
    					publishProgress(item);
    				}
    				
    	      
    	      return(null);
    	    }

    	    
    	  }//ASYNC TASK CLASS    
      //--------------------------  THE END ADDSTRINGTASK CLASS ---------------------
    
    
    
   
}
