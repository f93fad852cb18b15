/*
 * Displays a stored frame of bars, lets the user pick a node by touch, and then either opens a
 * support editor for that node or clears its support; it also routes to other screens. onCreate
 * clears every selection flag and shifts all coordinates so the drawing's bounding box is centred
 * on the display. It then calls rysowanie, which rebuilds the bitmap, paint and image view that
 * onTouchEvent and the symbol helpers draw on later. Nodes are the first row's start point
 * (columns 2, 3) plus every row's end point (columns 4, 5). Each node carries three flags whose
 * sum picks its support symbol. pozcjXX and pozcjYY hold the picked node and are shared by the
 * touch, support and delete handlers.
 */
package com.talsaza;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PODP extends FragmentActivity {

	/**
	 * Opened in onCreate through openDB; every handler reads and writes the bar rows through it,
	 * and it is closed both by the navigation buttons and in onDestroy.
	 */
	DBAdapter      myDB;
	/**
	 * Last touch position, truncated to whole pixels before it is used as the origin for
	 * distances.
	 */
	private float          XX,YY;
	/**
	 * Canvas over the current bitmap; onTouchEvent and each symbol helper replace it with a new
	 * one built on bitmap, so it targets the latest bitmap rysowanie created.
	 */
	private Canvas         canvas;
	/**
	 * Created by rysowanie, so onTouchEvent relies on rysowanie having run in onCreate before any
	 * touch arrives.
	 */
	private Paint          paint;
	private ImageView      imageView;
	private MyDialog myDialog = new MyDialog();
	/**
	 * Screen-sized drawing, replaced on every rysowanie call and set to null before leaving for
	 * another screen.
	 */
	private Bitmap bitmap = null;
	/**
	 * pozcj is the node picked by the last touch (-1 before any touch); poprz is the node
	 * highlighted last, whose red circle is painted back black on the next touch, with 0 meaning
	 * nothing has been highlighted yet.
	 */
	private int pozcjXX = -1,pozcjYY = -1, poprzXX = 0, poprzYY = 0;
	private int numerelm = -1;
	/**
	 * Set to 1 by the first touch; On_Click_PODPOR does nothing until then.
	 */
	private int clicked=0;
	
	
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_podp);
			
			//reklama
			AdView adView = (AdView)this.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			
			// Order matters: flags are cleared before centring, and centring rewrites every row
			// before rysowanie reads them. Each step gets a fresh cursor because the previous one
			// has been consumed and closed.
			openDB();   
			Cursor cursor   = myDB.getAllRows();
			uruchumienie_czyszcz_zazn(cursor);	
			cursor.close();
			
			//ustawnienia początkowe
			cursor   = myDB.getAllRows();
			centrowanie(cursor);
			cursor.close();
			cursor   = myDB.getAllRows();
			// rysowanie closes this cursor itself.
			rysowanie(cursor);
	 }
	
	
	
	
	
	
	
	
	/**
	 * Shifts every element by one common offset so that the bounding box of all start and end
	 * points sits in the middle of the display. Each row is written back with its selection flag
	 * forced to 0 and every other column unchanged. An empty table leaves both loops idle and
	 * writes nothing.
	 */
	private void centrowanie(Cursor cursor){
		//Sprawdź bierzący roximar ekranu i wymiary bitmapy współrzędne wszystkich rozpiętości    	
    	Display display = getWindowManager().getDefaultDisplay();
        float dw = display.getWidth();
        float dh = display.getHeight(); 
        // The minima start high and the maxima start at 0, so real coordinates replace them.
        float minX=9999,maxX=0,minY=99999,maxY=0;
        
    	if(cursor.moveToFirst() ){
    		do{
    			int downx = cursor.getInt(2); 			int downy = cursor.getInt(3); int upx = cursor.getInt(4); int upy = cursor.getInt(5);
    			//1współrzędna x najmniejsze
    			if (downx < minX) minX = downx;
    			if (upx < minX) minX = upx;
    			//2współrzędna y najmniejsze
    			if (downy < minY) minY = downy;
    			if (upy < minY) minY = upy;
    			//3 współrzędna x największe
    			if (downx > maxX) maxX = downx;
    			if (upx > maxX) maxX = upx;
    			//4 współrzędna y największe
    			if (downy > maxY) maxY = downy;
    			if (upy > maxY) maxY = upy;
    				
    		}while(cursor.moveToNext());
    	}
    	
    	// Offset = free space left on each side minus the current left edge. Example: width 1080,
    	// minX 100, maxX 500 gives (1080-400)/2 - 100 = 240, which moves the box to 340..740 with
    	// 340 px free on both sides. y works the same way with the display height.
    	double przesX = ((dw-maxX+minX)/2 - minX) ;
    	double przesY = ((dh-maxY+minY)/2 - minY); 
    	if(cursor.moveToFirst() ){
    		do{
    			int numer = cursor.getInt(0);
    			
    			// updateRow takes the whole row by position, so every column is passed back as
    			// read, except the four shifted coordinates and column 1, which is set to 0.
    			myDB.updateRow(
        				numer,
        					0,
        					cursor.getDouble(2) + przesX,
        					cursor.getDouble(3) + przesY,
        					cursor.getDouble(4) + przesX,
        					cursor.getDouble(5) + przesY,
        					cursor.getInt(6),
        					cursor.getInt(7),
        					cursor.getInt(8),
        					cursor.getInt(9),
        					cursor.getInt(10),
        					cursor.getInt(11),
        					cursor.getInt(12),
        					cursor.getInt(13),
        					cursor.getInt(14),
        					cursor.getDouble(15),
        					cursor.getInt(16),
        					cursor.getInt(17),
        					cursor.getInt(18),
        					cursor.getDouble(19),
        					cursor.getDouble(20),
        					cursor.getDouble(21),
        					cursor.getDouble(22),
        					cursor.getDouble(23),
        					cursor.getDouble(24),
        					cursor.getDouble(25),
        					cursor.getDouble(26),
        					cursor.getDouble(27),
        					cursor.getDouble(28),
        					cursor.getDouble(29),
        					cursor.getDouble(30),
        					cursor.getDouble(31)
        					);	   
    			
    			    				
    		}while(cursor.moveToNext());
    	} 
    } 
	
	
	
	
	
	//ustawienie początkowe usuniete zznaczenia
	private void uruchumienie_czyszcz_zazn( Cursor cursor ){
		// Sets column 1 to 0 on each row where it is 1 and rewrites the rest of that row
		// unchanged, so no element starts selected; rows already at 0 are not written. It reads
		// through its own cursor and closes it.
		Cursor cursor1 = myDB.getAllRows();
		if(cursor1.moveToFirst() ){            		
			do{
				int zaznacz = cursor1.getInt(1);
				if (zaznacz == 1){
					long numer=cursor1.getLong(0);
					myDB.updateRow(        				
        					numer,
        					0,
        					(cursor1.getDouble(2)),
        					(cursor1.getDouble(3)),									
        					(cursor1.getDouble(4)),
        					(cursor1.getDouble(5)),
        					(cursor1.getInt(6)),
        					(cursor1.getInt(7)),
        					(cursor1.getInt(8)),
        					(cursor1.getInt(9)),
        					(cursor1.getInt(10)),
        					(cursor1.getInt(11)),
        					(cursor1.getInt(12)),
        					(cursor1.getInt(13)),
        					(cursor1.getInt(14)),
        					(cursor1.getDouble(15)),
        					(cursor1.getInt(16)),
        					(cursor1.getInt(17)),
        					(cursor1.getInt(18)),
        					(cursor1.getDouble(19)),
        					(cursor1.getDouble(20)),
        					(cursor1.getDouble(21)),
        					(cursor1.getDouble(22)),
        					(cursor1.getDouble(23)),
        					(cursor1.getDouble(24)),
        					(cursor1.getDouble(25)),
        					(cursor1.getDouble(26)),
        					(cursor1.getDouble(27)),
        					(cursor1.getDouble(28)),
        					(cursor1.getDouble(29)),
        					(cursor1.getDouble(30)),
        					(cursor1.getDouble(31))
        					);
					
					} 				
            	} while(cursor1.moveToNext());
		           	}
		cursor1.close();
	}
	
	//drugie rysowanie po uruchamianiu
	@Override
	public boolean onTouchEvent(MotionEvent event)    {  
		   // Every touch event is consumed, whether down, move or up, and each one moves the
		   // highlight to the node nearest the touch; the flag set here enables On_Click_PODPOR.
		   clicked=1;
		   imageView.setImageBitmap(bitmap);
		   canvas = new Canvas(bitmap);
		   paint.setColor(0xffff0000);//czerwony
		   XX =  (int) event.getX();
		   YY =  (int) event.getY();
		   
		   Cursor cursor;
		   
		   
		   Log.d("dotyk",""+XX+" "+YY+"");
		   cursor   = myDB.getAllRows();
		   
		   
		  //scuknij najbliżej leżący element
        int mini=99990;
         // i is the 1-based position of the row in the end-point loop, so a numerelm of 0
         // afterwards means no end point beat the first row's start point.
         int i = 1;
         int downxxspraw = 0;
         int numerelm=0; 
         int downx;
         int downy;
         // The first row's start point seeds the minimum because it is the only start point that
         // counts as a node.
         if (cursor.moveToFirst()) {                	
           			downx= cursor.getInt(2);
           			downy= cursor.getInt(3);
           			// Distances are truncated to int, so candidates whose distances differ by less
           			// than a pixel can tie.
           			mini  = (int) Math.pow(   (XX-downx)*(XX-downx)  +  (YY-downy)*(YY-downy)   ,0.5);            		
            	}
         
         
         
        
        if (cursor.moveToFirst()) {
            do{
                    //kljknij skraj² elementy
             	    downx = cursor.getInt(4);
             	    downy = cursor.getInt(5);
             	   //pitagoras
             	   int odl = (int) Math.pow(   (XX-downx)*(XX-downx)  +  (YY-downy)*(YY-downy)   ,0.5);
                	   // Strict comparison means that on a tie the earlier candidate stays, so the
                	   // start point wins over an end point at the same distance. Example: a touch
                	   // at (100,100) is 10 from a first start at (90,100) and 200 from an end at
                	   // (300,100), so numerelm stays 0 and the start point is picked.
                	   if(mini>odl){
                		   mini  = odl;
                		   numerelm=i;
                	   }
                	   i++;
             	  } while(cursor.moveToNext());
        }
        
        if (cursor.moveToFirst()) {            	
        	// Turns the 1-based winner back into a cursor position and takes its end point; 0
        	// takes row 0's start point instead.
        	if(numerelm>0){
            	 	numerelm=numerelm-1;
            	 	cursor.moveToPosition(numerelm);
            	 	 pozcjXX = cursor.getInt(4); pozcjYY = cursor.getInt(5);
            	 	}else{
            	 	cursor.moveToPosition(numerelm);
            	 	 pozcjXX = cursor.getInt(2); pozcjYY = cursor.getInt(3);
            	 	}
        	
        	
        	
        	// Paints the previous red circle back black so that only one node stays highlighted;
        	// poprzXX of 0 skips this when nothing was highlighted before.
        	if(poprzXX != 0 && pozcjXX!=downxxspraw){
            	//wypelnij na czarno
                paint.setColor(Color.parseColor("BLACK"));          
                canvas.drawCircle(poprzXX, poprzYY, 15, paint);
                }   	    	
        	
          //kolko blisko myszki
            if(mini!=100){
                // Draws a red circle over the picked node and remembers its position so the next
                // touch can paint over it.
                paint.setColor(Color.parseColor("RED"));
                canvas.drawCircle(pozcjXX, pozcjYY, 15, paint);
        	    //ustawienie poprzednich współrzędnych
        	    poprzXX = pozcjXX; poprzYY = pozcjYY;
        	    }
        }
		   cursor.close();
		   return true;
    }
	
	
	/**
	 * Opens the support editor with the picked node passed as the extras pozcjXX and pozcjYY; it
	 * is ignored before the first touch.
	 */
	public void On_Click_PODPOR(View v){
		if(clicked==1){
			Intent intent = new Intent(this, Wyb_podpor.class);
			intent.putExtra("pozcjXX",pozcjXX);
			intent.putExtra("pozcjYY",pozcjYY);
			startActivity(intent);	
		}
	}
	
	/**
	 * Clears the support at the picked node. It sets the three end flags (columns 16-18) to 1 on
	 * each row ending there, and the three start flags (12-14) only on the first row, whose start
	 * is the only start node. A sum of 3 makes rysowanie draw no symbol, so flags already summing
	 * to 3 or more are left alone. The whole drawing is then rebuilt, which also drops the red
	 * highlight.
	 */
	public void On_Click_Usun(View v){	
		float downx,downy;
		Cursor cursor;
		cursor   = myDB.getAllRows();
		if(cursor.moveToFirst()){
			do{
				downx = cursor.getInt(4);
				downy = cursor.getInt(5);
				// pozcj was read from these same integer columns, so a picked end point matches
				// its own rows exactly.
				if(downx == pozcjXX&& downy==pozcjYY){   					
					int przemN1 = cursor.getInt(16);
					int przemT1 = cursor.getInt(17);
					int przemM1 = cursor.getInt(18);
					int suma = przemM1+przemT1+przemN1;
					if (suma<3){
					myDB.updateRow(        				
        					cursor.getLong(0),
        					cursor.getInt(1),
        					cursor.getDouble(2),
        					cursor.getDouble(3),
        					cursor.getDouble(4),
        					cursor.getDouble(5),
        					cursor.getInt(6),
        					cursor.getInt(7),
        					cursor.getInt(8),
        					cursor.getInt(9),
        					cursor.getInt(10),
        					cursor.getInt(11),
        					cursor.getInt(12),
        					cursor.getInt(13),
        					cursor.getInt(14),
        					cursor.getDouble(15),
        					1,
        					1,
        					1,
        					cursor.getDouble(19),
        					cursor.getDouble(20),
        					cursor.getDouble(21),
        					cursor.getDouble(22),
        					cursor.getDouble(23),
        					cursor.getDouble(24),
        					cursor.getDouble(25),
        					cursor.getDouble(26),
        					cursor.getDouble(27),
        					cursor.getDouble(28),
        					cursor.getDouble(29),
        					cursor.getDouble(30),
        					cursor.getDouble(31)
        					);}
				
					}
			}while(cursor.moveToNext());
		}
		if(cursor.moveToFirst()){
			downx = cursor.getInt(2);
			downy = cursor.getInt(3);
				if(downx == pozcjXX&& downy==pozcjYY){
					int przemN1 = cursor.getInt(12);
					int przemT1 = cursor.getInt(13);
					int przemM1 = cursor.getInt(14);
					int suma = przemM1+przemT1+przemN1;
					if (suma<3){
					myDB.updateRow(        				
        					cursor.getLong(0),
        					cursor.getInt(1),
        					cursor.getDouble(2),
        					cursor.getDouble(3),
        					cursor.getDouble(4),
        					cursor.getDouble(5),
        					cursor.getInt(6),
        					cursor.getInt(7),
        					cursor.getInt(8),
        					cursor.getInt(9),
        					cursor.getInt(10),
        					cursor.getInt(11),
        					1,
        					1,
        					1,
        					cursor.getDouble(15),
        					cursor.getInt(16),
        					cursor.getInt(17),
        					cursor.getInt(18),
        					cursor.getDouble(19),
        					cursor.getDouble(20),
        					cursor.getDouble(21),
        					cursor.getDouble(22),
        					cursor.getDouble(23),
        					cursor.getDouble(24),
        					cursor.getDouble(25),
        					cursor.getDouble(26),
        					cursor.getDouble(27),
        					cursor.getDouble(28),
        					cursor.getDouble(29),
        					cursor.getDouble(30),
        					cursor.getDouble(31)					
        					
        					);						
					}
				}
		
		}
		cursor.close();
		cursor   = myDB.getAllRows();
		rysowanie(cursor);
	}
	
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.pod, menu);
        return true;
    }
    
    
    /**
     * Each navigation handler drops the bitmap, finishes this screen, closes the database and
     * starts the target screen; finish does not stop the method, so startActivity still runs.
     */
    public void On_Click_PRET(View v){
		bitmap = null;
		System.gc();
		finish();
	    myDB.close();
		startActivity(new Intent(this, USUN.class));
	}	
    
 
    
    public void On_Click_RYSOW(View v){
		bitmap = null;
		System.gc();
		finish();
	    myDB.close();
		startActivity(new Intent(this, Rysow.class));
	}

	public void On_Click_SILY(View v){
		bitmap = null;
		System.gc();
		finish();
	    myDB.close();
		startActivity(new Intent(this, SILY.class));
	}
	
    public void On_Click_WYNIK(View v){
		bitmap = null;
		System.gc();
		finish();
	    myDB.close();
		startActivity(new Intent(this, WYNIK.class));
	}	
    
    public void On_Click_Load(View v){
		bitmap = null;
		System.gc();
		finish();
	    myDB.close();
		startActivity(new Intent(this, Load.class));
	}	

    @SuppressLint("NewApi")
	public void On_Click_Save(View v){  	
		// The dialog gets whatever rysowanie and the touch highlight last painted.
		myDialog.setBitmap(bitmap);	
		myDialog.show(getSupportFragmentManager(), "tag");}
    
    /**
     * Must run before any cursor is requested, which is why onCreate calls it first.
     */
    private void openDB() {
        myDB = new DBAdapter(this);
        myDB.open();
    }  

    @Override
    protected void onDestroy() {
        super.onDestroy();
        myDB.close();
    }
    
    
	
