/*
 * Runs an animated OpenGL wallpaper scene. A Handler tick moves the items in Objects.myballs at a
 * fixed interval, and the GL callbacks set up the surface and draw each frame: background, lines,
 * rings, crest, optional fps text and overlay. onSurfaceCreated has to run first. It builds the
 * OpenGL wrapper, loads textures and vertex entries once (guarded by bLoaded), reads shared
 * preferences and then clears bPause. Until then, the tick only reposts itself and onDrawFrame
 * only clears the buffers. The tick and draw_lines share Objects.myballs and both lock on
 * Objects.class, so the list cannot change while a frame draws it.
 */
package com.ralritia.mario;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;

import com.ralritia.mario.GLWallpaperService.GLWallpaperService;
import com.ralritia.mario.graphics.OpenGL;
import com.ralritia.mario.graphics.Utils;
import com.ralritia.mario.graphics.Vertexes;
import com.ralritia.mario.texts.DynamicText3D;
import com.ralritia.mario.textures.Textures;
import com.ralritia.mario.utils.ScaleAnimator;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class OpenGLRenderer implements GLWallpaperService.Renderer {

	public static String GL_VERSION;
	/**
	 * When true, draw_lines enlarges each line in x and y by its z value.
	 */
	private static boolean mDepth;
	/**
	 * When true, draw_fps renders the frame-rate text each frame.
	 */
	private static boolean mFPS;
	public static int mLineNumbers;
	private Context mycontext;
	/**
	 * Drives the crest flip. draw_cimer adds 3 per frame and resets it to 0 once it passes 1800.
	 */
	private long cnt = 0;
	/**
	 * Starts true and is cleared only at the end of onSurfaceCreated. It gates the tick, all
	 * drawing and the rotation step.
	 */
	public static boolean bPause = true;
	public static boolean mRings = true;
	private boolean mRotate = true;
	/**
	 * Read from the "wallpaper_crest_on" preference; draw_all calls draw_cimer only while it is
	 * true.
	 */
	private boolean mMukharvind = true;
	/**
	 * Parsed as an integer on every frame; each unit adds 0.2 to the crest and ring scale, so the
	 * default "1" adds 0.2.
	 */
	private String mCrestSize;
	private String mInner;
	/**
	 * "color1" to "color4" pick the white, red, green or blue ring tint; any other value keeps the
	 * opaque white set just before.
	 */
	private String mInnerColor;
	private String mBall;
	/**
	 * width and height are read from Utils on the first surface creation and size the background
	 * and overlay quads in init.
	 */
	private int width;
	private int height;
    public final static String SHARED_PREFS_NAME="wallpaper_shared_prefs";
    /**
     * Field initializers run before this body, so update is already assigned when it is posted.
     * The tick starts at once on the calling thread's looper, but it idles while bPause is true.
     */
    public  OpenGLRenderer(Context context)
	{
		mycontext = context;
        if (mHandler == null) {
            mHandler = new Handler();
            mHandler.post(update);
        }
	}
    /**
     * The numeric preferences are stored as strings and parsed with Integer.parseInt, so a
     * non-numeric value throws NumberFormatException. Objects.MAXLINES is assigned before
     * removeBalls and addnewBalls are called, so those calls see the new value.
     */
    void loadSavedPrefs(SharedPreferences sharedPreferences){
 
        mCrestSize=sharedPreferences.getString("wallpaper_crestsize", "1");
        mInner=sharedPreferences.getString("wallpaper_inners", "ring1");
        // Rebuilds the ring quad straight away; it expects the "ring0" entry that init creates
        // before this runs on first load.
        setNewInner(mInner);
        mInnerColor=sharedPreferences.getString("wallpaper_inner_colors", "color1");
        mcimer=sharedPreferences.getString("wallpaper_cimerImage", "0");
        mcimerImage=Integer.parseInt(mcimer);
        mBGImage=sharedPreferences.getString("wallpaper_title", "0");
        mBackgroundImage=Integer.parseInt(mBGImage);
        mBall=sharedPreferences.getString("wallpaper_balls", "ball0");
        setMBall(mBall);
        setNewBall(mBall);
        mRings = sharedPreferences.getBoolean("wallpaper_rings_on", true);
        mBG = sharedPreferences.getBoolean("wallpaper_bg_on", true);
        mRotate= sharedPreferences.getBoolean("wallpaper_rotate_on", true);
        mMukharvind= sharedPreferences.getBoolean("wallpaper_crest_on", true);
        Objects.MAXLINES=Integer.parseInt(sharedPreferences.getString("wallpaper_line_numbers", "10"));
        Objects.removeBalls();
        Objects.addnewBalls();
    }
    /**
     * Maps "ball0" to "ball3" to drawables; an unknown name leaves 0. The "csik0" entry is
     * released and removed with its texture, then re-added 8 wide for ball0 and 16 wide otherwise,
     * 128 high. Example: "ball2" gives csik2 at 16 by 128.
     */
    void setNewBall(String string){
        int mball=0;
        if(string.equals("ball0"))mball=R.drawable.csik0;else
        if(string.equals("ball1"))mball=R.drawable.csik1;else
        if(string.equals("ball2"))mball=R.drawable.csik2;else
        if(string.equals("ball3"))mball=R.drawable.csik3;
        String v="csik0";
		Vertexes.selectVertex(v).release();
		Vertexes.removeVertex(v);
		Textures.removeTexture(v);
		Vertexes.addSquare3D(v, mball, string.equals("ball0") ? 8 : 16 , 128);
    }
    /**
     * Rebuilds the "cimer" entry from the cimer1 drawable at 66 by 66, using the same release,
     * remove and add order as setNewBall.
     */
    void setNewCrest(String string) {
		int mcrest = R.drawable.cimer1;
		String v = "cimer";

		Vertexes.selectVertex(v).release();
		Vertexes.removeVertex(v);
		Textures.removeTexture(v);
		Vertexes.addSquare3D(v, mcrest, 66, 66);
	}
	/**
	 * The chosen ring drawable is always stored under the key "ring0", which is the entry
	 * draw_rings selects. For example, "ring3" puts the ring3 image there.
	 */
	void setNewInner(String string) {
		int minner = 0;
		if (string.equals("ring1")) minner = R.drawable.ring1;
		else if (string.equals("ring0")) minner = R.drawable.ring0;
		else if (string.equals("ring2")) minner = R.drawable.ring2;
		else if (string.equals("ring3")) minner = R.drawable.ring3;

		String v = "ring0";

		Vertexes.selectVertex(v).release();
		Vertexes.removeVertex(v);
		Textures.removeTexture(v);
		Vertexes.addSquare3D(v, minner, 66, 66);
	}
	
	/**
	 * Holds the last value from FPSCounter.showFPS, which draw_fps shows.
	 */
	private double NOW_FPS= 60;
	OpenGL opengl; 
	
    static boolean mChangeRings = false;
    private static boolean mBG = false;
	/**
	 * When true, draw_sreh runs and the crest uses colorFromHEX alphas instead of color4f.
	 */
	private static boolean mSrehs = false;

    private SharedPreferences mPreferences;
    private Text text;

	public static float SCALE = 1.0f;
	/**
	 * draw_rings advances this once per frame with next(). draw_cimer runs afterwards and reads
	 * the same value without advancing it, so the crest and rings pulse together.
	 */
	public static ScaleAnimator iAnimator = new ScaleAnimator(0.2f, 0.4f, 0.002f, true);
	/**
	 * Advanced once per draw_bg call; its value is the background's translate offset.
	 */
	public static ScaleAnimator iBGAnimator = new ScaleAnimator(1f, 1000f, 0.6f, true);

	public static Bitmap fontBitmap;

	/**
	 * Cuts the font sheet into square cells one sixteenth of its width, row by row, so a cell's
	 * index is row times 16 plus column. Each cell is copied into its own ARGB_8888 bitmap and
	 * registered twice, as "fontchar3D" and "fontchar2D" entries with the same index. Example: a
	 * 512 by 512 sheet gives 32-pixel cells and indices 0 to 255 in both sets.
	 */
	static void createFontTextures()
	{
		fontBitmap = Utils.loadBitmapResource(R.drawable.font1, Config.RGB_565);

		int x, y;

		int charSpriteSize = fontBitmap.getWidth() / 16;
		int count = 0;
		for (y = 0; y < fontBitmap.getHeight(); y += charSpriteSize) 
		{
			for (x = 0; x < fontBitmap.getWidth(); x += charSpriteSize) 
			{

				Bitmap bitmap = Bitmap.createBitmap(charSpriteSize, charSpriteSize, Config.ARGB_8888);

				Canvas canvas = new Canvas(bitmap);
				Rect src = new Rect(x, y, x + charSpriteSize, y + charSpriteSize);
				Rect dst = new Rect(0,0, charSpriteSize, charSpriteSize);
				Paint paint = new Paint();
				canvas.drawBitmap(fontBitmap, src, dst, paint);

				Vertexes.addSquare3D("fontchar3D"+count, bitmap, charSpriteSize, charSpriteSize);

				bitmap.recycle();
				count++;
			}
		}
		// The count is reset so the 2D names reuse the same indices as the 3D names.
		count = 0;
		for (y = 0; y < fontBitmap.getHeight(); y += charSpriteSize) 
		{
			for (x = 0; x < fontBitmap.getWidth(); x += charSpriteSize) 
			{
				Bitmap bitmap = Bitmap.createBitmap(charSpriteSize, charSpriteSize, Config.ARGB_8888);

				Canvas canvas = new Canvas(bitmap);
				Rect src = new Rect(x, y, x + charSpriteSize, y + charSpriteSize);
				Rect dst = new Rect(0,0, charSpriteSize, charSpriteSize);
				Paint paint = new Paint();
				canvas.drawBitmap(fontBitmap, src, dst, paint);

				Vertexes.addSquare2D("fontchar2D"+count, bitmap, charSpriteSize, charSpriteSize, false);

				bitmap.recycle();
				count++;
			}
		}
	}
	
	float mSensorX = 0;
	float mSensorY = 0;
	float mSensorZ = 0;

	public float xOffset = 0.0f;
	public float yOffset = 0.0f;

    public boolean bCalcRun = true;
    /**
     * Scene rotation in degrees, kept below 360 by draw_all. It is static and is reset on every
     * surface create and change.
     */
    public static float angle = 0.0f;	
    /**
     * Delay in milliseconds between ticks.
     */
    long UPDATE_TIME = 30;
    Runnable update = new Runnable() {
        public void run() {
            // Move every line along its direction; lines leaving the screen are dropped,
            // "out_from_in" lines are replaced by a new one
            if (!bPause)
                if(Objects.myballs!=null) synchronized (Objects.class) {
                for (int i = 0; i < Objects.myballs.size() ; i++) {
                    ObjectBall b = Objects.myballs.get(i);
                    if (b != null) {
                        if (b.type.equals("out_from_in")) {
                            // Bounds per from_to value: 0 moves up in y until past 12, 1 moves
                            // down until below -6, 2 moves left in x until below -6, and 3 moves
                            // right until past 8. Other values do not move. Example: from_to 3, x
                            // 7.9 and velx 0.2 give 8.1, so the item is removed.
                            int t = b.from_to;
                            if (t == 0) {
                                b.y += b.vely;
                                if (b.y > 12) {
                                    Objects.myballs.remove(i);
                                    Objects.addnewBall("out_from_in", 0);
                                }
                            } else if (t == 1) {
                                b.y -= b.vely;
                                if (b.y < -6) {
                                    Objects.myballs.remove(i);
                                    Objects.addnewBall("out_from_in", 0);
                                }
                            } else if (t == 2) {
                                b.x -= b.velx;
                                if (b.x < -6) {
                                    Objects.myballs.remove(i);
                                    Objects.addnewBall("out_from_in", 0);
                                }
                            } else if (t == 3) {
                                b.x += b.velx;
                                if (b.x > 8) {
                                    Objects.myballs.remove(i);
                                    Objects.addnewBall("out_from_in", 0);
                                }
                            }
                        } else {
                            int t = b.from_to;
                            if (t == 0) {
                                b.y += b.vely;
                                if (b.y > 12) {
                                    Objects.myballs.remove(i);
                                }
                            } else if (t == 1) {
                                b.y -= b.vely;
                                if (b.y < -6) {
                                    Objects.myballs.remove(i);
                                }
                            } else if (t == 2) {
                                b.x -= b.velx;
                                if (b.x < -6) {
                                    Objects.myballs.remove(i);
                                }
                            } else if (t == 3) {
                                b.x += b.velx;
                                if (b.x > 8) {
                                    Objects.myballs.remove(i);
                                }
                            }
                        }

                    }
                }
            }
            // Reposts itself on every run, paused or not, so the tick keeps going until release
            // removes the callback.
            mHandler.postDelayed(update, UPDATE_TIME);
        }
    };
    /**
     * Starts null, so each new renderer creates its own handler in the constructor.
     */
    Handler mHandler = null;
	/**
	 * Index 0 to 4 parsed from "wallpaper_title"; draw_bg uses it to pick the ground texture.
	 */
	private int mBackgroundImage = 0;
	private String mBGImage;

    private String mcimer;

	/**
	 * Index 0 to 4 parsed from "wallpaper_cimerImage"; draw_cimer uses it to pick cimer1 to
	 * cimer5.
	 */
	private int mcimerImage=0;

	private boolean bLoaded = false;
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig configs) {

		// With a null gl nothing is set up and bPause stays true. A new OpenGL wrapper is built on
		// every surface creation, while the loading block below runs only once.
		if (gl != null)
		{
			opengl = new OpenGL(gl, this.mycontext);
			
			opengl.init();

		Objects.addnewBalls();
		Objects.addnewRings();
		angle = 0.0f;

		if (!this.bLoaded) 
		{
				fontBitmap = Utils.loadBitmapResource(R.drawable.font1, Config.RGB_565);

				SCALE = Utils.getScale(mycontext);
			this.width = Utils.getWidth(mycontext);
			this.height = Utils.getHeight(mycontext);
			
				// Empties both registries so the fonts and init entries on first load start from
				// nothing.
				Textures.removeTextures();
				Vertexes.removeVertexes();
			createFontTextures();

				init();
				bLoaded = true;
			}

			mPreferences=this.mycontext.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);

			// Runs after init, so the ball and ring entries it rebuilds already exist on first
			// load.
			loadSavedPrefs(mPreferences);

			// Cleared last, so the tick and drawing start only after everything above is built.
			bPause = false;
        }
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		if (gl != null)
		{
			// 45-degree perspective with the surface's aspect, for example 1080 by 1920 gives
			// 0.5625, near 0.1 and far 100, then a 270-degree turn about Z and a shift of 7 along
			// Z.
			opengl.createViewPort(width, height);
			opengl.setPerspective(45.0f, (float)width / (float)height, 0.1f, 100.0f);
			opengl.rotate(270.0f, 0.0f, 0.0f, 1.0f);
			opengl.translate(0, 0, 7);

			angle = 0.0f;
		}
		
	}

	@Override
	public void onDrawFrame(GL10 gl) {

		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		if (!bPause) {
			draw_all();
		}
	}
    private void draw_all()
    {
        // Background first, then this frame's rotation step, then the blended lines and rings,
        // then crest, fps and overlay in transparent-background mode. Any exception skips the rest
        // of that frame only.
        try {
            draw_bg();

            if (!bPause) if (mRotate){
                // angle tracks the running sum of the per-frame iangle steps. At 0.3 it wraps
                // after 1200 frames. The crest, background and overlay rotate by -angle.
                angle += iangle;
                if (angle >= 360.0f) angle -= 360.0f;
                opengl.rotate(iangle, 0, 0, 1);
            }
            opengl.setAlphaBlendEnabled();
            draw_lines();
            draw_rings();
            opengl.setAlphaBlendDisabled();
            opengl.setClearTransparentBGEnabled();
            if (mMukharvind)draw_cimer();
            draw_fps();
			if (mSrehs)
				draw_sreh();
			opengl.setClearTransparentBGDisabled();
        }catch (Exception e) {}
    }
	private DynamicText3D fps_text;

    /**
     * Needs opengl, width and height set beforehand. It registers five crest quads, five
     * backgrounds of width by twice the width, the ring, the 6 by 90 line quad, the square overlay
     * and the fps text with a random name suffix.
     */
    void init() {

    	Vertexes.addSquare3D("cimer1", R.drawable.cimer1,  66, 66);
    	Vertexes.addSquare3D("cimer2", R.drawable.cimer2,  66, 66);
		Vertexes.addSquare3D("cimer3", R.drawable.cimer3,  66, 66);
		Vertexes.addSquare3D("cimer4", R.drawable.cimer4,  66, 66);
		Vertexes.addSquare3D("cimer5", R.drawable.cimer5,  66, 66);

		Vertexes.addSquare2D("ground1", R.drawable.background1, width , width * 2 , false);
		Vertexes.addSquare2D("ground2", R.drawable.background2, width , width * 2 , false);
		Vertexes.addSquare2D("ground3", R.drawable.background3, width , width * 2 , false);
		Vertexes.addSquare2D("ground4", R.drawable.background4, width , width * 2 , false);
		Vertexes.addSquare2D("ground5", R.drawable.background5, width , width * 2 , false);
    	 Vertexes.addSquare3D("ring0", R.drawable.ring0,  66, 66);
    	 Vertexes.addSquare3D("csik0", R.drawable.csik0, 6, 90);
		Vertexes.addSquare3D("sreh", R.drawable.sreh, height, height);

        fps_text = new DynamicText3D(mycontext, opengl,  "text"+Utils.getRandomInt(1000000),-0.7f, 0.35f , -22, "ffffff", 0, false);
        fps_text.setScale(1.0f);
        fps_text.setText("fps").setDrawScale(0.2f);
    }
    public static String mCrest="ferrarihorse";
	private void draw_cimer()
	{
		int from_to_fade = 720 * 2;
		cnt += 3;
		
		// The image chosen by mcimerImage is activated first; both draws below go through the
		// cimer1 entry.
		if (this.mcimerImage==0)Vertexes.selectVertex("cimer1").activateTexture();
		if (this.mcimerImage==1)Vertexes.selectVertex("cimer2").activateTexture();
		if (this.mcimerImage==2)Vertexes.selectVertex("cimer3").activateTexture();
		if (this.mcimerImage==3)Vertexes.selectVertex("cimer4").activateTexture();
		if (this.mcimerImage==4)Vertexes.selectVertex("cimer5").activateTexture();


		float anim = iAnimator.value();
		// Example: crest size "3" adds 0.6 to the scale.
		float plus = Integer.parseInt(this.mCrestSize)*0.2f;
		if(!mSrehs){
		opengl.color4f(1, 1, 1, 0.3f);
		}else {
			opengl.colorFromHEX("ffffff33");
		}
		opengl.saveMatrix();
		opengl.translate(0, 0, -10.4f);
		if (!bPause) if (mRotate){
			opengl.rotate(-angle, 0, 0, 1);
		}
		Vertexes.selectVertex("cimer1").draw(false);
		opengl.loadMatrix();

		if(!mSrehs){
			opengl.color4f(1, 1, 1, 1);
		}else {
			opengl.colorFromHEX("ffffffee");
		}
		opengl.saveMatrix();
		opengl.translate(0, 0, -10.5f);
		// Example: anim 0.3 and plus 0.2 scale the solid crest by 1.5. The faint copy above stays
		// at its base size.
		opengl.scale(1 + anim+plus, 1 + anim+plus, 1 + anim+plus);
		if (!bPause) if (mRotate)opengl.rotate(-angle, 0, 0, 1);
		// after the fade point the crest flips around the X axis
		if (cnt > from_to_fade) opengl.rotate(-(cnt-from_to_fade), 1, 0, 0);
		Vertexes.selectVertex("cimer1").draw(false);
		opengl.loadMatrix();

		// cnt passes 1440 after 481 frames. From then on the crest turns -(cnt-1440) degrees about
		// X, reaching about one full turn by the time cnt passes 1800 and resets.
		if (cnt > 360 * 5) cnt = 0;

	}

	private void draw_bg()
	{
		// Drawn in ortho mode, turned 270 degrees and, while rotating, counter-rotated by -angle,
		// with an offset taken from iBGAnimator.
		if (mBG) {

			if (mBackgroundImage == 0) Vertexes.selectVertex("ground1").activateTexture();
			else if (mBackgroundImage == 1) Vertexes.selectVertex("ground2").activateTexture();
			else if (mBackgroundImage == 2) Vertexes.selectVertex("ground3").activateTexture();
			else if (mBackgroundImage == 3) Vertexes.selectVertex("ground4").activateTexture();
			else if (mBackgroundImage == 4) Vertexes.selectVertex("ground5").activateTexture();

			opengl.setOrthoStart();
			opengl.color4f(1, 1, 1, 1);
			opengl.saveMatrix();
			if (!bPause) if (mRotate)
				opengl.rotate(-angle, 0, 0, 1);
			Vertexes.selectVertex("ground1").translate(0, iBGAnimator.next().value()).rotate(270, 0, 0, 1).draw(true);
			opengl.loadMatrix();
			opengl.setOrthoEnd();
		}
	}
	private void draw_sreh()
	{

		// Faint full overlay at z -11.2 and alpha 0.2, counter-rotated like the crest.
		Vertexes.selectVertex("sreh").activateTexture();

		opengl.saveMatrix();
		opengl.color4f(1, 1, 1, 0.2f);
		opengl.translate(0, 0, -11.2f);
		if (!bPause) if (mRotate)opengl.rotate(-angle, 0, 0, 1);
		Vertexes.selectVertex("sreh").draw(true);
		opengl.loadMatrix();

	}
	/**
	 * Degrees added to the scene rotation per frame while mRotate is on.
	 */
	float iangle=0.3f;
	float[] ringcoords = {
		512.0f, 0.0f, 128.0f, 128.0f
	};
	private void draw_lines()
	{
		// The tick waits on Objects until the frame's lines are drawn. The texture is bound only
		// once, on the first item.
		if (Objects.myballs == null) return;
		synchronized (Objects.class) {
		for (int i=0; i<Objects.myballs.size();i++){
			ObjectBall o;
			try {

				o = Objects.myballs.get(i);
				if (i == 0) Vertexes.selectVertex("csik0").activateTexture();
			}catch (Exception e) {
				return;
			}
				if (o.type.equals("out_from_in")) {
					int fr = o.from_to;
					int cl = o.color;
					opengl.saveMatrix();
					// Each line sits at (x-4, y-2) at depth -14. A turn by from_to (1 gives 180, 2
					// gives 90, 3 gives 270) is followed by a further 270. For example, from_to 2
					// ends at 360, the same pose as no turn.
					opengl.translate(o.x - 4, o.y - 2, -14);
					float zoomzoom = 0;
					// Example: with depth on and z 0.5, the line is scaled by 1.5 in x and y.
					if (mDepth) zoomzoom = o.z;
					opengl.scale(1 + zoomzoom, 1 + zoomzoom, 1);
					if (fr == 1) opengl.rotate(180, 0, 0, 1);
					else if (fr == 2) opengl.rotate(90, 0, 0, 1);
					else if (fr == 3) opengl.rotate(270, 0, 0, 1);
					opengl.rotate(270, 0, 0, 1);
					createColor(cl, OpenGL.gl, 1);
					Vertexes.selectVertex("csik0").draw(true);
					opengl.loadMatrix();
				} else {
					int fr = o.from_to;
					int cl = o.color;
					opengl.saveMatrix();
					opengl.translate(o.x - 4, o.y - 2, -14);
					float zoomzoom = 0;
					if (mDepth) zoomzoom = o.z;
					opengl.scale(1 + zoomzoom, 1 + zoomzoom, 1);
					if (fr == 1) opengl.rotate(180, 0, 0, 1);
					else if (fr == 2) opengl.rotate(90, 0, 0, 1);
					else if (fr == 3) opengl.rotate(270, 0, 0, 1);
					opengl.rotate(270, 0, 0, 1);
					createColor(cl, OpenGL.gl, 1);
					Vertexes.selectVertex("csik0").draw(true);
					opengl.loadMatrix();
				}
		}
		}
	}
	private void draw_rings()
	{
	    // The animator is advanced even when rings are off, so the crest keeps pulsing.
	    float anim=  iAnimator.next().value();

		if (mRings)
		{

			opengl.color4f(1, 1, 1, 1);
			Vertexes.selectVertex("ring0").activateTexture();
			float plus = Integer.parseInt(this.mCrestSize)*0.2f;
			if (Objects.myrings == null) return;

			for (int i=0; i<Objects.myrings.size();i++)
			{
				ObjectRing b = Objects.myrings.get(i);

				// Each ring spins by its own step and restarts at 1 degree once past 360.
				b.angle+=b.steps_angle;
				if(b.angle>360){
					b.angle=1;
				}
				
				// Every ring takes its color index from the first ring.
				int cl = Objects.myrings.get(0).color;
					// ring size oscillates between z1 and z2
					if (b.znow< b.z1) b.bZfrom = true;
					if (b.znow> b.z2) b.bZfrom = false;
					
					// Example: z1 0.2, z2 0.8 and step 0.1 make znow climb until it exceeds 0.8,
					// then fall until it drops below 0.2.
					if (b.bZfrom) b.znow += b.step_z; 
					else b.znow-= b.step_z;
						
				opengl.saveMatrix();
				opengl.translate(0,  0, -11.0f);
				// Example: znow 0.5, anim 0.3 and plus 0.2 give a scale of 1.5 in x and y.
				opengl.scale(b.znow+0.5f + anim+ plus, b.znow+0.5f + anim+ plus, 1.0f);
				opengl.rotate(b.angle, 0, 0, 1);

					if(this.mInnerColor.equals("color1")) {
						createWhiteColorRing(cl, OpenGL.gl, 0.5f);
					}
					else if(this.mInnerColor.equals("color2")) {
						createRedColorRing(cl, OpenGL.gl, 0.5f );
					}
					else if(this.mInnerColor.equals("color3")) {
						createGreenColorRing(cl, OpenGL.gl, 0.5f );
					}
				else if(this.mInnerColor.equals("color4")) {
					createBlueColorRing(cl, OpenGL.gl, 0.5f );
					}

					Vertexes.selectVertex("ring0").draw(true);
				opengl.loadMatrix();
		  }
		}
	}

	private void draw_fps()
	{
		if (mFPS )
		{
			Vertexes.selectVertex("cimer").activateTexture();

			FPSCounter.frameCounter +=1;

			// Milliseconds since FPSCounter.lastFpsTime, passed to showFPS.
			int delta = (int)(System.currentTimeMillis() - FPSCounter.lastFpsTime);

			NOW_FPS = FPSCounter.showFPS(delta);
			// The trailing space keeps the string at least four characters, so substring(0,4)
			// works for short values such as "9.5". 59.83 shows as "59.8".
			String value = ""+ NOW_FPS +" ";
			fps_text.setText("FPS "+value.substring(0,4)).draw();
		}
	}
	
	/**
	 * Indexes 0 to 3 set one of four fixed colors with alpha s; any other index leaves the current
	 * color unchanged.
	 */
	void createColor(int color, GL10 gl, float s)
	{

		if (color == 0)
			opengl.color4f(0.74901960784313725490196078431373f, 0.011764705882352941176470588235294f, 0.070588235294117647058823529411765f, s);
		if (color == 1)
			opengl.color4f(0.96862745098039215686274509803922f, 0.34901960784313725490196078431373f, 0.16470588235294117647058823529412f, s);
		if (color == 2)
			opengl.color4f(0.43137254901960784313725490196078f, 0.062745098039215686274509803921569f, 0.40784313725490196078431372549020f, s);
		if (color == 3)
			opengl.color4f(0.20000000000000000000000000000000f, 0.27058823529411764705882352941176f, 0.41176470588235294117647058823529f, s);

	}
	/**
	 * All four indexes give opaque-channel white at alpha s; other indexes leave the color
	 * unchanged. The red, green and blue variants below follow the same pattern.
	 */
	void createWhiteColorRing(int color, GL10 gl, float s)
	{

		if (color == 0)
			opengl.color4f(1, 1, 1, s);
		if (color == 2)
			opengl.color4f(1, 1, 1, s);
		if (color == 1)
			opengl.color4f(1, 1, 1, s);
		if (color == 3)
			opengl.color4f(1, 1, 1, s);

	}
	void createRedColorRing(int color, GL10 gl, float s)
	{

		if (color == 0)
			opengl.color4f(1, 0, 0.047058823529411764705882352941176f, s);
		if (color == 2)
			opengl.color4f(1, 0, 0.047058823529411764705882352941176f, s);
		if (color == 1)
			opengl.color4f(1, 0, 0.047058823529411764705882352941176f, s);
		if (color == 3)
			opengl.color4f(1, 0, 0.047058823529411764705882352941176f, s);

	}
	void createGreenColorRing(int color, GL10 gl, float s)
	{

		if (color == 0)
			opengl.color4f(0, 1, 0, s);
		if (color == 2)
			opengl.color4f(0, 1, 0, s);
		if (color == 1)
			opengl.color4f(0, 1, 0, s);
		if (color == 3)
			opengl.color4f(0, 1, 0, s);

	}
	void createBlueColorRing(int color, GL10 gl, float s)
	{

		if (color == 0)
			opengl.color4f(0, 0, 1, s);
		if (color == 2)
			opengl.color4f(0, 0, 1, s);
		if (color == 1)
			opengl.color4f(0, 0, 1, s);
		if (color == 3)
			opengl.color4f(0, 0, 1, s);

	}
	void createGLColorFromHEXA(GL10 gl, String color, float s)
	{
		// "rrggbb" hex string, two digits per channel
		int r = Integer.parseInt(color.substring(0, 2), 16);
		int g = Integer.parseInt(color.substring(2, 4), 16);
		int b = Integer.parseInt(color.substring(4, 6), 16);

		// Example: "ff8000" gives 255, 128 and 0, so 1.0, about 0.502 and 0. A string shorter than
		// six characters throws StringIndexOutOfBoundsException.
		opengl.color4f(r/255.0f, g/255.0f, b/255.0f, s);
	}

	public void release()
	{
        bCalcRun = false;
        // Removes any pending tick before dropping the reference, then empties the texture and
        // vertex registries.
        mHandler.removeCallbacks(update);
        update = null;

		Textures.removeTextures();
		Vertexes.removeVertexes();
	}

    public void setText(Text text1) {
        this.text=text1;

    }
    public Text getText(){
        return text;
    }

    /**
     * loadSavedPrefs calls this before setNewBall, so the stored name matches the rebuilt line
     * quad.
     */
    public void setMBall(String mBall) {
        this.mBall = mBall;
    }

    public String getMBall() {
        return this.mBall;
    }

}
