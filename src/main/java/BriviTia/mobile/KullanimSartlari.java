/*
 * Shows one fixed, hard-coded text block as the only entry of a ListView, with a back button that
 * finishes the activity.
 */
package BriviTia.mobile;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

public class KullanimSartlari extends Activity {

        Button geri;
    TextView  alt,yazi;
    ListView msgList;
    /**
     * Static, so all instances share this one field, and each onCreate replaces it with a new
     * adapter bound to the current activity.
     */
    public static ArrayAdapter<String> Messages;
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        String amsg;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kullanim);
   
        geri = (Button) findViewById(R.id.gbkullanim);
        geri.setOnClickListener(send_listener);
        Typeface tf=Typeface.createFromAsset(getAssets(), "fonts/ARIALBD.TTF");
        
        msgList = (ListView) findViewById(R.id.msgListkullanim);
        msgList.setTextFilterEnabled(true);
        // Uses the same messageserif row layout as GununNotlari.
        Messages = new ArrayAdapter<String>(this, R.layout.messageserif);  
        msgList.setAdapter(Messages);
       
        amsg=" KULLANIM ŞARTLARI\n\nBriviTiaMobile'da kullanıcılara sunulan tüm tahmin, istatistiki ve sayısal veriler, ziyaret edenleri bilgilendirme amaçlıdır. Tarafımızdan ve tarafınızdan yapılan tüm tahmin ve yazılar, yazarların kendi görüşlerini yansıtmaktadır, uygulamamızda görüşlerini kesinlikle yansıtmamaktadır. Uygulamada yer alan tahminler kişilere bir kazanç sağlanmasına yönelik verilmemektedir, sadece yazarların görüşleri yansıtılmaktadır, bu ve diger bilgilerin doğruluğu da tarafımızdan garanti edilmez. Bu nedenle uygulamamızda yer alan bilgilerden, yorumlardan ,hatalardan, eksikliklerden ya da tüm bunlara dayanılarak yapılan işlemlerden doğacak her türlü maddi ve manevi zararlardan, her ne şekilde olursa olsun üçüncü kişilerin uğrayabileceği her türlü zarardan dolayı BriviTiaMobile sorumlu tutulamaz. Ayrıca BriviTiaMobile kesinlikle bahis oynatılmamakta ve kişiler bahis oynamaya teşvik edilmemektedir, uygulamada sadece atyarışı müsabakaları ilgili haber, bilgi ve yazar yorumları sunulmaktadır.© 2011 - Örnek Yazılım Ltd. Şti. her hakkı saklıdır. \n";
        // The heading and the paragraph form one adapter entry, so the list shows a single item.
        Messages.add(amsg);
    }
    
    public void GoBack() {
        finish();
  }
    
    private View.OnClickListener send_listener = new View.OnClickListener() {
        public void onClick(View v) {
      
            
          if (v.getId() == R.id.gbkullanim) {
              GoBack(); 
          }
          
  }};   
}
