/*
 * Displays a frame structure stored in the DBAdapter table and lets the user remove the loads
 * acting on one node. onCreate resets rows whose selection flag is 1, then rysowanie paints every
 * row onto a screen-sized bitmap shown in imageView1. It calls a rysowanie_* helper for each
 * support, force, moment and distributed load, and each helper opens its own Canvas on that shared
 * bitmap. A touch picks the nearest node, marks it red and stores it in pozcjXX/pozcjYY;
 * On_Click_Usun then zeroes the load columns of rows at that node and repaints. The paint and
 * bitmap fields exist only after rysowanie has run, so touch handling depends on onCreate drawing
 * first.
 */
package com.talsaza;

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
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Usun_sile extends FragmentActivity {

	/**
	 * pozcjXX/pozcjYY hold the node last picked by a touch and stay -1 until the first touch, so
	 * On_Click_Usun matches nothing before then. poprzXX/poprzYY hold where the red marker was
	 * last drawn, with 0 meaning none yet.
	 */
	int pozcjXX=-1,pozcjYY=-1,poprzXX=0,poprzYY=0,numerelm=-1; //do rysowania

	 DBAdapter  myDB;
	 /**
	  * Replaced by a new Canvas over the current bitmap in onTouchEvent and in each drawing
	  * helper, so it targets whichever bitmap rysowanie created last.
	  */
	 Canvas canvas;
	 /**
	  * Created with black colour and stroke width 10 in rysowanie; onTouchEvent reuses it and
	  * recolours it red or black.
	  */
	 Paint paint;
	 ImageView imageView;
	 /**
	  * Null until rysowanie allocates a display-sized bitmap; every redraw allocates a fresh one,
	  * which wipes any markers drawn on the old one.
	  */
	 Bitmap bitmap=null;
	 float XX,YY;
	 
	 TextView testowy;

	 
	/**
	 * Loads the banner ad, opens the database, clears selection marks and then draws the
	 * structure. The clearing must come first because rysowanie paints rows flagged 1 in red.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usun_sile);
		//banner 
		AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
        .build();
        mAdView.loadAd(adRequest);
        
        openDB();
		
		Cursor cursor=myDB.getAllRows();
		
		uruchumienie_czyszcz_zazn(cursor);
		cursor.close();
		
		// A new cursor is fetched because the first one was closed; rysowanie closes this one
		// itself.
		cursor=myDB.getAllRows();
		
		rysowanie(cursor);
	}
	
	/**
	 * Walks its own fresh cursor, not the one passed in. For each row whose column 1 is 1, it
	 * writes the row back with that column set to 0 and every other column passed back as read, so
	 * only the flag changes.
	 */
	private void uruchumienie_czyszcz_zazn(Cursor wiersze){
		
		Cursor cursor=myDB.getAllRows();
		int zaznacz; 
		
		if (cursor.moveToFirst()) { 
			do {
				zaznacz = cursor.getInt(1); 
				
				//zerowanie zaznaczenia elementow
				if (zaznacz==1)
				{
					// updateRow takes the row id followed by all 31 data columns in order, so each
					// value must be re-read with the matching getInt or getDouble.
					myDB.updateRow(cursor.getLong(0), 0, cursor.getDouble(2), cursor.getDouble(3), cursor.getDouble(4), cursor.getDouble(5),cursor.getInt(6), cursor.getInt(7), cursor.getInt(8),cursor.getInt(9), cursor.getInt(10), cursor.getInt(11),cursor.getInt(12), cursor.getInt(13), cursor.getInt(14), cursor.getDouble(15), cursor.getInt(16), cursor.getInt(17),cursor.getInt(18), cursor.getDouble(19), cursor.getDouble(20), cursor.getDouble(21), cursor.getDouble(22), cursor.getDouble(23), cursor.getDouble(24), cursor.getDouble(25), cursor.getDouble(26), cursor.getDouble(27), cursor.getDouble(28), cursor.getDouble(29), cursor.getDouble(30), cursor.getDouble(31)); 
				}
			}
			while (cursor.moveToNext());
		}
	cursor.close();
	}
	
	/**
	 * Treats every touch event, down, move and up alike, as a node pick. It finds the node nearest
	 * the finger, repaints the previous red marker black and draws a new one on the current
	 * bitmap. It consumes every event by returning true and draws nothing when the table is empty.
	 */
	@Override
	public  boolean onTouchEvent(MotionEvent event) {
 
		// wymazanie poprzednio jako zaznaczony
		imageView.setImageBitmap(bitmap);
		canvas = new Canvas(bitmap);
		paint.setColor(Color.RED);
		
		// Coordinates are truncated to whole pixels before the distance test.
		XX=(int)event.getX();
		YY=(int)event.getY();
		Log.d("dotyk", XX+" "+YY);
		
		// wykrycie dotyku na obiekt sily
		Cursor cursor=myDB.getAllRows();
	
		// This numerelm shadows the field and starts at 0, which means the first row's start point
		// until a closer end point is found.
		int nowa_odl,odl,downx,downy;
		int i=1;
		int downxxspraw=0;
		int numerelm=0;
		
		if (cursor.moveToFirst()) { 
			// The candidates are the first row's start point (columns 2-3) plus every row's end
			// point (columns 4-5). The start point seeds the best distance, an integer-truncated
			// Euclidean length.
			downx=cursor.getInt(2); //wrzucenie do DOWN aby najpierw porównac z tym parametrem
			downy=cursor.getInt(3);
			
			//odleglosc z pierwszego do 
			odl= (int) (Math.pow(((XX-downx)*(XX-downx)+(YY-downy)*(YY-downy)),0.5)); 
			if (cursor.moveToFirst()) { 
				// i is the 1-based position of the row, so numerelm 0 stays reserved for the start
				// point. Example: first row (100,200)-(300,200), touch at (290,210); the start
				// distance truncates to 190 and the end distance to 14, so numerelm becomes 1.
				do{
					
					downx=cursor.getInt(4); //wrzucenie do DOWN aby porównac za pomoca nowego wiersza
					downy=cursor.getInt(5);
			
					nowa_odl= (int) (Math.pow(((XX-downx)*(XX-downx)+(YY-downy)*(YY-downy)),0.5)); 
					// The strict comparison keeps the earlier candidate on ties, so the first
					// row's start point wins over an end point at the same distance.
					if (odl>nowa_odl)
					 {//jezeli to drugie jest wieksze to wkyrywaj odleglosc przyrownaj i zapamietaj
						odl=nowa_odl; 
						numerelm=i;
					 }
					i++;
				} 
				
				while (cursor.moveToNext());  
			}
			

			//zapamietywanie pozycji i rysowanie czerwonych kul jeez okeslony element 
			if (numerelm>0){
				// Converts the 1-based index back to a cursor position; in the example numerelm 1
				// becomes row 0 and the marker goes to (300,200).
				numerelm--;
				cursor.moveToPosition(numerelm);
				 pozcjXX=cursor.getInt(4); //zapamiętanie na przyszłość pozycji aby móc je kreślić czerwone jak zostaną zaznaczone
				 pozcjYY=cursor.getInt(5);
			}
			else {
				// numerelm is 0 here, so this reads the first row's start point.
				cursor.moveToPosition(numerelm);
				pozcjXX=cursor.getInt(2); //zapamięaranie na przyszłość pozycji aby móc je kreślić czerwone jak zostaną zaznaczone
				pozcjYY=cursor.getInt(3);
			}
			
			// Repaints the previous marker black only once one has been drawn (poprzXX no longer
			// 0) and the new node's x is not 0, since downxxspraw stays 0.
			if (poprzXX!=0)
			{
				if (pozcjXX!=downxxspraw)
				{
				 paint.setColor(Color.parseColor("BLACK"));// Set the colors.
				 canvas.drawCircle(poprzXX, poprzYY, 15, paint);
				}
			}

			// Draws the red marker and records its position unless the truncated distance is
			// exactly 100.
			if (odl!=100)
			{
				paint.setColor(Color.parseColor("RED"));// Set the colors.
				canvas.drawCircle(pozcjXX, pozcjYY, 15, paint);
				poprzXX=pozcjXX;//zapamiętanie aktualnej pozcji aby kiedy drugi raz to wykonamy to aby ja cofnac za 4 linie w tle
				poprzYY=pozcjYY;
			}
		

		}
		cursor.close();
		return true;
	}
	

	
	
	/**
	 * Paints the whole structure onto a new display-sized bitmap, one row per member. For each
	 * member it draws the distributed load, the end-node point force and moment, and the end-node
	 * support, then the member line, node dots, hinge rings and selection highlight. A second pass
	 * over the first row draws the start node's support and loads from its own columns. Later
	 * drawing covers earlier drawing, so the member line sits over the supports.
	 */
	void rysowanie(Cursor cursor){ 
	//parametry do wszzstkich rysowań 
		Display display = getWindowManager().getDefaultDisplay(); 
		float dw=display.getWidth();
		float dh=display.getHeight();	
		
		//tworzenie nowego bitmap
		
		bitmap = Bitmap.createBitmap((int) dw, (int) dh, Bitmap.Config.ARGB_4444);
		// This local canvas shadows the field; the helpers draw through their own Canvas on the
		// same bitmap, so both end up in one image.
		Canvas canvas = new Canvas(bitmap);
		imageView = (ImageView) findViewById(R.id.imageView1);
		imageView.setImageBitmap(bitmap); 
		
		//Create a new image bitmap and attach a brush to it
		paint = new Paint();
		paint.setColor(Color.BLACK);// Ustale kolor
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeWidth(10);

		int upx,upy,downx,downy;
		int M,M2,T,T2,zazn,przemN1,przemT1,przemM1,przemN2,przemT2,przemM2; 
		float kat;
		double FX,FY,FM,rX,rY,FYzaokr,FXzaokr,F1,cosalfa;

		if (cursor.moveToFirst()) { 
			do {
				// Columns used here: 1 selection flag, 2-3 start, 4-5 end, 7-8 and 10-11 the pairs
				// compared for hinges, 16-18 end-node support flags, 19 end support angle, 23-25
				// end-node FX, FY and moment, 26-27 distributed load components.
				zazn=cursor.getInt(1); //sprawdzanie czy zaznaczony
				downx=cursor.getInt(2);
				downy=cursor.getInt(3);
				upx=cursor.getInt(4);
				upy=cursor.getInt(5);
				T=cursor.getInt(7);
				M=cursor.getInt(8);
				T2=cursor.getInt(10);
				M2=cursor.getInt(11);
				przemN1=cursor.getInt(16);
				przemT1=cursor.getInt(17);
				przemM1=cursor.getInt(18);
				FX=cursor.getDouble(23);
				FXzaokr=Math.round(FX);
				FY=cursor.getDouble(24);
				FYzaokr=Math.round(FY);
				FM=cursor.getDouble(25);
				rX=cursor.getDouble(26);
				rY=cursor.getDouble(27);
				
	
				//rysowanie obciążenia równomiernei rozłozonego
			
				if (rX!=0|rY!=0){
					// Reads the node coordinates again as doubles so the distributed-load drawing
					// keeps fractional positions.
					double downxx=cursor.getDouble(2);
					double downyy=cursor.getDouble(3);
					double upxx=cursor.getDouble(4);
					double upyy=cursor.getDouble(5);

						rysowanie_sily_rozl(rX,rY,downxx,downyy,upxx,upyy);
						}//koniec rysowania rozloznonego
					
			
				System.out.println("FX="+FX+"FY="+FY);
				// A point force is drawn when FY is nonzero, or when FX is nonzero with no moment;
				// a node carrying only FX together with a moment shows only the moment.
				if (FY!=0|(FX!=0&FM==0)) 
				{ //rysowanie sił skupionych
					
				// The magnitude is rounded to three decimals and is also the label printed next to
				// the arrow.
				F1= Math.round(Math.sqrt(FX*FX+FY*FY)*1000);
				F1=F1/1000;
	
					// This is the direction in degrees for rysowanie_sily_skupionej. With a
					// nonzero rounded FX, asin(FX/F1) gives -90..90 and quadrants with negative FY
					// are folded: FX=3, FY=-4 gives 36.87, then 180-36.87=143.13. With FX rounding
					// to 0, the angle is -asin(-FY/F1)+270 truncated to int: FY=10 gives 360 and
					// FY=-10 gives 180.
					if (FXzaokr!=0)
						{
						cosalfa= ((Math.asin(FX/F1)*180/Math.PI)); 
							System.out.println("tutaj0"+cosalfa);
						if ((FYzaokr<0)&(FXzaokr<0)){
							cosalfa=-180- (cosalfa);
							System.out.println("tutaj1 = "+cosalfa);
							}	 
						else if ((FYzaokr<0)&(FXzaokr>0)){
							cosalfa=90-cosalfa+90;  
							System.out.println("tutaj2 = "+cosalfa);
							}	 	
						}	
					else { cosalfa =((-1*(FY/F1)));cosalfa=(int) (-1*(Math.asin(cosalfa)*180/Math.PI))+270;
							System.out.println("sila pionowa"+cosalfa);					
						}
					//rysowanie siły skupionej
					rysowanie_sily_skupionej(upx,upy,cosalfa,F1);
								} 
				if (FM!=0){
							 double kat1; 
							 // The member direction is atan of the slope in degrees, in -90..90.
							 // For a vertical member the double division yields an infinity and
							 // atan gives ±90.
							 kat1 = Math.atan((double)(-upy+downy)/(double)(-upx+downx))/Math.PI*180;
							
							 rysowanie_momentu(upx,upy,kat1,FM);
						  } //rysowanie momentu
				
				// rysowanie podpór
				
				kat=cursor.getFloat(19);
				// The support symbol is chosen by the sum of the three end-node flags. A sum of 2
				// draws rysowanie_podp_przes. A sum of 1 draws rysowanie_podp_Nprzes when przemM1
				// is 1 and rysowanie_podp_Lyzw otherwise. A sum of 0 draws rysowanie_podp_Sztyw,
				// and any other sum draws no support.
				boolean w= przemN1+przemT1+przemM1 == 2;
				if (w){
					rysowanie_podp_przes(upx,upy,kat);
					}
				w=przemN1+przemT1+przemM1 ==1;
				if (w){
						if (przemM1==1)	{	
							rysowanie_podp_Nprzes(upx,upy,kat);
									}
						else{ rysowanie_podp_Lyzw(upx,upy,kat);
							  }
						}	
					
				w=przemN1+przemT1+przemM1 == 0;
				if (w){ 
					rysowanie_podp_Sztyw(upx,upy,kat);
				}	//koniec rysowanie podpór 
				
			
				paint.setColor(Color.parseColor("BLACK"));
				canvas.drawCircle(downx, downy, 15, paint);
				canvas.drawCircle(upx, upy, 15, paint);

				canvas.drawLine(downx, downy, upx, upy, paint);

//rysowanie przegubów w kole
				if (M-T>=2){
					// When M-T is at least 2, draws a hollow ring 25 px from the start node along
					// the member, black radius 15 under white radius 10. For a member
					// (0,0)-(100,0) the ring is at (25,0).
					double t = (( (upx-downx)*(upx-downx) + (upy-downy)*(upy-downy)) );
					t=Math.sqrt(t);
					double sin=(upy-downy)/t;
					double cos=(upx-downx)/t;
					System.out.println("sin="+sin+"cos="+cos);
					paint.setColor(Color.parseColor("BLACK"));
					canvas.drawCircle((float)(downx+25*cos), (float)(downy+25*sin), 15, paint);
					paint.setColor(Color.parseColor("WHITE"));
					canvas.drawCircle((float)(downx+25*cos), (float)(downy+25*sin), 10, paint);
					}
					
				// Draws the same ring for the end node with the direction reversed, so it sits 25
				// px back toward the start, at (75,0) in that example.
				if (M2-T2>=2){
					double t = (( (upx-downx)*(upx-downx) + (upy-downy)*(upy-downy)) );
					t=Math.sqrt(t);
					double sin=-(upy-downy)/t;//mniejsze o jeden ze wzgeldu na inny uklad osi
					double cos=-(upx-downx)/t;
					paint.setColor(Color.parseColor("BLACK"));
					canvas.drawCircle((float)(upx+25*cos), (float)(upy+25*sin), 15, paint);
					paint.setColor(Color.parseColor("WHITE"));
					canvas.drawCircle((float)(upx+25*cos), (float)(upy+25*sin), 10, paint);
					
					}	


				// A selected member is redrawn red with its node dots repainted over it; when M-T
				// is exactly 2, the start dot gets a white centre.
				if (zazn==1)
				{//rysowanie elementu jeżeli zaznaczony
					paint.setColor(Color.parseColor("RED"));
					canvas.drawLine(downx, downy, upx, upy, paint);

					paint.setColor(Color.parseColor("BLACK"));
					canvas.drawCircle(downx, downy, 15, paint);
					canvas.drawCircle(upx, upy, 15, paint);
					if (M-T==2){
						paint.setColor(Color.parseColor("WHITE"));
						canvas.drawCircle(downx, downy, 10, paint);
							
						}	
				}//koniec zaznaczanie
			}
			while (cursor.moveToNext());
		} //koniec petli
		
		// Second pass over the first row only. Here upx/upy read its start point (columns 2-3) and
		// downx/downy its end, so the start node gets the dot, the support from flags 12-14 with
		// angle 15, and the loads from columns 20-22.
		if (cursor.moveToFirst()) { 
//przegub koncowy, możeliwosc pojawienia się podpor
			upx=cursor.getInt(2);
			upy=cursor.getInt(3);
			downx=cursor.getInt(4);
			downy=cursor.getInt(5);
			
			paint.setColor(Color.parseColor("BLACK"));
			canvas.drawCircle(upx, upy, 15, paint);

			przemN2=cursor.getInt(12);
			przemT2=cursor.getInt(13);
			przemM2=cursor.getInt(14);
		
			kat=cursor.getFloat(15);
			
		
			boolean w= przemN2+przemT2+przemM2 == 2;
			if (w){
				rysowanie_podp_przes(upx,upy,kat);
				}
			w=przemN2+przemT2+przemM2 ==1;
			if (w){
// rysuje ze odpowiednia rolb ze względu na to czy ma moment
					if (przemM2==1)	{	
						rysowanie_podp_Nprzes(upx,upy,kat);
								}
					else{ rysowanie_podp_Lyzw(upx,upy,kat);
						  }
					}	
				
			w=przemN2+przemT2+przemM2 == 0;
			if (w){
				rysowanie_podp_Sztyw(upx,upy,kat);
					}	
				// Uses the same force rules and angle folding as in the loop, anchored at the
				// first row's start point.
				FX=cursor.getDouble(20);
				FXzaokr=Math.round(FX);
				FY=cursor.getDouble(21);
				FYzaokr=Math.round(FY);
				FM=cursor.getDouble(22);
							
				System.out.println("FX="+FX+"FY="+FY);
				if (FY!=0|(FX!=0&FM==0)) 
				{ //rysowanie siły skupionej
					F1= Math.round(Math.sqrt(FX*FX+FY*FY)*1000);
					F1=F1/1000;
			
						if (FXzaokr!=0){
							cosalfa= Math.asin(FX/F1)*180/Math.PI;
								System.out.println("tutaj0"+cosalfa);
							if ((FYzaokr<0)&(FXzaokr<0))
								{
								cosalfa = -180-cosalfa;
								System.out.println("tutaj1 = "+cosalfa);
								} else 
							if ((FYzaokr<0)&(FXzaokr>0)){
								cosalfa=90-cosalfa+90;
								System.out.println("tutaj2 = "+cosalfa);
								}	 	
							}	
						else { 	cosalfa =-1*(FY/F1); cosalfa=(int) (-1*(Math.asin(cosalfa)*180/Math.PI))+270;
								System.out.println("sila pionowa"+cosalfa);		
							}
					
						rysowanie_sily_skupionej(upx,upy,cosalfa,F1);
				} 
				if (FM!=0)  {
					// Both differences are negated, which leaves the slope unchanged, and the
					// slope is then turned into degrees as in the loop.
					kat = (float) ((double)(-1*(upy-downy))/(-1*(upx-downx)));
					kat= (float) (Math.atan((double)kat)/Math.PI*180);
					
			
					rysowanie_momentu(upx,upy,kat,FM);
				}		
				
		}
		// Every caller hands over a fresh cursor and reads no further, so it is closed here.
		cursor.close();
	}
	 

	/**
	 * Draws a moment symbol at (x,y): a blue bar turned by kat degrees and two blue arrowhead
	 * triangles. The triangles come from one local triangle rotated by kat+90 and kat+270, so the
	 * second is the first turned 180° about the node. The sign of F1 flips cx, which mirrors the
	 * triangles.
	 */
	private void rysowanie_momentu(int x, int y,double kat,double F1) 
	{
		canvas = new Canvas(bitmap);
		Paint p=new Paint();
		int bb=33;
		int h=33;
		
	//rysowanie trójkata z bokim wie
		int cx=-50;
		int cy=-10;
		if (F1<0) {  cx=-cx;  }
		
		double kat2=90+kat;
	
		double sin = Math.sin((Math.PI*kat2)/180); 
		double  cos    = Math.cos((Math.PI*kat2)/180);
		
		int[] verticesColors = new int[6];
	
		verticesColors[0] =Color.parseColor("#0000FF");
		verticesColors[1] = Color.parseColor("#0000FF");
		verticesColors[2] = Color.parseColor("#0000FF");
	
		verticesColors[3] =  Color.BLACK;
		verticesColors[4] =  Color.BLACK;
		verticesColors[5] = Color.BLACK;
		
		
		// With integer arithmetic, -33/3*2 gives -22 and p3y is -22-10=-32, so the corners are
		// (cx-22,1), (cx+22,1) and (cx,-32) before rotation.
		double p1x=-bb/3*2+cx, p1y=+1,
				 p2x=cx+22, p2y=1,
				 p3x=cx+0, p3y=-h/3*2+cy;
	
		// Each corner is rotated about the node by the angle and shifted to (x,y) as (x + px·cos −
		// py·sin, y + py·cos + px·sin).
		float verts[] = {(float) ((float) x+p1x*cos-p1y*sin), (float) ((float) y+p1y*cos+p1x*sin), 
						 (float) ((float) x+p2x*cos-p2y*sin), (float) ((float) y+p2y*cos+p2x*sin),
						 (float) ((float) x+p3x*cos-p3y*sin), (float) ((float) y+p3y*cos+p3x*sin)};
	
		// vertexCount is the number of floats, 6 for three corners, and colours apply one per
		// corner, so only the three blue entries of verticesColors are used.
		canvas.drawVertices(Canvas.VertexMode.TRIANGLES, verts.length, verts, 0, null, 0, verticesColors, 0, null, 0, 0, p);
		
		kat2=270+kat;
		
		sin = Math.sin((Math.PI*kat2)/180); 
		cos    = Math.cos((Math.PI*kat2)/180);
		
		int[] verticesColors1 = new int[6];
	
		verticesColors1[0] =Color.parseColor("#0000FF");
		verticesColors1[1] = Color.parseColor("#0000FF");
		verticesColors1[2] = Color.parseColor("#0000FF");
	
		verticesColors1[3] =  Color.BLACK;
		verticesColors1[4] =  Color.BLACK;
		verticesColors1[5] = Color.BLACK;
		
		
		 p1x=-bb/3*2+cx; p1y=+1;
		 p2x=cx+22; p2y=1;
		 p3x=cx+0; p3y=-h/3*2+cy;
	
		float verts1[] = {(float) ((float) x+p1x*cos-p1y*sin), (float) ((float) y+p1y*cos+p1x*sin), 
						 (float) ((float) x+p2x*cos-p2y*sin), (float) ((float) y+p2y*cos+p2x*sin),
						 (float) ((float) x+p3x*cos-p3y*sin), (float) ((float) y+p3y*cos+p3x*sin)};
	
		canvas.drawVertices(Canvas.VertexMode.TRIANGLES, verts1.length, verts1, 0, null, 0, verticesColors1, 0, null, 0, 0, p);
		
		
	//rysowanie kreski
		p.setColor(Color.BLUE);// Ustale kolor
		p.setStrokeJoin(Paint.Join.ROUND);
		p.setStrokeWidth(7);
		
		 // The bar runs 50 px each way from the node along (sin, -cos) of kat, so kat 0 gives a
		 // vertical bar from (x,y-50) to (x,y+50).
		 sin = Math.sin((Math.PI*kat)/180); 
		 cos    = Math.cos((Math.PI*kat)/180);
			

		float poc1x = (float) (x+ 50*sin);  
		float poc1y = (float) (y - 50*cos);
		float poc2x = (float) (x- 50*sin);  
		float poc2y = (float) (y + 50*cos);
			
		canvas.drawLine(poc1x, poc1y, poc2x, poc2y, p);	
	}
	
	/**
	 * Draws a distributed load between two nodes: at each node an arrowhead and a 90 px stem, then
	 * a line joining the far ends of the two stems. The direction comes from the unit vector of
	 * (rX,rY) rounded to three decimals; the symbol's size does not depend on the load value.
	 */
	private void rysowanie_sily_rozl(double rX,double rY,double downxx,double downyy,double upxx,double upyy) 
	{
		canvas = new Canvas(bitmap);
		double F1= Math.sqrt(rX*rX+rY*rY);
		// Here cos=-rY/F1 and sin=rX/F1. For rX=0, rY=5 this gives cos=-1 and sin=0, so the stems
		// run from y-10 to y-100 above each node and each triangle's tip is at y-3, pointing down
		// onto the node.
		double cosalfa=-1*(rY/F1);
		double sinalfa=(rX/F1);
		System.out.println("cos_rozl=" +cosalfa+sinalfa);
		cosalfa=Math.round(cosalfa*1000);
		cosalfa=cosalfa/1000;
		
		sinalfa=Math.round(sinalfa*1000);
		sinalfa=sinalfa/1000;
		System.out.println("cos_rozl=" +cosalfa+"||"+sinalfa);
		
		
		Paint p=new Paint();//rysowanie trójkata z bokim wie
		float fxx=0,fyy=0,fxx2=100,fyy2=100;
		double cos=cosalfa,sin=sinalfa,x=0,y=0;
		
		// Pass 0 draws at the start node and pass 1 at the end node. Each pass stores its stem's
		// far end so the joining line can be drawn after the loop, so the initial 100 values never
		// reach the canvas.
		for (int i=0;i<2;i++){
			if(i==0) {	x=downxx;y=downyy;}
			if(i>=1) {	x=upxx;y=upyy;}
		
		//rysowanie trójkata z bokim wie
		int bb=33;// wysokosc
		int h=33;  //pochylenie
		int cx=0;
		int cy=25;//wysuniecie do przodu trójkata
		int[] verticesColors = new int[6];//ustalanie kolorków
	
		verticesColors[0] =Color.parseColor("#0000FF");//niebieski
		verticesColors[1] = Color.parseColor("#0000FF");//niebieski
		verticesColors[2] = Color.parseColor("#0000FF");//niebieski
	
		verticesColors[3] =  Color.BLACK;
		verticesColors[4] =  Color.BLACK;
		verticesColors[5] = Color.BLACK;
		
		
		double p1x=-bb/3*2+cx, p1y=+36,
				 p2x=+22, p2y=36,
				 p3x=0, p3y=-h/3*2+cy;
		float verts[] = {(float) ((float) x+p1x*cos-p1y*sin), (float) ((float) y+p1y*cos+p1x*sin), 
						 (float) ((float) x+p2x*cos-p2y*sin), (float) ((float) y+p2y*cos+p2x*sin),
						 (float) ((float) x+p3x*cos-p3y*sin), (float) ((float) y+p3y*cos+p3x*sin)};

		canvas.drawVertices(Canvas.VertexMode.TRIANGLES, verts.length, verts, 0, null, 0, verticesColors, 0, null, 0, 0, p);
		
		//ustawianie koloru kreski
		p.setColor(Color.BLUE);// Ustale kolor
		p.setStrokeJoin(Paint.Join.ROUND);
		p.setStrokeWidth(7);
			
		float poc1x = (float) ( x- 10*sin);//ustawianie jaka hipotetycznie 1 linia bedzie wystawac poza przegub ze wzgledu na sin i cos jezeli pionowa to -10 w y jezeli xy to -10*xcos*0,707 
		float poc1y = (float) (  y+ 10*cos);
		float poc2x = (float) ( x- 100*sin);//ustawienie jaka dlagosc bedzie miać kreska przy tej samej hipotezie co wyzej
		float poc2y = (float) (  y+ 100*cos);
		
		canvas.drawLine(poc1x, poc1y, poc2x, poc2y, p);
		
		if(i==0) { fxx=poc2x;fyy=poc2y;	} 
		if(i>=1) { fxx2=poc2x;fyy2=poc2y;}
		
		}//koniec pętli -- w niej powyzej
	
		canvas.drawLine(fxx, fyy, fxx2, fyy2, p);
		System.out.println("crtrscefxa" +fxx+"||"+fyy+"||"+fxx2+"||"+fyy2);
	}

	/**
	 * Draws a point force at (x,y) with kat in degrees: a blue arrowhead, a 90 px stem and the
	 * magnitude F1 as text. For kat 360, cos=1 and sin≈0, so the triangle spans y-36 to a tip at
	 * y+3 and the stem runs from y-10 to y-100. That gives a downward arrow, matching FY=10 in
	 * rysowanie.
	 */
	private void rysowanie_sily_skupionej(int x, int y,double kat,double F1) 
	{
		canvas = new Canvas(bitmap);
		Paint p=new Paint();//rysowanie trójkata z bokim wie
		int bb=33;
		int h=33;
		int cx=0;
		int cy=25;
		double sin = Math.sin((Math.PI*kat)/180); 
		double  cos    = Math.cos((Math.PI*kat)/180);	
		
		
		int[] verticesColors = new int[6];//ustalanie kolorków
	
		verticesColors[0] =Color.parseColor("#0000FF");//niebieski
		verticesColors[1] = Color.parseColor("#0000FF");//niebieski
		verticesColors[2] = Color.parseColor("#0000FF");//niebieski
	
		verticesColors[3] =  Color.BLACK;
		verticesColors[4] =  Color.BLACK;
		verticesColors[5] = Color.BLACK;
		
		
		double p1x=-bb/3*2+cx, p1y=+36,
				 p2x=+22, p2y=36,
				 p3x=0, p3y=-h/3*2+cy;
	
		// The base corners subtract the rotated offset in y while the tip adds it, which puts the
		// tip at the node end of the stem.
		float verts[] = {(float) ((float) x+p1x*cos-p1y*sin), (float) ((float) y-p1y*cos-p1x*sin), 
						 (float) ((float) x+p2x*cos-p2y*sin), (float) ((float) y-p2y*cos-p2x*sin),
						 (float) ((float) x+p3x*cos-p3y*sin), (float) ((float) y+p3y*cos+p3x*sin)};
		System.out.println("kat"+kat+"cos="+cos+"sin="+sin+"p1x="+p1x +"p1y="+p1y+"p2x="+p2x +"p2y="+p2y+"p3x="+p3x +"p3y="+p3y);
		canvas.drawVertices(Canvas.VertexMode.TRIANGLES, verts.length, verts, 0, null, 0, verticesColors, 0, null, 0, 0, p);
	
		
	
		//rysowanie kreski i tekstu
		p.setColor(Color.BLUE);// Ustale kolor
		p.setStrokeJoin(Paint.Join.ROUND);
		p.setStrokeWidth(7);
			
		// The stem runs along (-sin, -cos) from 10 to 100 px away, so kat 180 puts it below the
		// node.
		float poc1x = (float) ( x- 10*sin);//ustawianie jaka hipotetycznie 1 linia bedzie wystawac poza przegub ze wzgledu na sin i cos jezeli pionowa to -10 w y jezeli xy to -10*xcos*0,707 
		float poc1y = (float) ( y- 10*cos);
		float poc2x = (float) ( x- 100*sin);//ustawienie jaka dlagosc bedzie miać kreska przy tej samej hipotezie co wyzej
		float poc2y = (float) ( y- 100*cos);
		
		canvas.drawLine(poc1x, poc1y, poc2x, poc2y, p);
		
		//rysowanie tekstu
		p.setTextSize(25);
		// The text is size 25, placed 20 px left and 2 px down from the stem's far end, and stays
		// blue from the stem's paint.
		canvas.drawText(""+F1, poc2x-20, 2+poc2y, p);
	}
	
	/**
	 * Draws a black node dot and two parallel green lines at local depths 16 and 41, rotated by
	 * kat. kat goes straight into Math.cos and Math.sin, so it is read in radians, unlike the
	 * degree angles of the force and moment helpers.
	 */
	private void rysowanie_podp_Lyzw(int x,int y,float kat){
		imageView.setImageBitmap(bitmap);
		canvas = new Canvas(bitmap);
		float kat1=kat, cos = (float) Math.cos(kat1),sin=(float) Math.sin(kat1);	
		Paint p=new Paint();

	//rysowanie przegubu
		int bb=50;
		int cx=0;
		double width=x;
		double height=y;
		p.setStrokeWidth(10);
		double p1x, p1y;
		
		// rysowanie czarnego kola
		p.setColor(Color.parseColor("BLACK"));
		
		canvas.drawCircle((int)width, (int)height, 15, p);
		
		
		// rysowanie linii
		p.setColor(Color.parseColor("#008000"));	
		p.setStrokeJoin(Paint.Join.ROUND);
		
		 // With integer division p1x is -50/3*2 = -32, so each line spans local x from -46 to 44.
		 p1x=-bb/3*2+cx ; p1y=+16;
					
		float poc1x =(float)  ((p1x-14)*cos-p1y*sin) + (float) width;
		float poc1y = (float) ((p1x-14)*sin  +p1y*cos)+ (float) height;
		float poc2x = (float) (((76+p1x)*cos-p1y*sin))+(float) width;
		float poc2y = (float) ((76+p1x)*sin  +p1y*cos)+(float) height;
			
		canvas.drawLine(poc1x, poc1y, poc2x, poc2y, p);	
		
		 p1x=-bb/3*2+cx ; p1y=+41;
		 poc1x =(float)  ((p1x-14)*cos-p1y*sin) + (float) width;
		 poc1y = (float) ((p1x-14)*sin  +p1y*cos)+ (float) height;
		 poc2x = (float) (((76+p1x)*cos-p1y*sin))+(float) width;
		 poc2y = (float) ((76+p1x)*sin  +p1y*cos)+(float) height;
			
		canvas.drawLine(poc1x, poc1y, poc2x, poc2y, p);	
	}	
	
	/**
	 * Draws a green triangle with its apex at the node and a green ground line along its base,
	 * turned by kat in radians.
	 */
	private void rysowanie_podp_Nprzes(int x,int y,float kat) 
	{
		imageView.setImageBitmap(bitmap);
		canvas = new Canvas(bitmap);
		float kat1=kat, cos = (float) Math.cos(kat1),sin=(float) Math.sin(kat1);	
		
		int bb=44;
		int h=44;
		int cx=0;
		int cy=30;
		Paint p=new Paint();
		
		//rysuje trójkat
		int[] verticesColors = new int[6];
	
		verticesColors[0] = Color.parseColor("#008000");
		verticesColors[1] = Color.parseColor("#008000");
		verticesColors[2] = Color.parseColor("#008000");
	
		verticesColors[3] = Color.BLACK;
		verticesColors[4] = Color.BLACK;
		verticesColors[5] = Color.BLACK;
		
		
		// Integer division gives p1x=-28 and p3y=-28+30=2, so the corners are (-28,44), (28,44)
		// and (0,2) before rotation.
		double p1x=-bb/3*2+cx, p1y=+44,
				 p2x=28, p2y=44,
				 p3x=0, p3y=-h/3*2+cy;
	
		float verts[] = {(float) ((float) x+cos*p1x-sin*p1y), (float) ((float) y+cos*p1y+sin*p1x), 
						 (float) ((float) x+cos*p2x-sin*p2y), (float) ((float) y+cos*p2y+sin*p2x),
						 (float) ((float) x+p3x*cos-p3y*sin), (float) ((float) y+cos*p3y+sin*p3x)};
	
		p.setStrokeWidth(5);
		p.setColor(Color.BLACK);// Ustale kolor
	
		canvas.drawVertices(Canvas.VertexMode.TRIANGLES, verts.length, verts, 0, null, 0, verticesColors, 0, null, 0, 0, p);
		//rysowanie zielonej kreski
		p.setColor(Color.parseColor("#008000"));	
				
		p.setStrokeJoin(Paint.Join.ROUND);
						
			// The ground line lies on the triangle's base at local y 44 and spans x from -42 to
			// 43.
			float poc1x =(float)  ((p1x-14)*cos-p1y*sin) + (float) x;
			float poc1y = (float) ((p1x-14)*sin  +p1y*cos)+ (float) y;
			float poc2x = (float) (((71+p1x)*cos-p1y*sin))+(float) x;
			float poc2y = (float) ((71+(p1x))*sin  +p1y*cos)+(float) y;
			
			canvas.drawLine(poc1x, poc1y, poc2x, poc2y, p);	
			

			
	}
	
	/**
	 * Draws a black node dot and one green line at local depth 16, spanning x from -46 to 44,
	 * turned by kat in radians.
	 */
	private void rysowanie_podp_Sztyw(int x,int y,float kat){
		imageView.setImageBitmap(bitmap);
		canvas = new Canvas(bitmap);
		float kat1=kat, cos = (float) Math.cos(kat1),sin=(float) Math.sin(kat1);	
		Paint p=new Paint();
		int bb=50;
		int cx=0;
		double width=x;
		double height=y;
		p.setStrokeWidth(10);
		double p1x, p1y;
		
		p.setColor(Color.parseColor("BLACK"));
		
		canvas.drawCircle((int)width, (int)height, 15, p);
		
		p.setColor(Color.parseColor("#008000"));	
		
		p.setStrokeJoin(Paint.Join.ROUND);
		
		 p1x=-bb/3*2+cx ; p1y=+16;
					
		float poc1x =(float)  ((p1x-14)*cos-p1y*sin) + (float) width;
		float poc1y = (float) ((p1x-14)*sin  +p1y*cos)+ (float) height;
		float poc2x = (float) (((76+p1x)*cos-p1y*sin))+(float) width;
		float poc2y = (float) ((76+p1x)*sin  +p1y*cos)+(float) height;
			
		canvas.drawLine(poc1x, poc1y, poc2x, poc2y, p);	
	}
	
	
	/**
	 * Draws the same green triangle as rysowanie_podp_Nprzes, but its ground line sits 10 px
	 * further out at local y 54, leaving a gap below the base.
	 */
	private void rysowanie_podp_przes(int x,int y,float kat){
		imageView.setImageBitmap(bitmap);
		canvas = new Canvas(bitmap);
		float kat1=kat, cos = (float) Math.cos(kat1),sin=(float) Math.sin(kat1);	
		
		int bb=44;
		int h=44;
		int cx=0;
		int cy=30;
		Paint p=new Paint();
		
		int[] verticesColors = new int[6];
	
		verticesColors[0] = Color.parseColor("#008000");
		verticesColors[1] = Color.parseColor("#008000");
		verticesColors[2] = Color.parseColor("#008000");
	
		verticesColors[3] = Color.BLACK;
		verticesColors[4] = Color.BLACK;
		verticesColors[5] = Color.BLACK;
		
		
		double p1x=-bb/3*2+cx, p1y=+44,
				 p2x=28, p2y=44,
				 p3x=0, p3y=-h/3*2+cy;
	
		float verts[] = {(float) ((float) x+cos*p1x-sin*p1y), (float) ((float) y+cos*p1y+sin*p1x), 
						 (float) ((float) x+cos*p2x-sin*p2y), (float) ((float) y+cos*p2y+sin*p2x),
						 (float) ((float) x+p3x*cos-p3y*sin), (float) ((float) y+cos*p3y+sin*p3x)};
		
		p.setStrokeWidth(5);
		p.setColor(Color.BLACK);// Ustale kolor
	
		canvas.drawVertices(Canvas.VertexMode.TRIANGLES, verts.length, verts, 0, null, 0, verticesColors, 0, null, 0, 0, p);
		
		p.setColor(Color.parseColor("#008000"));	
		
		p.setStrokeJoin(Paint.Join.ROUND);
		p.setStrokeWidth(5);
		p.setColor(Color.BLACK);// Ustale kolor
	
		canvas.drawVertices(Canvas.VertexMode.TRIANGLES, verts.length, verts, 0, null, 0, verticesColors, 0, null, 0, 0, p);
		
		p.setColor(Color.parseColor("#008000"));	
		
		p.setStrokeJoin(Paint.Join.ROUND);
				
		float poc1x =(float)  ((p1x-14)*cos-(p1y+10)*sin) + (float) x;
		float poc1y = (float) ((p1x-14)*sin  +(p1y+10)*cos)+ (float) y;
		float poc2x = (float) (((71+p1x)*cos-(p1y+10)*sin))+(float) x;
		float poc2y = (float) ((71+(p1x))*sin  +(p1y+10)*cos)+(float) y;
			
		canvas.drawLine(poc1x, poc1y, poc2x, poc2y, p);	

	}

	/**
	 * Leaves for the SILY screen: it drops the bitmap reference, closes the database and starts
	 * SILY. finish only schedules the close, so the lines after it still run.
	 */
	public void On_Click_ZASTOS(View v) {
		bitmap=null;
		System.gc();
		finish();  myDB.close();  
		Intent intent = new Intent(this, SILY.class); startActivity(intent); 
	} 
	 
	/**
	 * Removes the loads on the node picked by the last touch, then redraws from a fresh cursor.
	 * Matching uses the same truncated integer coordinates as onTouchEvent, so a node shared by
	 * several members clears every row that ends there.
	 */
	public void On_Click_Usun(View v) {
		Cursor cursor =myDB.getAllRows(); //otworzenie kursora z bazy danych
		 
		//usuwanie sil i obciazen rozlozonych z elementu konczacego sie w zaznaczonym przegubie
		if (cursor.moveToFirst()) { 
			do {
				int xx=cursor.getInt(4);	int yy=cursor.getInt(5);
				
				// Rows ending at the node get columns 23-27 zeroed: the end-node force components,
				// the moment and the distributed load.
				if (xx==pozcjXX&yy==pozcjYY) {
					myDB.updateRow(cursor.getLong(0), cursor.getInt(1), cursor.getDouble(2), cursor.getDouble(3), cursor.getDouble(4), cursor.getDouble(5),cursor.getInt(6), cursor.getInt(7), cursor.getInt(8),cursor.getInt(9), cursor.getInt(10), cursor.getInt(11),cursor.getInt(12), cursor.getInt(13), cursor.getInt(14), cursor.getDouble(15), cursor.getInt(16),cursor.getInt(17),cursor.getInt(18), cursor.getDouble(19), cursor.getDouble(20), cursor.getDouble(21), cursor.getDouble(22), 0 , 0, 0, 0, 0, cursor.getDouble(28), cursor.getDouble(29), cursor.getDouble(30), cursor.getDouble(31)); 
				}	 
			 }
			while (cursor.moveToNext());
		} 
		// usuwanie sil z przegubu poczatkowego pierwszego elementu i jego obciazenia rozlozonego
		if (cursor.moveToFirst()) { 
			int downx=cursor.getInt(2), downy=cursor.getInt(3);
			// When the first row's start point is the node, its start-node loads (columns 20-22)
			// and its distributed load (26-27) are zeroed.
			if (downx==pozcjXX&downy==pozcjYY) { 
				myDB.updateRow(cursor.getLong(0), cursor.getInt(1), cursor.getDouble(2), cursor.getDouble(3), cursor.getDouble(4), cursor.getDouble(5),cursor.getInt(6), cursor.getInt(7), cursor.getInt(8),cursor.getInt(9), cursor.getInt(10), cursor.getInt(11),cursor.getInt(12), cursor.getInt(13), cursor.getInt(14), cursor.getDouble(15), cursor.getInt(16),cursor.getInt(17),cursor.getInt(18), cursor.getDouble(19), 0, 0, 0, cursor.getDouble(23), cursor.getDouble(24), cursor.getDouble(25), 0, 0, cursor.getDouble(28),  cursor.getDouble(29),  cursor.getDouble(30),  cursor.getDouble(31));
			}
		}
		cursor.close();
		// The redraw allocates a new bitmap, so the red marker disappears until the next touch.
		cursor=myDB.getAllRows();
		rysowanie(cursor);
	} 
	
	/**
	 * onCreate calls this before the first query; any method that reads myDB needs it to have run.
	 */
	private void openDB()	{
		myDB = new DBAdapter(this);
		myDB.open(); 
	} 

	/**
	 * Closes the adapter opened in openDB.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		myDB.close();
	}
 	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.usun_sile, menu);
		return true;
	}

}
