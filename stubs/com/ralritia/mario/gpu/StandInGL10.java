package com.ralritia.mario.gpu;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * A stand-in for the GPU, which the tests do not have: a GL10 that takes every call and draws
 * nothing. It hands out distinct texture names, keeps the live textures with the size uploaded
 * to each, and keeps every call with its arguments, for a test to read.
 */
public class StandInGL10 implements InvocationHandler {

	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, this);
	/** Each call as its name and arguments, such as "glBindTexture 3553 4". */
	public final List<String> calls = new ArrayList<String>();
	/** The live texture names, each with "widthxheight" once its image is uploaded. */
	public final Map<Integer, String> textures = new LinkedHashMap<Integer, String>();
	private int nextTexture = 1;
	private int bound;

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
		if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
		StringBuilder call = new StringBuilder(method.getName());
		for (Object arg : args == null ? new Object[0] : args)
			call.append(' ').append(arg instanceof int[] ? Arrays.toString((int[]) arg) : arg);
		calls.add(call.toString());
		switch (method.getName()) {
		case "glGenTextures":
			for (int i = 0; i < (Integer) args[0]; i++) {
				((int[]) args[1])[(Integer) args[2] + i] = nextTexture;
				textures.put(nextTexture++, "");
			}
			break;
		case "glBindTexture":
			bound = (Integer) args[1];
			break;
		case "glTexImage2D":
			textures.put(bound, args[3] + "x" + args[4]);
			break;
		case "glDeleteTextures":
			for (int i = 0; i < (Integer) args[0]; i++)
				textures.remove(((int[]) args[1])[(Integer) args[2] + i]);
			break;
		}
		Class<?> type = method.getReturnType();
		// Every returned value is 0, false or null; a real GL10's glGetString gives text, not
		// null.
		return type == int.class ? (Object) 0 : type == boolean.class ? (Object) false : null;
	}
}
