package com.talsaza;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

@SuppressLint("WrongCall") public class Rysow extends FragmentActivity {

	private MyDialog myDialog = new MyDialog();
	private ImageView imageView;   //W tym miejscu będzie rysowane
	private Canvas canvas;      //Generalnie to coś gdzie można rysować
	private Bitmap bitmap = null;
	//KOLORY
	private Paint paint;		//Kolor rysowania

	private DBAdapter myDB ;		//Dodanie bazy dla rysowania linii

	private Baza baza_ukladow;
	//A E I ( wartosci)
	private Double A= 18.7, E= 210.0, I = 112.0;

	//Pola do edycji wartosci
	private EditText Aa, Ea, Ia;
	private EditText edit;
	//Przyciski do edycji wartosci
	private Button AEI,tekst_zn;

	//Przyciski rodzaju preta
	private ImageButton  s0, s1, s2, s3;

	private ImageButton next;

	private int wylaczenie = 0;

	private float downx= 0, downy= 0, upx= 0, upy= 0;
	/**
	 * pomoczew counts the stored rows and pomoc is the stepping position used by Back and Next;
	 * znacznikX and znacznikY hold the last red marker.
	 */
	private	int pomoczew = 0, pomoc = 0, znacznikX = 0, znacznikY = 0;

	private int	N1=0, T1=0, M1=0, N2=0, T2=0, M2=0;

	/**
	 * n is the snapping grid in pixels and m the pixels per metre.
	 */
	private float n=100, m=100;

	//piny 
	private int rodzaj_preta_a = 0, rodzaj_preta_b = 0;
	//czerwona  kropka ( o odczepionej sztywniej )
	private float czer_XX = 0;

	//nastawa na ile podzialki sa szare 	
	private float JUMP = 100;
	//X,Y,L
	private TextView testowy;
	private double dl = 0,X=0,Y=0;
	private String skok, now = "";

	//ALERT DIALOG
	private MyDialog dialog = new MyDialog();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Tracker t = ((MyApp) getApplication()).getTracker(MyApp.TrackerName.GLOBAL_TRACKER);
		t.send(new HitBuilders.EventBuilder()
		.setCategory("ZLOP")
		.setAction("PLAY ZLOPEN")
		.build());

		setContentView(R.layout.activity_rysowane);

		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		//ustawienie przyciskow w zaleznosci od orientacji ekranu
		next = (ImageButton) findViewById(R.id.rysowBTpoprzpkt);
		imageView = (ImageView) findViewById(R.id.rysowIVdraw);
		// addRule keeps one anchor per verb, so in landscape the second BELOW replaces this one.
		RelativeLayout.LayoutParams params1 = ((RelativeLayout.LayoutParams) next.getLayoutParams());
		params1.addRule(RelativeLayout.BELOW, R.id.rysowBTpp);

		//pobieram wielkosc ekranu
		Display display = this.getWindowManager().getDefaultDisplay(); 
		double width = display.getWidth();  // deprecated
		double height = display.getHeight();  // deprecated

		if(width>height){
			params1.addRule(RelativeLayout.BELOW,R.id.rysowBTskok);
			params1.addRule(RelativeLayout.ALIGN_LEFT,R.id.rysowTVpompretskok);
			//ustawienie pola rysowania
			RelativeLayout.LayoutParams params2 = ((RelativeLayout.LayoutParams) imageView.getLayoutParams());
			params2.addRule(RelativeLayout.ALIGN_LEFT, R.id.rysowIBpowieksz);
		}

		openDB();    
		Cursor c = myDB.getAllRows();

		//tekst na przycisku: skala, skok, X, Y, L
		tekst_zn =(Button) findViewById( R.id.rysowBTskok); 
		skok =  (String) getText(R.string.SKOK);
		tekst_zn.setText("  1m ="+m+"px\n  "+skok+"="+JUMP+"px\n  X ="+X+" Y ="+Y+" L = "+dl);     	

		AEI = (Button) findViewById(R.id.rysowBTEAI);
		AEI.setText("  A="+A+"cm2\n  E="+E+"GPa\n  I="+I+"cm4");

