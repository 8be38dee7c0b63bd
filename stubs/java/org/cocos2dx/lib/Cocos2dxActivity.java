// Plain stand-in for the Cocos2d-x engine's Java side (activity and GL surface view), so the project's code runs without it.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

/** Base game activity: shows the view made by onCreateView(). */
public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
    }

    /** Makes the game view; subclasses override it. */
    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }
}
