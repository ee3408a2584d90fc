/*
 * Keeps the shared, static pools of balls and rings and fills them with randomly placed objects.
 * Each add method fills a pool only when its size check passes, so repeated calls do not keep
 * growing it. removeBalls empties the ball pool so that it can be filled again. addnewBall and
 * addnewRing give each new object its position, depth, color and speed, then append it to its
 * list.
 */
package com.ralritia.mario;

import com.ralritia.mario.graphics.Utils;

import java.util.ArrayList;

public class Objects {

	
	public static int MAXLINES = 10;
	public static int MAXRINGS = 8;
	public static int MAXADDLINES = 60; //MUST BE DIVISABLE PER 4
	public static int SPEED = 600;
		
	/**
	 * The ball methods that change this list are synchronized on the Objects class.
	 */
	public static ArrayList<ObjectBall> myballs = new ArrayList<ObjectBall>();
	public static ArrayList<ObjectRing> myrings = new ArrayList<ObjectRing>();

	
	public static synchronized void addnewInnerBalls() {
		// With the default values this adds 60 balls per call while fewer than 240 exist, so four
		// calls from empty reach 240 and a fifth call adds nothing.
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
		
		ObjectRing ring = new ObjectRing();				
				
				ring.angle = Utils.getRandomInt(360);
				
				ring.scale = (float)Utils.getRandomInt(70,30)/50; 
				
				ring.color = Utils.getRandomInt(3);
				

				ring.steps_angle = (float)Utils.getRandomInt(70, 20)/500;
				
				// The ring's depth interval starts at its scale and ends a random amount further
				// on, and znow starts at that first end.
				ring.z1 = ring.scale;
				ring.z2 = ring.z1+(float)Utils.getRandomInt(30,10)/50;
				
				ring.step_z = (float)Utils.getRandomInt(70,20)/15000;
				
				ring.znow = ring.z1;
				
				ring.bZfrom = true;
				
				
				myrings.add(ring);	
			
	}
	

	static void addnewBall(String type,int m) {
		
		ObjectBall ball = new ObjectBall();
		
		// Any other type, such as center_from_out, takes the else branch.
		if(type.equals("out_from_in")){
		ball.from_to = Utils.getRandomInt(4);
		ball.color = Utils.getRandomInt(5); 		
		
		
		
		// from_to picks one of four start strips. For 0 and 1, y is set by a random offset from -6
		// or from 9. For 2 and 3, x is set the same way from 9 or from 0.
		if(ball.from_to==0){
			ball.x = Utils.getRandomFloat()*16;
			ball.y = -6-Utils.getRandomFloat()*5;
		}else if(ball.from_to == 1){
			ball.x = Utils.getRandomFloat()*16;
			ball.y = 9+ Utils.getRandomFloat()*5;
		}else if(ball.from_to == 2){
			ball.y = -9+ Utils.getRandomFloat()*15;
			ball.x = 9+ Utils.getRandomFloat()*5;
		}else if(ball.from_to == 3){
			ball.y = -9+Utils.getRandomFloat()*15;
			ball.x = 0-Utils.getRandomFloat()*5;
		}
		
		// Dividing by SPEED scales the velocity down, so raising SPEED slows every new ball.
		ball.velx = (float)Utils.getRandomInt(80,50)/SPEED;
		
		
		
		ball.vely = (float)Utils.getRandomInt(80,50)/SPEED;

		}else{
			// Splits the index evenly into four groups. With MAXADDLINES at 60, each group spans
			// 15 indices, so m = 37 gives 37/15 = 2.
			ball.from_to = m/(MAXADDLINES/4);
			// Color follows the group, so all balls in one of the four groups share a color.
			ball.color = ball.from_to;
			
			if(ball.from_to==0){
				ball.x = 3.4f+(float)Utils.getRandomInt(70,40)/100;
				ball.y = 1.8f;
			}else if(ball.from_to == 1){
				ball.x = 3.4f+(float)Utils.getRandomInt(70,40)/100;
				ball.y = 1.6f;
			}else if(ball.from_to == 2){
				ball.y = 1.5f+ (float)Utils.getRandomInt(70,40)/100;
				ball.x = 3.6f;
			}else if(ball.from_to == 3){
				ball.y = 1.5f+(float)Utils.getRandomInt(70,40)/100;
				ball.x = 4.2f;
			}
			
			ball.velx = (float)Utils.getRandomInt(50,20)/SPEED;		
			
			
			
			ball.vely = (float)Utils.getRandomInt(50,20)/SPEED;
		}		
		
		
		ball.type = type; 	
		
		
		ball.z = (float)Utils.getRandomInt(70,20)/100;
		
		myballs.add(ball);		
	}
}