/**
 * Redraws everything on a new screen-sized bitmap. For each row it draws the bar, its end-point
 * support symbol and any hinge rings, and it draws the first row's start support last. The bitmap,
 * paint and image view it sets become the shared state for onTouchEvent and the symbol helpers. It
 * consumes the cursor passed in.
 */
void rysowanie(Cursor cursor){
	    
    	//Sprawdź bierzący roximar ekranu i wymiary bitmapy
		Display display = getWindowManager().getDefaultDisplay();
        float dw = display.getWidth();
        float dh = display.getHeight();   
    	//utworzenie nowej bitmapy
    	bitmap = Bitmap.createBitmap((int)dw, (int)dh,Bitmap.Config.ARGB_4444);  	
    	Canvas canvas = new Canvas(bitmap);
    	imageView = (ImageView)findViewById(R.id.imageView1);
        imageView.setImageBitmap(bitmap);
        paint = new Paint();
        paint.setColor(Color.WHITE);
    	// A white circle of radius 2000 around the centre fills the background on displays whose
    	// half-diagonal is under 2000 px.
    	canvas.drawCircle(dw / 2, dh / 2, 2000, paint);
    	paint.setColor(Color.BLACK);
    	paint.setStrokeJoin(Paint.Join.ROUND);
    	paint.setStrokeWidth(10);
    	int downx,downy,upx,upy;
    		
        if (cursor.moveToFirst()) {
            do{
         
            	int zazn = cursor.getInt(1);
    	      	
                	    downx = cursor.getInt(2);
                		downy = cursor.getInt(3);
                		upx =  cursor.getInt(4);
                		upy =  cursor.getInt(5);
                		int T = cursor.getInt(7);
                		int M = cursor.getInt(8);
                		int T2 = cursor.getInt(10);
                		int M2 = cursor.getInt(11);
                		int przemN1 = cursor.getInt(16);
                		int przemT1 = cursor.getInt(17);
                		int przemM1 = cursor.getInt(18);
                		// Angle in radians, handed to the helpers for Math.cos and Math.sin.
                		float kat = cursor.getFloat(19);
            			    		
            			//podpory na końcu pręta
            		    if((przemN1+przemT1+przemM1)==2){rysowanie_podp_przes(upx, upy,kat);}
            		    if((przemN1+przemT1+przemM1)==1){
            		    	if(przemM1==1){rysowanie_podp_Nprzes(upx, upy,kat);}
            				else{rysowanie_podp_Lyzw(upx, upy,kat);}}
            		    if((przemN1+przemT1+przemM1)==0){rysowanie_podp_Sztyw(upx, upy,kat);}
            			
            			//zmiana kółek zależna od wybranych pętów
            		    paint.setColor(Color.parseColor("BLACK"));
            		    //kołtko początek i koniec	            			
            			canvas.drawCircle(downx ,  downy , 15, paint);
            			canvas.drawCircle(upx ,  upy , 15, paint);
            			//linii
            			canvas.drawLine(downx,downy,upx,upy, paint);
            			 // When column 8 exceeds column 7 by at least 2, a ring (black radius 15,
            			 // white radius 10 inside) is placed 25 px along the bar from its start.
            			 // Example: bar (0,0)->(300,400) has t 500, cos 0.6 and sin 0.8, giving
            			 // the ring at (15,20).
            			 if(M-T>=2){
            				 	double t = (upx-downx)*(upx-downx)+(upy-downy)*(upy-downy);
            				 	t = (Math.sqrt(t));
								double sin = (upy-downy)/t;
								double cos = (upx-downx)/t;								
								paint.setColor(Color.parseColor("BLACK"));          			
								canvas.drawCircle((float)(downx+25*cos) ,  (float) (downy+25*sin) , 15, paint);
								paint.setColor(Color.parseColor("WHITE"));
								canvas.drawCircle((float)(downx+25*cos) ,  (float) (downy+25*sin) , 10, paint);
            			 }
            			 
            			 // Same ring near the end, using columns 11 and 10 and the reversed
            			 // direction.
            			 if(M2-T2>=2){
            				 	double t = (upx-downx)*(upx-downx)+(upy-downy)*(upy-downy);
            				 	t = (Math.sqrt(t));
        						double sin = -(upy-downy)/t;
        						double cos = -(upx-downx)/t;								
        						paint.setColor(Color.parseColor("BLACK"));          			
        						canvas.drawCircle((float)(upx+25*cos) ,  (float) (upy+25*sin) , 15, paint);
        						paint.setColor(Color.parseColor("WHITE"));
        						canvas.drawCircle((float)(upx+25*cos) ,  (float) (upy+25*sin) , 10, paint);
            			 }
            			
            	    // Selected rows are redrawn red over the black line, and when the difference
            	    // is exactly 2 the start circle itself is hollowed.
            	    if(zazn==1){
            	    				paint.setColor(Color.parseColor("RED"));
					    			canvas.drawLine(downx,downy,upx,upy, paint); 
					    			paint.setColor(Color.parseColor("BLACK"));            			
					    			canvas.drawCircle( downx ,  downy , 15, paint);
					    			canvas.drawCircle(upx ,  upy , 15, paint);		    			
						    			if(M-T==2){
							    				paint.setColor(Color.parseColor("WHITE"));
							    				canvas.drawCircle(downx ,  downy , 10, paint);}}					    			
					    			
            	} while(cursor.moveToNext());
            }
        
        //punkt Początek
	    if(cursor.moveToFirst()) {
	    	// The first row's start is drawn after all bars, with its support from columns 12-14
	    	// and its angle from column 15, following the same sum rule as the end points.
	    	downx = cursor.getInt(2); 
	    	downy = cursor.getInt(3);
	    	paint.setColor(Color.parseColor("BLACK"));        			
	    	canvas.drawCircle(downx ,  downy , 15, paint);
	    	int przemN2 = cursor.getInt(12);
	 		int przemT2 = cursor.getInt(13);
			int przemM2 = cursor.getInt(14);
	    	float kat =  cursor.getFloat(15);
			
			
			//siły podporowe
		    if((przemN2+przemT2+przemM2)==2){rysowanie_podp_przes(downx, downy,kat);}
		    if((przemN2+przemT2+przemM2)==1){
		    	if(przemM2==1){rysowanie_podp_Nprzes(downx, downy,kat);}
				else{rysowanie_podp_Lyzw(downx, downy,kat);}}		    
		    if((przemN2+przemT2+przemM2)==0){rysowanie_podp_Sztyw(downx, downy,kat);}
		
	    }
	    // Every caller hands over a fresh cursor and reads no further, so it is closed here.
	    cursor.close();
    }


