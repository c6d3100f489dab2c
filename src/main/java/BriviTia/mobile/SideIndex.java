/*
 * Shows the string array from the "INFO" extra as a list, under a title taken from "Yer" and a
 * fixed-width header, beside a vertical strip of first letters that jumps the list to a row. Each
 * time window focus changes, onWindowFocusChanged rebuilds the strip from createIndex and stores
 * indexList, indexListSize and sideIndexHeight, which displayListItem reads later. A touch on the
 * strip stores its coordinates in sideIndexX and sideIndexY and calls displayListItem. Scroll
 * gestures that reach the activity move those coordinates and call it again. Until the strip is
 * built, indexListSize is 0, so displayListItem does nothing.
 */
package BriviTia.mobile;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class SideIndex extends Activity {
    /**
     * Last touch point on the strip, in the strip's own coordinates; the strip's touch listener
     * sets it and onScroll shifts it. Being static, the values are shared by all instances.
     */
    private static float sideIndexX, sideIndexY;
    private static int myindex=0;
    private ArrayList<Object[]> indexList = null;
    private int indexListSize;
    private int sideIndexHeight;
    Button geri;
    TextView ust, baslik;
    private String yer;
    private String  tarih, yerkod;
    public String[] INFO;
    private GestureDetector mGestureDetector;
    
    private View.OnClickListener send_listener = new View.OnClickListener(){
		public void onClick(View v){
			if(v.getId() == R.id.gbsideindex2){
				GoBack();
				}
			}};
	
	
	public void onCreate(Bundle savedInstanceState){

		super.onCreate(savedInstanceState);
		setContentView(R.layout.gunlukgalops);
	   	 Bundle bun=getIntent().getExtras();
	  	 if(bun != null){
	  		 INFO=bun.getStringArray("INFO");
	  		 yer=bun.getString("Yer");
	  		 geri = (Button)findViewById(R.id.gbsideindex2);
	    	 geri.setOnClickListener(send_listener);
	    	 baslik=(TextView) findViewById(R.id.twpregunlukgalop2);
	    	 baslik.setText(yer);
	    	 Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ARIALBD.TTF");
	    	 baslik.setTypeface(tf);
	    	 ust=(TextView) findViewById(R.id.twgunlukgalopsbaslik);
	    	 // Left-justifies the eight column titles into fixed widths of 30, 21, 6, 7, 8, 9, 8
	    	 // and 6 characters, so the header reads as one line of columns.
	    	 String ustyazi = String.format("%1$-30s%2$-21s%3$-6s%4$-7s%5$-8s%6$-9s%7$-8s%8$-6s", "  At ismi", "Jokey", "Kilo", "Pist","400","600","800","1000");
	    	 ust.setText(ustyazi);
	    	 ListView lv1=(ListView)findViewById(R.id.ListViewgunlukgalop);
	         lv1.setAdapter(new ArrayAdapter<String>(this, R.layout.message, INFO));
	    	 // The detector is created only when extras are present; onTouchEvent hands every
	    	 // touch to it.
	    	 mGestureDetector = new GestureDetector(this, new SideIndexGestureListener());
	    	            
           
	  	 }
	}
    
    public void GoBack(){
		finish();
	}
    
    /**
     * Receives touches that no view consumed and passes them to the gesture detector, whose
     * listener turns scrolls into list jumps.
     */
    public boolean onTouchEvent(MotionEvent me) {
        return mGestureDetector.onTouchEvent(me);
    }
    
    /**
     * Splits the array into runs of strings that share a first character and returns one {letter,
     * first index, last index} entry per run. Equal letters must sit next to each other, since a
     * letter that returns after another one gets a second entry. Each string needs at least one
     * character. Example: {"Ab","Ac","Ba"} gives {"A",0,1} and {"B",2,2}. An empty array gives an
     * empty list.
     */
    private ArrayList<Object[]> createIndex(String[] array) {
    	
        ArrayList<Object[]> tmpIndexList = new ArrayList<Object[]>();
        Object[] tmpIndexItem = null;

        int tmpPos = 0;
        String tmpLetter = "";
        String currentLetter = "";

        for (int j=0; j < array.length; j++) {
            currentLetter = array[j].substring(0,1);

            // At each change of letter the run that just ended is closed: it started at tmpPos-1
            // and ended at j-1. The first change closes a dummy run {"", -1, -1}, which is removed
            // below.
            if (!currentLetter.equals(tmpLetter)) {
                tmpIndexItem = new Object[3];
                tmpIndexItem[0] = tmpLetter;
                tmpIndexItem[1] = tmpPos - 1;
                tmpIndexItem[2] = j - 1;
                tmpLetter = currentLetter;
                tmpPos = j + 1;
                tmpIndexList.add(tmpIndexItem);
            }
        }

        // Este parche codea la ultima letra de la lista, nos faltaba
        tmpIndexItem = new Object[3];
        tmpIndexItem[0] = tmpLetter;
        tmpIndexItem[1] = tmpPos - 1;
        tmpIndexItem[2] = array.length - 1;
        tmpIndexList.add(tmpIndexItem);

        // Eliminar primer tem, que es vacio
        if((tmpIndexList!=null)&&(tmpIndexList.size()>0)){
            tmpIndexList.remove(0);
        }	
        
        return tmpIndexList;
        
    }
    
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
                
        ListView view = (ListView) findViewById(R.id.ListViewgunlukgalop);
        LinearLayout sideIndex = (LinearLayout) findViewById(R.id.sideIndex);
        
        // Read here because the strip only has its real height after layout; displayListItem
        // divides by this value.
        sideIndexHeight = sideIndex.getHeight();
        
        // This runs on every focus change, so the old letters are cleared before new ones are
        // added.
        sideIndex.removeAllViews();
  

        // TextView pour chaque item
            indexList = createIndex(INFO);
            indexListSize = indexList.size();

            int tmpIndexListSize = indexListSize;
            // Integer division: a 300-pixel strip allows 15 letters of 20 pixels each.
            int indexMaxSize = (int) Math.floor(sideIndex.getHeight() / 20); // 20 se refiere al tamaño de la fuente

            // halve the number of shown letters until they fit
            while(tmpIndexListSize > indexMaxSize) {
                tmpIndexListSize /= 2;
            }

            // Example: 26 entries with room for 15 halve once to 13, so delta is 26/13 = 2 and
            // every second entry is drawn (1, 3, ..., 25). The division is done on ints. If the
            // strip is under 20 pixels high, the count halves down to 0 and delta falls back to 1,
            // so every letter is drawn.
            double delta = tmpIndexListSize > 0 ? indexListSize / tmpIndexListSize : 1;

            for (double i = 1; i <= indexListSize; i += delta) {
                String tmpLetter = indexList.get((int) i - 1)[0].toString();
                TextView tmpTV = new TextView(this);
                tmpTV.setText(tmpLetter);
                tmpTV.setGravity(Gravity.CENTER);
                tmpTV.setTextSize(20);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( 
                												LinearLayout.LayoutParams.WRAP_CONTENT,  
                                                                LinearLayout.LayoutParams.WRAP_CONTENT, 
                                                                // altura ponderada 1, altura fuente del texview 20
                                                                1
                                                                
                                                                );
                // Giving every letter weight 1 spreads the letters evenly down the strip's height.
                tmpTV.setLayoutParams(params);
                sideIndex.addView(tmpTV);
            }

            // set on touch listener for side index layout
            sideIndex.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    sideIndexX = event.getX();
                    sideIndexY = event.getY();
                    displayListItem();
                    // Returning false leaves the event unconsumed, so it can still reach the
                    // activity's onTouchEvent and the gesture detector.
                    return false;
                }

            });
    }

    /**
     * Maps sideIndexY to a list row. The strip height is split evenly over all indexListSize
     * entries, even when fewer letters are drawn. An empty list does nothing, and a sideIndexY
     * outside [0, sideIndexHeight) names the nearest entry.
     */
    public void displayListItem() {
        if (indexListSize == 0) return;
        // compute number of pixels for every side index item
        double pixelPerIndexItem = (double) sideIndexHeight / indexListSize;

        // compute the item index for given event position belongs to
        int itemPosition = Math.max(0, Math.min(indexListSize - 1, (int) (sideIndexY  / pixelPerIndexItem)));

        // get the item (we can do it since we know item index)
        
        int minPosition= (int) (itemPosition * pixelPerIndexItem);
        
        Object[] indexItem=indexList.get(itemPosition);
        
        int indexMin=Integer.parseInt(indexItem[1].toString());
        
        // Kept at 1 or more, so a run of a single row does not cause a division by zero below.
        int indexDelta=Math.max(1,(Integer.parseInt(indexItem[2].toString()) - indexMin)) ;
        
        double pixelPerSubitem=pixelPerIndexItem/indexDelta;
        
        // The touch's place inside the chosen entry's band is scaled onto that entry's rows.
        // Example: a 520-pixel strip with 26 entries gives 20 pixels each, so sideIndexY 95 picks
        // entry 4, whose band starts at 80. If that entry covers rows 40 to 49, indexDelta is 9
        // and each row gets about 2.22 pixels, so 40 + 15/2.22 truncates to row 46.
        int subitemPosition=(int) (indexMin + ((sideIndexY-minPosition)/pixelPerSubitem));

        ListView listView = (ListView) findViewById(R.id.ListViewgunlukgalop);        
        listView.setSelection(subitemPosition);
    }
    
    
    class SideIndexGestureListener extends GestureDetector.SimpleOnGestureListener {

        
        
        /**
         * distanceX and distanceY are the previous position minus the current one, so subtracting
         * them moves the stored point along with the finger. The list jumps only while both
         * coordinates stay non-negative.
         */
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)  {
            sideIndexX = sideIndexX - distanceX;
            sideIndexY = sideIndexY - distanceY;

            if (sideIndexX >= 0 && sideIndexY >= 0) {
                displayListItem();    
            }

            return super.onScroll(e1, e2, distanceX, distanceY);
        }
       
      
    }
	

	    
	
}
