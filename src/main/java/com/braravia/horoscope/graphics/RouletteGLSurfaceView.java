package com.braravia.horoscope.graphics;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.MotionEvent;

import java.util.Random;

/**
 * Starts a spin when the view is pressed near its centre. The renderer is made in the
 * constructor and reports to the given listener.
 */
public class RouletteGLSurfaceView extends GLSurfaceView {

    public final Context context;
    public RouletteGLRenderer renderer;

    public RouletteGLSurfaceView(Context context, RouletteGLRenderer.EventListener listener) {
        super(context);
        this.context = context;
        // The renderer is set last because GLSurfaceView accepts client version, config and format
        // settings only before setRenderer. 8-bit RGBA with a 16-bit depth buffer and no stencil.
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.RGBA_8888);
        setPreserveEGLContextOnPause(true);
        setRenderer(renderer = new RouletteGLRenderer(context, listener));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        // A press close to the centre of the view starts a spin.

        int x = Math.round(getWidth() * 0.5f);
        int y = Math.round(getHeight() * 0.5f);

        float TOLERANCE = 110; // pixels
        // Only a press in START state counts. The hit area is a 220 px square around the centre,
        // not a circle.
        if (renderer.state == RouletteGLRenderer.State.START && e.getAction() == MotionEvent.ACTION_DOWN
                && e.getX() < x + TOLERANCE && e.getX() > x - TOLERANCE
                && e.getY() < y + TOLERANCE && e.getY() > y - TOLERANCE) {

            Random r = new Random(System.currentTimeMillis());
            int angle = r.nextInt(360);
            // The wheel has 30-degree sectors, so sign is 0 to 11.
            int sign = angle / 30;
            Log.v("roulette", "sign: " + sign);


            // targetAngle ends between 690 and 1049 degrees.
            angle += 690; // add spins
            renderer.targetAngle = angle;
            renderer.state = RouletteGLRenderer.State.SPIN;

            // Touch events arrive on the UI thread.
            renderer.listener.hideText();
            renderer.listener.setSignId(sign);

            Log.v("roulette", "state -> SPIN");
        }

        // The event is passed on whether or not a spin started.
        return super.onTouchEvent(e);
    }


}