private void rysowanie_podp_Lyzw(int downx,int downy,float kat){


	imageView.setImageBitmap(bitmap);
    canvas = new Canvas(bitmap);
 
    float cos = (float) Math.cos(kat);
    float sin = (float) Math.sin(kat);
 
	

		
	Paint p = new Paint();  
	
	int width=downx,height=downy,bb=50, cx=0;
	double p1x,p1y;

//liczenie współrzędnych
p1x = -bb/3*2+cx;  p1y= 16;

p.setStrokeWidth(10);
p.setColor(Color.parseColor("BLACK"));   
canvas.drawCircle( width ,  height , 15, p);

//rysowanie linii
p.setColor(Color.parseColor("#008000"));				
p.setStrokeJoin(Paint.Join.ROUND);
// Rotation about the node: x' = x*cos - y*sin and y' = x*sin + y*cos, then shifted onto the node.
// With y pointing down, kat of pi/2 turns the first line into a vertical one 16 px left of the
// node, running from -46 to 44 in y.
float poc1x = (float) ((p1x-14)*cos-((p1y)*sin))+width;
float poc1y = (float) ((p1x-14)*sin+((p1y)*cos))+height;
float poc2x = (float) ((76+p1x)*cos-((p1y)*sin))+width;
float poc2y = (float) ((76+p1x)*sin+((p1y)*cos))+height;
canvas.drawLine(poc1x, poc1y, poc2x, poc2y, p);
			

p1x = -bb/3*2+cx;  p1y= 41;
poc1x = (float) ((p1x-14)*cos-((p1y)*sin))+width;
poc1y = (float) ((p1x-14)*sin+((p1y)*cos))+height;
poc2x = (float) ((76+p1x)*cos-((p1y)*sin))+width;
poc2y = (float) ((76+p1x)*sin+((p1y)*cos))+height;
canvas.drawLine(poc1x, poc1y, poc2x, poc2y, p);

}



