/*
 * Drives LiveWallpaperService through the calls Android and the GL thread would make, with the
 * GL10 of StandInGL10 recording each call, then checks what a frame draws, how the renderer's tick
 * moves, replaces and removes lines in Objects.myballs, and what release frees. The tick runs on
 * the main looper, so tests move it forward with Robolectric's clock.
 */
package com.ralritia.mario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralritia.mario.gpu.StandInGL10;
import com.ralritia.mario.graphics.OpenGL;
import com.ralritia.mario.graphics.Vertexes;
import com.ralritia.mario.textures.Textures;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	final StandInGL10 gpu = new StandInGL10();

	/** Starts the wallpaper as Android does, and gives its surface to the GL stand-in. */
	LiveWallpaperService.WallpaperEngine start() {
		LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
		LiveWallpaperService.WallpaperEngine engine = (LiveWallpaperService.WallpaperEngine) service.onCreateEngine();
		// onCreateEngine does not call onCreate, so it is called here; it creates the GL view and
		// the renderer.
		engine.onCreate(engine.getSurfaceHolder());
		// The surface calls are made on this thread with a 480 by 800 surface, so no GL thread is
		// needed.
		engine.renderer.onSurfaceCreated(gpu.gl, null);
		engine.renderer.onSurfaceChanged(gpu.gl, 480, 800);
		return engine;
	}

	/** The texture bound at each draw of a frame. */
	List<Integer> drawFrame(OpenGLRenderer renderer) {
		// Cleared so only this frame's calls are read.
		gpu.calls.clear();
		renderer.onDrawFrame(gpu.gl);
		List<Integer> draws = new ArrayList<Integer>();
		int bound = 0;
		for (String call : gpu.calls) {
			// From "glBindTexture 3553 4" the third field, 4, is taken; each later glDrawArrays
			// records it.
			if (call.startsWith("glBindTexture")) bound = Integer.parseInt(call.split(" ")[2]);
			if (call.startsWith("glDrawArrays")) draws.add(bound);
		}
		return draws;
	}

	@Test
	public void startDrawsBackgroundLinesRingsAndCrest() {
		List<Integer> draws = drawFrame(start().renderer);

		List<Integer> expected = new ArrayList<Integer>();
		// The first frame draws the background, ten lines, eight rings and the crest twice.
		expected.add(Textures.getTexture("ground1"));
		for (int i = 0; i < 10; i++) expected.add(Textures.getTexture("csik0"));
		for (int i = 0; i < 8; i++) expected.add(Textures.getTexture("ring0"));
		expected.add(Textures.getTexture("cimer1"));
		expected.add(Textures.getTexture("cimer1"));
		assertEquals(expected, draws);
	}

	@Test
	public void tickMovesReplacesAndRemovesLines() {
		start();
		// Runs the tasks due now, so the tick has started before the lines are changed.
		shadowOf(Looper.getMainLooper()).idle();
		ObjectBall moving = Objects.myballs.get(9);
		moving.from_to = 2;
		float x = moving.x;
		ObjectBall leaving = Objects.myballs.get(0);
		leaving.from_to = 0;
		leaving.y = 12;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
		// Within 30 ms one tick moves the line with from_to 2 left by velx, and replaces the line
		// set to leave, keeping ten.
		assertEquals(x - moving.velx, moving.x, 1e-6f);
		assertFalse(Objects.myballs.contains(leaving));
		assertEquals(10, Objects.myballs.size());

		Objects.addnewInnerBalls();
		int[] groups = new int[4];
		for (ObjectBall b : Objects.myballs)
			if (b.type.equals("center_from_out")) groups[b.color]++;
		// addnewInnerBalls adds 15 center_from_out lines of each colour index 0 to 3; after 15 s
		// they are gone again.
		assertEquals("[15, 15, 15, 15]", java.util.Arrays.toString(groups));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		assertEquals(10, Objects.myballs.size());
		for (ObjectBall b : Objects.myballs) assertEquals("out_from_in", b.type);
	}

	@Test
	public void tickWaitsForTheFrameThatDrawsTheLines() throws Exception {
		OpenGLRenderer renderer = start().renderer;
		ObjectBall first = Objects.myballs.get(0);
		for (ObjectBall b : Objects.myballs) {
			// Every line is set to leave, so one tick replaces them all.
			b.from_to = 0;
			b.y = 12;
		}
		// The tick runs on its own thread once the first line is drawn, as the main thread would.
		Thread tick = new Thread(renderer.update);
		int[] draws = new int[1];
		OpenGL.gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> {
			// The tick starts at the second draw, the first line after the background, and is
			// waited for at most 500 ms before the draw goes on.
			if (method.getName().equals("glDrawArrays") && ++draws[0] == 2) {
				tick.start();
				tick.join(500);
			}
			return method.invoke(gpu.gl, args);
		});
		drawFrame(renderer);
		// The tick finishes after the frame, so its removal of the first line can be checked.
		tick.join();
		List<String> lines = new ArrayList<String>();
		for (String call : gpu.calls)
			if (call.startsWith("glTranslatef") && call.endsWith(" -14.0")) lines.add(call.split(" ")[2]);
		assertEquals("[10.0, 10.0, 10.0, 10.0, 10.0, 10.0, 10.0, 10.0, 10.0, 10.0]", lines.toString());
		assertFalse(Objects.myballs.contains(first));
	}

	@Test
	public void releaseStopsTickAndFreesTexturesAndVertexes() {
		LiveWallpaperService.WallpaperEngine engine = start();
		assertTrue(gpu.textures.size() > 500);
		// onDestroy releases the renderer after the view.
		engine.onDestroy();
		ObjectBall b = Objects.myballs.get(0);
		float x = b.x, y = b.y;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// A second of main looper time moves no line, so the tick is no longer running.
		assertEquals(x, b.x, 0);
		assertEquals(y, b.y, 0);
		// Every texture was deleted on the GL side, and the line's square is gone.
		assertTrue(gpu.textures.isEmpty());
		assertNull(Vertexes.selectVertex("csik0"));
	}
}
