/*
 * Downloads the CikanAtlar JSON array from a fixed URL and shows it in a ListView. onCreate turns
 * each element's Cikanlar string into a one-entry row map and binds the rows through a
 * SimpleAdapter with the grid_item layout. The back button only finishes the activity.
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

public class KosmayanAtlar extends Activity{

	TextView baslik;
	Button geri;


	@Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.kosmayanatlar);
      ListView lv = (ListView) findViewById(R.id.listviewkosmayanatlar);
           
      baslik = (TextView) findViewById(R.id.kosatlar1);
      baslik.setText("Koşmayan  Atlar");

      geri = (Button) findViewById(R.id.gbkosanatlar);
      geri.setOnClickListener(send_listener);
      
      // create the grid item mapping
      String[] from = new String[] {"rowid"};
      	//fill view to gridview icin veri baglama
      int[] to = new int[] { R.id.kosmayantw};
      Typeface tf=Typeface.createFromAsset(getAssets(), "fonts/ARIALBD.TTF");
	  TextView tv = (TextView) findViewById(R.id.kosatlar1);
	  //prepare the list of all records
	  List<HashMap<String, String>> fillMaps = new ArrayList<HashMap<String, String>>();
	  // The download and parse run inside onCreate on the calling thread, so the list is set only
	  // after the response has been read or has failed.
	  try {
			URL url = new URL("http://mobile.example/AppMobile/docGen.jsp?docName=CikanAtlar");
			URLConnection tc = url.openConnection();
			BufferedReader in = new BufferedReader(new InputStreamReader(tc.getInputStream(),"ISO-8859-9" ));
			
			String line;
			String json="";
			while ((line = in.readLine()) != null) {
				json=json+line;
			}
			in.close();
			JSONArray ja = new JSONArray(json);
			for (int i = 0; i < ja.length(); i++) {
				JSONObject jo = (JSONObject) ja.get(i);
				HashMap<String, String> map = new HashMap<String, String>();
				// Each row map has the single key rowid, which the from array binds to the
				// kosmayantw view. The three leading spaces indent the text.
				map.put("rowid", "   "+jo.getString("Cikanlar"));
				fillMaps.add(map);
			}       
	    } catch (MalformedURLException e) {
			e.printStackTrace();
	    } catch (IOException e) {
			e.printStackTrace();
	    } catch (JSONException e1) {
			e1.printStackTrace();
    }
	    
	    // After any caught exception the adapter is still built, holding the rows parsed before
	    // the failure, or none.
	    SimpleAdapter adapter = new SimpleAdapter(this, fillMaps, R.layout.grid_item, from, to);
	    lv.setAdapter(adapter);
	    
      
    }
    
      private View.OnClickListener send_listener = new View.OnClickListener() {
    	    public void onClick(View v) {
    	    
    	    	
      	    if (v.getId() == R.id.gbkosanatlar) {
      	    	GoBack(); 
      	    }
    	}};   
          
    
    public void GoBack() {
        finish();
    }

    
    
}