/**
 * Draws a triangle with its apex 2 px below the node and its base at local y 44 from x -28 to 28
 * (-44/3*2 is -28 by integer division, and -28+30 gives the apex). A green line follows 10 px
 * below the base, and everything is rotated by kat about the node as in rysowanie_podp_Lyzw.
 */
private void rysowanie_podp_przes(int downx,int downy,float kat){

	    
	    imageView.setImageBitmap(bitmap);
	    canvas = new Canvas(bitmap);
	 
	    float cos = (float) Math.cos(kat);
	    float sin = (float) Math.sin(kat);	     
		
		int width=downx,height=downy,bb=44,h=44, cx=0,cy=30;
		double p1x,p1y,p2x,p2y,p3x,p3y;
		
		Paint p = new Paint();
		
		int [] verticesColors = {Color.parseColor("#008000"), Color.parseColor("#008000") ,Color.parseColor("#008000"),
									Color.BLACK ,Color.BLACK ,Color.BLACK};
		 
					//początek  		
					//punkty trójkąta
	 				p1x = -bb/3*2+cx; p1y = 44;
	 			 	p2x = 28; 		 	p2y = 44;
	 			 	p3x = 0; 		  	p3y = -h/3*2+cy;
	 			 	
	 			 			 	
	 			//rysowanie trójkąta z uwzględnieniem obrotu
	 			 	float [] verts = {
	 			 			(float)( width+cos*p1x-sin*p1y),
	 			 			(float)(height+cos*p1y+sin*p1x),
	 			 			(float)(width+cos*p2x-sin*p2y),
	 			 			(float)(height+cos*p2y+sin*p2x), 
	 			 			(float)(width+cos*p3x-sin*p3y),
	 			 			(float)(height+cos*p3y+sin*p3x)};
	 			 	
	 			 	p.setStrokeWidth(5);
	 				p.setColor(Color.parseColor("BLACK"));   
	 				// verts.length is 6 floats, that is three x,y vertices forming one triangle.
	 				canvas.drawVertices(Canvas.VertexMode.TRIANGLES, verts.length, verts, 0, null, 0, verticesColors, 0, null, 0, 0, p);
	 				//szrafowanie trójkąta
	 				p.setColor(Color.parseColor("#008000"));
	 				p.setStrokeJoin(Paint.Join.ROUND);
	 				p.setStrokeWidth(5);
	 				p.setColor(Color.parseColor("BLACK"));   
	 				canvas.drawVertices(Canvas.VertexMode.TRIANGLES, verts.length, verts, 0, null, 0, verticesColors, 0, null, 0, 0, p);

			 	 	//linie kreskujące główne
				 	p.setColor(Color.parseColor("#008000"));
		 				p.setStrokeJoin(Paint.Join.ROUND);
		 				// Line from local x -42 to 43 at local y 54.
		 				float poc1x = (float) ((p1x-14)*cos-((h+10)*sin))+width;
		 				float poc1y = (float) ((p1x-14)*sin+((h+10)*cos))+height;
		 				float poc2x = (float) ((71+p1x)*cos-((h+10)*sin))+width;
		 				float poc2y = (float) ((71+p1x)*sin+((h+10)*cos))+height;
		 				canvas.drawLine(poc1x, poc1y, poc2x, poc2y, p);		
}
	 

