/*
 * Reads the frame stored in the database, checks that it can be solved, solves it with the
 * stiffness method, and draws the structure, its supports, internal-force diagrams and reactions
 * on a bitmap that can be panned and zoomed. onCreate fixes the order: nieciaglosc, clearing
 * selections, centring and drawing, then macierzAsem, wykreslanie_podpor, obciazenia and
 * obliczenia, then a redraw. These steps hand results to each other in fields rather than return
 * values: Edof, Ex, Ey, L, n, the counters c and k, the DOF lists be and beobc, the inverse b11,
 * the reactions QQ and the force samples NN, TT and MM. The On_Click diagram handlers draw from
 * those fields.
 */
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
import android.graphics.PointF;
import android.graphics.RectF;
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

import org.la4j.LinearAlgebra;
import org.la4j.Matrix;
import org.la4j.Vector;
import org.la4j.inversion.MatrixInverter;
import org.la4j.matrix.dense.Basic2DMatrix;
import org.la4j.vector.dense.BasicVector;

/**
 * All model and view state lives in fields, so the methods must run in the order onCreate uses.
 * Each database row is one element, and its columns are read by index: 0 id, 1 selection flag, 2
 * to 5 start and end coordinates, 6 to 11 the six global DOF numbers, 12 to 14 and 16 to 18 the
 * start and end support flags (0 means held), 15 and 19 the support angles, 20 to 25 nodal loads,
 * 26 and 27 distributed loads, 28 a coordinate divisor, and 29 to 31 the area, modulus and second
 * moment.
 */
public class WYNIK extends FragmentActivity {

	/**
	 * Opened by openDB in onCreate. Every navigation handler and the first alert dialog close it
	 * before finishing.
	 */
	private DBAdapter myDB;
	/**
	 * Replaced on each rysowanie call by a canvas over the new bitmap. Support, diagram and
	 * reaction drawing all paint onto whichever canvas is current.
	 */
	private Canvas canvas;

	/**
	 * Inverse of the stiffness matrix with the held DOFs removed. wykreslanie_podpor sets it, and
	 * obliczenia multiplies it by the free loads.
	 */
	private Matrix b11;

	/**
	 * Reused with two meanings. wykreslanie_podpor sets it to the number of held DOFs, then
	 * obciazenia turns it into the number of free DOFs, which obliczenia relies on.
	 */
	private int k;

	/**
	 * Receives the current bitmap in On_Click_Save.
	 */
	private MyDialog myDialog = new MyDialog();

	private Bitmap bitmap = null;

	/**
	 * Reactions indexed by global DOF number, so slot 0 stays unused. obliczenia stores component
	 * j of K·d − f at QQ[j + 1].
	 */
	private double[] QQ = new double[100];
	/**
	 * Sampled normal force, 50 samples per row from the start node to the end node. TT and MM hold
	 * shear force and bending moment in the same layout.
	 */
	private double[][] NN = new double[100][50];
	private double[][] TT = new double[100][50];
	private double[][] TM = new double[100][50];
	private double[][] MM = new double[100][50];

	/**
	 * Number of rows filled in NN, TT and MM. The diagram handlers scan this many rows for their
	 * scaling maximum.
	 */
	private int ilosc_policzonych = 0;
	/**
	 * One more than the highest DOF number found in the rotation columns of Edof, so valid DOF
	 * numbers run from 1 to c − 1. obciazenia and obliczenia recompute it because
	 * wykreslanie_podpor lowers it while removing columns.
	 */
	private double c = 0;

	/**
	 * Per element, the cosine and sine of the bar direction from start to end, in n[i][0] and
	 * n[i][1].
	 */
	private double n[][] = new double[100][2];
	/**
	 * Element end coordinates in model units, that is, columns 2 to 5 divided by column 28. Index
	 * 0 is the start node and 1 the end node; Ey uses the same layout.
	 */
	private double Ex[][] = new double[100][2];
	private double Ey[][] = new double[100][2];

	/**
	 * Element length from Ex and Ey. It is used in the stiffness terms, the load conversion and
	 * the force sampling.
	 */
	private double L[] = new double[100];
	/**
	 * Local 6×6 frame stiffness per element. G is Kle times the rotation matrix, and Gb is the
	 * rotation transpose times G, which is the element stiffness in global axes.
	 */
	private double Kle[][][] = new double[100][6][6];
	private double G[][][] = new double[100][6][6];
	private double Gb[][][] = new double[100][6][6];
	private double Ke[][][] = new double[100][6][6];
	/**
	 * Global stiffness indexed by DOF number from 1. wykreslanie_podpor removes held rows and
	 * columns from Asem in place, so Asem2 keeps the full copy that obliczenia needs for the
	 * reactions.
	 */
	private double Asem[][] = new double[100][100];
	private double Asem2[][] = new double[100][100];

	/**
	 * Coordinate differences of the last processed element, kept as fields. n is computed from
	 * them after the one-pass inner loop.
	 */
	private double b1 = 0;
	private double b2 = 0;
	private double b = 0.1;
	private double h = 0.1;

	/**
	 * Per element, the area, the second moment (column 31 divided by 1000) and the modulus, read
	 * in macierzAsem.
	 */
	private double A[] = new double[100];
	private double I[] = new double[100];
	private double E[] = new double[100];
	private int nr_wiersza = 0;
	/**
	 * Held DOF numbers gathered from the support flags, with ilosc_be as the count. Once sorted,
	 * wykreslanie_podpor and obliczenia treat the nonzero entries as the held set.
	 */
	private double be[] = new double[1000];
	private int ilosc_be = 0;
	/**
	 * First holds the DOF numbers whose support flag is not 0. wykreslanie_podpor then overwrites
	 * it with the free DOF numbers in ascending order, and obciazenia reads the first k of them.
	 */
	private double beobc[] = new double[1000];
	private int ilosc_beobc = 0;

	/**
	 * Global DOF numbers of each element in local order: N, T and M at the start, then N, T and M
	 * at the end. They are stored as doubles and cast back to int wherever they index an array.
	 */
	private double Edof[][] = new double[100][6];

	/**
	 * Loads at the free DOFs in beobc order. Only the first k entries are set and read.
	 */
	private Vector obc_wolne = new BasicVector(100);

	/**
	 * Distributed load per element resolved into components along the bar (index 0) and across it
	 * (index 1).
	 */
	private double obcrozl[][] = new double[100][2];

	/**
	 * Global load vector indexed by DOF number. It holds the nodal loads plus the equivalent nodal
	 * loads from distributed loads.
	 */
	private double obc[] = new double[100];

	/**
	 * Count of held DOFs computed in nieciaglosc. onCreate solves only when it reaches 3.
	 */
	private int podp = 0;
	/**
	 * Stays 1 unless the connectivity count in nieciaglosc passes, which sets it to 0.
	 */
	private int nieciaglosc = 1;

	/**
	 * Highest DOF number in columns 8 and 11. It sizes the node table in nieciaglosc.
	 */
	private int cc2 = 0;
	/**
	 * Displacements at the free DOFs, in the same ascending order as beobc.
	 */
	private Vector wynik;

	private int iloscelement = 0;
	
	/**
	 * Angle handed back to obrot after the solution. It is set to 2π minus the support angle when
	 * a support triggers a rotation, and is 0 otherwise.
	 */
	private double kat_do_obrotu = 0;
	/**
	 * Initial scale, restored when a diagram handler resets the view.
	 */
	private double px_pierwotne;

	/**
	 * Screen pixels per stored coordinate unit. Every drawn coordinate and most symbol sizes are
	 * multiplied by it.
	 */
	private double px = 1;
	/**
	 * Stays 0 until something sets it. It becomes 999 when a check fails, 9 when the first row's
	 * start support triggers a rotation, or the row id when an end support does. Any nonzero value
	 * stops further rotations in rysowanie, and On_Click_Reakcje compares it with 9 and with the
	 * row id to angle its arrows.
	 */
	private int czeker = 0;
	/**
	 * Row id of the support that triggered the rotation.
	 */
	private int numer_spr_zew_zmienna = 0;
	
	private ImageView imageView;
	/**
	 * Text dumps of the DOF numbers and loads, built in macierzAsem for the log.
	 */
	private String baza = "";
	private String bazaprzem = "";
	
	private final String TAG = "Touch";
	private final float MIN_ZOOM = 1f,MAX_ZOOM = 1f;
		/**
		 * Position of the first finger at ACTION_DOWN.
		 */
		private PointF start = new PointF();
	    private PointF mid = new PointF();
	    /**
	     * Zoom increment of the current pinch. It is added to px only while redrawing.
	     */
	    private float oldDist = 0f;

	// The 3 states (events) which the user is trying to perform
	private final int NONE = 0;
	private final int DRAG = 1;
	private final int ZOOM = 2;
	/**
	 * Current gesture: NONE, DRAG or ZOOM.
	 */
	private int mode = NONE;
	  /**
	   * Finger distance when the second pointer goes down. It is the base of the relative zoom.
	   */
	  private float startDist=0f;	
	 /**
	  * Zoom reached by the last pinch, carried into the next one.
	  */
	 private float zoom_zachowany = 0f;
	 /**
	  * The clicked flags record which diagram is shown. After a pan or zoom, the touch handler
	  * redraws the one whose flag is 1.
	  */
	 private int clicked_N=0;
	 private int clicked_T=0;
	 private int clicked_M=0;
	 private int clicked_reakcje=0;
	 /**
	  * 99 outside a gesture redraw and 0 inside one. A diagram handler called while it is nonzero
	  * resets pan and zoom first.
	  */
	 private int clicked_zoom=0;
 	 /**
 	  * Current pan offset in screen pixels, applied by centrowanie.
 	  */
 	 private float przes_x=0f;
	 private float przes_y=0f;
	 /**
	  * Finger position at ACTION_DOWN plus the pan offset at that moment, so a new drag continues
	  * from the earlier pan.
	  */
	 private float przes_xpocz=0f;
	 private float przes_ypocz=0f;
	 
