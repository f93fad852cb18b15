/*
 * Lets the user place a force on the selected member: rows whose column 1 is 1 are drawn centred
 * on the screen, with two arrows rotated by the angle in B marking where a load starts and ends
 * along the member. Dragging on the image or pressing the set button moves the arrows, writes
 * their distances into ax and bx, and redraws through rysowanie, which draws the member and then
 * hands off to rysowanie_sil_rozloz for the arrows. The centred endpoints downxx..upyy and the
 * selected row's cursor position are fields written by every redraw and read by the touch handler
 * and both buttons, so a redraw has to run before they are used. The apply button stores the force
 * either on the whole member or after splitting its row into two or three rows, then closes the
 * adapter and opens the SILY screen.
 */
package com.talsaza;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Wyb_sil_rozl extends Activity {

	/**
	 * Replaced by a new Paint on every rysowanie call; rysowanie_sil_rozloz draws with its own
	 * Paint instead.
	 */
	private Paint paint = new Paint();
	 /**
	  * Full-screen ARGB_4444 image, recreated on each redraw and shown in imageView; the arrows
	  * are drawn onto this same bitmap after the member.
	  */
	 private Bitmap bitmap = null;
	 private Canvas canvas;
	 private ImageView imageView;
	 /**
	  * Screen width and height in pixels, reread on every redraw; the member is centred on (dw/2,
	  * dh/2).
	  */
	 private float dw;
	 private float dh;
	 /**
	  * Cursor position of the last row flagged 1 in the latest redraw. On_Click_ZASTOS moves fresh
	  * cursors to this position to find the selected row, so it is a position, not a row id.
	  */
	 private int pozycja_zazn = 0;
	 /**
	  * Set to 1 when the selected row's column 8 exceeds its column 7 by at least 2. Like
	  * clicked_B, it is only ever set to 1 in this class, so once set it stays set for the life of
	  * the screen.
	  */
	 private int clicked_A = 0;       
	 private int clicked_B = 0;
	 private float Force;      // to jest sila
	 private EditText B;      // to kat beta
	  private DBAdapter myDB; 
	  private EditText F;
	  private EditText bx;  // to b
	  private EditText ax; // to a
	  /**
	   * Length scratch value: half the member length in onCreate, the touched distance in the
	   * touch handler, and the full length (one pixel less in On_Click_ZASTOS) in the buttons.
	   */
	  private double kali;
	  
	  
	  /**
	   * These four hold the selected member's down end and up end after centring. Both drawing
	   * methods write them; the touch handler and buttons read them for slope, length and branch
	   * choice.
	   */
	  private int downxx = 0;
	  private int downyy = 0;
	  private int upxx = 0;
	  private int upyy = 0;
	  /**
	   * Slope of the member in rysowanie, later overwritten with the angle from B in
	   * rysowanie_sil_rozloz.
	   */
	  private double kat = 999999999; 
	  /**
	   * Value of ax as parsed at the start of a touch or set-button press; some clamps in
	   * On_Click_Button test this value rather than the text.
	   */
	  private float dlaL; 
	  
	/**
	 * Sets up the screen: finds the input fields, opens the adapter, draws once to learn the
	 * member's centred ends, derives starting values for ax, bx and B from them, draws again and
	 * turns on dragging.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wyb_sil_rozl);
		

		//reklamy
				AdView adView = (AdView) this.findViewById(R.id.adView);
				 // Requests a banner ad for the adView in the layout.
				 AdRequest adRequest = new AdRequest.Builder().build();
				  adView.loadAd(adRequest);
				  
		F = (EditText) findViewById(R.id.editText2);  // to F
		B = (EditText) findViewById(R.id.editText3);
		
		ax = (EditText) findViewById(R.id.editText14);
		bx = (EditText) findViewById(R.id.editText1);
		
		// The adapter stays open for the life of the screen. It is closed in On_Click_ZASTOS,
		// On_Click_Cofnij and onDestroy.
		openDB();
		// The same cursor serves both draws below and is closed after the second.
		Cursor cursor = myDB.getAllRows();
				 
		Display display =    getWindowManager().getDefaultDisplay(); 
		dw = display.getWidth();  
		dh = display.getHeight();
		
		 // Narrows the ax field to a quarter of the screen width.
		 ax.getLayoutParams().width = (int)(dw/4);
		 // Starting angle 0, at which each arrow points straight up at its point with the shaft
		 // hanging below it.
		 B.setText("0");
				
		// This first draw only fills downxx..upyy; its arrow point, the screen centre, is replaced
		// by the second draw below.
		rysowanie(cursor, (int)(dw/2), (int)(dh/2));
		 // Half the member length: the cast truncates the root before the integer division, so a
		 // length of 301.4 gives 301 / 2 = 150.
		 kali = (int) Math.sqrt( (downxx-upxx)*(downxx-upxx) +    (downyy-upyy)*(downyy-upyy) ) /2;	
	 
		  ax.setText("0");
		  // bx starts at twice that, "300.0" in the example, putting the second arrow at or just
		  // short of the far end, while ax 0 puts the first arrow at the start.
		  bx.setText(""+kali*2);
		  
		  // A vertical member has no x difference, so the angle starts at 90 instead.
		  if (downxx-upxx == 0) B.setText("90");
		  
		  // Redraws with the first arrow at the down end.
		  rysowanie(cursor, downxx, downyy);
		  cursor.close();
		  
		// Has to run after rysowanie, because rysowanie is what assigns imageView.
		klikniecie();
	

		  
		}

	

	

	/**
	 * Creates and opens the adapter that every query and write on this screen goes through.
	 */
	private void openDB() {
		 	myDB = new DBAdapter(this);  
		    myDB.open(); 
		}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the adapter when the screen is destroyed.
		myDB.close();
	}

	
	   /**
	    * Makes the member draggable: each touch event projects the finger onto the member, clamps
	    * it between the two ends, stores its distance from the end with the smaller x (smaller y
	    * when vertical) into ax or bx, and redraws with the first arrow there. The field written
	    * is always the one the second arrow does not read, so a drag moves one arrow and leaves
	    * the other in place.
	    */
	   private void klikniecie(){
		 
		    imageView.setOnTouchListener(new View.OnTouchListener() {

		      @Override
		      public boolean onTouch(View v, MotionEvent event) {
		    	   Log.d("dotyk", event.getX()+" "+event.getY());
		    	   
		          // The drawing parses B, F, ax and bx, so while one of them is empty or not
		          // numeric the touch is ignored.
		          try {
		          Float.parseFloat(B.getText().toString());
		          Force = Float.parseFloat(F.getText().toString());   // nie potrzebne
		          dlaL = Float.parseFloat(ax.getText().toString());  // nie potrzebne
		          Float.parseFloat(bx.getText().toString());
		          } catch (NumberFormatException e) {
		        	  return true;
		          }
		          
		          // Each event queries all rows afresh for the redraw and closes the cursor at the
		          // end.
		          Cursor cursor = myDB.getAllRows();
		          
		          
		          // A non-zero x difference means the member is not vertical, so the point is
		          // found from the touched x and the line equation.
		          if (( -upxx + downxx) != 0 ) {
		        	  
		                  int upX = 0;     int upY = 0;
		                  
		        	          // Down end on the left: x is clamped to [downxx, upxx]; with ends at
		        	          // 260 and 460, a touch at 500 gives 460 and a touch at 100 gives
		        	          // 260.
		        	          if (downxx<upxx) {
		        	        	  if (downxx >event.getX()) upX = downxx; else  upX = (int) event.getX();
		        	        	  if ( event.getX() > upxx ) upX = upxx;
		        	        	  // Slope dy/dx of the member, the same whichever end the
		        	        	  // differences are taken from.
		        	        	  float kat1 = (float) ( -upyy + downyy) / ( -upxx + downxx);
		        	        	 
		        	        	  // Intercept through the down end; the touched y is ignored and y
		        	        	  // is taken on the line.
		        	        	  float b = downyy - (downxx*kat1);
		        	        	  
		        	        	  upY = (int)((kat1*upX) + b);
		        	        	  
		        	        	  // Distance from the down end, truncated to whole pixels, goes to
		        	        	  // ax. For example, slope 0.75 and upX 80 to the right of downxx
		        	        	  // give upY 60 lower and a distance of 100.
		        	        	  kali = (int) Math.sqrt( (downxx-upX)*(downxx-upX) +    (downyy-upY)*(downyy-upY) );	 
		        	        	  ax.setText(""+kali);
		        	        	  rysowanie(cursor, upX, upY);
		        	          } 
		        	          else  {
		        	        	  
		        	        	  // Up end on the left: x is clamped to [upxx, downxx] and the
		        	        	  // distance is measured from the up end into bx.
		        	        	  if (upxx > event.getX()) upX = upxx; else  upX = (int) event.getX();
		        	        	  if ( event.getX() > downxx ) upX = downxx; 
		        	        	  float kat1 = (float) ( -upyy + downyy) / ( -upxx + downxx);
		        	        	 
		        	        	  float b = upyy - (upxx*kat1);
		        	        	  
		        	        	  upY = (int)((kat1*upX) + b);
		        	        		       	        	  
		        	        	 kali = (int) Math.sqrt( (upxx-upX)*(upxx-upX) +    (upyy-upY)*(upyy-upY) ); 	        	  
		        	        	 bx.setText(""+kali);
		        	        	 rysowanie(cursor, upX, upY);
		        	          
		        	          } 
		        	       
		          
		          } 
		          
		          else 
		          { 
		        	
		               // Vertical member: only the touched y is used, clamped between the two
		               // ends, and x stays at the member's x.
		               int upY = 0;
		         	   
		        	 // Down end on top: the distance below downyy goes to ax.
		        	 if (downyy<upyy) {
		     	        
		        	          if (downyy >event.getY()) upY = downyy; else  upY = (int) event.getY();
		        	         
		        	          if ( event.getY() > upyy ) upY = upyy;
		        	        	  int upX = downxx;   
		        	        	 kali = (int) Math.sqrt( (downxx-upX)*(downxx-upX) +    (downyy-upY)*(downyy-upY) ); 	        	  
		        	        	 ax.setText(""+kali);
		        	        	 rysowanie(cursor, upX, upY);
		        	        	  
		     	 }
		         // Up end on top: the distance is just the y difference, written to bx.
		         if (upyy<downyy) {
			        	        
	        	          if (upyy > event.getY()) upY = upyy; else  upY = (int) event.getY();
	        	         
	        	          if ( event.getY() > downyy ) upY = downyy;
	        	        	  int upX = upxx;   
	        	        	 kali = upY - upyy;
	        	        	 bx.setText(""+kali);
	        	        	 rysowanie(cursor, upX, upY);
	        	        	 
	        	        	  
	     	         }
		        	
		        	
		        	 }
		          cursor.close();
		         
				// Consuming every event keeps the down, move and up events coming, so a drag
				// updates continuously.
				return true;
		      }
		    });
		  }

	 
	 
	 
	 
	 //********** rysowanie sil rozlozonych od kata beta 
	 
	 private void rysowanie(Cursor cursor,  double upX, double upY) {
			
		 // Rebuilds the whole picture: a new screen-sized bitmap, the flagged member centred on it
		 // with its end dots, then the arrows at (upX, upY) via rysowanie_sil_rozloz. The cursor
		 // is walked from its first row, so its incoming position does not matter.
		 Display display =    getWindowManager().getDefaultDisplay(); 
			 dw = display.getWidth();  
			 dh = display.getHeight();
			  // imageView is assigned here, not in onCreate.
			  imageView = (ImageView) findViewById(R.id.imageView1);
	            bitmap = Bitmap.createBitmap((int) dw, (int) dh, Bitmap.Config.ARGB_4444);
	            canvas = new Canvas(bitmap);
	            imageView.setImageBitmap(bitmap);
	            
	 
			    paint = new Paint();
		        paint.setColor(Color.BLACK);
		        paint.setStrokeJoin(Paint.Join.ROUND);
		        paint.setStrokeWidth(10f); 
		        
				
			    // Only rows whose column 1 is 1 are drawn; if several are flagged, each is drawn
			    // and the last one's values stay in the fields.
			    if (cursor.moveToFirst()) {  
			    	int zazn;     
		        	int downx;
		        	int downy;
		        	int upx;
		        	int upy; 
		        do {         
		        	
		        	zazn = cursor.getInt(1);         
		        	
		        	if (zazn == 1 ) { 
		        	    
		        	int cli_A = cursor.getInt(7);       
		        	int cli_A2 = cursor.getInt(8); 
		        	cursor.getInt(9); 
		        	int cli_B = cursor.getInt(10); 
		        	cursor.getInt(11);  
		        	
		        	 downx = cursor.getInt(2);
		        	 downy = cursor.getInt(3);
		        	 upx = cursor.getInt(4);
		        	 upy = cursor.getInt(5); 
		        	 
		        	 	// Centres the member while keeping its deltas: with dw 720, dh 1280, down
		        	 	// (100, 200) and up (300, 200) the ends become (260, 640) and (460, 640).
		        	 	// Integer halving drops an odd pixel, so an x difference of 1 centres as a
		        	 	// vertical member.
		        	 	downxx = (int)dw/2-(upx-downx)/2;
	  		        	downyy = (int)dh/2-(upy-downy)/2;
	  		        	upxx = (int)dw/2+(upx-downx)/2;
	  		        	upyy = (int)dh/2+(upy-downy)/2;
		        	 
	  	
		        	paint.setColor(Color.parseColor("BLACK"));
		        	
		        	// Black dots of radius 15 at both ends, joined by the member line.
		        	canvas.drawCircle( downxx, downyy, 15, paint); 
		        	canvas.drawCircle( upxx, upyy, 15, paint);
		        	
		        	canvas.drawLine(downxx,downyy,upxx, upyy,paint);

		        	
		        	 // Kept so On_Click_ZASTOS can find this row again.
		        	 pozycja_zazn = cursor.getPosition();
		        		
		        		// Slope uses screen y, which grows downward.
		        		if (( -upx + downx  ) != 0 ) {
			        	kat = (-(double)upyy+(double)downyy)/( -(double)upxx+(double)downxx);
			        	
		        	
			        	paint.setColor(Color.parseColor("gray"));
			        	paint.setStrokeWidth(2f); 
			           	 }
		        		
		        	  // End A is marked when columns 7 and 8 of the selected row differ by at
		        	  // least 2.
		        	  if (cli_A2-cli_A >=2) {clicked_A = 1;    }            
		        	  
		        	 
		        	  // Reads columns 7 and 8 from the following row, if there is one; otherwise
		        	  // the selected row's values stay in place.
		        	  if (cursor.moveToNext()) {
		        	   cli_A = cursor.getInt(7);       
		               cli_A2 = cursor.getInt(8); 
		        	   }
		        	  
		        	  // End B is marked when those values differ by at least 2 and the selected
		        	  // row's column 10 equals column 7.
		        	  if ((cli_A2-cli_A>=2) && (cli_B == cli_A) ) {clicked_B = 1;
		        	  }
		        	
		        }            
		        		
		        } while (cursor.moveToNext());     
		    	
			    }
			    
			    // White dots of radius 10 inside the black ones mark the flagged ends.
			    if (clicked_A ==1){
	            	paint.setColor(Color.WHITE);
	            	
	            	canvas.drawCircle( downxx, downyy, 10, paint);
	                }
	                if (clicked_B ==1){
	            	paint.setColor(Color.WHITE);
	            	
	            	canvas.drawCircle( upxx, upyy, 10, paint);
	                }
			    
			 	 	
			 	// Arrows are drawn last so they lie on top of the member.
			 	rysowanie_sil_rozloz(cursor, bitmap, upX,  upY);
			 	 

	 }
	  
	 
	 /**
	  * Draws two force arrows rotated by the angle in B: the first at (upX, upY) as passed in, the
	  * second at a point derived from bx or ax. A line then joins the ends of their shafts, so the
	  * pair reads as one load spread between them.
	  */
	 private void rysowanie_sil_rozloz(Cursor cursor, Bitmap bitmap, double upX, double upY) {
		 // A new Canvas over the same bitmap, so the arrows are added to the member already drawn.
		 canvas = new Canvas(bitmap);
		 Paint p = new Paint();
		 
		 // Shaft ends of the first and second arrow; the second pair is always overwritten on the
		 // second pass.
		 float przech1x =0; 
  		 float 	przech1y =0;
  		 float 	przech2x =100;
  		 float 	przech2y =100;
		 
		 double silay = 0;
		 double silax = 0;
		 Force = Float.parseFloat(F.getText().toString());  
		 
		 double kat_pobrany = Float.parseFloat(B.getText().toString());
 	     // A negative force is shown by turning the arrow half a turn: F −5 with B 30 is drawn at
 	     // 210 degrees.
 	     if (Force  < 0) 
 	    {
 	    	kat_pobrany +=180;
 	    	}
 	     
		 
		 // Recomputes the centred ends and the sine and cosine of the angle for the flagged row;
		 // the cursor is rewound because rysowanie leaves it past the last row.
		 if (cursor.moveToFirst()){     
		        do {         
		                 
		        	
		        	
		        	int zazn = cursor.getInt(1);         
		        	
		        	if (zazn == 1 ) { 
		        	    
		        	   
			        	
			        	int downx = cursor.getInt(2);
			        	int downy = cursor.getInt(3);
			        	int upx = cursor.getInt(4);
			        	int upy = cursor.getInt(5); 
			        	
			        	downxx = (int)dw/2-(upx-downx)/2;
		        		downyy = (int)dh/2-(upy-downy)/2;
		        		upxx = (int)dw/2+(upx-downx)/2;
		        		upyy = (int)dh/2+(upy-downy)/2;
			        	kat = kat_pobrany;
			        	
			            silay = Math.sin(((kat* Math.PI) / 180)); 

			            silax = Math.cos(((kat* Math.PI) / 180));
		        	
		        	}
		        } while (cursor.moveToNext());     
		    	
			    }
			
		 // Pass 0 draws at the given point; pass 1 first moves the point to the second arrow's
		 // position.
		 for (int gf=0; gf<2; gf++) {
			 
		
			 if (gf>=1){

				 // Down end on the left: the second arrow sits bx along the member from downxx.
				 // cos(atan(slope)) turns that length into an x offset; slope 0.75 gives 0.8, so
				 // bx 100 moves x by 80, and the line puts y 60 further.
				 if (downxx< upxx) 
				 {  
			          float kat_w = (-(float)upyy+(float)downyy)/( -(float)upxx+(float)downxx);
			          double kat_wstw = Math.atan(kat_w) *180/ Math.PI;
			          kat_wstw = Math.cos(kat_wstw*Math.PI/180); 
			          upX =  downxx + kat_wstw*Float.parseFloat(bx.getText().toString());
			          double b = downyy - (downxx*kat_w);
		        	  upY = (kat_w*upX) + b;
		        	  
		        	  
			      }
				 else
				 if (upxx< downxx)
				 { 
			          // Up end on the left: the same construction, measured by ax from upxx.
			          float kat_w = (-(float)upyy+(float)downyy)/( -(float)upxx+(float)downxx);
			          double kat_wstw = Math.atan(kat_w) *180/ Math.PI;
			          kat_wstw = Math.cos(kat_wstw*Math.PI/180);  
			         
			        		  upX = upxx + kat_wstw*Float.parseFloat(ax.getText().toString());
			          double b = upyy - (upxx*kat_w);
		        	  upY = (kat_w*upX) + b;
		        	  
		        	  
			      }
				 
			      else
			    	   if (downyy< upyy)
			    		   { upY = downyy + Float.parseFloat(bx.getText().toString());
			    		     // Vertical member with the down end on top: the second arrow goes bx
			    		     // below downyy at the member's x; otherwise it goes ax below upyy.
			    		     upX = (int) downxx;
			    		   }	    	   
			    	 else {
	        	        	  upY = upyy + Float.parseFloat(ax.getText().toString());
	        	        	  upX = (int) upxx;
	        	        	  }
			 }
		
		 
			 // Arrowhead in local coordinates before rotation: 33/3*2 is integer arithmetic giving
			 // 22, so the base runs from (−22, 36) to (22, 36) and the tip sits at (0, 3), just
			 // below the point.
			 int przechy=33;
			 int przechx = 33;
			 int xskras = 0;
			 int yskras = 25;
			 
	         // One colour per vertex for drawVertices; the triangle is filled from these.
	         int[] silki = {
	                    Color.parseColor("#0000FF"),
	                    Color.parseColor("#0000FF"),
	                    Color.parseColor("#0000FF"),
	                    Color.BLACK,
	                    Color.BLACK,
	                    Color.BLACK,
	                };

	          double b1x = -1*przechx/3*2+xskras;
	          double b1y = 36;
	          double c1x = 22;
	          double c1y = 36;
	          double a1x = 0;
	          double a1y = -1*przechy/3*2+yskras;                              
	          // wierzcholki grotu obrocone o kat beta
	          float[] pos = {
		            (float) ((float) upX + b1x*silax - b1y*silay), (float) ((float) upY + b1y*silax + b1x*silay),
		            (float) ((float) upX + c1x*silax - c1y*silay), (float) ((float) upY + c1y*silax + c1x*silay),
		            (float) ((float) upX + a1x*silax - a1y*silay), (float) ((float) upY + a1y*silax + a1x*silay) };
	          
	 // Each vertex was rotated by the angle with x' = x·cos − y·sin and y' = y·cos + x·sin. At 0
	 // degrees the head points up at the point; at 90 the tip (0, 3) moves to (−3, 0) with the
	 // base at x = −36, so the head points toward +x.
	 canvas.drawVertices(Canvas.VertexMode.TRIANGLES, pos.length, pos, 0, null, 0, silki, 0, null, 0, 0, p);
	 
	 
	 

     p.setColor(Color.BLUE);
     p.setStrokeJoin(Paint.Join.ROUND); 
     p.setStrokeWidth(7f);    
      float Wx=0; 
      float Wy = 0;
      
	
	  // Shaft runs from 10 to 100 pixels behind the point along (−sin, cos), straight down at 0
	  // degrees.
	  float poczx =(float) (upX - 10*silay); 
	  float poczy = (float) (10*silax + upY);   
	  Wx = (float) (upX - 100*silay); 
	  Wy = (float) (100*silax + upY);
	  
	  canvas.drawLine(poczx, poczy, Wx, Wy,p);
	    
	  // Pass 0's shaft end is kept in przech1 and pass 1's in przech2.
	  if (gf ==0){    
         przech1x = Wx; 
  		 przech1y = Wy;
  		 	}
  		 if (gf >=1){
  			 
  			przech2x = Wx; 
      		przech2y = Wy;
  			 
  			 }
 	}
		 
		 // Joins the two shaft ends.
		 canvas.drawLine(przech1x, przech1y, przech2x, przech2y, p);
		 		   
			}
	  
	  
     //------------------------- klikaj nadstaw
	
	public void On_Click_Button(View v) {
		 // While B, F, ax or bx is empty or not numeric, the press draws nothing.
		 try {
		 Float.parseFloat(B.getText().toString());
		 Force = Float.parseFloat(F.getText().toString()); 
		 dlaL = Float.parseFloat(ax.getText().toString());
		 Float.parseFloat(bx.getText().toString());
		 } catch (NumberFormatException e) {
			 return;
		 }
		 // Set button: clamps ax and bx into [0, full length] by rewriting their text, places the
		 // first arrow from the same field and end the touch handler uses, and redraws, so typing
		 // a value acts like dragging to it. The full length here is not truncated.
		 kali = Math.sqrt( (downxx-upxx)*(downxx-upxx) +    (downyy-upyy)*(downyy-upyy) );

		 Cursor cursor = myDB.getAllRows();
		  
		 double upX = 0; double upY = 0;
	
		// Non-vertical member: the point is found from an x offset and the line equation.
		if (( -upxx + downxx  ) != 0 )
			{
			// wersja z kosinusem z kata
			
			float kat_w = (-(float)upyy+(float)downyy)/( -(float)upxx+(float)downxx);
			// cos(atan(slope)), taken through degrees, is the x share of a unit step along the
			// member: 0.8 for slope 0.75.
			double kat_wstw = Math.atan(kat_w) *180/ Math.PI;
			kat_wstw = Math.cos(kat_wstw*Math.PI/180); 
			
			if (downxx< upxx) 
			{
	// Out-of-range values are rewritten on screen, so typing 350 on a member 300 long leaves
	// "300.0" in the field.
	if (Float.parseFloat(ax.getText().toString()) < 0 )ax.setText("0");
			if (Float.parseFloat(ax.getText().toString()) > kali) {double dol = kali; ax.setText(""+dol);};
			if (Float.parseFloat(bx.getText().toString()) > kali) {double dol = kali; bx.setText(""+dol);};
			if (Float.parseFloat(bx.getText().toString()) < 0 )bx.setText("0");	
			// The absolute value of the negated text is just its size, which the clamps have
			// already made non-negative.
			upX = downxx + kat_wstw*Math.abs((-Float.parseFloat(ax.getText().toString())));
			
			
			float b = downyy - (downxx*kat_w);  
  		    
			upY = (int)((kat_w*upX) + b);     
			
		
			}
			else {
				if (Float.parseFloat(bx.getText().toString()) >kali) bx.setText(""+(kali));
				if (dlaL <0 )ax.setText("0");
				if (dlaL > kali) {double dol =(kali); ax.setText(""+dol);};
				if (Float.parseFloat(bx.getText().toString()) <0 )bx.setText("0");
				
				upX = upxx + kat_wstw*Math.abs((-Float.parseFloat(bx.getText().toString())));
				
	      
	        // Intercept taken through the down end although x starts from the up end; both ends
	        // lie on the same line, so the result is the same.
	        float b = downyy - (downxx*kat_w);
	  	    
				upY = (int)((kat_w*upX) + b);
			
			}
			
			rysowanie(cursor, upX, upY);
			
			}
		
		else
				{
		// Vertical member: the arrow goes straight down from whichever end is on top.
		if (downyy<upyy) {
			if (Float.parseFloat(bx.getText().toString()) >kali) bx.setText(""+(kali));
			if (dlaL >kali) ax.setText(""+kali);
			if (Float.parseFloat(bx.getText().toString()) <0 )bx.setText("0");
			if (dlaL <0 )ax.setText("0");
			upX = downxx;
	        upY = downyy + Float.parseFloat(ax.getText().toString());
	        
	        
		}
		else {
			
			if (Float.parseFloat(bx.getText().toString()) >kali) bx.setText(""+(kali));
			if (dlaL >kali) ax.setText(""+kali);
			if (Float.parseFloat(bx.getText().toString()) <0 )bx.setText("0");
			if (dlaL <0 )ax.setText("0");
			
			upX = upxx;
	       
	       
	          upY = upyy + Float.parseFloat(bx.getText().toString());
	        	}
		
		rysowanie(cursor, upX, upY);
		
				}
		cursor.close();
		
	}
	
	
	//----------------------------------------- klikaj and stos
	
	
	public void On_Click_ZASTOS(View v) {
		
		// While B, F, ax or bx is empty or not numeric, apply writes nothing. The split branches
		// below use the Force field, so it takes the force as entered now.
		try {
			Float.parseFloat(B.getText().toString());
			Force = Float.parseFloat(F.getText().toString());
			Float.parseFloat(ax.getText().toString());
			Float.parseFloat(bx.getText().toString());
		} catch (NumberFormatException e) {
			return;
		}
		// Apply: compares the span between the two arrows with the member length and chooses how
		// to store the force. The four tests below are separate ifs, each checked in turn against
		// the current text of ax and bx.
		float zmienna = Float.parseFloat(bx.getText().toString()); 
		
		// Span between the arrows plus one: ax 0 and bx 300 give 301.
		double dwokrot = Math.abs((-(zmienna) + Float.parseFloat(ax.getText().toString()))) +1;
		// Full length truncated, then one less: 300.7 gives 299.
		kali = (int) Math.sqrt( (downxx-upxx)*(downxx-upxx) +    (downyy-upyy)*(downyy-upyy) );
		kali--;
		
		///////////// jesli kliknie na srodek, to taki sam wektor
		
		if (dwokrot >= kali) {
					
			
			// The span covers the member (301 ≥ 299 in the example), so the selected row is
			// rewritten in place with column 1 set to 0, columns 26 and 27 set to F·sin(B) and
			// −F·cos(B), and every other column copied.
			Cursor cursor = myDB.getAllRows();
			cursor.moveToPosition(pozycja_zazn);       
			int numer = cursor.getInt(0);
			
			Float Be = Float.parseFloat(B.getText().toString());
			Float Force = Float.parseFloat(F.getText().toString());
			
			double cosin; double sinin;
			
			// F 10 with B 90 gives (10, about 0); B 0 gives (0, −10).
			cosin =Math.cos( (Be* Math.PI / 180));
			sinin = Math.sin( (Be* Math.PI / 180));
			
			
			myDB.updateRow(numer, 0,cursor.getDouble(2), cursor.getDouble(3),  cursor.getDouble(4), cursor.getDouble(5),
					cursor.getInt(6), cursor.getInt(7), cursor.getInt(8), cursor.getInt(9), cursor.getInt(10),
					cursor.getInt(11), cursor.getInt(12),cursor.getInt(13), cursor.getInt(14),cursor.getDouble(15), 
					cursor.getInt(16), cursor.getInt(17), cursor.getInt(18), cursor.getDouble(19), cursor.getDouble(20), 
					cursor.getDouble(21), cursor.getDouble(22), cursor.getDouble(23), cursor.getDouble(24), 
					cursor.getDouble(25), Force*sinin,-Force*cosin, cursor.getDouble(28), cursor.getDouble(29), cursor.getDouble(30), cursor.getDouble(31));
		
		}
		
			///////////// powyzej dalem upewnienie a jesli tu cos 
		if (( (Float.parseFloat(bx.getText().toString()) >= kali) && (Float.parseFloat(ax.getText().toString()) > 0))
				|| ((Float.parseFloat(ax.getText().toString()) >= kali) && (Float.parseFloat(bx.getText().toString()) > 0)))
		{						
	 
			// One arrow at an end (distance at least kali) and the other inside: the row is split
			// in two and one part gets the force. First a copy of the last row is appended and the
			// rows from the selected one to the end are moved up by one id to make room.
			System.out.println("dupa Zbita nie umyta kali = "+kali);		
			
			//****************************
					
			
			Cursor cursor = myDB.getAllRows();  
		    cursor.moveToLast();  
		    
		    // ilosc counts the rows to move: last id minus selected id, plus 2 after the append;
		    // selected id 5 and last id 8 give 5 steps back from the new last row.
		    int ilosc = cursor.getInt(0);
		  myDB.insertRow(0, cursor.getDouble(2),cursor.getDouble(3), cursor.getDouble(4), cursor.getDouble(5), 
		    		cursor.getInt(9), cursor.getInt(9)+1, cursor.getInt(9)+2, cursor.getInt(9)+3, cursor.getInt(10)+3, cursor.getInt(11)+3, cursor.getInt(12), 
		    		cursor.getInt(13), cursor.getInt(14), cursor.getDouble(15), cursor.getInt(16), cursor.getInt(17), cursor.getInt(18), 
		    		cursor.getDouble(19), cursor.getDouble(20), cursor.getDouble(21), cursor.getDouble(22), cursor.getDouble(23), cursor.getDouble(24), 
		    		cursor.getDouble(25), cursor.getDouble(26), cursor.getDouble(27), cursor.getDouble(28), cursor.getDouble(29), cursor.getDouble(30), cursor.getDouble(31));
		            
		            cursor.moveToPosition(pozycja_zazn);       
		            ilosc = (int) (ilosc -cursor.getDouble(0));
		    	       
		            cursor = myDB.getAllRows();  
			         cursor.moveToLast();  
			         ilosc = ilosc+2;
			         
			       
			         
			       // Walks backward from the last row, writing each row's values into the id above
			       // it with columns 6 to 11 raised by 3. Going backward means each target row has
			       // already been copied onward before it is overwritten.
			       for (int ig=ilosc; ig>0; ig--){
			            
			           int numer = cursor.getInt(0);
			           ++numer;
			           
			       
			           myDB.updateRow(numer, 0, cursor.getDouble(2), cursor.getDouble(3), cursor.getDouble(4), cursor.getDouble(5), 
			        		   cursor.getInt(6)+3, cursor.getInt(7)+3, cursor.getInt(8)+3, cursor.getInt(9)+3, cursor.getInt(10)+3, cursor.getInt(11)+3,
			        		   cursor.getInt(12), cursor.getInt(13), cursor.getInt(14), cursor.getDouble(15), cursor.getInt(16), cursor.getInt(17), 
			        		   cursor.getInt(18), cursor.getDouble(19), cursor.getDouble(20), cursor.getDouble(21), cursor.getDouble(22), cursor.getDouble(23), cursor.getDouble(24), 
			        		   cursor.getDouble(25), cursor.getDouble(26), cursor.getDouble(27), cursor.getDouble(28), cursor.getDouble(29), cursor.getDouble(30), cursor.getDouble(31));
			           
			            cursor.moveToPrevious();
			        	  
			           }
				  
				  
					 cursor = myDB.getAllRows();
					 // Re-queried so the cursor reflects the inserts and shifts. pozycja_zazn is
					 // still a position.
					 cursor.moveToPosition(pozycja_zazn);  
					 int numer = cursor.getInt(0); 
					 
					 // Angle of the member in degrees from its screen slope; for a vertical member
					 // the float division by zero gives an infinite slope and an angle of ±90.
					 float kat1 = (-(float)upyy+(float)downyy)/( -(float)upxx+(float)downxx);
					 kat1 = (float) ((float) Math.atan(kat1) / Math.PI  *180);
					 
					 float Beta2 = Float.parseFloat(B.getText().toString()); 
					 double siny;  double cosin; 
					 double sinyprost;  double cosinprost; 
					 
					
					 siny = Math.sin( (Beta2* Math.PI / 180));  
					 cosin = Math.cos( (Beta2* Math.PI / 180));
					 // (cosinprost, sinyprost) starts as (−cos, −sin) of that angle, and after the
					 // flips below it is the unit vector from the down end toward the up end. Down
					 // (0, 0) and up (−3, −4) give angle 53.13 and (−0.6, −0.8) with no flip; up
					 // (3, 4) gives the same start and (0.6, 0.8) after one flip.
					 sinyprost = -Math.sin( (kat1* Math.PI / 180));
					 cosinprost = -Math.cos( (kat1* Math.PI / 180));

					 System.out.println("kat1 ="+kat1);
					 
					 
					 // When the up end lies to the right, exactly one of these three holds: level,
					 // lower or higher.
					 if((upxx>downxx)&&(kat1 == 0))
					 { sinyprost = -sinyprost;
					  cosinprost = -cosinprost;
					 }
					 
					 
					 if((upxx-downxx>0)&&(upyy-downyy>0))
					 { sinyprost = -sinyprost;
					 cosinprost = -cosinprost;
					 }
					 
						 if((upxx-downxx > 0)&&(downyy-upyy>0))
					 {sinyprost = -sinyprost;
					 cosinprost = -cosinprost;
					 }
					 
					 // roznice kierunku a-b
					 
					 if ((Float.parseFloat(ax.getText().toString()) >0) &&(Float.parseFloat(ax.getText().toString()) < kali))
					 {
						 System.out.println("tutaj jestem11"+ax+"cursor.getDouble(3)="+cursor.getDouble(3)+"cursor.getDouble(5)="+cursor.getDouble(5));
						 // Down end left, or on top when vertical: split ax from it; the selected
						 // row keeps the first part without force and the next row takes the rest
						 // with it.
						 if ((cursor.getDouble(2) < cursor.getDouble(4)) ||( (cursor.getDouble(3) < cursor.getDouble(5) )&&(cursor.getDouble(2)-cursor.getDouble(4)==0)))
						 {
							 System.out.println("GGGGGGGGGGGGGGGGGGGGGG");
							 float AL = Float.parseFloat(ax.getText().toString());                           
							 
							  // The selected row becomes start → split point: column 11 becomes
							  // column 10 + 1, columns 16–18 become 1, columns 19 and 23–25 become
							  // 0, and columns 26 and 27 keep their values.
							  myDB.updateRow(numer, 0, cursor.getDouble(2), cursor.getDouble(3), cursor.getDouble(2)+(AL*cosinprost), cursor.getDouble(3)+(AL*sinyprost), 
									   cursor.getInt(6), cursor.getInt(7), cursor.getInt(8), cursor.getInt(9), cursor.getInt(10), cursor.getInt(10)+1,
									   cursor.getInt(12), cursor.getInt(13), cursor.getInt(14), cursor.getDouble(15), 1, 1, 1, 0, cursor.getDouble(20), cursor.getDouble(21), 
									   cursor.getDouble(22), 0,0,0,cursor.getDouble(26), cursor.getDouble(27), cursor.getDouble(28), cursor.getDouble(29), cursor.getDouble(30), cursor.getDouble(31));       
							   
							   cursor.moveToNext();
						   	  
							  // The next row, which the shift filled from the selected one,
							  // becomes split point → end; columns 6–9 are rebuilt from its column
							  // 9 minus 3 to 0, columns 12–14 become 1 and column 15 becomes 0.
							  myDB.updateRow(numer+1, 0, cursor.getDouble(2)+(AL*cosinprost), cursor.getDouble(3)+(AL*sinyprost), cursor.getDouble(4), cursor.getDouble(5), cursor.getInt(9)-3, cursor.getInt(9)-2, cursor.getInt(9)-1, cursor.getInt(9), 
									   cursor.getInt(10), cursor.getInt(11), 1, 1, 1, 0, cursor.getInt(16), cursor.getInt(17), 
									   cursor.getInt(18), cursor.getDouble(19), cursor.getDouble(20), cursor.getDouble(21), 
									   cursor.getDouble(22), cursor.getDouble(23), cursor.getDouble(24), 
									   cursor.getDouble(25), Force*siny, -Force*cosin, cursor.getDouble(28), cursor.getDouble(29), cursor.getDouble(30), cursor.getDouble(31));
							   
						 }
						 
						 // Down end right, or below when vertical: measured from it the split lies
						 // at kali − ax (299 − 100 = 199), so here the first part carries the
						 // force.
						 if ((cursor.getDouble(2) > cursor.getDouble(4))|| ((cursor.getDouble(3) > cursor.getDouble(5))&&(cursor.getDouble(2)-cursor.getDouble(4)==0)))  
						 { System.out.println("GGGGG22222222GGGGGGGGG222222222222GGGGGGGG");
							   float AL = (float) (kali - Float.parseFloat(ax.getText().toString()));  // w druga strone
							 
							  myDB.updateRow(numer, 0, cursor.getDouble(2), cursor.getDouble(3), cursor.getDouble(2)+(AL*cosinprost), cursor.getDouble(3)+(AL*sinyprost), 
									   cursor.getInt(6), cursor.getInt(7), cursor.getInt(8), cursor.getInt(9), cursor.getInt(10), cursor.getInt(10)+1,
									   cursor.getInt(12), cursor.getInt(13), cursor.getInt(14), cursor.getDouble(15), 1, 1, 1, 0, cursor.getDouble(20), cursor.getDouble(21), 
									   cursor.getDouble(22), 0,0,0, Force*siny, -Force*cosin, cursor.getDouble(28), cursor.getDouble(29), cursor.getDouble(30), cursor.getDouble(31));       
							   
							   cursor.moveToNext();
							   
							   myDB.updateRow(numer+1, 0, cursor.getDouble(2)+(AL*cosinprost), cursor.getDouble(3)+(AL*sinyprost), cursor.getDouble(4), cursor.getDouble(5), 
									   cursor.getInt(9)-3, cursor.getInt(9)-2, cursor.getInt(9)-1, cursor.getInt(9), 
									   cursor.getInt(10), cursor.getInt(11), 1, 1, 1, 0, cursor.getInt(16), cursor.getInt(17), 
									   cursor.getInt(18), cursor.getDouble(19), cursor.getDouble(20), cursor.getDouble(21), 
									   cursor.getDouble(22), cursor.getDouble(23), cursor.getDouble(24),
									   cursor.getDouble(25), cursor.getDouble(26), cursor.getDouble(27), cursor.getDouble(28), cursor.getDouble(29), cursor.getDouble(30), cursor.getDouble(31));
							  
							   
						 }
						 
					 }	 
					 
					 // bx inside while ax reaches the end: the split lies bx from the down end and
					 // the second part gets the force.
					 if ((Float.parseFloat(bx.getText().toString()) < kali) ) {
						 
						   float AL = Float.parseFloat(bx.getText().toString());
						 System.out.println("FFFFFFFFFFFFFFFFFFFFFFFFFFFF");
						 
						  myDB.updateRow(numer, 0, cursor.getDouble(2), cursor.getDouble(3), 
								  cursor.getDouble(2)+(AL*cosinprost), cursor.getDouble(3)+(AL*sinyprost), 
								  cursor.getInt(6), cursor.getInt(7), cursor.getInt(8), cursor.getInt(9), 
								  cursor.getInt(10), cursor.getInt(10)+1, cursor.getInt(12), cursor.getInt(13), 
								  cursor.getInt(14), cursor.getDouble(15), 1, 1, 1, 0, cursor.getDouble(20), 
								  cursor.getDouble(21), cursor.getDouble(22), 0, 0, 0, cursor.getDouble(26), cursor.getDouble(27), cursor.getDouble(28), 
								  cursor.getDouble(29), cursor.getDouble(30), cursor.getDouble(31));       
						   
						   cursor.moveToNext();
						   	  
						   myDB.updateRow(numer+1, 0, cursor.getDouble(2)+(AL*cosinprost), cursor.getDouble(3)+(AL*sinyprost), cursor.getDouble(4), cursor.getDouble(5), cursor.getInt(9)-3, cursor.getInt(9)-2, cursor.getInt(9)-1, cursor.getInt(9), 
								   cursor.getInt(10), cursor.getInt(11), 1, 1, 1, 0, cursor.getInt(16), cursor.getInt(17), 
								   cursor.getInt(18), cursor.getDouble(19), cursor.getDouble(20), cursor.getDouble(21), 
								   cursor.getDouble(22), cursor.getDouble(23), cursor.getDouble(24), 
								   cursor.getDouble(25), Force*siny, -Force*cosin, cursor.getDouble(28), cursor.getDouble(29), cursor.getDouble(30), cursor.getDouble(31));
								
						 
					 }
					 
			//-----------------KONIEC----------------------------------
			
			}
		 
		 // One arrow at distance 0 and the other inside: also a two-way split, after the same
		 // append and shift.
		 if ((( Float.parseFloat(ax.getText().toString()) == 0) && (Float.parseFloat(bx.getText().toString()) < kali) )|| (( Float.parseFloat(bx.getText().toString()) == 0) && (Float.parseFloat(ax.getText().toString()) < kali) ))
		 { 
			 
			 System.out.println("uwaga pionowo 1 element ?? = kali="+kali);
			 
			 //****************************
			 
			  Cursor cursor = myDB.getAllRows();  
			    cursor.moveToLast();  
			    
			    int ilosc = cursor.getInt(0);
			    myDB.insertRow(0, cursor.getDouble(2),cursor.getDouble(3), cursor.getDouble(4), cursor.getDouble(5), 
			    		cursor.getInt(9), cursor.getInt(9)+1, cursor.getInt(9)+2, cursor.getInt(9)+3, cursor.getInt(10)+3, cursor.getInt(11)+3, cursor.getInt(12), 
			    		cursor.getInt(13), cursor.getInt(14), cursor.getDouble(15), cursor.getInt(16), cursor.getInt(17), cursor.getInt(18), 
			    		cursor.getDouble(19), cursor.getDouble(20), cursor.getDouble(21), cursor.getDouble(22), cursor.getDouble(23), cursor.getDouble(24), 
			    		cursor.getDouble(25), cursor.getDouble(26), cursor.getDouble(27), cursor.getDouble(28), cursor.getDouble(29), cursor.getDouble(30), cursor.getDouble(31));
			              
			              cursor.moveToPosition(pozycja_zazn);       
			            ilosc = (int) (ilosc -cursor.getDouble(0));
			    	       
			            cursor = myDB.getAllRows();  
				         cursor.moveToLast();  
				         ilosc = ilosc+2;
				         
				       
				         
				       for (int ig=ilosc; ig>0; ig--){
				            
				           int numer = cursor.getInt(0);
				           ++numer;
				           
				       
				           myDB.updateRow(numer, 0, cursor.getDouble(2), cursor.getDouble(3), cursor.getDouble(4), cursor.getDouble(5), 
				        		   cursor.getInt(6)+3, cursor.getInt(7)+3, cursor.getInt(8)+3, cursor.getInt(9)+3, cursor.getInt(10)+3, cursor.getInt(11)+3,
				        		   cursor.getInt(12), cursor.getInt(13), cursor.getInt(14), cursor.getDouble(15), cursor.getInt(16), cursor.getInt(17), 
				        		   cursor.getInt(18), cursor.getDouble(19), cursor.getDouble(20), cursor.getDouble(21), cursor.getDouble(22), cursor.getDouble(23), cursor.getDouble(24), 
				        		   cursor.getDouble(25), cursor.getDouble(26), cursor.getDouble(27), cursor.getDouble(28), cursor.getDouble(29), cursor.getDouble(30), cursor.getDouble(31));
				           
				            cursor.moveToPrevious();
				        	  
				           }
			 
			     cursor = myDB.getAllRows();
				 cursor.moveToPosition(pozycja_zazn);  
				 int numer = cursor.getInt(0); 
				 
				 float kat1 = (-(float)upyy+(float)downyy)/( -(float)upxx+(float)downxx);           // wezmy kat poprawny
				 kat1 = (float) ((float) Math.atan(kat1) / Math.PI  *180);
				 
				 
				 float Beta2 = Float.parseFloat(B.getText().toString()); 
				 double siny;  double cosin; 
				 double sinyprost;  double cosinprost; 
				
				 siny = Math.sin( (Beta2* Math.PI / 180));  
				 cosin = Math.cos( (Beta2* Math.PI / 180));
				 sinyprost = -Math.sin( (kat1* Math.PI / 180));
				 cosinprost = -Math.cos( (kat1* Math.PI / 180));
				
				 if((upxx>downxx)&&(kat1 == 0))
				 { sinyprost = -sinyprost;
				  cosinprost = -cosinprost;
				 }
				 
				 
				 if((upxx-downxx>0)&&(upyy-downyy>0))
				 { sinyprost = -sinyprost;
				 cosinprost = -cosinprost;
				 }
				 
					 if((upxx-downxx > 0)&&(downyy-upyy>0))
				 {sinyprost = -sinyprost;
				 cosinprost = -cosinprost;
				 }
				 
				 
				 // bx at 0: AL is −ax, so the split lies ax back from the up end (columns 4, 5)
				 // toward the down end. The selected row runs up end → split point with the force;
				 // the next row runs split point → down end.
				 if ((Float.parseFloat(bx.getText().toString()) == 0) )
					 {float AL = -Float.parseFloat(ax.getText().toString());
			 
					  myDB.updateRow(numer, 0, cursor.getDouble(4), cursor.getDouble(5),
							  cursor.getDouble(4)+(AL*cosinprost), cursor.getDouble(5)+(AL*sinyprost),
							   cursor.getInt(6), cursor.getInt(7), cursor.getInt(8), cursor.getInt(9), 
							   cursor.getInt(10), cursor.getInt(10)+1, cursor.getInt(12), cursor.getInt(13), 
							   cursor.getInt(14), cursor.getDouble(15), 1, 1, 1, 0, cursor.getDouble(20), 
							   cursor.getDouble(21), cursor.getDouble(22), 0, 0, 0, Force*siny, -Force*cosin, 
							   cursor.getDouble(28), cursor.getDouble(29), cursor.getDouble(30), cursor.getDouble(31));       
					   
					   cursor.moveToNext();
					   	   
					  myDB.updateRow(numer+1, 0, cursor.getDouble(4)+(AL*cosinprost), cursor.getDouble(5)+(AL*sinyprost), cursor.getDouble(2), cursor.getDouble(3), cursor.getInt(9)-3, cursor.getInt(9)-2, cursor.getInt(9)-1, cursor.getInt(9), 
							   cursor.getInt(10), cursor.getInt(11), 1, 1, 1, 0, cursor.getInt(16), cursor.getInt(17), 
							   cursor.getInt(18), cursor.getDouble(19), cursor.getDouble(20), cursor.getDouble(21), 
							   cursor.getDouble(22), cursor.getDouble(23), cursor.getDouble(24),
							   cursor.getDouble(25), cursor.getDouble(26), cursor.getDouble(27), cursor.getDouble(28), cursor.getDouble(29), cursor.getDouble(30), cursor.getDouble(31));
					   
					}
				 
				
				 // ax at 0: subtracting AL·vector with AL = −bx steps bx forward from the down end
				 // when it is left or on top; otherwise the split lies kali − bx from it. Either
				 // way the part between the left (or upper) end and the split gets the force.
				 if ((Float.parseFloat(ax.getText().toString()) == 0) )
				  {
					 if ((cursor.getDouble(2) < cursor.getDouble(4)) ||( (cursor.getDouble(3) < cursor.getDouble(5) )&&(cursor.getDouble(2)-cursor.getDouble(4)==0)))
							 {
						 System.out.println("DDDDDDDDDD");
								 
								 float AL = -Float.parseFloat(bx.getText().toString());
								  myDB.updateRow(numer, 0, cursor.getDouble(2), cursor.getDouble(3), cursor.getDouble(2)-(AL*cosinprost), cursor.getDouble(3)-(AL*sinyprost), 
										   cursor.getInt(6), cursor.getInt(7), cursor.getInt(8), cursor.getInt(9), cursor.getInt(10), cursor.getInt(10)+1,
										   cursor.getInt(12), cursor.getInt(13), cursor.getInt(14), cursor.getDouble(15), 1, 1, 1, 0, cursor.getDouble(20), cursor.getDouble(21), 
										   cursor.getDouble(22), 0,0, 0, Force*siny, -Force*cosin, cursor.getDouble(28), cursor.getDouble(29), cursor.getDouble(30), cursor.getDouble(31));       
							   
								  cursor.moveToNext();
							   	  
								  myDB.updateRow(numer+1, 0, cursor.getDouble(2)-(AL*cosinprost), cursor.getDouble(3)-(AL*sinyprost), cursor.getDouble(4), cursor.getDouble(5), cursor.getInt(9)-3, cursor.getInt(9)-2, cursor.getInt(9)-1, cursor.getInt(9), 
										   cursor.getInt(10), cursor.getInt(11), 1, 1, 1, 0, cursor.getInt(16), cursor.getInt(17), 
										   cursor.getInt(18), cursor.getDouble(19), cursor.getDouble(20), cursor.getDouble(21), 
										   cursor.getDouble(22), cursor.getDouble(23), cursor.getDouble(24),
										   cursor.getDouble(25), cursor.getDouble(26), cursor.getDouble(27), cursor.getDouble(28), cursor.getDouble(29), cursor.getDouble(30), cursor.getDouble(31));
								  
							 }
					 if ((cursor.getDouble(2) > cursor.getDouble(4))|| ((cursor.getDouble(3) > cursor.getDouble(5))&&(cursor.getDouble(2)-cursor.getDouble(4)==0)))  
					 { 
						 System.out.println("DDDDD22222222222DDDDD");
						 float AL = (float) (kali - Float.parseFloat(bx.getText().toString()));  // w druga strone
						 
						  myDB.updateRow(numer, 0, cursor.getDouble(2), cursor.getDouble(3), cursor.getDouble(2)+(AL*cosinprost), cursor.getDouble(3)+(AL*sinyprost), 
								   cursor.getInt(6), cursor.getInt(7), cursor.getInt(8), cursor.getInt(9), cursor.getInt(10), cursor.getInt(10)+1,
								   cursor.getInt(12), cursor.getInt(13), cursor.getInt(14), cursor.getDouble(15), 1, 1, 1, 0, cursor.getDouble(20), cursor.getDouble(21), 
								   cursor.getDouble(22), 0,0,0,cursor.getDouble(26), cursor.getDouble(27), cursor.getDouble(28), cursor.getDouble(29), cursor.getDouble(30), cursor.getDouble(31));       
						   
						   cursor.moveToNext();
						    
						   myDB.updateRow(numer+1, 0, cursor.getDouble(2)+(AL*cosinprost), cursor.getDouble(3)+(AL*sinyprost), cursor.getDouble(4), cursor.getDouble(5), 
								   cursor.getInt(9)-3, cursor.getInt(9)-2, cursor.getInt(9)-1, cursor.getInt(9), 
								   cursor.getInt(10), cursor.getInt(11), 1, 1, 1, 0, cursor.getInt(16), cursor.getInt(17), 
								   cursor.getInt(18), cursor.getDouble(19), cursor.getDouble(20), cursor.getDouble(21), 
								   cursor.getDouble(22), cursor.getDouble(23), cursor.getDouble(24),
								   cursor.getDouble(25), Force*siny, -Force*cosin, cursor.getDouble(28), cursor.getDouble(29), cursor.getDouble(30), cursor.getDouble(31));
						   
						   
						 }
					 
				 }
		 
		 }
		
		
		// Both arrows inside, more than 1 pixel from each end: the member is split in three and
		// the middle part, between the ax and bx points, gets the force.
		if ((Float.parseFloat(ax.getText().toString()) > 1) && (Float.parseFloat(bx.getText().toString()) < kali )
				&& (Float.parseFloat(ax.getText().toString()) < kali )&& (Float.parseFloat(bx.getText().toString()) > 1))
		{	 
		
		// dl becomes the angle in degrees, 0 to 180, between the up→down vector and +x; down (400,
		// 640) with up (300, 640) gives acos(1) = 0.
		double dl = Math.sqrt( (downxx-upxx)*(downxx-upxx) + (downyy-upyy)*(downyy-upyy) );
		double dlx = downxx - upxx;
		
		    dl = (Math.acos(dlx/dl))/Math.PI * 180;
		    
		    // rozdzielic na dwa ruchy: z nieprostopadlym i prostopadlym
		   
	if (!((dl >90 )|| ((dl == 90) && (downyy-upyy<0))))
	
		{	
		
		// Taken when the down end is to the right, or the member is vertical with the down end
		// lower or level; the rows are built from the up end. The append-and-shift runs twice to
		// open two slots.
		for (int i=0; i<2; i++){  // na punkty przylozenia sily AL
			
			//----------------------------------------------------------
			// to jest to samo co poprzednio, ale kolejnosc linijek jest inna (ze wzgledu np na \  lub /)
			 Cursor cursor = myDB.getAllRows();  
			    cursor.moveToLast();  
			    
			   	int ilosc = cursor.getInt(0);
			    myDB.insertRow(0, cursor.getDouble(2),cursor.getDouble(3), cursor.getDouble(4), cursor.getDouble(5), 
			    		cursor.getInt(9), cursor.getInt(9)+1, cursor.getInt(9)+2, cursor.getInt(9)+3, cursor.getInt(10)+3, cursor.getInt(11)+3, cursor.getInt(12), 
			    		cursor.getInt(13), cursor.getInt(14), cursor.getDouble(15), cursor.getInt(16), cursor.getInt(17), cursor.getInt(18), 
			    		cursor.getDouble(19), cursor.getDouble(20), cursor.getDouble(21), cursor.getDouble(22), cursor.getDouble(23), cursor.getDouble(24), 
			    		cursor.getDouble(25), cursor.getDouble(26), cursor.getDouble(27), cursor.getDouble(28), cursor.getDouble(29), cursor.getDouble(30), cursor.getDouble(31));
			              
			              cursor.moveToPosition(pozycja_zazn);       
			            ilosc = (int) (ilosc -cursor.getDouble(0));
			    	       
			            cursor = myDB.getAllRows();  
				         cursor.moveToLast();  
				         ilosc = ilosc+2;
				         
				       
				         
				       for (int ig=ilosc; ig>0; ig--){
				            
				           int numer = cursor.getInt(0);
				           ++numer;
				           
				       
				           myDB.updateRow(numer, 0, cursor.getDouble(2), cursor.getDouble(3), cursor.getDouble(4), cursor.getDouble(5), 
				        		   cursor.getInt(6)+3, cursor.getInt(7)+3, cursor.getInt(8)+3, cursor.getInt(9)+3, cursor.getInt(10)+3, cursor.getInt(11)+3,
				        		   cursor.getInt(12), cursor.getInt(13), cursor.getInt(14), cursor.getDouble(15), cursor.getInt(16), cursor.getInt(17), 
				        		   cursor.getInt(18), cursor.getDouble(19), cursor.getDouble(20), cursor.getDouble(21), cursor.getDouble(22), cursor.getDouble(23), cursor.getDouble(24), 
				        		   cursor.getDouble(25), cursor.getDouble(26), cursor.getDouble(27), cursor.getDouble(28), cursor.getDouble(29), cursor.getDouble(30), cursor.getDouble(31));
				           
				            cursor.moveToPrevious();
				        	  
				           }
		 
		}
		
				 Cursor cursor = myDB.getAllRows();
		 cursor.moveToPosition(pozycja_zazn);
		 
		 int numer = cursor.getInt(0); 
		 float kat1 = (-(float)upyy+(float)downyy)/( -(float)upxx+(float)downxx);           
		 kat1 = (float) ((float) Math.atan(kat1) / Math.PI  *180);
		 
		 float Beta2 = Float.parseFloat(B.getText().toString()); 
		 double siny;  double cosin; 
		 double sinyprost;  double cosinprost; 
		 
		 siny = Math.sin( (Beta2* Math.PI / 180));  
		 cosin = Math.cos( (Beta2* Math.PI / 180));
		 // Here only a vertical member is flipped. Otherwise the vector runs from the down end to
		 // the up end: the ends above give angle 0 and (−1, 0).
		 sinyprost = -Math.sin( (kat1* Math.PI / 180));
		 cosinprost = -Math.cos( (kat1* Math.PI / 180));
		 
		 if((upxx-downxx==0))
		 {
			 sinyprost = -sinyprost;
			 cosinprost = -cosinprost;
		 }				 
		 
		 
		 // Negative lengths step from the up end back toward the down end, so the split points
		 // land ax and bx from the left end: 300 + 30 = 330 for ax 30 in the example.
		 float AL = -Float.parseFloat(ax.getText().toString());   
		 float BL =  -Float.parseFloat(bx.getText().toString());
		 
		 // For a vertical member the flip above already reversed the vector, so the signs are
		 // restored and the points go ax and bx down from the top end.
		 if (dl == 90)
		 {
			 AL = -AL;       
			 BL = -BL;
		 }
		 
		 
		 // Three rows: up end → ax point, ax point → bx point with the force in columns 26 and 27,
		 // and bx point → down end. The first two take column 11 from column 10 + 1 and reset the
		 // same columns as the two-way split.
		 myDB.updateRow(numer, 0, cursor.getDouble(4), cursor.getDouble(5), 
				 cursor.getDouble(4)+(AL*cosinprost), cursor.getDouble(5)+(AL*sinyprost), 
				 cursor.getInt(6), cursor.getInt(7), cursor.getInt(8), cursor.getInt(9), 
				 cursor.getInt(10), cursor.getInt(10)+1, cursor.getInt(12), cursor.getInt(13), 
				 cursor.getInt(14), cursor.getDouble(15), 1, 1, 1, 0, cursor.getDouble(20), 
				 cursor.getDouble(21), cursor.getDouble(22), 0, 0, 0, cursor.getDouble(26), cursor.getDouble(27), cursor.getDouble(28), 
				 cursor.getDouble(29), cursor.getDouble(30), cursor.getDouble(31));      
		   
		   cursor.moveToNext();            
		   	   
		  myDB.updateRow(numer+1, 0, cursor.getDouble(4)+(AL*cosinprost), cursor.getDouble(5)+(AL*sinyprost), 
				  cursor.getDouble(4)+(BL*cosinprost), cursor.getDouble(5)+(BL*sinyprost), 
				  cursor.getInt(6), cursor.getInt(7), cursor.getInt(8), cursor.getInt(9), 
				  cursor.getInt(10), cursor.getInt(10)+1, cursor.getInt(12), cursor.getInt(13), 
				  cursor.getInt(14), cursor.getDouble(15), 1, 1, 1, 0, cursor.getDouble(20), 
				  cursor.getDouble(21), cursor.getDouble(22), 0, 0, 0, Force*siny, -Force*cosin, 
				  cursor.getDouble(28), cursor.getDouble(29), cursor.getDouble(30), cursor.getDouble(31));
		   cursor.moveToNext();     
		   
			  myDB.updateRow(numer+2, 0, cursor.getDouble(4)+(BL*cosinprost), cursor.getDouble(5)+(BL*sinyprost), 
					  cursor.getDouble(2), cursor.getDouble(3), cursor.getInt(9)-3, cursor.getInt(9)-2, cursor.getInt(9)-1, cursor.getInt(9), 
					   cursor.getInt(10), cursor.getInt(11), 1, 1, 1, 0, cursor.getInt(16), cursor.getInt(17), 
					   cursor.getInt(18), cursor.getDouble(19), cursor.getDouble(20), cursor.getDouble(21), 
					   cursor.getDouble(22), cursor.getDouble(23), cursor.getDouble(24),
					   cursor.getDouble(25), cursor.getDouble(26), cursor.getDouble(27), cursor.getDouble(28), cursor.getDouble(29), cursor.getDouble(30), cursor.getDouble(31));
	}
	 
	else 	{    // jestli to prosto to wtedy tak
		
		// Down end to the left, or on top of a vertical member: the same two slots are opened, but
		// the rows are built from the down end.
		for (int i=0; i<2; i++){  // na punkty przylozenia sily AL
			
			//----------------------------------------------------------
			// to jest to samo co poprzednio, ale kolejnosc linijek jest inna (ze wzgledu np na \  lub /)
			 Cursor cursor = myDB.getAllRows();  
			    cursor.moveToLast();  
			    
			    int ilosc = cursor.getInt(0);
			    myDB.insertRow(0, cursor.getDouble(2),cursor.getDouble(3), cursor.getDouble(4), cursor.getDouble(5), 
			    		cursor.getInt(9), cursor.getInt(9)+1, cursor.getInt(9)+2, cursor.getInt(9)+3, cursor.getInt(10)+3, cursor.getInt(11)+3, cursor.getInt(12), 
			    		cursor.getInt(13), cursor.getInt(14), cursor.getDouble(15), cursor.getInt(16), cursor.getInt(17), cursor.getInt(18), 
			    		cursor.getDouble(19), cursor.getDouble(20), cursor.getDouble(21), cursor.getDouble(22), cursor.getDouble(23), cursor.getDouble(24), 
			    		cursor.getDouble(25), cursor.getDouble(26), cursor.getDouble(27), cursor.getDouble(28), cursor.getDouble(29), cursor.getDouble(30), cursor.getDouble(31));
			              
			              cursor.moveToPosition(pozycja_zazn);       
			            ilosc = (int) (ilosc -cursor.getDouble(0));
			    	       
			            cursor = myDB.getAllRows();  
				         cursor.moveToLast();  
				         ilosc = ilosc+2;
				         
				       
				         
				       for (int ig=ilosc; ig>0; ig--){
				            
				           int numer = cursor.getInt(0);
				           ++numer;
				           
				       
				           myDB.updateRow(numer, 0, cursor.getDouble(2), cursor.getDouble(3), cursor.getDouble(4), cursor.getDouble(5), 
				        		   cursor.getInt(6)+3, cursor.getInt(7)+3, cursor.getInt(8)+3, cursor.getInt(9)+3, cursor.getInt(10)+3, cursor.getInt(11)+3,
				        		   cursor.getInt(12), cursor.getInt(13), cursor.getInt(14), cursor.getDouble(15), cursor.getInt(16), cursor.getInt(17), 
				        		   cursor.getInt(18), cursor.getDouble(19), cursor.getDouble(20), cursor.getDouble(21), cursor.getDouble(22), cursor.getDouble(23), cursor.getDouble(24), 
				        		   cursor.getDouble(25), cursor.getDouble(26), cursor.getDouble(27), cursor.getDouble(28), cursor.getDouble(29), cursor.getDouble(30), cursor.getDouble(31));
				           
				            cursor.moveToPrevious();
				        	  
				           }
		 
		}
		
				 Cursor cursor = myDB.getAllRows();
		 cursor.moveToPosition(pozycja_zazn);
		 
		 int numer = cursor.getInt(0); 
		 float kat1 = (-(float)upyy+(float)downyy)/( -(float)upxx+(float)downxx);           
		 kat1 = (float) ((float) Math.atan(kat1) / Math.PI  *180);
		 
		 float Beta2 = Float.parseFloat(B.getText().toString()); 
		 double siny;  double cosin; 
		 double sinyprost;  double cosinprost;
		 

		 siny = Math.sin( (Beta2* Math.PI / 180));  
		 cosin = Math.cos( (Beta2* Math.PI / 180));
		 sinyprost = -Math.sin( (kat1* Math.PI / 180));
		 // Here (−cos, −sin) runs from the up end toward the down end: down (300, 640) with up
		 // (400, 640) gives (−1, 0), so the negated lengths step from the down end toward the up
		 // end. For a vertical member the flip below keeps that true.
		 cosinprost = -Math.cos( (kat1* Math.PI / 180));
		 
		 if((upxx-downxx==0))
		 {
			 sinyprost = -sinyprost;
			 cosinprost = -cosinprost;
		 }				 
		 
		 float AL = -Float.parseFloat(ax.getText().toString());
		 float BL =  -Float.parseFloat(bx.getText().toString());

			 	  // Rows down end → ax point, ax point → bx point with the force, and bx point →
			 	  // up end.
			 	  myDB.updateRow(numer, 0, cursor.getDouble(2), cursor.getDouble(3), cursor.getDouble(2)+(AL*cosinprost), cursor.getDouble(3)+(AL*sinyprost), 
				   cursor.getInt(6), cursor.getInt(7), cursor.getInt(8), cursor.getInt(9), cursor.getInt(10), cursor.getInt(10)+1,
				   cursor.getInt(12), cursor.getInt(13), cursor.getInt(14), cursor.getDouble(15), 1, 1, 1, 0, cursor.getDouble(20), cursor.getDouble(21), 
				   cursor.getDouble(22), 0,0,0, cursor.getDouble(26), cursor.getDouble(27), cursor.getDouble(28), cursor.getDouble(29), cursor.getDouble(30), cursor.getDouble(31));       
		   
		   cursor.moveToNext();            
		   	   
		  myDB.updateRow(numer+1, 0, cursor.getDouble(2)+(AL*cosinprost), cursor.getDouble(3)+(AL*sinyprost), cursor.getDouble(2)+(BL*cosinprost), cursor.getDouble(3)+(BL*sinyprost), 
				  cursor.getInt(6), cursor.getInt(7), cursor.getInt(8), cursor.getInt(9), cursor.getInt(10), cursor.getInt(10)+1,
				  cursor.getInt(12), cursor.getInt(13), cursor.getInt(14), cursor.getDouble(15), 1, 1, 1, 0, cursor.getDouble(20), cursor.getDouble(21), 
				  cursor.getDouble(22), 0,0,0,Force*siny, -Force*cosin, cursor.getDouble(28), cursor.getDouble(29), cursor.getDouble(30), cursor.getDouble(31));
		   cursor.moveToNext();
		    
		   myDB.updateRow(numer+2, 0, cursor.getDouble(2)+(BL*cosinprost), cursor.getDouble(3)+(BL*sinyprost), 
				   cursor.getDouble(4), cursor.getDouble(5), cursor.getInt(9)-3, cursor.getInt(9)-2, cursor.getInt(9)-1, cursor.getInt(9), 
				   cursor.getInt(10), cursor.getInt(11), 1, 1, 1, 0, cursor.getInt(16), cursor.getInt(17), 
				   cursor.getInt(18), cursor.getDouble(19), cursor.getDouble(20), cursor.getDouble(21), 
				   cursor.getDouble(22), cursor.getDouble(23), cursor.getDouble(24),
				   cursor.getDouble(25), cursor.getDouble(26), cursor.getDouble(27), cursor.getDouble(28), cursor.getDouble(29), cursor.getDouble(30), cursor.getDouble(31));
		 
		
	    }
	}
			
		
		 
		
	
		// Leaves the screen: drops the bitmap, closes the adapter and opens SILY.
		bitmap = null;
		
		myDB.close();
		System.gc();
		myDB.close();
		
		finish();
		Intent myIntent = new Intent(Wyb_sil_rozl.this, SILY.class);
		   Wyb_sil_rozl.this.startActivity(myIntent);
		
	}
	
	
	
	
	/**
	 * Back button: leaves without writing anything and opens SILY, the same exit the apply button
	 * ends with.
	 */
	public void On_Click_Cofnij(View v) {  
		 
			
		bitmap = null;
		
		myDB.close();
		System.gc();
		myDB.close();
		
		finish();
		Intent myIntent = new Intent(Wyb_sil_rozl.this, SILY.class);
		   Wyb_sil_rozl.this.startActivity(myIntent);
		
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.wyb_sil, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Only an item with the B field's id is consumed here; any other item goes to the
		// superclass.
		if (id == R.id.editText3) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