		//wywoluje po zaminie ekranu aby przywrocil kolory pinowi i podporze
		uruchumienie_czyszcz_zazn(c);
		c.close();
		c= myDB.getAllRows();
		centrowanie(c)	;
		c.close();
		c= myDB.getAllRows();
		rysowanie(c);
		c.close();
		//RYSOWANIE SIE ELEMENTOW
		c= myDB.getAllRows();
		rysowanie_elemtow(c);
		c.close();
	}

	//Wywolanie z poprzedniego ekranu: czysci zaznaczenie i ustawia rodzaj preta
	private void  uruchumienie_czyszcz_zazn(Cursor cursor){

		// Jezeli zamienilismy ekran to czyscimy zaznaczenie
		Cursor czycursor= myDB.getAllRows();

		if (czycursor.moveToFirst())
		{
			// n and m both come from the stored scale of the first row, which zooming out can
			// leave fractional. n is replaced by JUMP on the first touch.
			n = czycursor.getFloat(28);
			m = czycursor.getFloat(28);

			do {
				int pomoc = czycursor.getInt(1);
				if (pomoc == 1) {
					// The row is written back unchanged except column 1, which clears the
					// selection flag.
					myDB.updateRow(czycursor.getLong(0), 0, czycursor.getDouble(2), czycursor.getDouble(3), czycursor.getDouble(4), czycursor.getDouble(5), czycursor.getInt(6), czycursor.getInt(7), czycursor.getInt(8), czycursor.getInt(9), czycursor.getInt(10), czycursor.getInt(11), czycursor.getInt(12), czycursor.getInt(13),czycursor.getInt(14),czycursor.getDouble(15),czycursor.getInt(16),czycursor.getInt(17),czycursor.getInt(18),czycursor.getDouble(19),czycursor.getDouble(20),czycursor.getDouble(21),czycursor.getDouble(22),czycursor.getDouble(23),czycursor.getDouble(24),czycursor.getDouble(25),czycursor.getDouble(26),czycursor.getDouble(27),czycursor.getDouble(28),czycursor.getDouble(29),czycursor.getDouble(30),czycursor.getDouble(31));
				}
			} while (czycursor.moveToNext());
		}

		//Uruchamianie albo nie stanu pinu lub podpory 
		if(czycursor.moveToLast()){
			// M1-T1 and M2-T2 are 1 at a plain end and 2 at a pinned end, so the last stored row
			// restores both pin choices after the activity is recreated.
			if(czycursor.getDouble(8)-czycursor.getDouble(7)>1){
				rodzaj_preta_a = 1;
			}
			if(czycursor.getDouble(11)-czycursor.getDouble(10)>1){
				rodzaj_preta_b = 1;
			}
		}
		czycursor.close();
	}

	/**
	 * Restores the last row's ends and numbers as the current drawing state and counts the rows
	 * into pomoczew. pomoczew is added to, not reset, so callers reset it before calling again.
	 */
	private void rysowanie_elemtow(Cursor cursor){

		//Malowanie na czarno
		paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeWidth(10f);

		imageView.setImageBitmap(bitmap);
		if (cursor.moveToFirst()) {
			do {
				downx = cursor.getInt(2); 
				downy = cursor.getInt(3);
				upx = cursor.getInt(4); 
				upy = cursor.getInt(5);
				N1 = cursor.getInt(6);
				T1 = cursor.getInt(7);
				M1 = cursor.getInt(8);
				N2 = cursor.getInt(9);
				T2 = cursor.getInt(10);
				M2 = cursor.getInt(11);
				pomoczew++;
			} while (cursor.moveToNext());
			pomoc =pomoczew;
		}

		imageView.setOnTouchListener(new View.OnTouchListener() 
		{         
			// The grid anchor is captured when the listener is created, from the last row read
			// above. It is moved only after a segment is stored.
			float upxpierwotne = upx; 
			float upypierwotne = upy;
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// n is reloaded from JUMP on every touch, so a new grid spacing from alertDialog2
				// takes effect on the next touch.
				n =JUMP;
				//upxpierwotne to jest pierwotne upx
				float XX=event.getX()-upxpierwotne, YY=event.getY()-upypierwotne;
				// The touch is snapped to a grid of spacing n, anchored at the last stored end
				// rather than at the screen origin. Example: anchor 250, n=100, touch x=372 gives
				// round(1.22)*100+250 = 350.
				XX=Math.round(XX / n) * n +  upxpierwotne  ;
				YY=Math.round(YY / n) * n +  upypierwotne  ;

				Cursor cursor = myDB.getAllRows();
				rysowanie(cursor);
				cursor.close();
				//RYSOWANIE KÓŁEK 
				canvas.drawCircle(XX,YY, 15, paint);
				canvas.drawCircle(downx,downy, 15, paint);
				// Both are 0 only before any end has been set; the preview line then starts from
				// downx.
				if (upx == 0 && upy == 0){
					upx=downx; upy=downy;
				}
				//Rysuje linie 
				canvas.drawLine(upx, upy, XX, YY, paint);
				//Rysowanie dlugosci 
				dl = Math.sqrt(((upx/n-XX/n)*(upx/n-XX/n)+(upy/n-YY/n)*(upy/n-YY/n)))*n/m;
				dl =dl*100;
				dl = Math.round(dl);
				dl = dl/100;

				X = ((upx/n-XX/n))*n/m;
				Y = ((upy/n-YY/n))*n/m;

				// a teraz pinik lub potrzesa 

				//if-y wykonuja sie aby pin rysowac ( jesli byli wybrani ) jesli jest wybrany pin lub podpora
				//inaczej bedziemy rysowac zwykla linie	    
				if (rodzaj_preta_a==1){

					// This is the unit vector pointing from the touch back to upx, so the pin is
					// drawn 25 px inside the segment rather than beyond its end.
					double l = (upx-XX)*(upx-XX)+(upy-YY)*(upy-YY);
					l=Math.sqrt(l);
					double siny= (upy-YY)/l;
					double cosx= (upx-XX)/l;

					//rysowanie pinu na upx
					paint.setColor(Color.parseColor("BLACK"));
					canvas.drawCircle(((float)(upx-25*(cosx))), (float)(upy-25*(siny)), 15, paint);
					paint.setColor(Color.parseColor("WHITE"));
					canvas.drawCircle(((float)(upx-25*(cosx))), (float)(upy-25*(siny)), 10, paint);					
				}
				if (rodzaj_preta_b==1){

					double l = (upx-XX)*(upx-XX)+(upy-YY)*(upy-YY);
					l=Math.sqrt(l);
					double siny= (upy-YY)/l;
					double cosx= (upx-XX)/l;

					//rysowanie pinu na  XX,YY
					paint.setColor(Color.parseColor("BLACK"));
					canvas.drawCircle(((float)(XX+25*(cosx))), (float)(YY+25*(siny)), 15, paint);
					paint.setColor(Color.parseColor("WHITE"));
					canvas.drawCircle(((float)(XX+25*(cosx))), (float)(YY+25*(siny)), 10, paint);
				}		
				//koniec rysowania pinu lub podpory na koncu odcinka 
				X = X*100;
				X = Math.round(X);
				// X is negated so it is positive to the right. Y is kept as upy-YY, which is
				// positive upwards because screen y grows downwards. Example: upx=250, XX=550,
				// m=100 gives X=3.0.
				X = -X/100;

				Y = Y*100;
				Y = Math.round(Y);
				Y = Y/100;
				//pisanie XYL rozmiaru 
				tekst_zn.setText("  1m ="+m+"px\n  "+skok+"="+JUMP+"px\n  X ="+X+" Y ="+Y+" L = "+dl);

				switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN:

					//Jezeli to pierwszy punkt ( dopiero co uruchomiony malownik)
					if (downx == 0)
					{
						//Zapisuje ten punkt jak pierwszy do rysownia
						downx = XX;
						downy = YY;
						//numeracja poczatkowa
						N1 = 1;
						T1 = 2;
						M1 = 3+rodzaj_preta_a;
						N2 = 4+rodzaj_preta_a;
						T2 = 5+rodzaj_preta_a;
						M2 = 6+rodzaj_preta_b+rodzaj_preta_a;

						paint.setColor(Color.parseColor("BLACK"));
						cursor = myDB.getAllRows();
						rysowanie(cursor);
						cursor.close();
						// Rysowanie czarnego kółka w miejscu xx,yy
						canvas.drawCircle(downx, downy, 15, paint);
					}
					else
					{
						downx = upx;
						downy = upy;

						Cursor numery = myDB.getAllRows();

						// A pinned previous end holds one extra M number, so it is dropped here to
						// get back the shared node number before the new start takes it over.
						if(M2-T2>=2){
							M2 = M2-1;
						}

						// The new segment starts at the previous end, so its start shares that
						// end's N and T numbers.
						N1 = N2;
						T1 = T2;
						if (rodzaj_preta_a==0)
						{
							M1 = M2+rodzaj_preta_a;
						}

						//szukanie najwiekszych numerow w bazie
						if (numery.moveToFirst()) {
							do {
								if(N2<numery.getInt(9)){
									N2 =numery.getInt(9);
								}
								if(T2<numery.getInt(10)){
									T2 =numery.getInt(10);
								}
								if(M2<numery.getInt(11)){
									M2 =numery.getInt(11);
								}
							} while (numery.moveToNext());
						}

						if(M2-T2>=2){
							N2 = N2+1;
							T2 = T2+1;
						}

						numery.close();
						// A pinned start gets its own M number, one past the largest stored M2,
						// instead of sharing the node's.
						if (rodzaj_preta_a==1)
						{
							M1 = M2+rodzaj_preta_a;
						}

						N2 = N2+3+rodzaj_preta_a;
						T2 = T2+3+rodzaj_preta_a;
						M2 = M2+3+rodzaj_preta_b+rodzaj_preta_a;

						paint.setColor(Color.parseColor("BLACK"));
						// Rysowanie czarnego kółka w miejscu downx,downy
						canvas.drawCircle(downx, downy, 15, paint);
					}
					break;

				case MotionEvent.ACTION_MOVE:

					break;

				//gdy przestajemy dotykac ekranu
				case MotionEvent.ACTION_UP:

					//zapisuje x2y2 czyli KONCOWE 
					upx=XX;upy=YY;

					//sprawdzam w bazie czy punkt pokrywa sie z poczatkiem innego elementu
					Cursor szk= myDB.getAllRows();
					// If the new end lands exactly on the start of a stored row, it takes that
					// row's start numbers (columns 6 to 8), so both rows share the node.
					int zmiennapokr = 0;
					if (szk.moveToFirst()) {
						do {
							int x1 =szk.getInt(2);  
							int y1 =szk.getInt(3);

							System.out.println("Sprawdzenie ");
							System.out.println("x1="+x1+"y1="+y1+"XX="+XX+"YY="+YY);

							if((XX== x1)&&(YY==y1))
							{
								System.out.println("pokrywajace sie punkty   ");
								N2 = szk.getInt(6);
								T2 = szk.getInt(7);
								M2 = szk.getInt(8);

								zmiennapokr = 1;
							}
						} while (szk.moveToNext());
					}
					szk.close();

					// A release on the start point stores nothing, so a plain tap adds no
					// zero-length row, and the start point keeps its numbers for the next bar.
					if((downx==upx)&&(downy==upy))
					{
						N2 = N1;
						T2 = T1;
						M2 = M1;
						break;
					}
					else
					{
						paint.setColor(Color.BLACK);

						canvas.drawLine(downx, downy, upx, upy, paint);

						paint.setColor(Color.parseColor("RED"));

						canvas.drawCircle(upx, upy, 15, paint);
						imageView.invalidate();

						myDB.insertRow(0, downx, downy, upx, upy,N1, T1, M1, N2, T2, M2,1,1,1,0.0,1,1,1,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,m, A, E, I); 
						if (zmiennapokr == 1) {
							// When the end closes onto an existing start, a second row is stored
							// from one pixel right of the end back to the end. Its start carries
							// the shared numbers and its end gets N1+3, T1+3 and M1+3.
							myDB.insertRow(0, upx+1, upy+0, upx, upy, N2, T2, M2, N1+3, T1+3, M1+3,1,1,1,0.0,1,1,1,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,m, A, E, I); 
							// It is a row like any other, so it is counted as rysowanie_elemtow does.
							pomoczew++;
						}

						// The anchor becomes the new end, truncated to whole pixels.
						upxpierwotne = (int) upx;
						upypierwotne = (int) upy;

						pomoczew++;
						pomoc =pomoczew;		
						czer_XX = 0;

						cursor = myDB.getAllRows();
						rysowanie(cursor);
						cursor.close();
					}
				}

				return true;
			}

		}); 
	}

	private void rysowanie(Cursor cursor){
		//	Rysowanie z bazy

		Cursor wiersze= myDB.getAllRows();	
		// With rows present, the buttons show the current pin choice. wylaczenie becomes 1
		// whenever the end is pinned, and then both pinned-start options get their nm images. With
		// no rows, only np_np is offered.
		if (wiersze.moveToFirst()) {
			System.out.println("zzzzzzzzaaaaa");
			s0 = (ImageButton) findViewById(R.id.rysowBTnpnp);
			s0.setBackgroundResource(R.drawable.npnp);
			s1 = (ImageButton) findViewById(R.id.rysowBTnpp);
			s1.setBackgroundResource(R.drawable.npp);
			s2 = (ImageButton) findViewById(R.id.rysowBTpnp);
			s2.setBackgroundResource(R.drawable.pnp);
			s3 = (ImageButton) findViewById(R.id.rysowBTpp);
			s3.setBackgroundResource(R.drawable.pp);
			if(rodzaj_preta_a==0 && rodzaj_preta_b==0){
				wylaczenie = 0;

				s0.setBackgroundResource(R.drawable.npnpred);

				System.out.println("222zzzzzzzzaaaaa222");	
			}
			if(rodzaj_preta_a==0 && rodzaj_preta_b==1){
				wylaczenie = 1;

				s1.setBackgroundResource(R.drawable.nppred);
				s2.setBackgroundResource(R.drawable.nmpnp);
				s3.setBackgroundResource(R.drawable.nmpp);
				System.out.println("222zzzzzzzzaaaaa");
			}
			if(rodzaj_preta_a==1 && rodzaj_preta_b==0){
				wylaczenie = 0;

				s2.setBackgroundResource(R.drawable.pnpred);
				System.out.println("zzzzzzzzaaaaa2222");
			}
			if(rodzaj_preta_a==1 && rodzaj_preta_b==1){
				wylaczenie = 1;
				s2.setBackgroundResource(R.drawable.nmpnp);
				s3.setBackgroundResource(R.drawable.nmpp);
				System.out.println("zzzzzzz");
			}

		}else {

			System.out.println("GRZYBBBBBBAFVSDFA2");
			s0 = (ImageButton) findViewById(R.id.rysowBTnpnp);
			s0.setBackgroundResource(R.drawable.npnpred);
			s1 = (ImageButton) findViewById(R.id.rysowBTnpp);
			s1.setBackgroundResource(R.drawable.nmnpp);
			s2 = (ImageButton) findViewById(R.id.rysowBTpnp);
			s2.setBackgroundResource(R.drawable.nmpnp);
			s3 = (ImageButton) findViewById(R.id.rysowBTpp);
			s3.setBackgroundResource(R.drawable.nmpp);
		}

		imageView = (ImageView) findViewById(R.id.rysowIVdraw);

		Display display = this.getWindowManager().getDefaultDisplay(); 
		float width1 = display.getWidth();  // deprecated
		float height1 = display.getHeight();  // deprecated

		if (bitmap != null) {
			// The previous bitmap is recycled before a new full-screen one is created, since this
			// runs on every touch.
			bitmap.recycle();
		}
		bitmap = Bitmap.createBitmap((int) width1, (int) height1,    Bitmap.Config.ARGB_4444);
		canvas = new Canvas(bitmap);

		imageView.setImageBitmap(bitmap);

		//Malowanie na bialo
		paint = new Paint();
		paint.setColor(Color.WHITE);
		// The white circle fills the bitmap only while half the screen diagonal is at most 2000
		// px; 1920x1080 has a half-diagonal of about 1101.
		canvas.drawCircle(width1/2.0f, height1/2.0f, 2000, paint);
		paint.setColor(Color.BLACK);

		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeWidth(10f);   
		if (wiersze.moveToFirst()) {
			do {
				int zazn =wiersze.getInt(1);

				int downx = wiersze.getInt(2); 
				int downy = wiersze.getInt(3);
				int upx = wiersze.getInt(4); 
				int upy = wiersze.getInt(5);
				int T =wiersze.getInt(7);

				int M =wiersze.getInt(8);

				int T2 =wiersze.getInt(10);

				int M2 =wiersze.getInt(11);

				paint.setColor(Color.parseColor("BLACK"));
				// Rysowanie czarnych kółek na koncach elementu
				canvas.drawCircle(downx, downy, 15, paint);
				canvas.drawCircle(upx, upy, 15, paint);

				//Rysuje linie 
				canvas.drawLine(downx, downy, upx, upy, paint);

				if((M-T)>=2)
				{
					double l = (upx-downx)*(upx-downx)+(upy-downy)*(upy-downy);
					l=Math.sqrt(l);
					double siny= (upy-downy)/l;
					double cosx= (upx-downx)/l;
					double pinx= downx+25*cosx; 
					double piny= downy+25*siny;
					paint.setColor(Color.parseColor("BLACK"));
					// Rysowanie pinu przy poczatku elementu
					canvas.drawCircle((float)pinx, (float)piny,  15, paint);
					paint.setColor(Color.parseColor("WHITE"));
					canvas.drawCircle((float)pinx, (float)piny,  10, paint);
				}
				if((M2-T2)>=2)
				{
					double l = (upx-downx)*(upx-downx)+(upy-downy)*(upy-downy);
					l=Math.sqrt(l);
					// The end pin uses the reversed direction so it also sits 25 px inside the
					// segment.
					double siny= -(upy-downy)/l;
					double cosx= -(upx-downx)/l;
					double pinx= upx+25*cosx; 
					double piny= upy+ 25*siny;
					paint.setColor(Color.parseColor("BLACK"));
					// Rysowanie pinu przy koncu elementu
					canvas.drawCircle((float)pinx, (float)piny,  15, paint);
					paint.setColor(Color.parseColor("WHITE"));
					canvas.drawCircle((float)pinx, (float)piny,  10, paint);
				}

				if(zazn==1)
				{
					paint.setColor(Color.parseColor("RED"));

					canvas.drawLine(downx, downy, upx, upy, paint);
					paint.setColor(Color.parseColor("BLACK"));
					canvas.drawCircle(downx, downy, 15, paint);
					canvas.drawCircle(upx, upy, 15, paint);

					if((M-T)==2)
					{
						paint.setColor(Color.parseColor("WHITE"));
						canvas.drawCircle(downx, downy,  10, paint);
					}
				}

			} while (wiersze.moveToNext());

			// The end of the last row is marked red as the point the next segment continues from.
			if (wiersze.moveToLast())
			{
				int upx = wiersze.getInt(4); 
				int upy = wiersze.getInt(5);

				paint.setColor(Color.parseColor("RED"));
				if (czer_XX == 0)
				{
					canvas.drawCircle(upx, upy, 15, paint);
				}
				paint.setColor(Color.BLACK);
			}
		}
		wiersze.close();
	}

	//Alertdialog ( okno dialogowe ) gdzie podaje wartosci AEI przycisk w zakladce EAI
	public void alertDialog(View v){

		View li = getLayoutInflater().inflate(R.layout.popo, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		Aa=(EditText) li.findViewById(R.id.EditText0);
		Aa.setText(""+ A);
		Ea =(EditText) li.findViewById(R.id.EditText1);
		Ea.setText(""+ E);
		Ia=(EditText) li.findViewById(R.id.EditText2);
		Ia.setText(""+ I);

		builder.setView(li)
		// Add the buttons
		//Jezeli "ok"
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				//zmiana wartosci A E I poprzez interface w AEI
				double a , e ,i;

				// Empty or non-numeric text keeps the previous values.
				try {
				a = Double.parseDouble(Aa.getText().toString());
				e = Double.parseDouble(Ea.getText().toString());
				i = Double.parseDouble(Ia.getText().toString());	
				} catch (NumberFormatException ex) {
					return;
				}

				A=a;
				E=e;
				I=i;
				AEI.setText("  A="+String.valueOf(A)+"cm2\n  E="+String.valueOf(E)+"GPa\n  I="+String.valueOf(I)+"cm4");
			}
		});

		//aby dzialal
		AlertDialog alert = builder.create();
		alert.show();
	}

	//Alert dialog gdzie podajemy JUMP czyli skok, przycisk jest w polu 1m 
	public void alertDialog2(View v){

		View li = getLayoutInflater().inflate(R.layout.alert2, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		Ea =(EditText) li.findViewById(R.id.EditText1);

		builder.setView(li)
		// Add the buttons
		//Jezeli "ok"
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {

				// Empty or non-numeric text keeps the previous grid.
				try {
				JUMP = Float.parseFloat(Ea.getText().toString());
				} catch (NumberFormatException ex) {
					return;
				}
				System.out.println("JUMP="+JUMP);
				tekst_zn.setText("  1m ="+m+"px\n  "+skok+"="+JUMP+"px\n  X ="+X+" Y ="+Y+" L = "+dl);
			}
		});

		//aby dzialal
		AlertDialog alert = builder.create();
		alert.show();
	}

	private void openDB() {
		myDB = new DBAdapter(this);
		myDB.open();
		baza_ukladow = new Baza(this);
		baza_ukladow.open();
	}

	private void closeDB() {
		myDB.close();
		baza_ukladow.close();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		closeDB();
	}

	//Przycisk powiekszenia i jego funkcja
	public void On_Click_Powieksz(View v){ 
		// Doubling m together with every coordinate keeps lengths in metres unchanged. Example:
		// 200 px at m=100 is 2 m, and 400 px at m=200 is still 2 m. Column 28 gets the new m so a
		// restart reads it back.
		m = m*2;
		Cursor curs = myDB.getAllRows();	
		if (curs.moveToFirst()) {
			do {
				double posx1 = curs.getDouble(2);
				double posy1 = curs.getDouble(3);
				double posx2 = curs.getDouble(4);
				double posy2 = curs.getDouble(5);
				posx1 = posx1*2;
				posy1 = posy1*2;
				posx2 = posx2*2;
				posy2 = posy2*2;
				myDB.updateRow(curs.getLong(0), curs.getInt(1), posx1, posy1, posx2,  posy2, curs.getInt(6), curs.getInt(7),  curs.getInt(8), curs.getInt(9), curs.getInt(10),  curs.getInt(11), curs.getInt(12),curs.getInt(13),curs.getInt(14),curs.getDouble(15),curs.getInt(16),curs.getInt(17),curs.getInt(18),curs.getDouble(19),curs.getDouble(20),curs.getDouble(21),curs.getDouble(22),curs.getDouble(23),curs.getDouble(24),curs.getDouble(25),curs.getDouble(26),curs.getDouble(27),m,curs.getDouble(29),curs.getDouble(30),curs.getDouble(31));

			} while (curs.moveToNext());
		}
		curs.close();
		// Reset because rysowanie_elemtow recounts every row into pomoczew.
		pomoczew =0;
		Cursor cursor = myDB.getAllRows();	
		centrowanie(cursor);
		cursor.close();
		cursor = myDB.getAllRows();	
		rysowanie(cursor);
		rysowanie_elemtow(cursor);	
		cursor.close();
		tekst_zn.setText("  1m ="+m+"px\n  "+skok+"="+JUMP+"px\n  X ="+X+" Y ="+Y+" L = "+dl);
		System.out.println("pomoc = "+pomoc+"pomoczew = "+pomoczew);
	}	

	//Przycisk pomniejszenia i jego funkcja  
	public void On_Click_Pomniejsz(View v){ 
		m = m/2;
		Cursor curs = myDB.getAllRows();	
		if (curs.moveToFirst()) {
			do {
				double posx1 = curs.getDouble(2);
				double posy1 = curs.getDouble(3);
				double posx2 = curs.getDouble(4);
				double posy2 = curs.getDouble(5);
				// Halved coordinates can be fractional; readers using getInt drop the fraction, so
				// 301 becomes 150.5 and is drawn at 150.
				posx1 = posx1/2;
				posy1 = posy1/2;
				posx2 = posx2/2;
				posy2 = posy2/2;
				myDB.updateRow(curs.getLong(0), curs.getInt(1), posx1, posy1, posx2,  posy2, curs.getInt(6), curs.getInt(7),  curs.getInt(8), curs.getInt(9), curs.getInt(10),  curs.getInt(11), curs.getInt(12),curs.getInt(13),curs.getInt(14),curs.getDouble(15),curs.getInt(16),curs.getInt(17),curs.getInt(18),curs.getDouble(19),curs.getDouble(20),curs.getDouble(21),curs.getDouble(22),curs.getDouble(23),curs.getDouble(24),curs.getDouble(25),curs.getDouble(26),curs.getDouble(27),m,curs.getDouble(29),curs.getDouble(30),curs.getDouble(31));

			} while (curs.moveToNext());
		}
		curs.close();
		pomoczew =0;
		Cursor cursor = myDB.getAllRows();	
		centrowanie(cursor);
		cursor.close();
		cursor = myDB.getAllRows();	
		rysowanie(cursor);
		rysowanie_elemtow(cursor);	 
		cursor.close();
		tekst_zn.setText("  1m ="+m+"px\n  "+skok+"="+JUMP+"px\n  X ="+X+" Y ="+Y+" L = "+dl);
		System.out.println("pomoc = "+pomoc+"pomoczew = "+pomoczew);
	}	

	//Centrowanie ukladu na ekranie
	private void centrowanie(Cursor cursor){
		double przes_wspx, przes_wspy;						//Przesuniecie wspolrzednych o tyle ile trzeba

		float max_pozx = 0,max_pozy = 0,min_pozx = 9999,min_pozy = 99999;

		Display display = this.getWindowManager().getDefaultDisplay(); 
		float width = display.getWidth();  // deprecated
		float height = display.getHeight();  // deprecated 

		if (cursor.moveToFirst()) {
			do {
				int downx = cursor.getInt(2); 
				int downy = cursor.getInt(3);
				int upx = cursor.getInt(4); 
				int upy = cursor.getInt(5);
				if(downx<min_pozx){
					min_pozx = downx;
				}
				if(upx<min_pozx){
					min_pozx = upx;
				}
				if(downy<min_pozy){
					min_pozy = downy;
				}
				if(upy<min_pozy){
					min_pozy = upy;
				}
				if(downx>max_pozx){
					max_pozx = downx;
				}
				if(upx>max_pozx){
					max_pozx = upx;
				}
				if(downy>max_pozy){
					max_pozy = downy;
				}
				if(upy>max_pozy){
					max_pozy = upy;
				}
			} while (cursor.moveToNext()); }

		//Przesuniecie
		przes_wspx = ((width-max_pozx+min_pozx)/2) - min_pozx;
		przes_wspy = ((height-max_pozy+min_pozy)/2) - min_pozy;

		if (cursor.moveToFirst()) {
			do {
				// Centring also clears column 1, the selection flag, on every row.
				myDB.updateRow(cursor.getLong(0),0, cursor.getDouble(2)+przes_wspx, cursor.getDouble(3)+przes_wspy, cursor.getDouble(4)+przes_wspx,  cursor.getDouble(5)+przes_wspy, cursor.getInt(6), cursor.getInt(7),  cursor.getInt(8), cursor.getInt(9), cursor.getInt(10),  cursor.getInt(11), cursor.getInt(12),cursor.getInt(13),cursor.getInt(14),cursor.getDouble(15),cursor.getInt(16),cursor.getInt(17),cursor.getInt(18),cursor.getDouble(19),cursor.getDouble(20),cursor.getDouble(21),cursor.getDouble(22),cursor.getDouble(23),cursor.getDouble(24),cursor.getDouble(25),cursor.getDouble(26),cursor.getDouble(27),cursor.getDouble(28),cursor.getDouble(29),cursor.getDouble(30),cursor.getDouble(31));
			} while (cursor.moveToNext());
		}
	}

	//Przycisk do mozliwosci wybrania pinów i podpor
	public void On_Click_np_np(View v){ 
		//Jezeli klikniemy na pinie to wylacza podpory

		rodzaj_preta_a = 0;
		rodzaj_preta_b = 0;

		s0 = (ImageButton) findViewById(R.id.rysowBTnpnp);
		s0.setBackgroundResource(R.drawable.npnpred);
		Cursor c = myDB.getAllRows();
		s1 = (ImageButton) findViewById(R.id.rysowBTnpp);
		s1.setBackgroundResource(R.drawable.nmnpp);
		s2 = (ImageButton) findViewById(R.id.rysowBTpnp);
		s2.setBackgroundResource(R.drawable.nmpnp);
		s3 = (ImageButton) findViewById(R.id.rysowBTpp);
		s3.setBackgroundResource(R.drawable.nmpp);
		if (c.moveToFirst()) {

			s1 = (ImageButton) findViewById(R.id.rysowBTnpp);
			s1.setBackgroundResource(R.drawable.npp);
			s2.setBackgroundResource(R.drawable.pnp);
			s3.setBackgroundResource(R.drawable.pp);

			if(wylaczenie == 1){
				s2.setBackgroundResource(R.drawable.nmpnp);
				s3.setBackgroundResource(R.drawable.nmpp);
			}
		}
		c.close();
	}	

	//Przycisk do mozliwosci wybrania pinów i podpor
	public void On_Click_np_p(View v){ 

		L:{

			rodzaj_preta_a = 0;

			Cursor c = myDB.getAllRows();
			boolean sa_wiersze = c.moveToFirst();
			c.close();
			// A pinned end is accepted only when rows exist; otherwise rodzaj_preta_b stays 0.
			if (sa_wiersze) {

				s0 = (ImageButton) findViewById(R.id.rysowBTnpnp);
				s0.setBackgroundResource(R.drawable.npnp);
				s1 = (ImageButton) findViewById(R.id.rysowBTnpp);
				s1.setBackgroundResource(R.drawable.nppred);
				s2 = (ImageButton) findViewById(R.id.rysowBTpnp);
				s2.setBackgroundResource(R.drawable.pnp);
				s3 = (ImageButton) findViewById(R.id.rysowBTpp);
				s3.setBackgroundResource(R.drawable.pp);

				rodzaj_preta_b = 1;
				if(wylaczenie == 1){
					s2.setBackgroundResource(R.drawable.nmpnp);
					s3.setBackgroundResource(R.drawable.nmpp);
				}
				break L ;
			}
			rodzaj_preta_b = 0;
		}
	}	

	//Przycisk do mozliwosci wybrania pinów i podpor
	public void On_Click_p_np(View v){ 

		L:{
			rodzaj_preta_b = 0;
			Cursor c = myDB.getAllRows();
			boolean sa_wiersze = c.moveToFirst();
			c.close();

			// A pinned start is accepted only when rows exist and wylaczenie is 0; otherwise
			// rodzaj_preta_a falls back to 0.
			if (wylaczenie == 0 & sa_wiersze) {

				s0 = (ImageButton) findViewById(R.id.rysowBTnpnp);
				s0.setBackgroundResource(R.drawable.npnp);
				s1 = (ImageButton) findViewById(R.id.rysowBTnpp);
				s1.setBackgroundResource(R.drawable.npp);
				s2 = (ImageButton) findViewById(R.id.rysowBTpnp);
				s2.setBackgroundResource(R.drawable.pnpred);
				s3 = (ImageButton) findViewById(R.id.rysowBTpp);
				s3.setBackgroundResource(R.drawable.pp);

				rodzaj_preta_a=1;
				break L ;
			} 
			rodzaj_preta_a = 0;
		}
	}	

	//Przycisk do mozliwosci wybrania pinów i podpor
	public void On_Click_p_p(View v){ 
		L:{
			Cursor c = myDB.getAllRows();
			boolean sa_wiersze = c.moveToFirst();
			c.close();

			if (wylaczenie == 0 & sa_wiersze) {

				s0 = (ImageButton) findViewById(R.id.rysowBTnpnp);
				s0.setBackgroundResource(R.drawable.npnp);
				s1 = (ImageButton) findViewById(R.id.rysowBTnpp);
				s1.setBackgroundResource(R.drawable.npp);
				s2 = (ImageButton) findViewById(R.id.rysowBTpnp);
				s2.setBackgroundResource(R.drawable.pnp);
				s3 = (ImageButton) findViewById(R.id.rysowBTpp);
				s3.setBackgroundResource(R.drawable.ppred);
				rodzaj_preta_a=1;
				rodzaj_preta_b=1;

				break L;
			}
			rodzaj_preta_a=0;
			rodzaj_preta_b=0;
		}
	}	

	//Przycisk do usuwania pretow
	public void On_Click_PRET(View v){
		bitmap = null;
		canvas = null;
		System.gc();
		// The database is closed before finishing, and each target activity starts with no open
		// handle from here.
		myDB.close();
		finish();
		startActivity(new Intent(this,USUN.class));
	}

	//Przycisk do ustawiania podpor
	public void On_Click_PODP(View v){
		bitmap = null;
		System.gc();
		myDB.close();
		finish();
		startActivity(new Intent(this,PODP.class));
	}

	//Przycisk do ustawiania sil 	
	public void On_Click_SILY(View v){
		bitmap = null;
		System.gc();
		myDB.close();
		finish();
		startActivity(new Intent(this,SILY.class));
	}

	//Przycisk do wykresow
	public void On_Click_WYNIK(View v){
		bitmap = null;
		System.gc();
		myDB.close();
		finish();
		startActivity(new Intent(this,WYNIK.class));
	}

	//Load załadowanie z pamieci
	public void On_Click_Load(View v){
		bitmap = null;
		System.gc();
		myDB.close();
		finish();
		startActivity(new Intent(this,Load.class));
	}

	//Przycisk do zapisu	
	@SuppressLint("NewApi")
	public void On_Click_Save(View v){

		myDialog.setBitmap(bitmap);
		myDialog.show(getSupportFragmentManager(), "tag");
	}

	//BACK - cofniecie o jeden punkt
	public void On_Click_Back(View v){

		//jezeli jestem na 1 punkcie to znaczy ze mozemy go podciagnac
		if (pomoc==1)
		{
			Cursor pierwszy = myDB.getAllRows();	

			pierwszy.moveToFirst();
			//kotwy
			downx = pierwszy.getFloat(2); 
			downy = pierwszy.getFloat(3);
			upx = pierwszy.getFloat(4); 
			upy = pierwszy.getFloat(5);
			N1 = pierwszy.getInt(6);
			T1 = pierwszy.getInt(7);
			M1 = pierwszy.getInt(8);
			N2 = pierwszy.getInt(9);
			T2 = pierwszy.getInt(10);
			M2 = pierwszy.getInt(11);
			pierwszy.close();

			paint.setColor(Color.parseColor("RED"));
			canvas.drawCircle(downx,downy,15, paint);
			paint.setColor(Color.BLACK);
			canvas.drawCircle(upx, upy, 15, paint);

			imageView.setImageBitmap(bitmap);

			upx = downx;
			upy = downy;
			N2 = N1;
			T2 = T1;
			M2 = M1;
			pomoc--;
		}

		//rysowanie i sterowanie strzalka 
		if(pomoc>=1)
		{
			if (znacznikX!=0){
				//jak nie pierwsza
				paint.setColor(Color.parseColor("BLACK"));
				canvas.drawCircle(znacznikX,znacznikY, 15, paint);
			}
			Cursor b = myDB.getAllRows();	

			pomoc--;
			// getAllRows returns the cursor on its first row, so move(pomoc) lands on row index
			// pomoc.
			b.move(pomoc);
			upx = b.getFloat(2); 
			upy = b.getFloat(3);
			downx = b.getFloat(4); 
			downy = b.getFloat(5);
			b.moveToPrevious();
			float poprzX = b.getFloat(4); 
			float poprzY = b.getFloat(5);

			if(b.moveToNext())
			{
				if(b.moveToNext())
				{
					T1 = b.getInt(7);
					M1 = b.getInt(8);
					N2 = b.getInt(9);
					T2 = b.getInt(10);
					M2 = b.getInt(11);

					b.moveToPrevious();	
				}

				b.moveToPrevious();
			}
			b.move(pomoc);
			//jezeli sa takie same to sciezka i kolor sie nie zmienia 
			//(startowy piksel)
			if((upx==poprzX)&&(upy==poprzY))
			{
				paint.setColor(Color.parseColor("BLACK"));

				canvas.drawCircle(downx, downy, 15, paint);
				paint.setColor(Color.RED);

				canvas.drawCircle(upx, upy, 15, paint);
				znacznikX =(int) upx;
				znacznikY =(int) upy;
			}
			else
			{
				//jezeli nie koncowy to musi je zamienic 	
				paint.setColor(Color.RED);

				canvas.drawCircle(poprzX, poprzY, 15, paint);

				paint.setColor(Color.BLACK);

				canvas.drawCircle(downx, downy, 15, paint);

				znacznikX =(int) upx;
				znacznikY =(int) upy;

				upx = poprzX;
				upy = poprzY;
			}

			//Po położeniu zmiana N2T2M2 na poprzedniego 
			imageView.setImageBitmap(bitmap);
			b.close();
			b = myDB.getAllRows();	
			pomoc--;
			b.move(pomoc);

			N2 = b.getInt(9);

			//sprawdzanie czy jeszcze sie moze ruszyc 
			boolean ruszyc = false;

			T2 = b.getInt(10);
			M2 = b.getInt(11);
			System.out.println("UWAGA  N2="+N2+"T2="+T2+"M2="+M2);

			int x2 = b.getInt(4); 
			int y2 = b.getInt(5);
			//jak w nastepnym punkcie nie zajete miejsce to znaczy ze nie ma zadnego kolejnego elementu
			if (b.moveToNext())
			{
				System.out.println("x2="+x2+"y2="+y2+"cursor.getInt(2)="+b.getInt(2)+"cursor.getInt(3)="+b.getInt(3));  
				// The next row counts as not attached when its start x or y differs from this end.
				if((x2!= b.getInt(2))|| b.getInt(3)!=y2)
				{
					//nastepny element nie jest doklejony
					ruszyc = true;
				}
			}
			else
			{
				//ostatnie miejsce na ekranie a tym samym tez nie moze ruszyc
				ruszyc = true;
			}
			b.close();

			// A pinned end with nothing attached after it sets wylaczenie to 1, which blocks both
			// pinned-start choices.
			if (((M2-T2) >1) && (ruszyc == true))
			{
				System.out.println("UWAGA 111 N2="+N2+"T2="+T2+"M2="+M2);
				wylaczenie = 1;
				s2.setBackgroundResource(R.drawable.nmpnp);
				s3.setBackgroundResource(R.drawable.nmpp);
			}
			else
			{
				System.out.println("UWAGA  N2="+N2+"T2="+T2+"M2="+M2);
				wylaczenie = 0;
				s2.setBackgroundResource(R.drawable.pnp);
				s3.setBackgroundResource(R.drawable.pp);
			}

			// This undoes the extra step back taken to read the end numbers, so the block moves
			// pomoc back by one in total.
			pomoc++;
		}
	}

	public void On_Click_Next(View v){

		//Malowanie na czerwono kolejnej pozycji i zostawienie na czarno poprzedniej

		System.out.println("pomoc="+pomoc);
		// Steps forward only within the counted rows and repaints the previous red marker
		// (znacznikX, znacznikY) black; znacznikX is 0 before the first step.
		if((pomoczew>0)&& (pomoc>=0) && (pomoc<pomoczew))
		{
			if (znacznikX!=0){
				//jak nie pierwsza
				paint.setColor(Color.parseColor("BLACK"));
				canvas.drawCircle(znacznikX,znacznikY, 15, paint);
			}
			Cursor cursor = myDB.getAllRows();	
			cursor.move(pomoc);
			downx = cursor.getFloat(2); 
			downy = cursor.getFloat(3);
			upx = cursor.getFloat(4); 
			upy = cursor.getFloat(5);
			N2 = cursor.getInt(9);
			T2 = cursor.getInt(7);
			M2 = cursor.getInt(8);
			paint.setColor(Color.parseColor("BLACK"));
			canvas.drawCircle(downx,downy,
					15, paint);
			paint.setColor(Color.RED);
			canvas.drawCircle(upx,upy, 15,
					paint);
			znacznikX =(int) upx;
			znacznikY =(int) upy;
			pomoc++;
			T2 = cursor.getInt(10);
			M2 = cursor.getInt(11);
			int x2 = cursor.getInt(4); 
			int y2 = cursor.getInt(5);
			//jak w nastepnym punkcie nie zajete miejsce to znaczy ze nie ma zadnego kolejnego elementu
			boolean ruszyc = false;
			if (cursor.moveToNext())
			{
				System.out.println("x2="+x2+"y2="+y2+"cursor.getInt(2)="+cursor.getInt(2)+"cursor.getInt(3)="+cursor.getInt(3));  
				if((x2!= cursor.getInt(2))|| cursor.getInt(3)!=y2)
				{
					//nastepny element nie jest doklejony
					ruszyc = true;
				}
			}
			else
			{
				//ostatnie miejsce na ekranie a tym samym tez nie moze ruszyc
				ruszyc = true;
			}
			cursor.close();

			if (((M2-T2) >1) && (ruszyc == true)){

				System.out.println("UWAGA  N2="+N2+"T2="+T2+"M2="+M2);
				wylaczenie = 1;
				s2.setBackgroundResource(R.drawable.nmpnp);
				s3.setBackgroundResource(R.drawable.nmpp);
			}
			else{
				System.out.println("UWAGA 2  N2="+N2+"T2="+T2+"M2="+M2);
				wylaczenie = 0;
				s2.setBackgroundResource(R.drawable.pnp);
				s3.setBackgroundResource(R.drawable.pp);
			}
		}
		imageView.setImageBitmap(bitmap);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
}