	 private int RESET = 0; 
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wynik);
		// MOBILNA REKLAMA 
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		Display currentDisplay = getWindowManager().getDefaultDisplay();
		int dw = currentDisplay.getWidth();
		currentDisplay.getHeight();
		// Keeps the starting scale so the diagram handlers can restore it.
		px_pierwotne = px;
		
		System.out.println("dw=" + dw + "px=" + px);
		
		// Must come first, because every later step queries myDB.
		openDB();
		Cursor cursor_spr = myDB.getAllRows();
		iloscelement = cursor_spr.getCount();
		System.out.println("iloscelement=" + iloscelement);

		// The check below sets nieciaglosc and podp, may rewrite the last row and may show a
		// dialog. The solve further down depends on both fields.
		cursor_spr.moveToFirst();
		// NIECIAGLOSC SPRAWDZANIE

		nieciaglosc(cursor_spr);
		cursor_spr.close();

		// Each helper consumes its cursor, centrowanie closes it, and the rows change between
		// steps, so each step queries afresh.
		Cursor cursor = myDB.getAllRows();
		uruchumienie_czyszcz_zazn(cursor);
		cursor = myDB.getAllRows();
		centrowanie(cursor);
		cursor = myDB.getAllRows();
		// This first drawing can rotate the stored coordinates through obrot when a support sits
		// at an angle. It runs before the assembly, which therefore reads the rotated coordinates.
		rysowanie(cursor);
		cursor.close();

		// The analysis runs only for a connected structure with at least three held DOFs; with
		// fewer it could still move and has no solution.
		if (iloscelement > 0 && nieciaglosc == 0) {
			if (podp >= 3) {
				// The order matters. macierzAsem fills Edof, the geometry and Asem.
				// wykreslanie_podpor uses Edof and c to find the held DOFs and invert the reduced
				// matrix. obciazenia needs Ex, Ey, L, n and the held count in k. obliczenia uses
				// all of them.
				cursor = myDB.getAllRows();
				macierzAsem(cursor);
				wykreslanie_podpor(cursor);
				obciazenia(cursor);
				obliczenia(cursor);
				cursor.close();
			}
		}
		cursor = myDB.getAllRows();
		// Redraws because obliczenia rotated the rows back and recentred them.
		rysowanie(cursor);
		cursor.close();
    }
    
    //SPRAWDZENIE NIECIAGLOSCI 
    private void nieciaglosc(Cursor cursor_spr) {
		// Decides whether the model can be solved, in three steps. First it rewrites the last row
		// when its end M and T numbers differ by 2 or more: M2 is lowered by one and the selection
		// flag is cleared, so T2 = 10, M2 = 12 stores M2 = 11. Then it compares a usage count with
		// the element count. Finally it counts held DOFs into podp.
		if (cursor_spr.moveToLast()){
	    int nastepny2=cursor_spr.getInt(11)-cursor_spr.getInt(10);
	    if (nastepny2>=2){
	    long numer = cursor_spr.getLong(0);
		myDB.updateRow(numer,0, cursor_spr.getDouble(2),cursor_spr.getDouble(3),
				cursor_spr.getDouble(4),cursor_spr.getDouble(5),
				cursor_spr.getInt(6), cursor_spr.getInt(7),
				cursor_spr.getInt(8), cursor_spr.getInt(9),
				cursor_spr.getInt(10),cursor_spr.getInt(11)-1,
				cursor_spr.getInt(12), cursor_spr.getInt(13),
				cursor_spr.getInt(14), cursor_spr.getDouble(15),				
				cursor_spr.getInt(16),cursor_spr.getInt(17),
				cursor_spr.getInt(18), cursor_spr.getDouble(19),
				cursor_spr.getDouble(20),cursor_spr.getDouble(21),
				cursor_spr.getDouble(22),cursor_spr.getDouble(23),
				cursor_spr.getDouble(24),cursor_spr.getDouble(25),
				cursor_spr.getDouble(26),cursor_spr.getDouble(27),
				cursor_spr.getDouble(28),cursor_spr.getDouble(29),
				cursor_spr.getDouble(30),cursor_spr.getDouble(31));
	    }} 
		// cc2 becomes the largest DOF number in the M columns. It is a field and is not reset, so
		// the method must run only once.
		if (cursor_spr.moveToFirst()){
		do{
			
		if (cursor_spr.getInt(8) > cc2) {
			cc2 = cursor_spr.getInt(8);
		}
		if (cursor_spr.getInt(11) > cc2){
			cc2 = cursor_spr.getInt(11);
		}
		  }while (cursor_spr.moveToNext()); 
		}
	    // One slot per DOF number: [0] holds a usage count, [1] and [2] a coordinate pair. A slot
	    // holding (0, 0) counts as empty.
	    double sprmac[][]=new double[cc2+1][3];

		for (int i = 1; i < cc2+1; i++) {
			sprmac[i][0] = 0;
			sprmac[i][1] = 0;
			sprmac[i][2] = 0;
		}

		System.out.println("ccc=" + cc2);

		cursor_spr.moveToFirst();

		if (iloscelement >= 1) {
			do {

				// For each of the row's six DOF numbers, the slot is counted when it is empty or
				// already holds the pair tested in the condition. The pair on the following lines
				// is then stored in it.
				if ((sprmac[cursor_spr.getInt(6)][1] == 0.0 && sprmac[cursor_spr
						.getInt(6)][2] == 0.0)
						|| (sprmac[cursor_spr.getInt(6)][1] == cursor_spr
								.getInt(2) && sprmac[cursor_spr.getInt(6)][2] == cursor_spr
								.getInt(3))) {
					sprmac[cursor_spr.getInt(6)][1] = cursor_spr.getInt(2);
					sprmac[cursor_spr.getInt(6)][2] = cursor_spr.getInt(3);

					sprmac[cursor_spr.getInt(6)][0] = sprmac[cursor_spr
							.getInt(6)][0] + 1;
				}
				if ((sprmac[cursor_spr.getInt(7)][1] == 0.0 && sprmac[cursor_spr
						.getInt(7)][2] == 0.0)
						|| (sprmac[cursor_spr.getInt(7)][1] == cursor_spr
								.getInt(2) && sprmac[cursor_spr.getInt(7)][2] == cursor_spr
								.getInt(3))) {
					sprmac[cursor_spr.getInt(7)][1] = cursor_spr.getInt(4);
					sprmac[cursor_spr.getInt(7)][2] = cursor_spr.getInt(5);

					sprmac[cursor_spr.getInt(7)][0] = sprmac[cursor_spr
							.getInt(7)][0] + 1;
				}

				if ((sprmac[cursor_spr.getInt(8)][1] == 0.0 && sprmac[cursor_spr
						.getInt(8)][2] == 0.0)
						|| (sprmac[cursor_spr.getInt(8)][1] == cursor_spr
								.getInt(2) && sprmac[cursor_spr.getInt(8)][2] == cursor_spr
								.getInt(3))) {
					sprmac[cursor_spr.getInt(8)][1] = cursor_spr.getInt(4);
					sprmac[cursor_spr.getInt(8)][2] = cursor_spr.getInt(5);

					sprmac[cursor_spr.getInt(8)][0] = sprmac[cursor_spr
							.getInt(8)][0] + 1;
				}

				if ((sprmac[cursor_spr.getInt(9)][1] == 0.0 && sprmac[cursor_spr
						.getInt(9)][2] == 0.0)
						|| (sprmac[cursor_spr.getInt(9)][1] == cursor_spr
								.getInt(4) && sprmac[cursor_spr.getInt(9)][2] == cursor_spr
								.getInt(5))) {
					sprmac[cursor_spr.getInt(9)][1] = cursor_spr.getInt(4);
					sprmac[cursor_spr.getInt(9)][2] = cursor_spr.getInt(5);

					sprmac[cursor_spr.getInt(9)][0] = sprmac[cursor_spr
							.getInt(9)][0] + 1;
				}

				if ((sprmac[cursor_spr.getInt(10)][1] == 0.0 && sprmac[cursor_spr
						.getInt(10)][2] == 0.0)
						|| (sprmac[cursor_spr.getInt(10)][1] == cursor_spr
								.getInt(4) && sprmac[cursor_spr.getInt(10)][2] == cursor_spr
								.getInt(5))) {
					sprmac[cursor_spr.getInt(10)][1] = cursor_spr.getInt(2);
					sprmac[cursor_spr.getInt(10)][2] = cursor_spr.getInt(3);

					sprmac[cursor_spr.getInt(10)][0] = sprmac[cursor_spr
							.getInt(10)][0] + 1;
				}

				if ((sprmac[cursor_spr.getInt(11)][1] == 0.0 && sprmac[cursor_spr
						.getInt(11)][2] == 0.0)
						|| (sprmac[cursor_spr.getInt(11)][1] == cursor_spr
								.getInt(4) && sprmac[cursor_spr.getInt(11)][2] == cursor_spr
								.getInt(5))) {
					sprmac[cursor_spr.getInt(11)][1] = cursor_spr.getInt(2);
					sprmac[cursor_spr.getInt(11)][2] = cursor_spr.getInt(3);

					sprmac[cursor_spr.getInt(11)][0] = sprmac[cursor_spr
							.getInt(11)][0] + 1;
				}

			} while (cursor_spr.moveToNext());

		}
		
		double sumka = 0;
		// Adds the counts of every third slot from 1 (1, 4, 7 and so on), truncated to int. Slots
		// that were never used add nothing.
		for (int i = 1; i < cc2+1; i = i + 3) {
			
			System.out.println("sprmac[i=" + i + "]=" + sprmac[i][0]);
			if (sprmac[i][0] >= 1) {
				sumka = sumka + (int) sprmac[i][0];
			}
		}
		
		System.out.println("sumka=" + sumka);

		int T;
		int M;
		int T2;
		int M2;
		
		int przegub=0;
		// A start end whose M number is exactly 2 above its T number counts as a hinge, adding one
		// to sumka and one to przegub. The next loop does the same for the end node.
		if (cursor_spr.moveToFirst()) {
			do {
				T = cursor_spr.getInt(7);
				M = cursor_spr.getInt(8);
				System.out.println("asdsdgsdf11");
				if (M - T == 2) {
					sumka++;
					przegub++;
					System.out.println("sumka = " + sumka);

				}
			} while (cursor_spr.moveToNext());
		}
		
		if (cursor_spr.moveToFirst()) {
			do {
				T2 = cursor_spr.getInt(10);
				M2 = cursor_spr.getInt(11);
				System.out.println("asdsdgsdf22 T2 = " + T2 + "M2 =" + M2);
				if (M2 - T2 == 2) {
					System.out.println("asdsdgsdf");
					sumka++;
					przegub++;
				}
			} while (cursor_spr.moveToNext());
		}
		
		System.out.println("sumka=" + sumka);
		
		// Subtracts (last M2 − 3 − przegub) / 3 from the sum. For example, a last M2 of 12 with no
		// hinges gives (12 − 3 − 0) / 3 = 3.
		if ( cursor_spr.moveToLast()){
		double ttut=cursor_spr.getDouble(11);
		ttut=(ttut-3-przegub)/3;
		System.out.println("ilosc pretow ttut=" +ttut);
		sumka=sumka-ttut;
		}
		
		int smkspr = iloscelement;// PRĘTY
		
		// The model counts as connected when the adjusted sum reaches the number of elements.
		if (sumka >= smkspr) {
			nieciaglosc = 0;
		}
		
		System.out.println("sumka=" + sumka + "  smkspr=" + smkspr);
	
	// alertDialog sends the user back to the element screen. Setting czeker to 999 keeps rysowanie
	// from rotating rows.
	if(nieciaglosc == 1){
		alertDialog(); 
		czeker = 999;
		Cursor cursor = myDB.getAllRows();
		macierzAsem(cursor);
		cursor.close();
		
	}
	    int NN1;
		int TT1;
		int MM1;
		
		int NN2;
		int TT2;
		int MM2;
		// Counts every support flag equal to 0 over both ends of every row, so a fully fixed end
		// adds 3.
		podp = 0;
		if (cursor_spr.moveToFirst()) {
			do {
				
				NN1 = cursor_spr.getInt(12);
				TT1 = cursor_spr.getInt(13);
				MM1 = cursor_spr.getInt(14);
				if (NN1 == 0) {
					podp = podp + 1;
				}
				if (TT1 == 0) {
					podp = podp + 1;
				}
				if (MM1 == 0) {
					podp = podp + 1;
				}
				NN2 = cursor_spr.getInt(16);
				TT2 = cursor_spr.getInt(17);
				MM2 = cursor_spr.getInt(18);
				if (NN2 == 0) {
					podp = podp + 1;
				}
				if (TT2 == 0) {
					podp = podp + 1;
				}
				if (MM2 == 0) {
					podp = podp + 1;
				}

			} while (cursor_spr.moveToNext());
		}

		System.out.println("podp=" + podp);
		
		// Each end whose M number is more than 1 below its T number takes one off the held count.
		if (cursor_spr.moveToFirst()) {
			do {
				T = cursor_spr.getInt(7);
				M = cursor_spr.getInt(8);
				if (M - T < -1) {
					podp--;
				}
				T2 = cursor_spr.getInt(10);
				M2 = cursor_spr.getInt(11);
				if (M2 - T2 < -1) {
					podp--;
				}

			} while (cursor_spr.moveToNext());
		}		
			// Fewer than 3 held DOFs shows the dialog, and onCreate skips the analysis.
			if (podp < 3) {
				alertDialog2();
				czeker = 999;
			}
		
		//KONIEC SPRAWDZANIA NIECIĄGLOŚCI
     
    }

    /**
     * Recomputes L and n from the stored coordinates after obliczenia rotated and recentred them,
     * so the diagrams follow the drawn bar directions. Ex and Ey here are local arrays that hide
     * the fields, so the fields keep their values from assembly.
     */
    private void n10(Cursor cursor) {

		double Ex[][] = new double[100][2];
		double Ey[][] = new double[100][2];
		
		int elem = cursor.getCount();
		int nr_wiersza = 0;

		if (cursor.moveToFirst())
        do
        {
        	Ex[nr_wiersza][0] = (cursor.getDouble(2)) / (cursor.getDouble(28));
			Ex[nr_wiersza][1] = (cursor.getDouble(4)) / (cursor.getDouble(28));
			Ey[nr_wiersza][0] = (cursor.getDouble(3)) / (cursor.getDouble(28));
			Ey[nr_wiersza][1] = (cursor.getDouble(5)) / (cursor.getDouble(28));
			nr_wiersza++;
        }while (cursor.moveToNext());
		
        
		// The inner loop runs once (j = 0). n then uses the b1 and b2 it left behind.
		for (int i = 0; i < elem; i++)
        {
        	for (int j=0; j<1; j++)
        	{
        		b1 = Ex[i][j+1]-Ex[i][j];
				b2 = Ey[i][j+1]-Ey[i][j];
				
				double c1 = Math.pow(b1, 2);
				double c2 = Math.pow(b2, 2);
				L[i] = Math.pow((c1+c2), 0.5);
        	}
        	n[i][0] = b1/L[i];
			n[i][1] = b2/L[i];
        }
	}

	/**
	 * Builds the global stiffness matrix. For each row it reads A, E and I, the end coordinates
	 * and the six DOF numbers into the per-element fields. It then forms the local frame
	 * stiffness, turns it into global axes with the direction cosines, and adds it into Asem at
	 * the positions given by Edof. It also sets c and copies the rounded matrix into Asem2.
	 */
	private void macierzAsem(Cursor cursor) {
		int ii = 0;
		int elem = cursor.getCount();	
		if (cursor.moveToFirst()){
			do{
			A[ii] = cursor.getDouble(29);
			E[ii] = cursor.getDouble(30);
			// Column 31 is divided by 1000 before it is used as the second moment.
			I[ii] = cursor.getDouble(31) / 1000;
			System.out.println("basdfsdgffbfgvrgvxvvexeA=" + A + E + I + "male i="+ ii);
			ii++;
			// nr_wiersza is a field that is not reset, so assembly must run only once per
			// activity. Asem, baza and bazaprzem also accumulate.
			Ex[nr_wiersza][0] = (cursor.getDouble(2)) / (cursor.getDouble(28));  
			Ex[nr_wiersza][1] = (cursor.getDouble(4)) / (cursor.getDouble(28));
			Ey[nr_wiersza][0] = (cursor.getDouble(3)) / (cursor.getDouble(28));
			Ey[nr_wiersza][1] = (cursor.getDouble(5)) / (cursor.getDouble(28));

			int N1 = cursor.getInt(6);
			int T1 = cursor.getInt(7);
			int M1 = cursor.getInt(8);
			
			int N2 = cursor.getInt(9);
			int T2 = cursor.getInt(10);
			int M2 = cursor.getInt(11);
			int KAT_2;
			
			double OBC_N1;
			double OBC_T1;
			double OBC_M1;
			double OBC_N2;
			double OBC_T2;
			double OBC_M2;
			
			// The later loops over Asem start at 1, so DOF numbers are taken as starting at 1 and
			// row and column 0 stay unused.
			Edof[nr_wiersza][0] = N1;
			Edof[nr_wiersza][1] = T1;
			Edof[nr_wiersza][2] = M1;
			Edof[nr_wiersza][3] = N2;		
			Edof[nr_wiersza][4] = T2;
			Edof[nr_wiersza][5] = M2;
			
			KAT_2 = cursor.getInt(19);
			OBC_N1 = cursor.getDouble(20);
			OBC_T1 = cursor.getDouble(21);
			OBC_M1 = cursor.getDouble(22);
			OBC_N2 = cursor.getDouble(23);
			OBC_T2 = cursor.getDouble(24);
			OBC_M2 = cursor.getDouble(25);
			baza+=N1 + "||" + T1 +  "||" + M1 + "||" + N2 + "||" + T2 + "||" + M2 +"\n";
			bazaprzem+=OBC_N1 + "||" + OBC_T1 +  "||" + OBC_M1 + "||" + OBC_N2 + "||" + OBC_T2 + "||" + OBC_M2 + KAT_2 +"\n";
			nr_wiersza++;
       
			}while(cursor.moveToNext());
	
	}
		System.out.println(baza);
	
	

		// Length and direction cosines per element; the inner loop runs once. Example: start (0,
		// 0) and end (3, 4) give L = 5 and n = (0.6, 0.8).
		for (int i = 0; i < elem; i++) {
			for (int j = 0; j < 1; j++) {
				b1 = Ex[i][j + 1] - Ex[i][j];
				b2 = Ey[i][j + 1] - Ey[i][j];

				double c1 = Math.pow(b1, 2);
				double c2 = Math.pow(b2, 2);
				L[i] = Math.pow((c1 + c2), 0.5);
			}
			
			n[i][0] = b1 / L[i];
			n[i][1] = b2 / L[i];

			System.out.println("Ex\t" + Ex[i][0] + "\tEx1\t" + Ex[i][1] + "Ey\t" + Ey[i][0] +
					"\tEy1\t" + Ey[i][1] + "\tdlugosc l  "+ L[i] +
					"n[i][0]=" + n[i][0] + "n[i][1]="+n[i][1]);

		}

		for (int i = 0; i < elem; i++) {

			// Local stiffness of a 2D frame element in the order u1, v1, θ1, u2, v2, θ2. It has
			// axial EA/L terms and bending terms 12EI/L³, 6EI/L², 4EI/L and 2EI/L. For example, E
			// = 200, A = 1 and L = 2 give Kle[i][0][0] = 100.
			Kle[i][0][0]=E[i]*A[i]/L[i];
			Kle[i][0][1]=0;
			Kle[i][0][2]=0;
			Kle[i][0][3]=-E[i]*A[i]/L[i];
			Kle[i][0][4]=0;
			Kle[i][0][5]=0;
			Kle[i][1][0]=0;
			Kle[i][1][1]=12*E[i]*I[i]/(L[i]*L[i]*L[i]);
			Kle[i][1][2]=6*E[i]*I[i]/(L[i]*L[i]);
			Kle[i][1][3]=0;
			Kle[i][1][4]=-12*E[i]*I[i]/(L[i]*L[i]*L[i]);
			Kle[i][1][5]=6*E[i]*I[i]/(L[i]*L[i]);
			Kle[i][2][0]=0;
			Kle[i][2][1]=6*E[i]*I[i]/(L[i]*L[i]);
			Kle[i][2][2]=4*E[i]*I[i]/L[i];
			Kle[i][2][3]=0;
			Kle[i][2][4]=-6*E[i]*I[i]/(L[i]*L[i]);
			Kle[i][2][5]=2*E[i]*I[i]/L[i];
			Kle[i][3][0]=-E[i]*A[i]/L[i];
			Kle[i][3][1]=0;
			Kle[i][3][2]=0;
			Kle[i][3][3]=E[i]*A[i]/L[i];
			Kle[i][3][4]=0;
			Kle[i][3][5]=0;
			Kle[i][4][0]=0;
			Kle[i][4][1]=-12*E[i]*I[i]/(L[i]*L[i]*L[i]);
			Kle[i][4][2]=-6*E[i]*I[i]/(L[i]*L[i]);
			Kle[i][4][3]=0;
			Kle[i][4][4]=12*E[i]*I[i]/(L[i]*L[i]*L[i]);
			Kle[i][4][5]=-6*E[i]*I[i]/(L[i]*L[i]);
			Kle[i][5][0]=0;
			Kle[i][5][1]=6*E[i]*I[i]/(L[i]*L[i]);
			Kle[i][5][2]=2*E[i]*I[i]/L[i];
			Kle[i][5][3]=0;
			Kle[i][5][4]=-6*E[i]*I[i]/(L[i]*L[i]);
			Kle[i][5][5]=4*E[i]*I[i]/L[i];
			
		}
        
		for (int z=0; z<elem; z++){
			for (int i=0; i<6; i++){
				for (int j=0; j<6; j++){
					
					// Rounds every entry to four decimals by multiplying by 10000, rounding and
					// dividing. For example, 0.123456 becomes 1234.56, then 1235, then 0.1235. The
					// same step follows G, Gb and Asem, so terms below 0.00005 become 0.
					Kle[z][i][j]=Kle[z][i][j] * 10000;		
					Kle[z][i][j]=(double)Math.round(Kle[z][i][j]); 
					Kle[z][i][j]=Kle[z][i][j]/10000;
				}
			}
		}
		
		for (int i = 0; i < elem; i++) {

			// G = Kle · T. T rotates global translations into local ones with blocks [[cos, sin],
			// [−sin, cos]] and leaves the rotations unchanged. For example, column 0 of G is Kle
			// column 0 times cos plus Kle column 1 times −sin. Columns 2 and 5 are copied.
			G[i][0][0]=Kle[i][0][0]*n[i][0]+Kle[i][0][1]*(-n[i][1]);
			G[i][0][1]=Kle[i][0][0]*n[i][1]+Kle[i][0][1]*n[i][0];
			G[i][0][2]=Kle[i][0][2];
			G[i][0][3]=Kle[i][0][3]*n[i][0]+Kle[i][0][4]*(-n[i][1]);
			G[i][0][4]=Kle[i][0][3]*n[i][1]+Kle[i][0][4]*n[i][0];
			G[i][0][5]=Kle[i][0][5];
			
			G[i][1][0]=Kle[i][1][0]*n[i][0]+Kle[i][1][1]*(-n[i][1]);
			G[i][1][1]=Kle[i][1][0]*n[i][1]+Kle[i][1][1]*n[i][0];
			G[i][1][2]=Kle[i][1][2];
			G[i][1][3]=Kle[i][1][3]*n[i][0]+Kle[i][1][4]*(-n[i][1]);
			G[i][1][4]=Kle[i][1][3]*n[i][1]+Kle[i][1][4]*n[i][0];
			G[i][1][5]=Kle[i][1][5];
			
			G[i][2][0]=Kle[i][2][0]*n[i][0]+Kle[i][2][1]*(-n[i][1]);
			G[i][2][1]=Kle[i][2][0]*n[i][1]+Kle[i][2][1]*n[i][0];
			G[i][2][2]=Kle[i][2][2];
			G[i][2][3]=Kle[i][2][3]*n[i][0]+Kle[i][2][4]*(-n[i][1]);
			G[i][2][4]=Kle[i][2][3]*n[i][1]+Kle[i][2][4]*n[i][0];
			G[i][2][5]=Kle[i][2][5];
			
			G[i][3][0]=Kle[i][3][0]*n[i][0]+Kle[i][3][1]*(-n[i][1]);
			G[i][3][1]=Kle[i][3][0]*n[i][1]+Kle[i][3][1]*n[i][0];
			G[i][3][2]=Kle[i][3][2];
			G[i][3][3]=Kle[i][3][3]*n[i][0]+Kle[i][3][4]*(-n[i][1]);
			G[i][3][4]=Kle[i][3][3]*n[i][1]+Kle[i][3][4]*n[i][0];
			G[i][3][5]=Kle[i][3][5];
			
			G[i][4][0]=Kle[i][4][0]*n[i][0]+Kle[i][4][1]*(-n[i][1]);
			G[i][4][1]=Kle[i][4][0]*n[i][1]+Kle[i][4][1]*n[i][0];
			G[i][4][2]=Kle[i][4][2];
			G[i][4][3]=Kle[i][4][3]*n[i][0]+Kle[i][4][4]*(-n[i][1]);
			G[i][4][4]=Kle[i][4][3]*n[i][1]+Kle[i][4][4]*n[i][0];
			G[i][4][5]=Kle[i][4][5];
			
			G[i][5][0]=Kle[i][5][0]*n[i][0]+Kle[i][5][1]*(-n[i][1]);
			G[i][5][1]=Kle[i][5][0]*n[i][1]+Kle[i][5][1]*n[i][0];
			G[i][5][2]=Kle[i][5][2];
			G[i][5][3]=Kle[i][5][3]*n[i][0]+Kle[i][5][4]*(-n[i][1]);
			G[i][5][4]=Kle[i][5][3]*n[i][1]+Kle[i][5][4]*n[i][0];
			G[i][5][5]=Kle[i][5][5];

		}
		
		for (int z=0; z<elem; z++){
			for (int i=0; i<6; i++){
				for (int j=0; j<6; j++){
					
					G[z][i][j]=G[z][i][j] * 10000;		
					G[z][i][j]=(double)Math.round(G[z][i][j]); 
					G[z][i][j]=G[z][i][j]/10000;
				}
			}
		}
			
		for (int i = 0; i < elem; i++) {
			
			// Gb = Tᵀ · G, the element stiffness in global axes. Rows 0, 1 and 3, 4 mix the
			// translation rows of G with cos and sin. Rows 2 and 5, the rotations, are copied.
			Gb[i][0][0]=G[i][0][0]*n[i][0]+G[i][1][0]*(-n[i][1]);
			Gb[i][0][1]=G[i][0][1]*n[i][0]+G[i][1][1]*(-n[i][1]);
			Gb[i][0][2]=G[i][0][2]*n[i][0]+G[i][1][2]*(-n[i][1]);
			Gb[i][0][3]=G[i][0][3]*n[i][0]+G[i][1][3]*(-n[i][1]);
			Gb[i][0][4]=G[i][0][4]*n[i][0]+G[i][1][4]*(-n[i][1]);
			Gb[i][0][5]=G[i][0][5]*n[i][0]+G[i][1][5]*(-n[i][1]);
			
			Gb[i][1][0]=G[i][0][0]*n[i][1]+G[i][1][0]*n[i][0];
			Gb[i][1][1]=G[i][0][1]*n[i][1]+G[i][1][1]*n[i][0];
			Gb[i][1][2]=G[i][0][2]*n[i][1]+G[i][1][2]*n[i][0];
			Gb[i][1][3]=G[i][0][3]*n[i][1]+G[i][1][3]*n[i][0];
			Gb[i][1][4]=G[i][0][4]*n[i][1]+G[i][1][4]*n[i][0];
			Gb[i][1][5]=G[i][0][5]*n[i][1]+G[i][1][5]*n[i][0];
			
			Gb[i][2][0]=G[i][2][0];
			Gb[i][2][1]=G[i][2][1];
			Gb[i][2][2]=G[i][2][2];
			Gb[i][2][3]=G[i][2][3];
			Gb[i][2][4]=G[i][2][4];
			Gb[i][2][5]=G[i][2][5];
			
			Gb[i][3][0]=G[i][3][0]*n[i][0]+G[i][4][0]*(-n[i][1]);
			Gb[i][3][1]=G[i][3][1]*n[i][0]+G[i][4][1]*(-n[i][1]);
			Gb[i][3][2]=G[i][3][2]*n[i][0]+G[i][4][2]*(-n[i][1]);
			Gb[i][3][3]=G[i][3][3]*n[i][0]+G[i][4][3]*(-n[i][1]);
			Gb[i][3][4]=G[i][3][4]*n[i][0]+G[i][4][4]*(-n[i][1]);
			Gb[i][3][5]=G[i][3][5]*n[i][0]+G[i][4][5]*(-n[i][1]);
			
			Gb[i][4][0]=G[i][3][0]*n[i][1]+G[i][4][0]*n[i][0];
			Gb[i][4][1]=G[i][3][1]*n[i][1]+G[i][4][1]*n[i][0];
			Gb[i][4][2]=G[i][3][2]*n[i][1]+G[i][4][2]*n[i][0];
			Gb[i][4][3]=G[i][3][3]*n[i][1]+G[i][4][3]*n[i][0];
			Gb[i][4][4]=G[i][3][4]*n[i][1]+G[i][4][4]*n[i][0];
			Gb[i][4][5]=G[i][3][5]*n[i][1]+G[i][4][5]*n[i][0];
			
			Gb[i][5][0]=G[i][5][0];
			Gb[i][5][1]=G[i][5][1];
			Gb[i][5][2]=G[i][5][2];
			Gb[i][5][3]=G[i][5][3];
			Gb[i][5][4]=G[i][5][4];
			Gb[i][5][5]=G[i][5][5];

		}	
			
		for (int z=0; z<elem; z++){
			for (int i=0; i<6; i++){
				for (int j=0; j<6; j++){
					
					Gb[z][i][j]=Gb[z][i][j] * 10000;		
					Gb[z][i][j]=(double)Math.round(Gb[z][i][j]); 
					Gb[z][i][j]=Gb[z][i][j]/10000;
				}
			}
		}	
		
		for(int z=0;  z<elem; z++){
		   for(int i=0;  i<6; i++){
		          for(int j=0;  j<6;j++){
		              
		              Ke[z][i][j]=G[z][i][j]*Kle[z][i][j];

		          }
		      }
		}

		// Adds each global element entry at the DOF pair taken from Edof, so a DOF number shared
		// by two elements collects the stiffness of both.
		for(int z=0;  z<elem; z++){
		   for(int i=0;  i<6; i++){
		          for(int j=0;  j<6;j++){
		         Asem[(int)Edof[z][i]][(int)Edof[z][j]]=Gb[z][i][j]+Asem[(int)Edof[z][i]][(int)Edof[z][j]];

		          }
		      }
		}
		// c is taken from the M columns only, so the highest DOF number is expected in an M
		// column, and c = highest + 1. For example, DOFs 1 to 9 give c = 10.
		for (int j = 0; j < elem; j++) {
			if (Edof[j][2] > c) {
				c = Edof[j][2];
			}

			if (Edof[j][5] > c) {
				c = Edof[j][5];
			}

		}
		c = c + 1;
		System.out.println("c=" + c);
		System.out.println("Macierz Asem");
		// Rounds rows and columns 1 to c − 1 and copies them to Asem2 before wykreslanie_podpor
		// shifts Asem.
		for (int z = 1; z < c; z++) {
			for (int i = 1; i < c; i++) {

				Asem[z][i] = Asem[z][i] * 10000;
				Asem[z][i] = (double) Math.round(Asem[z][i]);
				Asem[z][i] = Asem[z][i] / 10000;

				Asem2[z][i] = Asem[z][i];

			}

		}

		// A c × c copy used only for the log output.
		Matrix Asemmx = new Basic2DMatrix((int) c, (int) c);

		for (int f = 1; f <= c; f++) {
			for (int g = 1; g <= c; g++) {
				Asemmx.set(f - 1, g - 1, Asem[f][g]);
			}
		}
		System.out.println(Asemmx);

}

	/**
	 * Collects the held DOF numbers in be from the support flags and sorts them. It then removes
	 * those rows and columns from Asem by shifting the rest up and left, and inverts what remains
	 * into b11. The start support is read only from the first row; end supports are read from
	 * every row.
	 */
	private void wykreslanie_podpor(Cursor cursor) {
			 int elem = cursor.getCount();
			
			   double krksin;
	       	
	       if(cursor.moveToFirst()){
	    	   
			// |sin| of the support angle, rounded to three decimals so a vertical or horizontal
			// orientation compares exactly with 1 or 0. For example, an angle of π/2 gives 1.0 and
			// an angle of 0 gives 0.0.
			double krk = cursor.getDouble(15);
			krksin = Math.abs(Math.sin(krk)) * 1000;
			krksin = Math.round(krksin);
			krksin = (krksin) / 1000;
	       	
			// With a held N flag and a free T, the held DOF follows the angle: the N DOF for |sin|
			// = 1, the T DOF for |sin| = 0, and the N DOF otherwise. With T also held, the N DOF
			// is used. DOFs that are not held go to beobc.
			if (cursor.getInt(12) == 0) {

				if (cursor.getInt(13) == 1) {

					if (krksin == 1) {
						be[ilosc_be] = cursor.getInt(6);
					} else if (krksin == 0) {
						be[ilosc_be] = cursor.getInt(7);
					} else {
						be[ilosc_be] = cursor.getInt(6);
					}
				} else {
					be[ilosc_be] = cursor.getInt(6);
				}
				ilosc_be = ilosc_be + 1;
			} else {
				beobc[ilosc_beobc] = cursor.getInt(6);
				ilosc_beobc = ilosc_beobc + 1;
			}
				
			if (cursor.getInt(13) == 0) {

				be[ilosc_be] = cursor.getInt(7);

				ilosc_be = ilosc_be + 1;
			} else {
				beobc[ilosc_beobc] = cursor.getInt(7);
				ilosc_beobc = ilosc_beobc + 1;
			}

			if (cursor.getInt(14) == 0) {
				be[ilosc_be] = cursor.getInt(8);

				ilosc_be = ilosc_be + 1;
			} else {

				beobc[ilosc_beobc] = cursor.getInt(8);
				ilosc_beobc = ilosc_beobc + 1;
			}
			}
			
			if (cursor.moveToFirst()) {
				do{
				double krk = cursor.getDouble(19);
				krksin = Math.abs(Math.sin(krk)) * 1000;
				double krkcos = Math.abs(Math.cos(krk))*1000;
				krksin=Math.round(krksin);
				krksin=(krksin)/1000;
               
				krkcos=Math.round(krkcos);
				krkcos=krkcos/1000;
				

				// Same rule for the end node of each row, except that an angle that is neither 0
				// nor vertical picks the T DOF here.
				if (cursor.getInt(16) == 0) {

					if (cursor.getInt(17) == 1) {

						if (krksin == 1) {
							be[ilosc_be] = cursor.getInt(9);
						} else if (krksin == 0) {
							be[ilosc_be] = cursor.getInt(10);
						}
						else {
							System.out.println("podpora przesuwna pod katem");
							be[ilosc_be] = cursor.getInt(10);
						}
					} else {
						be[ilosc_be] = cursor.getInt(9);
					}

					ilosc_be = ilosc_be + 1;
				} else {
					beobc[ilosc_beobc] = cursor.getInt(9);
					ilosc_beobc = ilosc_beobc + 1;
				}
					
				if (cursor.getInt(17) == 0) {

					be[ilosc_be] = cursor.getInt(10);

					ilosc_be = ilosc_be + 1;
				} else {

					beobc[ilosc_beobc] = cursor.getInt(10);
					ilosc_beobc = ilosc_beobc + 1;
				}

				if (cursor.getInt(18) == 0) {
					be[ilosc_be] = cursor.getInt(11);

					ilosc_be = ilosc_be + 1;
				} else {
					beobc[ilosc_beobc] = cursor.getInt(11);
					ilosc_beobc = ilosc_beobc + 1;
				}

			}while (cursor.moveToNext());
			}
			
			// Marks DOFs 0 to c − 1 as free, then clears each entry named in be. The unused tail
			// of be holds 0, so slot 0 is cleared too. The free DOFs are then written to beobc in
			// ascending order, replacing its earlier contents.
			double[] wolne_dof = new double[(int) c];
			for (int j = 0; j < c; j++) {
				wolne_dof[j] = 1;
			}

			for (int j = 0; j < wolne_dof.length; j++) {
				wolne_dof[(int) be[j]] = 0;
			}

			int Kk = 0;
			for (int j = 0; j < c; j++) {
				if (wolne_dof[j] == 1) {
					beobc[Kk] = j;
					Kk++;
				}
			}

			// k counts the nonzero entries among the first c entries of be. The sort below assumes
			// those entries are at the front.
			k = 0;
			
			for (int i = 0; i < c; i++) {
				if (be[i] != 0) {
					k++;
				}
			}

			// SORTOWANIE TABLICY
			for (int i = 0; i < k; i++) {

				// Bubble sort of the first k entries in ascending order; for example, {9, 7, 8}
				// becomes {7, 8, 9}. The removal steps below need this order.
				for (int j = 0; j < k - i - 1; j++) {
					if (be[j] > be[j + 1]) {
						int d = (int) be[j];
						be[j] = be[j + 1];
						be[j + 1] = d;
					}
				}
			}
			System.out.println("be==" + be[0] + "|" + be[1] +"|"+ be[2] + "|" + be[3] +"|"+ be[4] + "|" + be[5]);
			System.out.println("beobc=="+ beobc[0]+"|"+beobc[1] + "|" + beobc[2] +"|"+ beobc[3] +"|"+ beobc[4]+"|" +
			beobc[5] +"|"+ beobc[6] + "|"+beobc[7]+"|" + beobc[8] +"|"+ beobc[9]);
			
			// Removes the held rows one by one. Each earlier removal shifts later rows up by one,
			// so held DOF be[id] now sits at row be[id] − id, and every row from there moves up.
			// Example with held {7, 8, 9}: each pass removes the row now at 7.
			for (int id = 0; id < k; id++) {

				for (int i = 1; i < c; i++) {
					for (int j = 1; j < c; j++) {

						if (be[id] - id <= i) {
							Asem[i][j] = Asem[i + 1][j];
						}
					}
				}
			}
				
				// c is recomputed from Edof because the next loop lowers it by one per removed
				// column. After that loop, c − 1 is the free DOF count. For example, c = 10 with 3
				// held DOFs ends at c = 7 and cc = 6.
				c = 0;
				for (int j = 0; j < elem; j++) {
					if (Edof[j][2] > c) {
						c = Edof[j][2];
					}

					if (Edof[j][5] > c) {
						c = Edof[j][5];
					}

				}
				c = c + 1;

				// SKREŚLANIE WIERSZA I KOLUMNY (PODPÓR) W MACIERZY ASEM
				// ------------------------------------------------------

				for (int id = 0; id < k; id++) {
					c = c - 1;
					for (int i = 1; i < c; i++) {
						for (int j = 1; j < c; j++) {

							if (be[id] - id <= j) {

								Asem[i][j] = Asem[i][j + 1];
							}
						}
					}
				}
					int cc = (int) (c - 1);
					
					// Copies the reduced cc × cc block (rows and columns 1 to cc) into a la4j
					// matrix and stores its inverse in b11.
					Matrix Asemm = new Basic2DMatrix(cc, cc);
					for (int f = 1; f <= cc; f++) {
						for (int g = 1; g <= cc; g++) {
							Asemm.set(f - 1, g - 1, Asem[f][g]);
						}
					}
					System.out.println(Asemm);
					
					System.out.println("TUTAJ WYWALA BLLAD INWERSJI111");

					MatrixInverter inverter = Asemm.withInverter(LinearAlgebra.INVERTER);
					Matrix b10 = inverter.inverse();
					b11 = b10;
					System.out.println("TUTAJ WYWALA BLLAD INWERSJI22");
				}

	
   /**
    * Builds the global load vector obc from the nodal loads and the equivalent nodal loads of
    * distributed loads. It then copies the entries at the free DOFs into obc_wolne and turns k
    * into the free DOF count. It depends on Ex, Ey, L, n, Edof, beobc and k from the two earlier
    * steps.
    */
   private void obciazenia(Cursor cursor) {

	   int elem = cursor.getCount();
		
		// Recomputed because wykreslanie_podpor left c lowered.
		c = 0;
		for (int j = 0; j < elem; j++) {
			if (Edof[j][2] > c) {
				c = Edof[j][2];
			}
			
			if (Edof[j][5] > c) {
				c = Edof[j][5];
			}
			
		}
		
		c=c+1;
		
		for(int i=0; i<c; i++){
	        obc[i]=0;
	    }
		
		// Nonzero nodal loads are written, not added, so a later row with a load at the same DOF
		// replaces the earlier value.
		if (cursor.moveToFirst())
	        do
	        {

				if (cursor.getDouble(20)!= 0)
		            obc[cursor.getInt(6)]=cursor.getDouble(20);
		        
				if (cursor.getDouble(21)!= 0)
		            obc[cursor.getInt(7)]=cursor.getDouble(21);
		        
				if (cursor.getDouble(22)!= 0)
		            obc[cursor.getInt(8)]=cursor.getDouble(22);
		            
				if (cursor.getDouble(23)!= 0)
		            obc[cursor.getInt(9)]=cursor.getDouble(23);
		            
				if (cursor.getDouble(24)!= 0){
		            obc[cursor.getInt(10)]=cursor.getDouble(24);
				}
				if (cursor.getDouble(25)!= 0){
		            obc[cursor.getInt(11)]=cursor.getDouble(25);
				}
	        	}while (cursor.moveToNext());
		
		for(int i=0; i<elem; i++){
        	for (int j=0; j<2; j++)
        	{
        		obcrozl[i][j] = 0;
        	}
        }
		
		
		if (cursor.moveToFirst()) {
			int i = 0;
			do {
				double obcrozli[][] = new double[100][100];
				double mak[][] = new double[100][100];
				mak[0][0] = (Ex[i][0] - Ex[i][1]);
				mak[0][1] = -(Ey[i][0] - Ey[i][1]);
				mak[1][0] = (Ey[i][0] - Ey[i][1]);
				mak[1][1] = (Ex[i][0] - Ex[i][1]);
				// Resolves the distributed load into bar axes. With dx = x1 − x2 = −L·cos and dy =
				// −L·sin, the first value reduces to qx·cos + qy·sin (along the bar) and the
				// second to qy·cos − qx·sin (across it). Example: a horizontal bar drawn left to
				// right with qy = 2 gives (0, 2).
				obcrozli[i][0] = cursor.getDouble(26) * L[i];
				obcrozli[i][1] = cursor.getDouble(27) * L[i];
				obcrozl[i][0] = -(obcrozli[i][0] * (Ex[i][0] - Ex[i][1]) + obcrozli[i][1]
						* (Ey[i][0] - Ey[i][1]))
						/ (L[i] * L[i]);
				obcrozl[i][1] = -(obcrozli[i][0] * (-(Ey[i][0] - Ey[i][1])) + obcrozli[i][1]
						* ((Ex[i][0] - Ex[i][1])))
						/ (L[i] * L[i]);
				i++;
			} while (cursor.moveToNext());
		}

		// PRZYKLADANIE WARTOSCI OBC ROZLOZONYCH DO WSPOLRZEDNYCH DOF NA OSI X
		// i Y
		for (int i = 0; i < elem; i++) {
			// Equivalent nodal loads of a uniform load. Each end gets half of q·L, turned back
			// into global x and y, and the transverse part adds end moments of +q·L²/12 and
			// −q·L²/12. For example, q = 2 across a horizontal bar with L = 3 adds 3 to each end's
			// y DOF and ±1.5 to the moments.
			obc[(int)Edof[i][0]] = obc[(int)Edof[i][0]] - obcrozl[i][1] / 2 * L[i]
					* n[i][1] + obcrozl[i][0] / 2 * L[i] * n[i][0];
			obc[(int)Edof[i][1]] = obc[(int)Edof[i][1]] + obcrozl[i][1] / 2 * L[i]
					* n[i][0] + obcrozl[i][0] / 2 * L[i] * n[i][1];
			obc[(int)Edof[i][2]] = obc[(int)Edof[i][2]] + obcrozl[i][1] / 12 * L[i]* L[i];
			obc[(int)Edof[i][3]] = obc[(int)Edof[i][3]] - obcrozl[i][1] / 2 * L[i]	* n[i][1] + 
					                                     obcrozl[i][0] / 2 * L[i] * n[i][0];
			obc[(int)Edof[i][4]] = obc[(int)Edof[i][4]] + obcrozl[i][1] / 2 * L[i]
					* n[i][0] + obcrozl[i][0] / 2 * L[i] * n[i][1];
			obc[(int)Edof[i][5]] = obc[(int)Edof[i][5]] - obcrozl[i][1] / 12 * L[i]* L[i];
			
		}
		// k becomes the number of free degrees of freedom
		k = (int) (c - k - 1);
		// Copies obc at each free DOF. For example, c = 10 with 3 held DOFs gives k = 6, and
		// entries 0 to 5 come from DOFs beobc[0] to beobc[5].
		for (int i = 1; i <= k; i++) {
			obc_wolne.set(i-1, obc[(int) beobc[i-1]]);
		}
		}

   /**
    * Solves for displacements and computes the reactions. For each element it then computes the
    * axial force, shear and bending moment at 50 points along it. Afterwards it rotates the rows
    * back with obrot, recentres them and refreshes n through n10 so the diagrams match the
    * drawing.
    */
   private void obliczenia(Cursor cursor) {
	   int elem = cursor.getCount();
	   
	   //ROZWIĄZYWANIE UKŁADU RÓWAN  K * D = F
	   //------------------------------------------------
	   
	   Vector obc_wektor = new BasicVector(k);
		
		// Trims the 100-slot load vector to the k free DOFs so its size matches b11.
		for (int i = 1; i <= k; i++) {
			obc_wektor.set(i-1, obc_wolne.get(i-1));
		}

		System.out.println("obc_wektor wektor obciazen" + obc_wektor);
		      // b11 is the inverse of the reduced stiffness, so this gives the free displacements
		      // for the loads in obc_wektor.
		      wynik = b11.multiply(obc_wektor);
						
		System.out.print("wynik przemieszcze\u0192" + wynik);

		double[] wynikk = new double[k];

		for (int i = 0; i < k; i++) {
			wynikk[i] = wynik.get(i);
		}
		c = 0;
		for (int j = 0; j < elem; j++) {
			if (Edof[j][2] > c) {
				c = Edof[j][2];
			}

			if (Edof[j][5] > c) {
				c = Edof[j][5];
			}

		}
		c = c + 1;
		double wynikprzem[] = new double[(int)c];
		
		// Expands the free displacements to all DOFs. Held ones get 0, and free ones take wynikk
		// in ascending DOF order, the same order beobc and the reduced matrix use. Example: c = 10
		// with held {7, 8, 9} fills DOFs 1 to 6 from wynikk and leaves 7 to 9 at 0.
		for (int i = 1; i < c; i++) {
			wynikprzem[i] = 1;
		}

		for (int i = 0; i < c; i++) {
			if (be[i] != 0) {
				wynikprzem[(int)be[i]] = 0;
			}
		}

		int jj = 0;

		for (int i = 1; i < c; i++) {
			if (wynikprzem[i] == 1) {
				wynikprzem[i] = wynikk[jj];
				jj++;
			}
		}

		// Reactions r = K·d − f, using the full matrix Asem2. At free DOFs the result is about
		// zero; at held ones it is the support force.
		int u = (int) c - 1;
		Vector f = new BasicVector(u);
		Vector d = new BasicVector(u);
		
		Matrix K = new Basic2DMatrix(u, u);
		for (int i = 1; i <= u; i++) {
			f.set(i - 1, obc[i]);
			d.set(i - 1, wynikprzem[i]);
			for (int j = 1; j <= u; j++) {
				K.set(i - 1, j - 1, Asem2[i][j]);
			}
		}
		
		Vector c2 = new BasicVector(u);
			c2 = K.multiply(d);
			c2 = c2.subtract(f);

		System.out.println("wektor reakcji wezlowych" + c2);

		for (int j = 0; j < c - 1; j++) {
			QQ[j + 1] = c2.get(j);
		}
		// Ed gathers each element's six global displacements through its DOF numbers.
		double Ed[][] = new double[100][6];
		// PRZEPISYWANIE PRZEMIESZCZEN ZALEZNIE OD Edof
		// zmienna Ed
		for (int i = 0; i < elem; i++) {
			for (int j = 0; j < 6; j++) {
				Ed[i][j] = wynikprzem[(int) (Edof[i][j])];
			}
		}

		// DLA KAZDEGO ELEMENTU O DANYCH Edof WYLICZ SILY WEWNETRZNE
		for (int i = 0; i < elem; i++) {
			// Maps the six shape coefficients m0 to m5 to local end displacements, where u(x) =
			// m0·x + m3 and v(x) = m1·x³ + m2·x² + m4·x + m5. The rows give u(0), v(0), v′(0),
			// u(L), v(L) and v′(L). Its inverse C1 turns end displacements into coefficients.
			Matrix C = new Basic2DMatrix(
					new double[][]{ 
					{0, 0, 0, 1, 0, 0},
				    {0, 0, 0, 0, 0, 1},
				    {0, 0, 0, 0, 1, 0},
				    {L[i], 0, 0, 1, 0, 0},
				    {0, L[i]*L[i]*L[i], L[i]*L[i], 0, L[i], 1},
				    {0, 3*L[i]*L[i], 2*L[i], 0, 1, 0}
                  });
				
			// Rotates the global end displacements into bar axes, using the same cos and sin as
			// the stiffness transformation.
			Matrix G1 = new Basic2DMatrix(
				new double[][] { 
					{n[i][0], n[i][1], 0, 0, 0, 0}, 
					{-(n[i][1]), n[i][0], 0, 0, 0, 0}, 
					{0, 0, 1, 0, 0, 0},
					{0, 0, 0, n[i][0], n[i][1], 0}, 
					{0, 0, 0, -(n[i][1]), n[i][0], 0}, 
					{0, 0, 0, 0, 0, 1} });
 
			Matrix C1 = C.withInverter(LinearAlgebra.INVERTER).inverse();
			Vector v = new BasicVector(6);
			for (int j = 0; j < 6; j++) {
				v.set(j, Ed[i][j]);
			}
			// Values of the load's particular solution at x = L for u, v and v′: −qa·L²/(2EA),
			// qt·L⁴/(24EI) and qt·L³/(6EI); all are zero at x = 0. Subtracting them leaves the end
			// values that the cubic and linear parts must match.
			Vector qxqy = new BasicVector(new double[] {	0, 
					                                        0,
					                                        0,
					                                        -obcrozl[i][0]*L[i]*L[i]/(2*E[i]*A[i]), 
					                                        obcrozl[i][1]*L[i]*L[i]*L[i]*L[i]/(24*E[i]*I[i]),
					                                        obcrozl[i][1]*L[i]*L[i]*L[i]/(6*E[i]*I[i])});
			
			Vector x = G1.multiply(v).subtract(qxqy);

			Vector M = C1.multiply(x);

			// AA holds the axial coefficients (m0, m3), and BB the bending ones (m1, m2, m4, m5).
			Vector AA = new BasicVector(new double[] { M.get(0), M.get(3) });
			Vector BB = new BasicVector(new double[] { M.get(1), M.get(2), M.get(4),
					M.get(5) });

			Vector X = new BasicVector(50);
			Vector zz = new BasicVector(50);

			// Sample points x_j = L·j/49, giving 50 points from 0 to L inclusive. For L = 4.9 the
			// step is 0.1.
			for (int j = 0; j < 50; j++) {
				X.set(j, ((L[i]) / 49) * j);
				zz = X.multiply(X.get(j));
			}
			
			// Rows [x, 1] give u(x) = m0·x + m3, and rows [1, 0] give u′(x) = m0. V1 rows [x³, x²,
			// x, 1] evaluate v(x).
			Matrix aaa = new Basic2DMatrix(50, 2);
			Matrix aaa2 = new Basic2DMatrix(50, 2);

			Matrix V1 = new Basic2DMatrix(50, 4);
			
			for (int j = 0; j < 50; j++) {
				aaa.set(j, 0, X.get(j));
				aaa.set(j, 1, 1);

				aaa2.set(j, 0, 1);
				aaa2.set(j, 1, 0);
				V1.set(j, 0, (Math.pow(X.get(j), 3)));
				V1.set(j, 1, (Math.pow(X.get(j), 2)));
				V1.set(j, 2, (X.get(j)));
				V1.set(j, 3, 1);

			}

			Vector bb = new BasicVector(50);
			Vector dd = new BasicVector(50);
			 bb = aaa.multiply(AA);

			dd = aaa2.multiply(AA);

			bb.subtract(zz.multiply((obcrozl[i][0]) / (2 * E[i] * A[i])));
			Vector du = new BasicVector(50);

			// Axial strain u′ minus the load term qa·x/(EA). N below is EA times this.
			du = dd.subtract(X.multiply((obcrozl[i][0]) / (E[i] * A[i])));

			Vector V12 = new BasicVector(50);

			for (int j = 0; j < 50; j++) {
				V12.set(j, ((Math.pow(X.get(j), 4))) / (24 * E[i] * I[i])
						* obcrozl[i][1]);
			}

			Vector VV = V1.multiply(BB);
			
						VV.add(V12);

			Matrix VV1 = new Basic2DMatrix(50, 4);
			Vector x2 = new BasicVector(50);

			// Rows [6x, 2, 0, 0] give v″(x) = 6·m1·x + 2·m2. The load adds qt·x²/(2EI), and MF =
			// −EI·v″.
			for (int j = 0; j < 50; j++) {
				VV1.set(j, 0, 6 * (X.get(j)));
				VV1.set(j, 1, 2);
				VV1.set(j, 2, 0);
				VV1.set(j, 3, 0);
				x2.set(j, (Math.pow(X.get(j), 2)));
			}
			x2 = x2.multiply((obcrozl[i][1]) / (2 * E[i] * I[i]));
			Vector d2v = new BasicVector(50);
			
			d2v = VV1.multiply(BB);
			 
			 d2v=d2v.add(x2);

			// Rows [6, 0, 0, 0] give v‴ = 6·m1. The load adds qt·x/(EI), and T = −EI·v‴.
			Matrix W11 = new Basic2DMatrix(50, 4);

			for (int j = 0; j < 50; j++) {
				W11.set(j, 0, 6);
				W11.set(j, 1, 0);
				W11.set(j, 2, 0);
				W11.set(j, 3, 0);
			}

			Vector d3v = W11.multiply(BB);
			d3v = d3v.add(X.multiply((obcrozl[i][1]) / (E[i] * I[i])));

			Vector N = new BasicVector(50);
			Vector MF = new BasicVector(50);
			Vector T = new BasicVector(50);
			N = du.multiply(E[i]*A[i]);

			MF = d2v.multiply(-(E[i] * I[i]));

			T = d3v.multiply(-(E[i] * I[i]));
			System.out.println("Wektor sil wystepuj\u00e0cych w precie");

			System.out.println(N);

			System.out.println(T);

			System.out.println(MF);

			// Rows are filled in the order elements are processed. ilosc_policzonych is never
			// reset, so this must run once per activity, and at most 100 elements fit.
			for (int j = 0; j < 50; j++) {
				MM[ilosc_policzonych][j] = MF.get(j);
				TT[ilosc_policzonych][j] = T.get(j);
				NN[ilosc_policzonych][j] = N.get(j);
			}
			ilosc_policzonych += 1;

		}
		
		
		// kat_do_obrotu is 2π minus the angle used in rysowanie, and obrot turns by 2π minus its
		// argument, so this call turns by the original angle and undoes the earlier turn. For
		// example, an angle of π/6 was applied as 2π − π/6 and is undone here by π/6. With no
		// earlier rotation, it turns by a full 2π.
		this.obrot(myDB.getAllRows(), kat_do_obrotu, numer_spr_zew_zmienna);
		
		Cursor cursor2 = myDB.getAllRows();
		centrowanie(cursor2);
		cursor2 = myDB.getAllRows();
		// n10 brings L and n in line with the rotated-back coordinates that the diagrams use.
		n10(cursor2);
		cursor2.close();

	}

	/**
	 * Rotates every stored row about the origin by 2π − KAT_1, which equals −KAT_1, and writes it
	 * back. KAT_1 is also subtracted from both support angles, and the end loads in columns 23 and
	 * 24 and the distributed loads are turned by KAT_1. Example: KAT_1 = π/2 maps point (10, 0) to
	 * (0, −10), and N = 5, T = 0 becomes N = 0, T = −5.
	 */
	private void obrot(Cursor cursor, double KAT_1, int numer_spr) {
		System.out.println("FUNKCJA OBROTU  1111111111111111111111111111111111111");

		if (cursor.moveToFirst()){
			double cos2 = Math.cos(KAT_1);
			double sin2 = Math.sin(KAT_1); 
			double kat = ((2 * Math.PI) - KAT_1);
			double Xmin=cursor.getInt(2);
			double Ymin=cursor.getInt(3);
			double Xmax=cursor.getInt(4);
			double Ymax=cursor.getInt(5);
	        double cos=Math.cos(kat);
			double sin=Math.sin(kat);
			double PX1;
			double PY1;
			
			double PX2;
			double PY2;
			
			double X1;
			double Y1;
			double X2;
			double Y2;

		do{
	         									// Coordinates are read with getInt, so fractional
	         									// parts are dropped before the rotation. The rotated
	         									// values are written back as doubles.
	         									X1=cursor.getInt(2);
	            								Y1=cursor.getInt(3);
	            								X2=cursor.getInt(4);
	            								Y2=cursor.getInt(5);
	            								
	            								double N=cursor.getDouble(23);
	            								double T=cursor.getDouble(24);
	            								double rozl_X=cursor.getDouble(26);
	            								double rozl_Y=cursor.getDouble(27);

	            								 PX1=X1*cos-Y1*sin;
	            								 PY1=X1*sin+Y1*cos;
	            								 PX2=X2*cos-Y2*sin;
	            								 PY2=X2*sin+Y2*cos;
	                                                           
	            								 
	            								 double rozl_Ywynik=rozl_Y*cos2-rozl_X*sin2;
	            								 double rozl_Xwynik=rozl_Y*sin2+rozl_X*cos2;
	            								 
	            								 double N_wynik=N*cos2+T*sin2;
	            								 double T_wynik=-N*sin2+T*cos2;
	            								 int numer = cursor.getInt(0);
	            							 	 // (2π − kat) equals KAT_1, so each support angle is
	            							 	 // reduced by KAT_1.
	            							 	 double katwpr1=cursor.getDouble(15)-((2 * Math.PI) - kat);
												 double katwpr2=cursor.getDouble(19)-((2 * Math.PI) - kat);
												 
	            							 	myDB.updateRow(numer,0, PX1,PY1,PX2,PY2,
	            										cursor.getInt(6), cursor.getInt(7),
	            										cursor.getInt(8), cursor.getInt(9),
	            										cursor.getInt(10),cursor.getInt(11),
	            										cursor.getInt(12), cursor.getInt(13),
	            										cursor.getInt(14), katwpr1,				
	            										cursor.getInt(16),cursor.getInt(17),
	            										cursor.getInt(18), katwpr2,
	            										cursor.getDouble(20),cursor.getDouble(21),
	            										cursor.getDouble(22),N_wynik,
	            										T_wynik,cursor.getDouble(25),
	            										rozl_Xwynik,rozl_Ywynik,
	            										cursor.getDouble(28),cursor.getDouble(29),
	            										cursor.getDouble(30),cursor.getDouble(31));

}while (cursor.moveToNext());
		}
		
	}


	//ALERT DIALOG
    //-----------------------------------------------

    private void alertDialog() {
    	// Pressing OK closes the database and finishes this activity before starting USUN, the
    	// same sequence the On_Click navigation handlers use.
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	String kk=getString(R.string.alertdialog);
    	builder.setMessage(""+kk);
    	
    	 builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
    	      public void onClick(DialogInterface dialog, int which) {
    	      	System.gc();
    	      	myDB.close();
    	      	finish();
    	      	startActivity(new Intent(WYNIK.this,USUN.class));   			
    	          dialog.dismiss();

    	      }
    	     });
    	    	 
    	    AlertDialog alert = builder.create();

    	    alert.show();
    
    }