/**
 * Same triangle as rysowanie_podp_przes, drawn once, with the green line lying on its base at
 * local y 44 instead of 10 px below it.
 */
private void rysowanie_podp_Nprzes(int downx,int downy,float kat){

	    imageView.setImageBitmap(bitmap);
	    canvas = new Canvas(bitmap);
	 
	    float cos = (float) Math.cos(kat);
	    float sin = (float) Math.sin(kat);	     
		
		int width=downx,height=downy,bb=44,h=44, cx=0,cy=30;
		double p1x,p1y,p2x,p2y,p3x,p3y;
		
		Paint p = new Paint();
		
		int [] verticesColors = {Color.parseColor("#008000"), Color.parseColor("#008000") ,Color.parseColor("#008000"),
									Color.BLACK ,Color.BLACK ,Color.BLACK};
		 
					//początek  		
					//punkty trójkąta
	 				p1x = -bb/3*2+cx; p1y = 44;
	 			 	p2x = 28; 		 	p2y = 44;
	 			 	p3x = 0; 		  	p3y = -h/3*2+cy;
	 			 	
	 			 			 	
	 			//rysowanie trójkąta z uwzględnieniem obrotu
	 			 	float [] verts = {
	 			 			(float)( width+cos*p1x-sin*p1y),
	 			 			(float)(height+cos*p1y+sin*p1x),
	 			 			(float)(width+cos*p2x-sin*p2y),
	 			 			(float)(height+cos*p2y+sin*p2x), 
	 			 			(float)(width+cos*p3x-sin*p3y),
	 			 			(float)(height+cos*p3y+sin*p3x)};
	 			 	
	 			 	p.setStrokeWidth(5);
	 				p.setColor(Color.parseColor("BLACK"));   
	 				canvas.drawVertices(Canvas.VertexMode.TRIANGLES, verts.length, verts, 0, null, 0, verticesColors, 0, null, 0, 0, p);
	 				//szrafowanie trójkąta
	 				p.setColor(Color.parseColor("#008000"));
	 				p.setStrokeJoin(Paint.Join.ROUND);
	 				
	 				
			 	 	//linie kreskujące główne
		 				float poc1x = (float) ((p1x-14)*cos-((h)*sin))+width;
		 				float poc1y = (float) ((p1x-14)*sin+((h)*cos))+height;
		 				float poc2x = (float) ((71+p1x)*cos-((h)*sin))+width;
		 				float poc2y = (float) ((71+p1x)*sin+((h)*cos))+height;
		 				canvas.drawLine(poc1x, poc1y, poc2x, poc2y, p);
			
		
}


