package com.ralritia.mario;

/**
 * A text that can be handed to the renderer with OpenGLRenderer.setText and read back with
 * getText. The renderer keeps it and draws nothing from it.
 */
public class Text {
}