//ALERT DIALOG2
	//-----------------------------------------------

	private void alertDialog2() {
		// This only dismisses. The analysis has been skipped.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		String kk = getString(R.string.alertdialog2);
		builder.setMessage("" + kk);

		builder.setNegativeButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();

					}
				});

		AlertDialog alert = builder.create();

		alert.show();

	}
    
    //CENTROWANIE
	//-------------------------------------------
    private void centrowanie(Cursor cursor) {
    	// Recentres the model on the screen. It takes the bounding box of all endpoints in screen
    	// pixels (coordinate × px + pan), then shifts the stored coordinates so the box sits in
    	// the middle. Dividing by px turns the pixel shift into stored units, and the int cast
    	// truncates it. Example: dw = 480, px = 1, no pan and x from 100 to 200 give (480 − 100)/2
    	// − 100 = 90, so x becomes 190 to 290, centred on 240.
    	Display currentDisplay = getWindowManager().getDefaultDisplay();
    	float dw = currentDisplay.getWidth();
    	float dh = currentDisplay.getHeight();
    		double minX=9999;
    		double maxX=0;
    		double minY=99999;
    		double maxY=0;
    		double downx;
    		double downy;
    		double upx;
    		double upy;
    		int przesX;
    		int przesY;
    	
    	if(cursor.moveToFirst()){
    		do{
    		downx=cursor.getDouble(2)*px + przes_x;
    		downy=cursor.getDouble(3)*px + przes_y;
    		upx=cursor.getDouble(4)*px + przes_x;
    		upy=cursor.getDouble(5)*px + przes_y;
    		if(downx<minX) minX=downx;
    		if(upx<minX) minX=upx;
    		if(downy<minY) minY=downy;
    		if(upy<minY) minY=upy;
    		if(downx>maxX) maxX=downx;
    		if(upx>maxX) maxX=upx;
    		if(downy>maxY) maxY=downy;
    		if(upy>maxY) maxY=upy;
    		
    		}
    		while (cursor.moveToNext()); 
    		
    	}
    	// Each call recentres first, so a pan applied by an earlier call is cancelled. Only the
    	// current przes_x and przes_y then shift the result, by −przes_x/px and −przes_y/px.
    	przesX=(int)(((dw-maxX+minX)/2 - minX)/px);
    	przesY=(int)(((dh-maxY+minY)/2 - minY)/px);
    	
    		if(cursor.moveToFirst()){
    		do{	
    		int numer = cursor.getInt(0);
    		
    		myDB.updateRow(numer,0,cursor.getDouble(2)+przesX,cursor.getDouble(3)+przesY,cursor.getDouble(4)+przesX,cursor.getDouble(5)+przesY, 
    		cursor.getInt(6),cursor.getInt(7),cursor.getInt(8),
    		cursor.getInt(9),cursor.getInt(10),cursor.getInt(11), 
    		cursor.getInt(12),cursor.getInt(13),cursor.getInt(14),
    		cursor.getDouble(15),
    		cursor.getInt(16),cursor.getInt(17),cursor.getInt(18),
    		cursor.getDouble(19),
    		cursor.getDouble(20),cursor.getDouble(21),cursor.getDouble(22),
    		cursor.getDouble(23),cursor.getDouble(24),cursor.getDouble(25),
    		cursor.getDouble(26),cursor.getDouble(27),
    		cursor.getDouble(28),cursor.getDouble(29),
    		cursor.getDouble(30),cursor.getDouble(31));
    		
    		}  while (cursor.moveToNext());	
    	}
    	// Every caller queries afresh afterwards, so the cursor is closed here.
    	cursor.close();
    }
    //RYSOWANIE 
    private void rysowanie(Cursor cursor) {
		
		// Draws the whole model onto a new bitmap the size of the display. For each row it draws
		// the bar and node dots, the end support, hinge markers and the selection highlight, then
		// the start support of the first row only. Coordinates are the stored values, read as
		// ints, times px. It also installs the touch listener, whose handlers call this method
		// again. A support at an angle can trigger obrot, which rewrites the stored rows.
		Display currentDisplay = getWindowManager().getDefaultDisplay();
		float dw = currentDisplay.getWidth();
		float dh = currentDisplay.getHeight();
		
		bitmap = Bitmap.createBitmap((int) dw, (int) dh, Bitmap.Config.ARGB_4444);
		canvas = new Canvas(bitmap);
		
		//CANVAS
		imageView = (ImageView) findViewById(R.id.imageView1);

		imageView.setImageBitmap(bitmap);

		
		Paint paint = new Paint();

		paint.setColor(Color.WHITE);
		// A white circle of radius 2000 serves as the background fill.
		canvas.drawCircle(dw/2, dh/2, 2000, paint);
		
		paint.setColor(Color.BLACK);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeWidth(10);
		
		if(cursor.moveToFirst()){
			do{
		int zazn=cursor.getInt(1);
		double downx=cursor.getInt(2)*px;
		double downy=cursor.getInt(3)*px;
		double upx=cursor.getInt(4)*px;
		double upy=cursor.getInt(5)*px;
		 System.out.println("111 rysowanie"+"downx="+downx+"downy="+downy+"upx="+upx+"upy="+upy);

		 paint.setColor(Color.parseColor("BLACK"));
		 
		 canvas.drawCircle((int) downx, (int) downy, 15, paint);
		 canvas.drawCircle((int) upx, (int) upy, 15, paint);

		 canvas.drawLine((int)downx, (int) downy,(int) upx, (int) upy, paint);

		
		 int T = cursor.getInt(7);
		 int M = cursor.getInt(8);
		 int T2 = cursor.getInt(10);
		 int M2 = cursor.getInt(11);
		
		
		double t;
		double cos;
		double sin;
		
		//RYSUNEK PODPORA
		int przemN1=cursor.getInt(16);
		int przemT1=cursor.getInt(17);
		int przemM1=cursor.getInt(18);
		
		float kat = cursor.getFloat(19);
		
		// End flags summing to 2 mean one held direction. czekkat is 100·|angle mod π| rounded, so
		// an angle of π/2 (1.5708) gives 157 and needs no turn. Any other angle, while czeker is
		// still 0, turns the model through obrot so that this row's end angle becomes 0. Only the
		// first such support turns the model, because czeker is then set to the row id.
		if ((przemN1 + przemT1 + przemM1) == 2) {
			// RYSOWANIE PODPORY NISKIEJ PRZESUWNEJ 
			
		//ROTACJA
		double krk = cursor.getDouble(19);

	    	float czekkat=(float) Math.abs(kat % Math.PI);
				
				czekkat = (float) Math.round(czekkat * 100);		
		
				System.out.println("czeker = = = " + czeker);
	    	if(czeker == 0 && czekkat != 157){
				
	    	  int numer_spr=cursor.getInt(0);
	    		obrot(cursor, krk, numer_spr);
	    		kat_do_obrotu = ((2 * Math.PI) - krk);
	    		numer_spr_zew_zmienna = numer_spr;

	    		czeker = numer_spr;	    	
	    	}
			rysowanie_podp_przes(upx, upy, kat);			
		}
		
		// A sum of 1 means one free direction. With M free (both translations held) the end goes
		// to rysowanie_podp_Nprzes. Otherwise the same rotation check as above runs before
		// rysowanie_podp_Lyzw.
		if ((przemN1 + przemT1 + przemM1) == 1) {
			
			if(przemM1 == 1){
				//PODPORA OBROTOWA PRZESUWNA
				rysowanie_podp_Nprzes(upx,upy, kat);
				
			}
			
			else{
		//ROTACJA
		    	
			float czekkat=(float) Math.abs(kat % Math.PI);
			
			czekkat = (float) Math.round(czekkat * 100);
			
			if(czeker == 0 && czekkat != 157){
				double krk = cursor.getDouble(19);
				int numer_spr = cursor.getInt(0);
				obrot(cursor, krk, numer_spr);
				kat_do_obrotu = ((2 * Math.PI) - krk);
				numer_spr_zew_zmienna = numer_spr;

				czeker = numer_spr;
			}
			
			rysowanie_podp_Lyzw(upx, upy, kat);
		}
		}
	// All three directions held: rysowanie_podp_Sztyw.
	if ((przemN1 + przemT1 + przemM1) == 0) {
			
			// RYSOWANIE PODPORY WTOKOWEJ SZTYWNEJ
			rysowanie_podp_Sztyw(upx, upy, kat);
			
			}

		// An end whose M number is at least 2 above its T number is drawn as a hinge: a ring with
		// a white centre, 25 pixels from the node along the bar. For a bar from (0, 0) to (100,
		// 0), the start ring sits at (25, 0).
		if (M-T >= 2) {
				
				//Rysowanie NIżSZYCH PRZEGUBOW KONCA
				
			t=(upx-downx)*(upx-downx)+(upy-downy)*(upy-downy);
			t=Math.sqrt(t);   
			sin = (upy-downy)/t;
			cos = (upx-downx)/t;
			
			paint.setColor(Color.parseColor("BLACK"));
			canvas.drawCircle((float)(downx+25.0*cos), (float)(downy+25.0*sin), 15, paint);
			paint.setColor(Color.parseColor("WHITE"));
			canvas.drawCircle((float)(downx+25.0*cos), (float)(downy+25.0*sin), 10, paint);
			}
			// Same for the end node, stepping 25 pixels back toward the start.
			if(M2-T2>=2){
				
				//Rysowanie NIżSZYCH PRZEGUBOW KONCA
				t=(upx-downx)*(upx-downx)+(upy-downy)*(upy-downy);
				t=Math.sqrt(t);   
				sin = -(upy-downy)/t;
				cos = -(upx-downx)/t;
				
				
				paint.setColor(Color.parseColor("BLACK"));
				canvas.drawCircle((float)(upx+25.0*cos), (float)(upy+25.0*sin), 15, paint);
				paint.setColor(Color.parseColor("WHITE"));
				canvas.drawCircle((float)(upx+25.0*cos), (float)(upy+25.0*sin), 10, paint);
			}
		
			// Selected rows are redrawn in red with the node dots on top. A start with an M − T
			// difference of exactly 2 keeps its white hinge centre.
			if(zazn==1){
				paint.setColor(Color.parseColor("RED"));
				canvas.drawLine((int)downx, (int) downy,(int) upx, (int) upy, paint);
				
				paint.setColor(Color.parseColor("BLACK"));
				 canvas.drawCircle((int) downx, (int) downy, 15, paint);
				 canvas.drawCircle((int) upx, (int) upy, 15, paint);
				 if(M-T == 2){
				 paint.setColor(Color.parseColor("WHITE"));
				 canvas.drawCircle((int) downx, (int) downy, 10, paint);
				 }
					
					}
					
					}while (cursor.moveToNext());	
		}
	
		
		// Draws the start support of the first row only, from flags 12 to 14 and the angle in
		// column 15. A rotation triggered here sets czeker to 9, which On_Click_Reakcje uses to
		// angle the first node's vertical reaction.
		if(cursor.moveToFirst()){
	         	int upx=(int) (cursor.getInt(2)*px);
				int upy=(int) (cursor.getInt(3)*px);
				
	         	paint.setColor(Color.parseColor("BLACK"));
				canvas.drawCircle(upx, upy, 15, paint);
				
				//SPRAWDZENIE CZY WYSTERPUJE PODPORA NA POCZATKU PRĘTA
				int przemN2=cursor.getInt(12);
				int przemT2=cursor.getInt(13);
				int przemM2=cursor.getInt(14);
				
				float kat=cursor.getFloat(15);
				
				if((przemN2+przemT2+przemM2)==2){
					// RYSOWANIE PODPORY NISKIEJ PRZESUWNEJ 
				float czekkat=(float) Math.abs(kat % Math.PI);
						
				czekkat = (float) Math.round(czekkat * 100);
				
				if(czeker == 0 && czekkat != 157){

						double krk = cursor.getDouble(15);
						int numer_spr = cursor.getInt(0);
						obrot(cursor, krk, numer_spr);
						kat_do_obrotu = ((2 * Math.PI) - krk);
						numer_spr_zew_zmienna = numer_spr;
						
						
						System.out.println("Przy rysowaniu czekkat="+czekkat+"numer_spr"+(Math.PI / 2));

						czeker = 9;
	    	
				}
				rysowanie_podp_przes(upx, upy, kat);
				
				}
				
				if((przemN2+przemT2+przemM2)==1){
					// RYSOWANIE PODPORY PRZESUWNEJ OBROTOWEJ
										
						if(przemM2 == 1){
							
							rysowanie_podp_Nprzes(upx, upy, kat);
						}
						else {
				  float czekkat=(float) Math.abs(kat % Math.PI);

						czekkat = (float) Math.round(czekkat * 100);

				if(czeker == 0 && czekkat != 157){
							
				double krk = cursor.getDouble(15);
				int numer_spr = cursor.getInt(0);
				obrot(cursor, krk, numer_spr);
				kat_do_obrotu = ((2 * Math.PI) - krk);
				numer_spr_zew_zmienna = numer_spr;
				
				czeker = 9;
				}
					
				rysowanie_podp_Lyzw(upx, upy, kat);
						}
				}
				
				if((przemN2+przemT2+przemM2)==0){
					
					// RYSOWANIE PODPORY WTOKOWEJ SZTYWNEJ
					
					rysowanie_podp_Sztyw(upx,upy,kat);
				}
}
         	//KONIEC SPRAWDZENIA ORAZ RYSOWANIA PODPOR NA POCZATKU PRĘTA
		
		//MOBILNA CANVAS
		//-------------------------

imageView.setOnTouchListener(new View.OnTouchListener() {
	// Drag pans and pinch zooms. Each move redraws by recentring and drawing with px temporarily
	// raised by the zoom, re-running the active diagram handler, and then lowering px again. px
	// therefore keeps its base value between events.
	public boolean onTouch(View v, MotionEvent event) {
        // handle touch events here

   switch (event.getAction() & MotionEvent.ACTION_MASK) {
    		case MotionEvent.ACTION_DOWN:
            start.set(event.getX(), event.getY());
            // przes_xpocz includes the current pan, so the move handler's przes_x = przes_xpocz −
            // x continues from it. A drag of 30 pixels to the right lowers przes_x by 30.
            mode = DRAG;
            
            przes_xpocz = event.getX(0)+przes_x;
            przes_ypocz = event.getY(0)+przes_y;
            Log.d("Touch", "mode=DRAG=" + przes_xpocz );
            clicked_zoom = 99;
            break;
        case MotionEvent.ACTION_POINTER_DOWN:

            startDist = spacing(event);
            Log.d(TAG, "oldDist=" + startDist+"5f="+5f);
          
            // Zoom starts only when the fingers are more than 5 pixels apart, which keeps the
            // later division by startDist away from tiny values.
            if (startDist > 5f) {
                mode = ZOOM;
	        }
            break;
        case MotionEvent.ACTION_POINTER_UP:
            mode = NONE;
            Log.d(TAG, "mode=NONE22" );
           
            // Keeps the last zoom so the next pinch starts from it.
            zoom_zachowany = oldDist; 
            clicked_zoom = 99;
            System.out.println("clicked_zoom="+clicked_zoom+"||");
            break;
        case MotionEvent.ACTION_MOVE:
            Log.d(TAG, "MOD2E=" + mode);
            // Draws with px raised by the zoom kept in oldDist and lowers it again after the
            // redraw.
            if (mode == DRAG) {
            	//RYSOWANIE PRZY PRZESUNIECIU 
            	px = px + oldDist;
            	przes_x = -event.getX(0)+ przes_xpocz;
           System.out.println("px="+px+"||");
           System.out.println("przes_xpocz="+przes_xpocz+"||event.getX(0)="+event.getX(0)+"||");
        	   przes_y = -event.getY(0)+ przes_ypocz;

        	    Cursor cursor2 = myDB.getAllRows();
        	   centrowanie(cursor2);
        	  cursor2 = myDB.getAllRows();
        	   rysowanie(cursor2);
        	   cursor2.close();
        	   // Set to 0 so the diagram handlers below do not reset pan and zoom while redrawing.
        	   // It goes back to 99 after the move.
        	   clicked_zoom = 0;
        	   if(clicked_N==1)
        	   On_Click_N(v);
        	   if(clicked_T==1)
        	   On_Click_T(v);
        	   if(clicked_M==1)
        	   On_Click_M(v);
        	   if(clicked_reakcje==1)
        	   On_Click_Reakcje(v);
        	  
        	   px = px - oldDist;
           }
        if (mode == ZOOM){
            oldDist = spacing(event);
            
            // The zoom is the relative change in finger distance added to the zoom kept from
            // earlier gestures. For example, fingers going from 100 to 150 pixels apart with
            // zoom_zachowany = 0 give 0.5, so px goes from 1 to 1.5 while redrawing.
            oldDist =  zoom_zachowany  + (oldDist-startDist)/startDist;
            
            System.out.println("GRZYB="+oldDist+"||");
            px = px + oldDist;	            	            	 
            
            Cursor cursor2 = myDB.getAllRows();
     	   centrowanie(cursor2);
     	   cursor2 = myDB.getAllRows();
     	   rysowanie(cursor2);
     	   cursor2.close();
            	   
     	   clicked_zoom = 0;
     	   if(clicked_N==1)
     	   On_Click_N(v);
     	   if(clicked_T==1)
     	   On_Click_T(v);
     	   if(clicked_M==1)
     	   On_Click_M(v);
     	   if(clicked_reakcje==1)
     	   On_Click_Reakcje(v);
     	   
     	   px = px - oldDist;
     	   
            System.out.println("Grzyb px=" + px+"||oldDist="+oldDist);
            
   }
     clicked_zoom = 99;
    break;
	    							}
	              return true; // indicate event was handled

	        }

    	// Distance between the first two pointers; for example, (0, 0) and (30, 40) give 50.
    	private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        float odl=(float) Math.sqrt(x * x + y * y);
        
        System.out.println("return="+odl);
        
        return odl;
    }
	
 	       });    
		    //CANVAS KONIEC  
}
    
    
    /**
     * Draws the symbol for an end with one held direction at (downx, downy), turned by kat: a
     * triangle with its apex near the node and a green line below it. A local point (x, y) is
     * placed at (downx + cos·x − sin·y, downy + sin·x + cos·y). With px = 1 and kat = 0, the
     * corners are (±29.3, 44.7) and (0, 0.7) from the node, and the line runs from x = −43.3 to
     * 46.7 at y = 54.7.
     */
    private void rysowanie_podp_przes(double downx, double downy, float kat){
    	float poc1x;
    	float poc1y;
    	float poc2x;
    	float poc2y;
    	
    	float cos = (float) Math.cos(kat);
    	float sin = (float) Math.sin(kat);
    	
    	double width = downx;
    	double height = downy;
    	double bb = 44.0 * px;
    	double h = 44.0 * px;
    	double cx = 0;
    	double cy = 30.0 * px;

    	Paint p = new Paint();
        
        int[] verticesColors = new int[] {
                Color.parseColor("#008000"), Color.parseColor("#008000"), 
                Color.parseColor("#008000"), Color.BLACK, 
                Color.BLACK, Color.BLACK,                
        };
        
      //Float array for vertices
      	double p1x	=	-bb/3*2+ cx;
      	double p1y	=	h/3	+ cy;
      	double p2x	=	bb/3*2+ cx;
      	double p2y	=	h/3	+ cy;
      	double p3x	=	0	+ cx;
      	double p3y	=	-h/3*2 + cy;
        
        float[] verts = new float[] {
          (float) (width + cos * p1x - sin * p1y), (float) (height + cos * p1y + sin * p1x), 
          (float) (width + cos * p2x - sin * p2y), (float) (height + cos * p2y + sin * p2x), 
          (float) (width + cos * p3x - sin * p3y), (float) (height + cos * p3y + sin * p3x),          
        };
        
      //To draw vertices
        p.setStrokeWidth(5.0f);
        p.setColor(Color.parseColor("BLACK"));
        // The triangle is drawn twice with the same per-vertex colours; the second draw comes
        // after the stroke settings change.
        canvas.drawVertices(Canvas.VertexMode.TRIANGLES, verts.length, verts, 0, null, 0, verticesColors, 0, null,0, 0, p);              
     // To fill the vertices
        p.setColor(Color.parseColor("#008000"));
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeWidth((float)(5.0 * px));
        p.setColor(Color.BLACK);
        canvas.drawVertices(Canvas.VertexMode.TRIANGLES, verts.length, verts, 0, null, 0, verticesColors, 0, null,0, 0, p);
        p.setColor(Color.parseColor("#008000"));
        p.setStrokeJoin(Paint.Join.ROUND);
        poc1x = (float) ((float)(width + cos * (p1x - 14.0 * px) - sin * (p1y+10.0*px)));
        poc1y = (float) ((float)(height + sin * (p1x - 14.0 * px) + cos * (p1y+10.0*px)));
		poc2x = (float) ((float)(width + cos * (p1x + 76.0 * px) - sin * (10.0*px+p1y)));
		poc2y = (float) ((float)(height + sin * (p1x + 76.0 * px) + cos * (10.0*px+p1y)));
        canvas.drawLine( poc1x, poc1y, poc2x, poc2y, p);  
    }
    
	
	/**
	 * Draws the node dot and two parallel green lines turned by kat, at local y = h/3 − 10·px and
	 * y = h/3 + 15; the second offset is not multiplied by px. With px = 1 and kat = 0, they lie
	 * 6.7 and 31.7 below the node, each running from x = −47.3 to 42.7.
	 */
	private void rysowanie_podp_Lyzw(double downx, double downy, float kat){
		float poc1x;
    	float poc1y;
    	float poc2x;
    	float poc2y;
    	float cos = (float) Math.cos(kat);
    	float sin = (float) Math.sin(kat);
    	Paint p = new Paint();
    	double width = downx;
    	double height = downy;
    	double bb = 50.0 * px;
    	double h = 50.0 * px;
    	double cx = 0;
    	double cy = 0;
		
    	double p1x	=	-bb/3*2+ cx;
    	double p1y	=	h/3	+ cy	- 10.0*px;
    	p.setStrokeWidth((float)(10.0 * px));
        p.setColor(Color.parseColor("BLACK"));
        canvas.drawCircle((int) width, (int) height, 15, p );
     
        p.setColor(Color.parseColor("#008000"));
        p.setStrokeJoin(Paint.Join.ROUND);
        poc1x = (float) ((float)(width + cos * (p1x - 14.0 * px) - sin * (p1y)));
        poc1y = (float) ((float)(height + sin * (p1x - 14.0 * px) + cos * (p1y)));
		poc2x = (float) ((float)(width + cos * (p1x + 76.0 * px) - sin * (p1y)));
		poc2y = (float) ((float)(height + sin * (p1x + 76.0 * px) + cos * (p1y)));
        canvas.drawLine( poc1x, poc1y, poc2x, poc2y, p);
        p1x	=	-bb/3*2+ cx;
    	p1y	=	h/3	+ cy	+ 15;
    
        poc1x = (float) ((float)(width + cos * (p1x - 14.0 * px) - sin * (p1y)));
        poc1y = (float) ((float)(height + sin * (p1x - 14.0 * px) + cos * (p1y)));
		poc2x = (float) ((float)(width + cos * (p1x + 76.0 * px) - sin * (p1y)));
		poc2y = (float) ((float)(height + sin * (p1x + 76.0 * px) + cos * (p1y)));
        canvas.drawLine( poc1x, poc1y, poc2x, poc2y, p);  
			
	}
    
      /**
       * Draws the same triangle as rysowanie_podp_przes, but the green line lies along the
       * triangle base at local y = h/3 + 30·px and spans 85·px.
       */
      private void rysowanie_podp_Nprzes(double downx, double downy, float kat){
    	  float poc1x;
    	  float poc1y;
    	  float poc2x;
    	  float poc2y;
    	  float cos = (float) Math.cos(kat);
      	float sin = (float) Math.sin(kat);
    	  double width = downx;
      	double height = downy;
      	double bb = 44.0 * px;
      	double h = 44.0 * px;
      	double cx = 0;
      	double cy = 30.0 * px;

      	Paint p = new Paint();
          
          int[] verticesColors = new int[] {
                  Color.parseColor("#008000"), Color.parseColor("#008000"), 
                  Color.parseColor("#008000"), Color.BLACK, 
                  Color.BLACK, Color.BLACK,                
          };
          
        //Float array for vertices
        	double p1x	=	-bb/3*2	+ cx;
        	double p1y	=	h/3	+ cy;
        	double p2x	=	bb/3*2	+ cx;
        	double p2y	=	h/3	+ cy;
        	double p3x	=	0	+ cx;
        	double p3y	=	-h/3*2 + cy;
          
          float[] verts = new float[] {
            (float) ((float) width + cos * p1x - sin * p1y), (float) ((float) height + cos * p1y + sin * p1x), 
            (float) ((float) width + cos * p2x - sin * p2y), (float) ((float) height + cos * p2y + sin * p2x), 
            (float) ((float) width + cos * p3x - sin * p3y), (float) ((float) height + cos * p3y + sin * p3x),          
          };
          
        //To draw vertices
          p.setStrokeWidth((float)(5.0 * px));
          p.setColor(Color.parseColor("BLACK"));
          canvas.drawVertices(Canvas.VertexMode.TRIANGLES, verts.length, verts, 0, null, 0, verticesColors, 0, null,0, 0, p);
       // To fill the vertices
          p.setColor(Color.parseColor("#008000"));
          p.setStrokeJoin(Paint.Join.ROUND);
          poc1x = (float) ((float)(cos * (p1x - 14.0 * px) - sin * p1y) + width);
          poc1y = (float) ((float)(sin * (p1x - 14.0 * px) + cos * p1y) + height);
			poc2x = (float) ((float)(cos * (p1x + 71.0 * px) - sin * p1y) + width);
			poc2y = (float) ((float)(sin * (p1x + 71.0 * px) + cos * p1y) + height);
          canvas.drawLine( poc1x, poc1y, poc2x, poc2y, p);  
		
	}
	
	
	/**
	 * Draws the node dot and one green line at local y = h/3 − 10·px, 90·px long. It first wraps
	 * the existing bitmap in a new Canvas, which keeps what is already drawn and replaces the
	 * field that later drawing uses.
	 */
	private void rysowanie_podp_Sztyw(double downx, double downy, float kat){
		
		imageView.setImageBitmap(bitmap);
		canvas = new Canvas(bitmap);
		float poc1x;
    	float poc1y;
    	float poc2x;
    	float poc2y; 
    	float cos = (float) Math.cos(kat);
    	float sin = (float) Math.sin(kat);
    	Paint p = new Paint();
    		double width = downx;
    		double height = downy;
    		double bb = 50.0 * px;
    		double h = 50.0 * px;
    		double cx = 0;
    		double cy = 0;
		
        	double p1x	=	-bb/3*2	+ cx;
        	double p1y	=	h/3	+ cy	- 10.0*px;
        	p.setStrokeWidth((float)(10.0 * px));
            p.setColor(Color.parseColor("BLACK"));
            canvas.drawCircle((int) width, (int) height, 15, p );
         
            p.setColor(Color.parseColor("#008000"));
            p.setStrokeJoin(Paint.Join.ROUND);
            poc1x = (float) ((float)(width + cos * (p1x - 14.0 * px) - sin * p1y));
            poc1y = (float) ((float)(height + sin * (p1x - 14.0 * px) + cos * p1y));
    			poc2x = (float) ((float)(width + cos * (p1x + 76.0 * px) - sin * p1y));
    			poc2y = (float) ((float)(height + sin * (p1x + 76.0 * px) + cos * p1y));
            canvas.drawLine( poc1x, poc1y, poc2x, poc2y, p);
	}


	
	/**
	 * Clears the selection flag of each row whose flag is 1, by writing the row back with column 1
	 * set to 0 and every other column unchanged. It then closes the cursor.
	 */
	private void uruchumienie_czyszcz_zazn(Cursor cursor) {
		if (cursor.moveToFirst()) {
			do {
				int zaznacz = cursor.getInt(1);

				if (zaznacz == 1) {
					myDB.updateRow(cursor.getLong(0), 0, cursor.getDouble(2),
							cursor.getDouble(3), cursor.getDouble(4),
							cursor.getDouble(5), cursor.getInt(6),
							cursor.getInt(7), cursor.getInt(8),
							cursor.getInt(9), cursor.getInt(10),
							cursor.getInt(11), cursor.getInt(12),
							cursor.getInt(13), cursor.getInt(14),
							cursor.getDouble(15), cursor.getInt(16),
							cursor.getInt(17), cursor.getInt(18),
							cursor.getDouble(19), cursor.getDouble(20),
							cursor.getDouble(21), cursor.getDouble(22),
							cursor.getDouble(23), cursor.getDouble(24),
							cursor.getDouble(25), cursor.getDouble(26),
							cursor.getDouble(27), cursor.getDouble(28),
							cursor.getDouble(29), cursor.getDouble(30),
							cursor.getDouble(31));

				}

			} while (cursor.moveToNext());
		}
		cursor.close();
	}
	//Rysowanie WYKRESU N
	//------------------------------------
	public void On_Click_N(View v) {
		
		// Draws the normal-force diagram over a fresh drawing of the structure. When arriving from
		// another diagram or after a gesture, pan and zoom are reset and the model is recentred
		// first. Redraws from the touch handler have clicked_zoom = 0 and the same diagram active,
		// so they keep the view.
		if (clicked_T!=0 || clicked_M!=0 || clicked_reakcje!=0 ||clicked_zoom!=0){
			startDist = 0f;
			oldDist = 0f;
			przes_x = 0f;
			przes_y = 0f;
			zoom_zachowany = 0f; 
			px = px_pierwotne;
	    	Cursor cursor2 = myDB.getAllRows();
	 	   centrowanie(cursor2);}
		
		clicked_N=1;
		clicked_T=0;
		clicked_M=0;
		clicked_reakcje=0;

    Cursor cursor = myDB.getAllRows();
    if (cursor.moveToFirst()) {
	double[] W = new double[100];
	double[] Wx = new double[100];
	double[] Wy = new double[100];
	double[] x = new double[100];
	double[] y = new double[100];
	
	double[] mcpktXX = new double[4 * 100];
	double[] mcpktYY = new double[4 * 100];

	int wskpkt = 0;
	double[] mcLiczb = new double[4 * 100];
	// Each element adds two to four labels, so there is room for four for each of the 100
	// elements. Only the wskpkt slots filled are drawn at the end.
	for (int i = 0; i < mcpktYY.length; i++) {
		mcpktXX[i] = -1100;
		mcpktYY[i] = -1100;
		mcLiczb[i] = 0;
	}
	
	int i = 0;
	int j31 = 0;
	
	double max = 0;

	double szukamMAXPlus = 0;
	double szukamMAXMinus = 0;
	
	double szukamMAXPlusXX = -100;
	double szukamMAXPlusYY = -100;
	
	double szukamMAXMinusXX = -100;
	double szukamMAXMinusYY = -100;
	
    cursor.close();
    cursor = myDB.getAllRows();
 	   rysowanie(cursor);
	
	Paint paint = new Paint();

	paint.setColor(Color.rgb(65, 105, 225));
	paint.setStrokeJoin(Paint.Join.ROUND);
	paint.setStrokeWidth(5);
	Display currentDisplay = getWindowManager().getDefaultDisplay();
	float dw = currentDisplay.getWidth();
    
	dw=dw/480;
	
	paint.setTextSize(20*dw);
	

	// max is the largest |N| over every computed element, rounded to three decimals. With max = 0,
	// every point of a bar stays on its start node.
	for (int el = 0; el < ilosc_policzonych; el++) {

		for (int jj = 0; jj < 50; jj++) {

			if (Math.abs(NN[el][jj]) > max) {
				max = Math.round(Math.abs(NN[el][jj]) * 1000);
				max = (max) / 1000;
			}

		}

	}

	if (cursor.moveToFirst())
		i = -1;
	do {
		i++;

		// Rounds the direction cosines to two decimals in place, so the comparisons with ±1 and 0
		// below can match exactly. Later calls leave them unchanged.
		n[i][0] = n[i][0] * 100;
		n[i][0] = Math.round(n[i][0]);
		n[i][0] = n[i][0] / 100;

		n[i][1] = n[i][1] * 100;
		n[i][1] = Math.round(n[i][1]);
		n[i][1] = n[i][1] / 100;

		double x1 = (cursor.getInt(2))*px;
		double y1 = (cursor.getInt(3))*px;
		double x2 = (cursor.getInt(4))*px;
		double y2 = (cursor.getInt(5))*px;

		double DlPr = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));

		// Bars shorter than one pixel are skipped and do not use up an NN row.
		if (DlPr > 1.0) {
			double xxx = (x1 - x2) / 50;
			xxx=Math.round(xxx);
			int pktx1;
			int pkty1;
			double pktXX;
			double pktYY;

			// Math.round((x1 − x2)/50) is nonzero once the bar spans about 25 pixels or more
			// horizontally; shorter spans use the near-vertical branch. For example, 30 gives 0.6,
			// which rounds to 1, and 20 gives 0.4, which rounds to 0.
			if (xxx != 0) {
				// Line through the end points, written as y = −(x[i]·X + y[i]) in screen
				// coordinates. Example: (0, 0) to (100, 50) gives x[i] = −0.5 and y[i] = 0, and X
				// = 100 yields y = 50.
				W[i] = x1 - x2;
				Wx[i] = y1 - y2;
				Wy[i] = x1 * y2 - x2 * y1;
				x[i] = -Wx[i] / W[i];
				y[i] = -Wy[i] / W[i];

				pktx1 = (int) x1;
				pkty1 = (int) y1;

				for (int j = 0; j < 50; j++) {

					// Xk1 and Xk2 weight the offset in x and y, chosen from the rounded direction
					// cosines. A bar along x, with n = (±1, 0), gets (0, 1), so its diagram moves
					// only vertically.
					double Xk1 = 0;
					double Xk2 = 1.0;
					if (n[i][0] < 0 && n[i][1] > 0) {
						Xk1 = -n[i][1];
						Xk2 = -n[i][0];
					}
					if (n[i][0] > 0 && n[i][1] < 0) {
						Xk1 = n[i][1];
						Xk2 = n[i][0];
					}

					if (n[i][0] < 0 && n[i][1] < 0) {
						Xk1 = n[i][1];
						Xk2 = n[i][0];
					}
					if (n[i][0] > 0 && n[i][1] > 0) {
						Xk1 = n[i][1];
						Xk2 = n[i][0];
					}
					if (n[i][0] == -1 && n[i][1] == 0) {
						Xk1 = 0;
						Xk2 = 1;
					}
					if (n[i][0] == 1 && n[i][1] == 0) {
						Xk1 = 0;
						Xk2 = 1;
					}

					pktXX = x1;
					pktYY = y1;

					if (max != 0) {

						// Point j walks from x1 toward x2 in 49 equal steps and is pushed off the
						// bar by up to 100·px pixels, scaled by N/max.
						pktXX = x1 - ((x1 - x2) / 49) * j + 100 * Xk1
								* px * NN[j31][j] / max;
						pktYY = -(x[i] * (x1 - ((x1 - x2) / 49) * j) + y[i]
								+ (100 * px * Xk2 * NN[j31][j] / max));
						
						
						// Tracks the largest positive and most negative samples, with their
						// points, for the extra labels.
						if (NN[j31][j] > szukamMAXPlus) {
							 szukamMAXPlus = NN[j31][j];
							 szukamMAXPlusXX = pktXX;
							 szukamMAXPlusYY = pktYY;
						}
						if (NN[j31][j] < szukamMAXMinus) {
							 szukamMAXMinus = NN[j31][j];
							 szukamMAXMinusXX = pktXX;
							 szukamMAXMinusYY = pktYY;
						}
						
					}

					// The polyline starts at the bar's start node, and the final line returns to
					// the end node, closing the outline.
					canvas.drawLine(pktx1, pkty1, (int) pktXX, (int) pktYY,
							paint);
					
					pktx1 = (int) pktXX;
					pkty1 = (int) pktYY;
					
					// The first sample's value, rounded to two decimals, is queued as a label at
					// its point.
					if (j == 0) {
						paint.setColor(Color.rgb(0, 0, 255));
						
						double wyswietlana_liczba2 = NN[j31][0] * 100;
						wyswietlana_liczba2 = Math.round(wyswietlana_liczba2);
						wyswietlana_liczba2 = (wyswietlana_liczba2) / 100;
						
						mcLiczb[wskpkt] = wyswietlana_liczba2;
						mcpktXX[wskpkt] = pktXX;
						mcpktYY[wskpkt] = pktYY;
						wskpkt++;
						paint.setColor(Color.rgb(65, 105, 225));
					}
				}
				canvas.drawLine(pktx1, pkty1, (int) x2, (int) y2, paint);
			} else {

				// Near-vertical bars step y from y1 to y2 and offset x from x2 by 100·px·N/max.
				y[i] = -x1;
				x[i] = 1;
				pktx1 = (int) x1;
				pkty1 = (int) y1;
				pktXX = x1;
				pktYY = y1;

				for (int j = 0; j < 50; j++) {
					if (max != 0) {

						if (NN[j31][j] > szukamMAXPlus) {
							 szukamMAXPlus = NN[j31][j];
							 szukamMAXPlusXX = pktXX;
							 szukamMAXPlusYY = pktYY;
						}
						if (NN[j31][j] < szukamMAXMinus) {
							 szukamMAXMinus = NN[j31][j];
							 szukamMAXMinusXX = pktXX;
							 szukamMAXMinusYY = pktYY;
						}
						
						
						pktYY = y1 - ((y1 - y2) / 49) * j;
						 pktXX = x2 - ((NN[j31][j] / max) * 100 * px);
					}

					if (j == 0) {
						double wyswietlana_liczba2 = NN[j31][0] * 100;
						wyswietlana_liczba2 = Math.round(wyswietlana_liczba2);
						wyswietlana_liczba2 = (wyswietlana_liczba2) / 100;
						
						mcLiczb[wskpkt] = wyswietlana_liczba2;
						mcpktXX[wskpkt] = pktXX;
						mcpktYY[wskpkt] = pktYY;
						wskpkt++;
						paint.setColor(Color.rgb(65, 105, 225));
					}
					canvas.drawLine(pktx1, pkty1, (int) pktXX, (int) pktYY,
							paint);
					
					pktx1 = (int) pktXX;
					pkty1 = (int) pktYY;
				}
				canvas.drawLine(pktx1, pkty1, (int) x2, (int) y2, paint);
			}

			int npphr = 49;
			paint.setColor(Color.rgb(0, 0, 255));
			
			// The last sample is labelled at the last polyline point.
			double wyswietlana_liczba1 = NN[j31][npphr] * 100;
			wyswietlana_liczba1 = Math.round(wyswietlana_liczba1);
			wyswietlana_liczba1 = (wyswietlana_liczba1) / 100;
			
			
			mcLiczb[wskpkt] = wyswietlana_liczba1;
			mcpktXX[wskpkt] = pktx1;
			mcpktYY[wskpkt] = pkty1;
			wskpkt++;
			paint.setColor(Color.rgb(65, 105, 225));
			
			// An interior extreme gets its own label only when it lies strictly beyond both end
			// values, so an extreme at an end is not shown twice.
			if (szukamMAXPlus > NN[j31][0] && szukamMAXPlus > NN[j31][npphr] && szukamMAXPlus != 0) {
				szukamMAXPlus = Math.round(szukamMAXPlus*100);
				szukamMAXPlus = (szukamMAXPlus) / 100;
				
				mcLiczb[wskpkt] = szukamMAXPlus;
				mcpktXX[wskpkt] = szukamMAXPlusXX;
				mcpktYY[wskpkt] = szukamMAXPlusYY;
			wskpkt++;
			}
			
			if (szukamMAXMinus < NN[j31][0] && szukamMAXMinus < NN[j31][npphr] && szukamMAXMinus != 0) {
				szukamMAXMinus = Math.round(szukamMAXMinus*100);
				szukamMAXMinus = (szukamMAXMinus) / 100;
				
				mcLiczb[wskpkt] = szukamMAXMinus;
				mcpktXX[wskpkt] = szukamMAXMinusXX;
				mcpktYY[wskpkt] = szukamMAXMinusYY;
			wskpkt++;
			}
			
			j31++;
			// Reset per element so each bar's extremes are found afresh.
			szukamMAXPlus = 0; 
			szukamMAXMinus = 0;
		}
	} while (cursor.moveToNext());
	 
		// Each label gets a white box 90·dw wide and 20·dw tall above the baseline. dw is the
		// screen width divided by 480, so on a 480-pixel screen the box is 90 by 20.
		for (int ii = 0; ii < wskpkt; ii++){
			paint.setColor(Color.WHITE);
			canvas.drawRect((int) mcpktXX[ii], (int) mcpktYY[ii] , (int) (mcpktXX[ii] + (90.0f)*dw), (int) (mcpktYY[ii]-20*dw), paint);
			paint.setColor(Color.BLACK);
			 canvas.drawText("" + mcLiczb[ii], (int) mcpktXX[ii], (int) mcpktYY[ii] , paint);
						}
    }
    cursor.close();
}
	
	
	//WYKRES T
	//------------------------------------
	public void On_Click_T(View v) {
		
		// Draws the shear diagram from TT with the same scaling, offsets and labelling rules as
		// On_Click_N. The view is reset unless the shear diagram is already active and no gesture
		// flag is set.
		if (clicked_N!=0 || clicked_M!=0 || clicked_reakcje!=0 ||clicked_zoom!=0){
			startDist = 0f;
			oldDist = 0f;
			przes_x = 0f;
			przes_y = 0f;
			zoom_zachowany = 0f; 
			px = px_pierwotne;
	    	Cursor cursor2 = myDB.getAllRows();
	 	   centrowanie(cursor2);}
		
		clicked_N=0;
		clicked_T=1;
		clicked_M=0;
		clicked_reakcje=0;

	    Cursor cursor = myDB.getAllRows();
	    if (cursor.moveToFirst()) {
		double[] W = new double[100];
		double[] Wx = new double[100];
		double[] Wy = new double[100];
		double[] x = new double[100];
		double[] y = new double[100];
		
		double[] mcpktXX = new double[4 * 100];
		double[] mcpktYY = new double[4 * 100];

		int wskpkt = 0;
		double[] mcLiczb = new double[4 * 100];
		for (int i = 0; i < mcpktYY.length; i++) {
			mcpktXX[i] = -1100;
			mcpktYY[i] = -1100;
			mcLiczb[i] = 0;
		}
		
		int i = 0;
		int j31 = 0;
		
		double max = 0;
		
		double szukamMAXPlus = 0;
		double szukamMAXMinus = 0;
		
		double szukamMAXPlusXX = -100;
		double szukamMAXPlusYY = -100;
		
		double szukamMAXMinusXX = -100;
		double szukamMAXMinusYY = -100;
		
	    cursor.close();
	    cursor = myDB.getAllRows();
	 	   rysowanie(cursor);
		
		Paint paint = new Paint();

		paint.setColor(Color.rgb(65, 105, 225));
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeWidth(5);
		Display currentDisplay = getWindowManager().getDefaultDisplay();
		float dw = currentDisplay.getWidth();
	    
		dw=dw/480;
		
		paint.setTextSize(20*dw);
		

		// max comes from TT, so the shear diagram is scaled independently of the normal force.
		for (int el = 0; el < ilosc_policzonych; el++) {

			for (int jj = 0; jj < 50; jj++) {

				if (Math.abs(TT[el][jj]) > max) {
					max = Math.round(Math.abs(TT[el][jj]) * 1000);
					max = (max) / 1000;
				}

			}

		}

		if (cursor.moveToFirst())
			i = -1;
		do {
			i++;

			// The same in-place two-decimal rounding of n as in On_Click_N.
			n[i][0] = n[i][0] * 100;
			n[i][0] = Math.round(n[i][0]);
			n[i][0] = n[i][0] / 100;

			n[i][1] = n[i][1] * 100;
			n[i][1] = Math.round(n[i][1]);
			n[i][1] = n[i][1] / 100;

			double x1 = (cursor.getInt(2))*px;
			double y1 = (cursor.getInt(3))*px;
			double x2 = (cursor.getInt(4))*px;
			double y2 = (cursor.getInt(5))*px;

			double DlPr = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));

			if (DlPr > 1.0) {
				double xxx = (x1 - x2) / 50;
				xxx=Math.round(xxx);
				int pktx1;
				int pkty1;
				double pktXX;
				double pktYY;

				if (xxx != 0) {
					W[i] = x1 - x2;
					Wx[i] = y1 - y2;
					Wy[i] = x1 * y2 - x2 * y1;
					x[i] = -Wx[i] / W[i];
					y[i] = -Wy[i] / W[i];

					pktx1 = (int) x1;
					pkty1 = (int) y1;

					for (int j = 0; j < 50; j++) {

						double Xk1 = 0;
						double Xk2 = 1.0;
						if (n[i][0] < 0 && n[i][1] > 0) {
							Xk1 = -n[i][1];
							Xk2 = -n[i][0];
						}
						if (n[i][0] > 0 && n[i][1] < 0) {
							Xk1 = n[i][1];
							Xk2 = n[i][0];
						}

						if (n[i][0] < 0 && n[i][1] < 0) {
							Xk1 = n[i][1];
							Xk2 = n[i][0];
						}
						if (n[i][0] > 0 && n[i][1] > 0) {
							Xk1 = n[i][1];
							Xk2 = n[i][0];
						}
						if (n[i][0] == -1 && n[i][1] == 0) {
							Xk1 = 0;
							Xk2 = 1;
						}
						if (n[i][0] == 1 && n[i][1] == 0) {
							Xk1 = 0;
							Xk2 = 1;
						}

						pktXX = x1;
						pktYY = y1;

						if (max != 0) {

							pktXX = x1 - ((x1 - x2) / 49) * j + 100 * Xk1
									* px * TT[j31][j] / max;
							pktYY = -(x[i] * (x1 - ((x1 - x2) / 49) * j) + y[i]
									+ (100 * px * Xk2 * TT[j31][j] / max));
							
							
							if (TT[j31][j] > szukamMAXPlus) {
								 szukamMAXPlus = TT[j31][j];
								 szukamMAXPlusXX = pktXX;
								 szukamMAXPlusYY = pktYY;
							}
							if (TT[j31][j] < szukamMAXMinus) {
								 szukamMAXMinus = TT[j31][j];
								 szukamMAXMinusXX = pktXX;
								 szukamMAXMinusYY = pktYY;
							}
							
						}

						canvas.drawLine(pktx1, pkty1, (int) pktXX, (int) pktYY,
								paint);
						
						pktx1 = (int) pktXX;
						pkty1 = (int) pktYY;
						
						if (j == 0) {
							paint.setColor(Color.rgb(0, 0, 255));
							
							double wyswietlana_liczba2 = TT[j31][0] * 100;
							wyswietlana_liczba2 = Math.round(wyswietlana_liczba2);
							wyswietlana_liczba2 = (wyswietlana_liczba2) / 100;
							
							mcLiczb[wskpkt] = wyswietlana_liczba2;
							mcpktXX[wskpkt] = pktXX;
							mcpktYY[wskpkt] = pktYY;
							wskpkt++;
							paint.setColor(Color.rgb(65, 105, 225));
						}
					}
					canvas.drawLine(pktx1, pkty1, (int) x2, (int) y2, paint);
				} else {

					y[i] = -x1;
					x[i] = 1;
					pktx1 = (int) x1;
					pkty1 = (int) y1;
					pktXX = x1;
					pktYY = y1;

					for (int j = 0; j < 50; j++) {
						if (max != 0) {

							if (TT[j31][j] > szukamMAXPlus) {
								 szukamMAXPlus = TT[j31][j];
								 szukamMAXPlusXX = pktXX;
								 szukamMAXPlusYY = pktYY;
							}
							if (TT[j31][j] < szukamMAXMinus) {
								 szukamMAXMinus = TT[j31][j];
								 szukamMAXMinusXX = pktXX;
								 szukamMAXMinusYY = pktYY;
							}
							
							
							pktYY = y1 - ((y1 - y2) / 49) * j;
							 pktXX = x2 - ((TT[j31][j] / max) * 100 * px);
						}

						if (j == 0) {
							double wyswietlana_liczba2 = TT[j31][0] * 100;
							wyswietlana_liczba2 = Math.round(wyswietlana_liczba2);
							wyswietlana_liczba2 = (wyswietlana_liczba2) / 100;
							
							mcLiczb[wskpkt] = wyswietlana_liczba2;
							mcpktXX[wskpkt] = pktXX;
							mcpktYY[wskpkt] = pktYY;
							wskpkt++;
							paint.setColor(Color.rgb(65, 105, 225));
						}
						canvas.drawLine(pktx1, pkty1, (int) pktXX, (int) pktYY,
								paint);
						
						pktx1 = (int) pktXX;
						pkty1 = (int) pktYY;
					}
					canvas.drawLine(pktx1, pkty1, (int) x2, (int) y2, paint);
				}

				int npphr = 49;
				paint.setColor(Color.rgb(0, 0, 255));
				
				double wyswietlana_liczba1 = TT[j31][npphr] * 100;
				wyswietlana_liczba1 = Math.round(wyswietlana_liczba1);
				wyswietlana_liczba1 = (wyswietlana_liczba1) / 100;
				
				
				mcLiczb[wskpkt] = wyswietlana_liczba1;
				mcpktXX[wskpkt] = pktx1;
				mcpktYY[wskpkt] = pkty1;
				wskpkt++;
				paint.setColor(Color.rgb(65, 105, 225));
				
				if (szukamMAXPlus > TT[j31][0] && szukamMAXPlus > TT[j31][npphr] && szukamMAXPlus != 0) {
					szukamMAXPlus = Math.round(szukamMAXPlus*100);
					szukamMAXPlus = (szukamMAXPlus) / 100;
					
					mcLiczb[wskpkt] = szukamMAXPlus;
					mcpktXX[wskpkt] = szukamMAXPlusXX;
					mcpktYY[wskpkt] = szukamMAXPlusYY;
				wskpkt++;
				}
				
				if (szukamMAXMinus < TT[j31][0] && szukamMAXMinus < TT[j31][npphr] && szukamMAXMinus != 0) {
					szukamMAXMinus = Math.round(szukamMAXMinus*100);
					szukamMAXMinus = (szukamMAXMinus) / 100;
					
					mcLiczb[wskpkt] = szukamMAXMinus;
					mcpktXX[wskpkt] = szukamMAXMinusXX;
					mcpktYY[wskpkt] = szukamMAXMinusYY;
				wskpkt++;
				}
				
				j31++;
				szukamMAXPlus = 0; 
				szukamMAXMinus = 0;
			}
		} while (cursor.moveToNext());
		 
			for (int ii = 0; ii < wskpkt; ii++){
				paint.setColor(Color.WHITE);
				canvas.drawRect((int) mcpktXX[ii], (int) mcpktYY[ii] , (int) (mcpktXX[ii] + (90.0f)*dw), (int) (mcpktYY[ii]-20*dw), paint);
				paint.setColor(Color.BLACK);
				 canvas.drawText("" + mcLiczb[ii], (int) mcpktXX[ii], (int) mcpktYY[ii] , paint);
							}
	    }
	    cursor.close();
	}

	
	//Rysowanie M WYKRESU
	//------------------------------------
		public void On_Click_M(View v) {
			
			// Draws the bending-moment diagram from MM in the same way as On_Click_N, but the
			// offset direction comes from the bar slope rather than the rounded cosines.
			// Near-vertical bars are offset sideways by n[i][1], and n is not rounded here.
			if (clicked_T!=0 || clicked_N!=0 || clicked_reakcje!=0 ||clicked_zoom!=0){
				startDist = 0f;
				oldDist = 0f;
				przes_x = 0f;
				przes_y = 0f;
				zoom_zachowany = 0f; 
				px = px_pierwotne;
		    	Cursor cursor2 = myDB.getAllRows();
		 	   centrowanie(cursor2);}
			
			clicked_N=0;
			clicked_T=0;
			clicked_M=1;
			clicked_reakcje=0;
			
		int ilk;
		ilk=clicked_N+clicked_T+clicked_M;
		
		Cursor cursor = myDB.getAllRows();
		if (cursor.moveToFirst()) {
    	double[] W = new double[100];
		double[] Wx = new double[100];
		double[] Wy = new double[100];
		double[] x = new double[100];
		double[] y = new double[100];
		
		double[] mcpktXX = new double[4 * 100];
		double[] mcpktYY = new double[4 * 100];
		
		int wskpkt = 0;
		
		double[] mcLiczb = new double[4 * 100];

		for (int i = 0; i < mcpktYY.length; i++) {
			mcpktXX[i] = -1100;
			mcpktYY[i] = -1100;
			mcLiczb[i] = 0;
		}

		int i = 0;
		int j31 = 0;

		double szukamMAXPlus;
		double szukamMAXMinus;
		
		double szukamMAXPlusXX;
		double szukamMAXPlusYY;
		
		double szukamMAXMinusXX;
		double szukamMAXMinusYY;
		
		szukamMAXPlus = 0;
		szukamMAXMinus = 0;
		
		szukamMAXPlusXX = -100;
		szukamMAXPlusYY = -100;
		
		szukamMAXMinusXX = -100;
		szukamMAXMinusYY = -100;

		double max = 0;
				
		cursor.close();
		cursor = myDB.getAllRows();
   	   rysowanie(cursor);
		Paint paint = new Paint();

		paint.setColor(Color.rgb(65, 105, 225));
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeWidth(5);
		Display currentDisplay = getWindowManager().getDefaultDisplay();
		float dw = currentDisplay.getWidth();
	    
		dw=dw/480;
		
		paint.setTextSize(20*dw);
	

		// max here is the largest |M|, so the moment diagram has its own scale.
		for (int el = 0; el < ilosc_policzonych; el++) {

			for (int jj = 0; jj < 50; jj++) {

				if (Math.abs(MM[el][jj]) > max) {
					max = Math.round(Math.abs(MM[el][jj]) * 1000);
					max = (max) / 1000;
				}

			}

		}

		
		if (cursor.moveToFirst())
			i = -1;
		do {
			i++;

			double x1 = (cursor.getInt(2))*px;
			double y1 = (cursor.getInt(3))*px;
			double x2 = (cursor.getInt(4))*px;
			double y2 = (cursor.getInt(5))*px;

			double DlPr = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));

			if (DlPr > 1.0) {
				double xxx = (x1 - x2) / 50;
				xxx=Math.round(xxx);
				int pktx1;
				int pkty1;
				double pktXX;
				double pktYY;
				
				if (xxx != 0) {
				
					W[i] = x1 - x2;
					Wx[i] = y1 - y2;
					Wy[i] = x1 * y2 - x2 * y1;
					x[i] = -Wx[i] / W[i];
					y[i] = -Wy[i] / W[i];

					pktx1 = (int) x1;
					pkty1 = (int) y1;

					for (int j = 0; j < 50; j++) {

						// Xk is the sine of the slope angle in degrees, shifted by 180 when
						// n[i][0] > 0. For a horizontal bar drawn left to right, x[i] = 0 and
						// n[i][0] = 1 give 180° and Xk ≈ 0, so the offset is purely vertical.
						double Xk = (Math.atan(x[i]) / Math.PI) * 180;
						if (n[i][0] > 0) {
							Xk = Xk + 180;
						}

						Xk = Math.sin(((Math.PI * Xk) / 180));

						pktXX = x1;
						pktYY = y1;

						if (max != 0) {
							// The vertical offset 100·px·M/max·n[i][0] is added to the bar's
							// screen y. For a bar drawn left to right, a positive moment is drawn
							// below it, since screen y grows downward.
							pktXX = ((x1 - ((x1 - x2) / 49) * j) - 1.0 * Xk* px * 100 * MM[j31][j] / max);
							pktYY = (-(x[i] * (x1 - ((x1 - x2) / 49) * j) + y[i]
									- (100 * px * MM[j31][j] / max) * n[i][0]));
							
							if (MM[j31][j] > szukamMAXPlus) {
								 szukamMAXPlus = MM[j31][j];
								 szukamMAXPlusXX = pktXX;
								 szukamMAXPlusYY = pktYY;
							}
							if (MM[j31][j] < szukamMAXMinus) {
								 szukamMAXMinus = MM[j31][j];
								 szukamMAXMinusXX = pktXX;
								 szukamMAXMinusYY = pktYY;
							}
							
						}
						
						canvas.drawLine(pktx1, pkty1, (int) pktXX, (int) pktYY,
								paint);
						pktx1 = (int) pktXX;
						pkty1 = (int) pktYY;
						if (j == 0) {
							paint.setColor(Color.rgb(0, 0, 255));
							
							double wyswietlana_liczba2 = MM[j31][0] * 100;
							wyswietlana_liczba2 = Math.round(wyswietlana_liczba2);
							wyswietlana_liczba2 = (wyswietlana_liczba2) / 100;
							
							mcLiczb[wskpkt] = wyswietlana_liczba2;
							mcpktXX[wskpkt] = pktXX;
							mcpktYY[wskpkt] = pktYY;
							wskpkt++;
							paint.setColor(Color.rgb(65, 105, 225));
						}
					}

					canvas.drawLine(pktx1, pkty1, (int) x2, (int) y2, paint);

				} else {

					y[i] = -x1;
					x[i] = 1;

					pktx1 = (int) x1;
					pkty1 = (int) y1;
					pktXX = x1;
					pktYY = y1;

					for (int j = 0; j < 50; j++) {

						if (max != 0) {	
							
							if (MM[j31][j] > szukamMAXPlus) {
								 szukamMAXPlus = MM[j31][j];
								 szukamMAXPlusXX = pktXX;
								 szukamMAXPlusYY = pktYY;
							}
							if (MM[j31][j] < szukamMAXMinus) {
								 szukamMAXMinus = MM[j31][j];
								 szukamMAXMinusXX = pktXX;
								 szukamMAXMinusYY = pktYY;
							}
							
							// Near-vertical bars step y from y1 to y2 and move x by the moment's
							// share of 100·px times n[i][1].
							pktYY = y1 - (((y1 - y2) / 49) * j);
							
							Display currentDisplay1 = getWindowManager().getDefaultDisplay();
							float dw1 = (currentDisplay1.getWidth()/2);
							
							if (dw1 < x1){		
								 pktXX = (x2 - ((MM[j31][j] / max) * 100 * px) *
										 n[i][1]* 1.0);
							}
							else {
								 pktXX = (x2 + ((MM[j31][j] / max) * 100 * px) *
										 n[i][1]* -1.0);
							}
						}
						
						if (j == 0) {
							double wyswietlana_liczba2 = MM[j31][0] * 100;
							wyswietlana_liczba2 = Math.round(wyswietlana_liczba2);
							wyswietlana_liczba2 = (wyswietlana_liczba2) / 100;
							
							mcLiczb[wskpkt] = wyswietlana_liczba2;
							mcpktXX[wskpkt] = pktXX;
							mcpktYY[wskpkt] = pktYY;
							wskpkt++;
							paint.setColor(Color.rgb(65, 105, 225));
						}

						canvas.drawLine(pktx1, pkty1, (int) pktXX, (int) pktYY,
								paint);
						
						pktx1 = (int) pktXX;
						pkty1 = (int) pktYY;
					}
					canvas.drawLine(pktx1, pkty1, (int) x2, (int) y2, paint);

				}

				paint.setColor(Color.rgb(0, 0, 255));
				int npphr = 49;
				
				double wyswietlana_liczba = MM[j31][npphr] * 100;
				wyswietlana_liczba = Math.round(wyswietlana_liczba);
				wyswietlana_liczba = (wyswietlana_liczba) / 100;
				
				mcLiczb[wskpkt] = wyswietlana_liczba;
				mcpktXX[wskpkt] = pktx1;
				mcpktYY[wskpkt] = pkty1;
				wskpkt++;
				paint.setColor(Color.rgb(65, 105, 225));
				
				
				if (szukamMAXPlus > MM[j31][0] && szukamMAXPlus > MM[j31][npphr] && szukamMAXPlus != 0) {
					szukamMAXPlus = Math.round(szukamMAXPlus*100);
					szukamMAXPlus = (szukamMAXPlus) / 100;
					
					mcLiczb[wskpkt] = szukamMAXPlus;
					mcpktXX[wskpkt] = szukamMAXPlusXX;
					mcpktYY[wskpkt] = szukamMAXPlusYY;
				wskpkt++;
				}
				
				if (szukamMAXMinus < MM[j31][0] && szukamMAXMinus < MM[j31][npphr] && szukamMAXMinus != 0) {
					szukamMAXMinus = Math.round(szukamMAXMinus*100);
					szukamMAXMinus = (szukamMAXMinus) / 100;
					
					mcLiczb[wskpkt] = szukamMAXMinus;
					mcpktXX[wskpkt] = szukamMAXMinusXX;
					mcpktYY[wskpkt] = szukamMAXMinusYY;
				wskpkt++;
				}

				
				j31++;
				szukamMAXPlus = 0; 
				szukamMAXMinus = 0;
				
			}
			
		} while (cursor.moveToNext());

			
		for (int ii = 0; ii < wskpkt; ii++){
			paint.setColor(Color.WHITE);
			canvas.drawRect((int) mcpktXX[ii], (int) mcpktYY[ii] , (int) (mcpktXX[ii] + (90.0f)*dw), (int) (mcpktYY[ii]-20*dw), paint);
			paint.setColor(Color.BLACK);
			 canvas.drawText("" + mcLiczb[ii], (int) mcpktXX[ii], (int) mcpktYY[ii] , paint);
						}
		}
		cursor.close();
		} 


		//REAKCJE
		//----------------------------------------
			
		public void On_Click_Reakcje (View v) {
		
				// Draws the support reactions from QQ as arrows with value labels. It starts at
				// the first row's start node, using DOFs 1 to 3, then covers the end node of each
				// row with a held flag, using that row's DOF numbers. Values are rounded to two
				// decimals and turned back by kat_do_obrotu when a rotation took place. After
				// drawing, the stored values are restored so later calls start from the same
				// numbers.
				if (clicked_T!=0 || clicked_N!=0 || clicked_M!=0 ||clicked_zoom!=0){
					startDist = 0f;
					oldDist = 0f;
					przes_x = 0f;
					przes_y = 0f;
					zoom_zachowany = 0f; 
					px = px_pierwotne;
			    	Cursor cursor2 = myDB.getAllRows();
			 	   centrowanie(cursor2);}
				
				clicked_N=0;
				clicked_T=0;
				clicked_M=0;
				clicked_reakcje=1;

		myDB.getAllRows().close();
		Cursor cursor = myDB.getAllRows();
		rysowanie(cursor);
		Paint paint = new Paint();
		Display currentDisplay = getWindowManager().getDefaultDisplay();
		float dw = currentDisplay.getWidth();
		dw=dw/480;
		paint.setTextSize(20*dw);

		int POZX;
		int POZY;
		
		double QQ1, QQ2;

		// PODPORA NA POCZATKU PIERWSZEGO PRĘTA
		if (cursor.moveToFirst()) {
				double N1 = cursor.getDouble(12);
				double T1 = cursor.getDouble(13);
				double M1 = cursor.getDouble(14);
				
			// Any held flag at the first row's start draws its reactions, reading QQ[1] to QQ[3]
			// as that node's three DOFs.
			if (N1==0 || T1==0 || M1==0){
				POZX = (int) (cursor.getInt(2)*px);
				POZY = (int) (cursor.getInt(3)*px);
				
				// Rounded to two decimals, with the vertical component also negated. QQ1 and QQ2
				// keep these values so they can be restored after drawing.
				QQ[1] = QQ[1]*100;
				QQ[1] = Math.round(QQ[1]); 
				QQ[1] = QQ[1]/100;
				
				QQ[2] = QQ[2]*100;
				QQ[2] = Math.round(QQ[2]); 
				QQ[2] = -QQ[2]/100;
				
				QQ1 = QQ[1];
				QQ2 = QQ[2];
				
				// After a model rotation, both components are turned back with kat_do_obrotu. With
				// sin = −sin(kat_do_obrotu), a kat_do_obrotu of 3π/2 gives sin = 1 and cos ≈ 0, so
				// QQ[1] becomes QQ2 and QQ[2] becomes −QQ1.
				if (czeker != 0 && QQ[1] != 0  && QQ[2] != 0){
				
					double sin = -Math.sin(kat_do_obrotu);
					double cos = Math.cos(kat_do_obrotu);
					
				System.out.println("kat_do_obrotu=="+kat_do_obrotu+"QQ[1]="+QQ[1]+"QQ[2]="+QQ[2]);

				QQ[1] = QQ1 * cos + QQ2 * sin;
				QQ[1] = QQ[1]*100;
				QQ[1] = Math.round(QQ[1]); 
				QQ[1] = (QQ[1])/100;
				
				// QQ2 already holds the sign-flipped value, so it is not flipped again, as at the
				// end nodes.
				QQ[2] = QQ2 * cos - QQ1 * sin;
				QQ[2] = QQ[2]*100;
				QQ[2] = Math.round(QQ[2]); 
				QQ[2] = (QQ[2])/100;
				}

            	QQ[3] = QQ[3]*100;
				QQ[3] = Math.round(QQ[3]); 
				QQ[3] = QQ[3]/100;
				
				// A nonzero horizontal reaction draws a blue arrowhead turned by π/2, 33·px left
				// of the node, and a shaft from 10·px to 100·px to its left. The label sits 100·px
				// left of the node.
				if(QQ[1] != 0){
				Paint p = new Paint();
				double bb = 33.0 * px;
	        	double h = 33.0 * px;
	        	double cx = 0;
	        	double cy = 25.0 * px;
				double kat = ((Math.PI)/2.0);

				double sin=Math.sin(kat);
				double cos=Math.cos(kat);
				
				double width = POZX - (33.0*sin*px);
				double height = POZY + (33.0*cos*px);
	          
	        int[] verticesColors = new int[] {
	                Color.parseColor("#0000FF"), Color.parseColor("#0000FF"),
	                Color.parseColor("#0000FF"), Color.BLACK,
	                Color.BLACK, Color.BLACK,                
	        };
	        
	      //Float array for vertices
	      	double p1x	=	-bb/3*2+ cx;
	      	double p1y	=	h/3	+ cy;
	      	double p2x	=	bb/3*2+ cx;
	      	double p2y	=	h/3	+ cy;
	      	double p3x	=	0	+ cx;
	      	double p3y	=	-h/3*2 + cy;
	        
	        float[] verts = new float[] {
	          (float) ((float) width + p1x * cos - p1y * sin), (float) ((float) height + p1y * cos + p1x * sin), 
	          (float) ((float) width + p2x * cos - p2y * sin), (float) ((float) height + p2y * cos + p2x * sin), 
	          (float) ((float) width + p3x * cos - p3y * sin), (float) ((float) height + p3y * cos + p3x * sin),          
	        };
	        
	      //To draw vertices
	        canvas.drawVertices(Canvas.VertexMode.TRIANGLES, verts.length, verts, 0, null, 0, verticesColors, 0, null,0, 0, p);              
	        p.setColor(Color.BLUE);
	        p.setStrokeJoin(Paint.Join.ROUND);
	        p.setStrokeWidth((float)(7.0 * px));
	        float poc1x = (float) (width - (10.0 * sin*px));
            float poc1y = (float) (height + (10.0 *cos*px));
    		float poc2x = (float) (width - (100.0 *sin*px));
    		float poc2y = (float) (height + (100.0 *cos*px));
	        canvas.drawLine(poc1x, poc1y, poc2x, poc2y, p);
		
				paint.setColor(Color.WHITE);
				canvas.drawRect((float) (POZX-(100.0 * px*dw)), POZY-10, (float) (POZX-(10.0 * px*dw)), (float) (POZY-(30 * px*dw)), paint);
				paint.setColor(Color.BLACK);
				float POS1X=(float)(POZX-100*px);
				float POS1Y=(float)(POZY-10);
				
				canvas.drawText(""+QQ[1],POS1X,POS1Y,paint);
				// Restores the value from before the back-rotation.
				QQ[1] = QQ1;
				}
				
				// A nonzero vertical reaction draws its arrow below the node. The angle is 0
				// unless czeker is 9; then the first row's start support angle from column 15
				// turns the arrow, and the label moves with it.
				if(QQ[2] != 0){
				Paint p = new Paint();
				double bb = 33.0 * px;
	        	double h = 33.0 * px;
	        	double cx = 0;
	        	double cy = 25.0 * px;
				double kat = 0;
				if(czeker == 9 ){kat = cursor.getDouble(15);}
					double sin=Math.sin(kat);
					double cos=Math.cos(kat);
					
					double width = POZX - (33.0*sin);
					double height = POZY + (33.0*cos);
			          
			        int[] verticesColors = new int[] {
			                Color.parseColor("#0000FF"), Color.parseColor("#0000FF"),
			                Color.parseColor("#0000FF"), Color.BLACK,
			                Color.BLACK, Color.BLACK,                
			        };
			        
			      //Float array for vertices
			      	double p1x	=	-bb/3*2+ cx;
			      	double p1y	=	h/3	+ cy;
			      	double p2x	=	bb/3*2+ cx;
			      	double p2y	=	h/3	+ cy;
			      	double p3x	=	0	+ cx;
			      	double p3y	=	-h/3*2 + cy;
			        
			        float[] verts = new float[] {
			          (float) (p1x * cos + width - p1y * sin), (float) (p1y * cos + height + p1x * sin), 
			          (float) (p2x * cos + width - p2y * sin), (float) (p2y * cos + height + p2x * sin), 
			          (float) (p3x * cos + width - p3y * sin), (float) (p3y * cos + height + p3x * sin),          
			        };
				        canvas.drawVertices(Canvas.VertexMode.TRIANGLES, verts.length, verts, 0, null, 0, verticesColors, 0, null,0, 0, p);
				     p.setColor(Color.BLUE);
				        p.setStrokeJoin(Paint.Join.ROUND);
				        p.setStrokeWidth((float)(7.0 * px));
				        float poc1x = (float) (width - (10.0 * sin*px));
			            float poc1y = (float) (height + (10.0 *cos*px));
			    		float poc2x = (float) (width - (100.0 *sin*px));
			    		float poc2y = (float) (height + (100.0 *cos*px));
				        canvas.drawLine(poc1x, poc1y, poc2x, poc2y, p);

				if(czeker == 9 ){
				paint.setColor(Color.WHITE);
				canvas.drawRect((float) (POZX-(150.0 *sin* px*dw)), (float) (POZY+(100.0 *cos* px*dw)-(10.0*Math.abs(sin)*px*dw)), (float) (POZX-(150.0 *sin* px*dw)+(100.0 * px*dw)), (float) (POZY+(100.0 *cos* px*dw)-(10.0*Math.abs(sin)*px*dw)-(20.0*px*dw)), paint);
				paint.setColor(Color.BLACK);
				float POS1X=(float)(POZX-150.0*sin*px);
				float POS1Y=(float)(POZY+(100.0*cos*px)-(10.0*Math.abs(sin)*px));
				
				canvas.drawText(""+QQ[2],POS1X,POS1Y,paint); 
			}
				else {paint.setColor(Color.WHITE);
					canvas.drawRect((float) (POZX-(50.0 * px*dw)), (float) (POZY+(100.0 * px*dw)), (float) (POZX+(40.0*px*dw)), (float) (POZY+(80.0 * px*dw)), paint);
					paint.setColor(Color.BLACK);
					float POS1X=(float)(POZX-50.0*px);
					float POS1Y=(float)(POZY+100.0*px);
		
					canvas.drawText(""+QQ[2],POS1X,POS1Y,paint); }
				// −QQ2 undoes the negation, so QQ[2] holds its rounded original value and a redraw
				// after a pan or zoom does not flip the sign again.
				QQ[2] = -QQ2;
				}
				
				// A nonzero moment draws a 200° blue arc of radius 40·px starting at 140°, an
				// arrowhead turned by 140° at (POZX + 50·px, POZY − 6·px), and the label to the
				// upper right.
				if(QQ[3] != 0){
					Paint p = new Paint();
	                  p.setColor(Color.BLUE);
	                  float radius = (float) (40.0 * px);
	                RectF oval = new RectF();
	                oval.set(POZX - radius, POZY - radius, POZX + radius,
	                POZY + radius);
	                p.setStyle(Paint.Style.STROKE);
	                p.setStrokeWidth((float)(7.0 * px));
	                canvas.drawArc(oval,140,200, false, p);
			        //POKAZ STRZALKE
						int POS1X=(int)(POZX + 50.0* px);
						int POS1Y=(int)(POZY - 6.0* px);
	 					
	 					double bb = 33.0 * px;
	 		        	double h = 33.0 * px;
	 		        	double cx = 0;
	 		        	double cy = 25.0 * px;
	 		        	double kat=140;
	 					double sin=Math.sin((Math.PI*kat)/ 180);
	 					double cos=Math.cos((Math.PI*kat)/ 180);
	 			          
	 			        int[] verticesColors = new int[] {
	 			                Color.parseColor("#0000FF"), Color.parseColor("#0000FF"),
	 			                Color.parseColor("#0000FF"), Color.BLACK,
	 			                Color.BLACK, Color.BLACK,                
	 			        };
	 			        
	 			      //Float array for vertices
	 			      	double p1x	=	-bb/3*2+ cx;
	 			      	double p1y	=	h/3	+ cy;
	 			      	double p2x	=	bb/3*2+ cx;
	 			      	double p2y	=	h/3	+ cy;
	 			      	double p3x	=	0	+ cx;
	 			      	double p3y	=	-h/3*2 + cy;
	 			        
	 			        float[] verts = new float[] {
	 			          (float) (POS1X + p1x * cos - p1y * sin), (float) (POS1Y + p1y * cos + p1x * sin), 
	 			          (float) (POS1X + p2x * cos - p2y * sin), (float) (POS1Y + p2y * cos + p2x * sin), 
	 			          (float) (POS1X + p3x * cos - p3y * sin), (float) (POS1Y + p3y * cos + p3x * sin),          
	 			        };
	 				        canvas.drawVertices(Canvas.VertexMode.TRIANGLES, verts.length, verts, 0, null, 0, verticesColors, 0, null,0, 0, p);
	 				        paint.setColor(Color.WHITE);
	 				       
	 				        canvas.drawRect((float)(POZX + (50.0 * px*dw)), (float)(POZY - (50 * px*dw)), (float)(POZX + (140.0 * px*dw)), (float)(POZY - (70 * px*dw)), paint);
	 				        paint.setColor(Color.BLACK);
	 				       
	 				        canvas.drawText(""+QQ[3],(float)(POZX + 50.0*px),(float)(POZY - 50.0*px),paint);
			}}}
		
		//>>DRUGI WHILE
		if (cursor.moveToFirst())
		do
		{

			// End nodes use flags 16 to 18, and the reactions shown come from the DOF numbers in
			// columns 9 to 11. Rounding, negation, back-rotation and restoring follow the same
			// steps as at the start node.
			double N2 = cursor.getDouble(16);
			double T2 = cursor.getDouble(17);
			double M2 = cursor.getDouble(18);
			
			if (N2==0 || T2==0 || M2==0){
				POZX = (int) (cursor.getInt(4)*px);
				POZY = (int) (cursor.getInt(5)*px);

				QQ[cursor.getInt(9)]=QQ[cursor.getInt(9)]*100;
				QQ[cursor.getInt(9)] = Math.round(QQ[cursor.getInt(9)]); 
				QQ[cursor.getInt(9)] = QQ[cursor.getInt(9)]/100;
				
				QQ[cursor.getInt(10)]=QQ[cursor.getInt(10)]*100;
				QQ[cursor.getInt(10)] = Math.round(QQ[cursor.getInt(10)]); 
				QQ[cursor.getInt(10)] = -QQ[cursor.getInt(10)]/100;
				
				QQ[cursor.getInt(11)]=QQ[cursor.getInt(11)]*100;
				QQ[cursor.getInt(11)] = Math.round(QQ[cursor.getInt(11)]); 
				QQ[cursor.getInt(11)] = QQ[cursor.getInt(11)]/100;
		
				QQ1 = QQ[cursor.getInt(9)];
				QQ2 = QQ[cursor.getInt(10)];

				if (czeker != 0 && QQ[cursor.getInt(9)] != 0  && QQ[cursor.getInt(10)] != 0){
					
					double sin = -Math.sin(kat_do_obrotu);
					double cos = Math.cos(kat_do_obrotu);
					
				System.out.println("kat_do_obrotu=="+kat_do_obrotu+"QQ[1]="+QQ[1]+"QQ[2]="+QQ[2]);

				QQ[cursor.getInt(9)] = QQ1 * cos + QQ2 * sin;
				QQ[cursor.getInt(9)] = QQ[cursor.getInt(9)]*100;
				QQ[cursor.getInt(9)] = Math.round(QQ[cursor.getInt(9)]);
				QQ[cursor.getInt(9)] = (QQ[cursor.getInt(9)])/100;
				
				QQ[cursor.getInt(10)] = QQ2 * cos - QQ1 * sin;
				QQ[cursor.getInt(10)] = QQ[cursor.getInt(10)]*100;
				QQ[cursor.getInt(10)] = Math.round(QQ[cursor.getInt(10)]); 
				QQ[cursor.getInt(10)] = (QQ[cursor.getInt(10)])/100;
				}
					
			if (QQ[cursor.getInt(9)] != 0) {
				
				Paint p = new Paint();
				double bb = 33.0 * px;
	        	double h = 33.0 * px;
	        	double cx = 0;
	        	double cy = 25.0 * px;
		         double kat = ((Math.PI)/2.0);    	
		        
		        double sin=Math.sin(kat);
		        double cos=Math.cos(kat);
				
				double width = POZX - (33.0*sin*px);
				double  height = POZY + (33.0*cos*px);
		          
		        int[] verticesColors = new int[] {
		                Color.parseColor("#0000FF"), Color.parseColor("#0000FF"),
		                Color.parseColor("#0000FF"), Color.BLACK,
		                Color.BLACK, Color.BLACK,                
		        };
		        
		      //Float array for vertices
		      	double p1x	=	-bb/3*2+ cx;
		      	double p1y	=	h/3	+ cy;
		      	double p2x	=	bb/3*2+ cx;
		      	double p2y	=	h/3	+ cy;
		      	double p3x	=	0	+ cx;
		      	double p3y	=	-h/3*2 + cy;
		        
		        float[] verts = new float[] {
		          (float) ((float) width + p1x * cos - p1y * sin), (float) ((float) height + p1y * cos + p1x * sin), 
		          (float) ((float) width + p2x * cos - p2y * sin), (float) ((float) height + p2y * cos + p2x * sin), 
		          (float) ((float) width + p3x * cos - p3y * sin), (float) ((float) height + p3y * cos + p3x * sin),          
		        };
		        
		      //To draw vertices
		        canvas.drawVertices(Canvas.VertexMode.TRIANGLES, verts.length, verts, 0, null, 0, verticesColors, 0, null,0, 0, p);              
		        p.setColor(Color.BLUE);
		        p.setStrokeJoin(Paint.Join.ROUND);
		        p.setStrokeWidth((float)(7.0 * px));
		        float poc1x = (float) (width - (10.0 * sin*px));
	            float poc1y = (float) (height + (10.0 *cos*px));
	    		float poc2x = (float) (width - (100.0 *sin*px));
	    		float poc2y = (float) (height + (100.0 *cos*px));
		        canvas.drawLine(poc1x, poc1y, poc2x, poc2y, p);
					paint.setColor(Color.WHITE);
					canvas.drawRect((float) (POZX-(100.0 * px*dw)), POZY-10, (float) (POZX-(10.0 * px*dw)), (float) (POZY-(30 * px*dw)), paint);
					paint.setColor(Color.BLACK);
					float POS1X=(float)(POZX-100*px);
					float POS1Y=(float)(POZY-10);
					
					canvas.drawText(""+QQ[(int) cursor.getDouble(9)],POS1X,POS1Y,paint);
					QQ[(int) cursor.getDouble(9)] = QQ1;
				
				}
			
			if(QQ[(int) cursor.getDouble(10)] != 0 ){
				
				Paint p = new Paint();
				double bb = 33.0 * px;
	        	double h = 33.0 * px;
	        	double cx = 0;
	        	double cy = 25.0 * px;
				double kat = 0;
				// The vertical arrow turns by the row's end angle only for the row whose support
				// triggered the rotation, whose id czeker then holds.
				if(czeker == cursor.getInt(0) ){ kat = cursor.getDouble(19);   } 
				double sin=Math.sin(kat);
				double cos=Math.cos(kat);
				
				double width = POZX - (33.0*sin*px);
				double height = POZY + (33.0*cos*px);
		          
		        int[] verticesColors = new int[] {
		                Color.parseColor("#0000FF"), Color.parseColor("#0000FF"),
		                Color.parseColor("#0000FF"), Color.BLACK,
		                Color.BLACK, Color.BLACK,                
		        };
		        
		      //Float array for vertices
		      	double p1x	=	-bb/3*2+ cx;
		      	double p1y	=	h/3	+ cy;
		      	double p2x	=	bb/3*2+ cx;
		      	double p2y	=	h/3	+ cy;
		      	double p3x	=	0	+ cx;
		      	double p3y	=	-h/3*2 + cy;
		        
		        float[] verts = new float[] {
		          (float) (p1x * cos + width - p1y * sin), (float) (p1y * cos + height + p1x * sin ), 
		          (float) (p2x * cos + width - p2y * sin), (float) (p2y * cos + height + p2x * sin ), 
		          (float) (p3x * cos + width - p3y * sin), (float) (p3y * cos + height + p3x * sin ),          
		        };
		        
		      //To draw vertices
		        canvas.drawVertices(Canvas.VertexMode.TRIANGLES, verts.length, verts, 0, null, 0, verticesColors, 0, null,0, 0, p); 
		    
				        p.setColor(Color.BLUE);
				        p.setStrokeJoin(Paint.Join.ROUND);
				        p.setStrokeWidth((float)(7.0 * px));
				        float poc1x = (float) (width - (10.0 * sin*px));
			            float poc1y = (float) (height + (10.0 *cos*px));
			    		float poc2x = (float) (width - (100.0 *sin*px));
			    		float poc2y = (float) (height + (100.0 *cos*px));
				        canvas.drawLine(poc1x, poc1y, poc2x, poc2y, p);
					
					if(czeker == cursor.getInt(0)){
	    		
				paint.setColor(Color.WHITE);
				canvas.drawRect((float) (POZX-(120.0 *sin* px*dw)), (float) (POZY+(100.0 *cos* px*dw)-(10.0*Math.abs(sin)*px*dw)), (float) (POZX-(120.0 * sin*px*dw)+(100.0 * px*dw)), (float) (POZY+(100.0 * cos*px*dw)-(10.0*Math.abs(sin)*px*dw)-(20.0*px*dw)), paint);
				paint.setColor(Color.BLACK);
				float POS1X=(float)(POZX-120.0*sin*px);
				float POS1Y=(float)(POZY+100.0*cos*px-(10.0*Math.abs(sin)*px));
					
				canvas.drawText(""+QQ[(int) cursor.getDouble(10)],POS1X,POS1Y,paint);
				}
					else{paint.setColor(Color.WHITE);
					canvas.drawRect((float) (POZX-(50.0 * px*dw)), (float) (POZY+(100.0 * px*dw)), (float) (POZX+(40.0*px*dw)), (float) (POZY+(80.0 * px*dw)), paint);
					paint.setColor(Color.BLACK);
					float POX1=(float)(POZX-50.0*px);
					float POY1=(float)(POZY+100.0*px);
		
					canvas.drawText(""+QQ[(int) cursor.getDouble(10)],POX1,POY1,paint);}
					QQ[(int) cursor.getDouble(10)] = -QQ2;

				}


				if(QQ[(int) cursor.getDouble(11)] != 0){
						
					Paint p = new Paint();
		            
		            p.setColor(Color.BLUE);
		            float radius = (float) (40.0 * px);
		            RectF oval = new RectF();
		                    oval.set(POZX - radius, POZY - radius, POZX + radius,
		                    POZY + radius);
		            p.setStyle(Paint.Style.STROKE);
		            p.setStrokeWidth((float)(7.0 * px));
		            
		            canvas.drawArc(oval,140,200, false, p);
		        //POKAZ STRZALKE
					int POS1X=(int)(POZX + 50.0* px);
					int POS1Y=POZY - 6;
					
					double bb = 33.0 * px;
		        	double h = 33.0 * px;
		        	double cx = 0;
		        	double cy = 25.0 * px;
		        	double kat=140;
					double sin=Math.sin((Math.PI*kat)/ 180);
					double cos=Math.cos((Math.PI*kat)/ 180);
			          
			        int[] verticesColors = new int[] {
			                Color.parseColor("#0000FF"), Color.parseColor("#0000FF"),
			                Color.parseColor("#0000FF"), Color.BLACK,
			                Color.BLACK, Color.BLACK,                
			        };
			        
			      //Float array for vertices
			      	double p1x	=	-bb/3*2+ cx;
			      	double p1y	=	h/3	+ cy;
			      	double p2x	=	bb/3*2+ cx;
			      	double p2y	=	h/3	+ cy;
			      	double p3x	=	0	+ cx;
			      	double p3y	=	-h/3*2 + cy;
			        
			        float[] verts = new float[] {
			          (float) ((float) POS1X + p1x * cos - p1y * sin), (float) ((float) POS1Y + p1y * cos + p1x * sin), 
			          (float) ((float) POS1X + p2x * cos - p2y * sin), (float) ((float) POS1Y + p2y * cos + p2x * sin), 
			          (float) ((float) POS1X + p3x * cos - p3y * sin), (float) ((float) POS1Y + p3y * cos + p3x * sin),          
			        };
				        canvas.drawVertices(Canvas.VertexMode.TRIANGLES, verts.length, verts, 0, null, 0, verticesColors, 0, null,0, 0, p);
				        paint.setColor(Color.WHITE);
				       
				        canvas.drawRect((float) (POZX + (50.0 * px*dw)), (float) (POZY - (50 * px*dw)), (float) (POZX + (140.0 * px*dw)), (float) (POZY - (70 * px*dw)), paint);
				        paint.setColor(Color.BLACK);
				       
				        canvas.drawText(""+QQ[(int) cursor.getDouble(11)],(float)(POZX + 50.0*px),(float)(POZY - 50.0*px),paint);
				     
			}
			}
			
		}
			while (cursor.moveToNext());	
			cursor.close();
	} 
	

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.wynik, menu);
		
		return true;
		
	}
    //PRĘT
	public void On_Click_PRET (View v) {
		
		// Each navigation handler drops the bitmap reference, closes the database and finishes
		// this activity before starting the next screen.
		bitmap = null;
       	System.gc();
		myDB.close();
    	finish();
    	startActivity(new Intent(this,USUN.class));
       	
		}
	//PODPORA
	public void On_Click_PODP (View v) {
		
		bitmap = null;
       	System.gc();
		myDB.close();
    	finish();
    	startActivity(new Intent(this,PODP.class));
       	
		}
	
	//RYSUJ
	public void On_Click_RYSOW (View v) {
		
		bitmap = null;
       	System.gc();
		myDB.close();
    	finish();
    	startActivity(new Intent(this,Rysow.class));
		
		}
	//SILA SKUPIONA
	public void On_Click_SILY (View v) {
		
		bitmap = null;
       	System.gc();
		myDB.close();
    	finish();
    	startActivity(new Intent(this,SILY.class));
		
		}
	
	//LOAD
	public void On_Click_Load (View v) {
		
		bitmap = null;
       	System.gc();
		myDB.close();
    	finish();
    	startActivity(new Intent(this,Load.class));
		
	}
	
	//SAVE
	@SuppressLint("NewApi")
	public void On_Click_Save(View v) {
		// Hands the current bitmap, including any diagram drawn on it, to the save dialog.
		myDialog.setBitmap(bitmap);
		myDialog.show(getSupportFragmentManager(), "tag");
		}
    
    private void openDB() {
		// Creates and opens the adapter that every query here uses.
		myDB = new DBAdapter(this);
		myDB.open();
	}
    
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar items
		switch (item.getItemId()) {
		
		// No items are handled here; every selection goes to the superclass.
		default:
			return super.onOptionsItemSelected(item);
			
		}
		
	}
	
	
}
