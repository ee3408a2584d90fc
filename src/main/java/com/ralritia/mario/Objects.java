package com.ralritia.mario;

import com.ralritia.mario.graphics.Utils;

import java.util.ArrayList;

public class Objects {

	
	public static int MAXLINES = 10;
	public static int MAXRINGS = 8;
	/**
	 * The value must divide by 4 because addnewBall splits the indices 0..MAXADDLINES-1 into four
	 * equal groups. With 60, each group holds 15.
	 */
	public static int MAXADDLINES = 60; //MUST BE DIVISABLE PER 4
	public static int SPEED = 600;
		
	public static ArrayList<ObjectBall> myballs = new ArrayList<ObjectBall>();
	public static ArrayList<ObjectRing> myrings = new ArrayList<ObjectRing>();

	
	public static synchronized void addnewInnerBalls() {
		// The size is checked once, before adding. A call therefore adds a full MAXADDLINES batch
		// whenever fewer than MAXADDLINES*4 balls exist, and the total can go past that limit.
		if(myballs.size()<MAXADDLINES*4){
			for (int m=0;m<MAXADDLINES;m++){
			 addnewBall("center_from_out",m);
			}
		}
		
	}

	static synchronized void removeBalls() {
		if(myballs.size()>0){
			myballs.clear();
		}
	}

	static synchronized void addnewBalls() {
		// This only fills an empty list, so calling it again while balls exist adds nothing.
		if(myballs.size()==0){
			for (int m=0;m<MAXLINES;m++){
			 addnewBall("out_from_in",0);
			}
		}
		
	}

	static void addnewRings() {
		if(myrings.size()==0){
			for (int m=0;m<MAXRINGS;m++){
			 addnewRing(m);
			}
		}
	}

	private static void addnewRing(int m) {
		
		ObjectRing mylobject = new ObjectRing();				
				
				// Each ring starts at a random angle and has its own rotation step, so the rings
				// turn out of phase.
				mylobject.angle = (float) Utils.getRandomInt(360);
				
				mylobject.scale = (float)Utils.getRandomInt(70,30)/(float)50; 
				
				mylobject.color = Utils.getRandomInt(3);
				

				mylobject.steps_angle = (float)Utils.getRandomInt(70, 20)/(float)500;
				
				// Depth runs between z1 and z2, where z2 is always greater than z1. It starts at
				// z1 with bZfrom set, so every ring begins at its near bound.
				mylobject.z1 = mylobject.scale;
				mylobject.z2 = mylobject.z1+(float)Utils.getRandomInt(30,10)/(float)50;
				
				mylobject.step_z = (float)Utils.getRandomInt(70,20)/(float)15000;
				
				mylobject.znow = mylobject.z1;
				
				mylobject.bZfrom = true;
				
				
				myrings.add(mylobject);	
			
	}
	

	static void addnewBall(String type,int m) {
		
		ObjectBall mylobject = new ObjectBall();
		
		if(type.equals("out_from_in")){
		mylobject.from_to = Utils.getRandomInt(4);
		mylobject.color = Utils.getRandomInt(5); 		
		
		
		
		// The from_to value picks the spawn area. Only the values 0 to 3 have a branch; any other
		// value leaves x and y unset.
		if(mylobject.from_to==0){
			mylobject.x = Utils.getRandomFloat()*(float)16;
			mylobject.y = -6-Utils.getRandomFloat()*(float)5;
		}else if(mylobject.from_to == 1){
			mylobject.x = Utils.getRandomFloat()*(float)16;
			mylobject.y = 9+ Utils.getRandomFloat()*(float)5;
		}else if(mylobject.from_to == 2){
			mylobject.y = -9+ Utils.getRandomFloat()*(float)15;
			mylobject.x = 9+ Utils.getRandomFloat()*(float)5;
		}else if(mylobject.from_to == 3){
			mylobject.y = -9+Utils.getRandomFloat()*(float)15;
			mylobject.x = 0-Utils.getRandomFloat()*(float)5;
		}
		
		// Velocity is divided by SPEED, so raising SPEED slows every ball.
		mylobject.velx = (float)Utils.getRandomInt(80,50)/(float)SPEED;
		
		
		
		mylobject.vely = (float)Utils.getRandomInt(80,50)/(float)SPEED;

		}else{
			// Integer division maps m to its group. With MAXADDLINES at 60, m 0-14 gives 0, 15-29
			// gives 1, 30-44 gives 2 and 45-59 gives 3. The group also serves as the colour.
			mylobject.from_to = m/(MAXADDLINES/4);
			mylobject.color = mylobject.from_to;
			
			if(mylobject.from_to==0){
				mylobject.x = 3.4f+(float)Utils.getRandomInt(70,40)/(float)100;
				mylobject.y = 1.8f;
			}else if(mylobject.from_to == 1){
				mylobject.x = 3.4f+(float)Utils.getRandomInt(70,40)/(float)100;
				mylobject.y = 1.6f;
			}else if(mylobject.from_to == 2){
				mylobject.y = 1.5f+ (float)Utils.getRandomInt(70,40)/(float)100;
				mylobject.x = 3.6f;
			}else if(mylobject.from_to == 3){
				mylobject.y = 1.5f+(float)Utils.getRandomInt(70,40)/(float)100;
				mylobject.x = 4.2f;
			}
			
			mylobject.velx = (float)Utils.getRandomInt(50,20)/(float)SPEED;;		
			
			
			
			mylobject.vely = (float)Utils.getRandomInt(50,20)/(float)SPEED;;
		}		
		
		
		mylobject.type = type; 	
		
		
		mylobject.z = (float)Utils.getRandomInt(70,20)/(float)100;
		
		myballs.add(mylobject);		
	}
}
