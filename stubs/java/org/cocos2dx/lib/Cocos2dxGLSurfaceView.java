// Plain stand-in for the Cocos2d-x engine's Java side (activity and GL surface view), so the project's code runs without it.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

/** The game's GL view (no renderer here). */
public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }
}