/**
 * Same as rysowanie_podp_Lyzw but with only the first green line, at local y 16.
 */
private void rysowanie_podp_Sztyw(int downx,int downy,float kat){


	imageView.setImageBitmap(bitmap);
    canvas = new Canvas(bitmap);
 
    float cos = (float) Math.cos(kat);
    float sin = (float) Math.sin(kat);
 
	

		
	Paint p = new Paint();  
	
	int width=downx,height=downy,bb=50, cx=0;
	double p1x,p1y;

//liczenie współrzędnych
p1x = -bb/3*2+cx;  p1y= 16;

p.setStrokeWidth(10);
p.setColor(Color.parseColor("BLACK"));   
canvas.drawCircle( width ,  height , 15, p);

//rysowanie linii
p.setColor(Color.parseColor("#008000"));				
p.setStrokeJoin(Paint.Join.ROUND);
float poc1x = (float) ((p1x-14)*cos-((p1y)*sin))+width;
float poc1y = (float) ((p1x-14)*sin+((p1y)*cos))+height;
float poc2x = (float) ((76+p1x)*cos-((p1y)*sin))+width;
float poc2y = (float) ((76+p1x)*sin+((p1y)*cos))+height;
canvas.drawLine(poc1x, poc1y, poc2x, poc2y, p);
			
}


@Override
public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
}
}
