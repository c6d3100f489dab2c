/*
 * Loads the race program for one place and date and lists each race by number, time and handicap
 * name; tapping a row opens Program4 for that race. The download runs synchronously inside
 * onCreate, and the adapter is built from whatever rows parsed before any error. Handicap names
 * and Cins values go into static lists in row order. GoIntent reads them back by the 1-based race
 * number and passes maxSira, the race count, which Program4 uses as its upper limit.
 */
package BriviTia.mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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

public class Program3 extends Activity {
	TextView baslik;
	Button geri;
	String yer;
	String yerkod;
	ListView lv;
	String tarih;
	/**
	 * Static, so Program4 can also read the race type by race number.
	 */
	public static ArrayList<String> Cins=new ArrayList<String>(120);
	public static ArrayList<String> YarisAdi=new ArrayList<String>(120);
	public int sira=0;
	public int maxSira=0;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
        this.setContentView(R.layout.program3);
        
        Bundle bun = getIntent().getExtras();
        
        if (bun!=null){
        	
        	yer=bun.getString("yer");
        	yerkod=bun.getString("yerkod");
        	tarih=bun.getString("tarih");
        	
        	
        	// This local copy shadows the field, so the "İ" substitution below changes only this
        	// request; the field, and the value passed on to Program4, keep the raw code.
        	String yerkod=this.yerkod;
        	lv = (ListView) findViewById(R.id.listviewprogram1);
        	baslik=(TextView) findViewById(R.id.twprogram3baslik);
        	geri=(Button) findViewById(R.id.gbprogram3);
        	geri.setOnClickListener(send_listener);
    		lv.setClickable(true);
    		
    		Typeface tf=Typeface.createFromAsset(getAssets(), "fonts/ARIALBD.TTF");
    		TextView tv=(TextView) findViewById(R.id.twprogram31);
    		TextView tv2=(TextView) findViewById(R.id.twprogram32);
    		baslik.setTypeface(tf);
    		tv.setTypeface(tf);
    		tv2.setTypeface(tf);
    		
    		if (baslik!=null) baslik.setText(yer);
    		
    		
    		String[] from = new String[] { "Sira","Kosular","Detay" };
    	    int[] to = new int[] {R.id.program3tw1,R.id.program3tw2,R.id.program3tw3};
    			
    	    List<HashMap<String, String>> fillMaps = new ArrayList<HashMap<String, String>>();
    	    
    	    if (yerkod.equals("İ")) yerkod="%DD";
    		String myurl="http://mobile.turfstats.example/StatsMobile/docGen.jsp?docName=ProgramList"+"&prmTarih="+tarih+"&prmYer="+yerkod;
    		
    		try {
				URL url = new URL(myurl);
				URLConnection tc = url.openConnection();
				BufferedReader in = new BufferedReader(new InputStreamReader(
						tc.getInputStream(), "ISO-8859-9"));

				String line, json = "";

				while ((line = in.readLine()) != null) {
					json += line;
				}
				in.close();
				JSONArray ja = new JSONArray(json);
				
				// Number of races in the response, passed on as the upper bound for paging between
				// races.
				maxSira=ja.length();
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = (JSONObject) ja.get(i);
					HashMap<String, String> map = new HashMap<String, String>();
					
					// add(i, …) inserts at i, so after a reload the new races occupy indexes 0 to
					// n-1 and entries from earlier loads move behind them; index i matches row i
					// of this list.
					YarisAdi.add(i,jo.getString("Handikap"));
					
					map.put("Sira", jo.getString("Sira"));
					// Row text is a space, the race time, three spaces and the handicap name.
					map.put("Kosular", " "+jo.getString("Saat")+"   "+YarisAdi.get(i));
					map.put("Detay", " Detay >>>");
					Cins.add(i, jo.getString("Cins"));
					fillMaps.add(map);

				}
				
				
				
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
    		
    		// Rows built before a network or JSON error are still shown, and a failed connection
    		// leaves the list empty.
    		SimpleAdapter adapter = new SimpleAdapter(this, fillMaps,
    				R.layout.grid_item2, from, to);
    				adapter.areAllItemsEnabled();
    				lv.setAdapter(adapter);
    				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

    				public void onItemClick(AdapterView parent, View v, int position,
    						long id) {

    					// ListView positions start at 0, so the first row opens race 1.
    					GoIntent(position+1);

    				}
    
    		});
    				
    	
        }
        
        
	}
	
	private View.OnClickListener send_listener = new View.OnClickListener() {
		
		public void onClick(View v) {
			if (v.getId() == R.id.gbprogram3) GoBack();
			
			
		}
	};
	
	public void GoBack(){
		
		finish();
	}
	
	public void GoIntent(int sira){
		
		Bundle bun=new Bundle();
		bun.putString("yer",yer);
		bun.putString("yerkod",yerkod);
		bun.putString("tarih",tarih);
		// For example, tapping the third row gives sira 3, which reads Cins and YarisAdi at index
		// 2.
		bun.putString("Cins",Cins.get(sira-1));
		bun.putString("YarisAdi",YarisAdi.get(sira-1));
		
		bun.putInt("Sira", sira);
		bun.putInt("maxSira", maxSira);
		
		
		Intent program4 = new Intent(Program3.this,Program4.class);
		program4.putExtras(bun);
		startActivity(program4);
		
	}
	

}
