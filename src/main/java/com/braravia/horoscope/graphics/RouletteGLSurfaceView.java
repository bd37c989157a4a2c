package com.braravia.horoscope.graphics;

import actions.HostIndexAction;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.braravia.horoscope.ui.roulette.RouletteGameFragment;

import java.util.Random;

import tasks.HostTask;

import uibridge.UiBridge;

/**
 * Starts a spin when the view is pressed near its centre. renderer must be set before any touch
 * arrives.
 */
public class RouletteGLSurfaceView extends GLSurfaceView {

    public final Context context;
    public RouletteRenderer renderer;

    public RouletteGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        // A press close to the centre of the view starts a spin.

        int x = Math.round(getWidth() * 0.5f);
        int y = Math.round(getHeight() * 0.5f);

        float TOLERANCE = 110; // pixels
        // Only a press in START state counts. The hit area is a 220 px square around the centre,
        // not a circle.
        if (renderer.state == RouletteGLRenderer$State.START && e.getAction() == MotionEvent.ACTION_DOWN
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
            renderer.state = RouletteGLRenderer$State.SPIN;

            {
                UiBridge host = renderer.host;
                ((RouletteGameFragment) host.fragment).requireActivity().runOnUiThread(
                        new HostTask(host, 1));
            }

            {
                UiBridge host = renderer.host;
                ((RouletteGameFragment) host.fragment).requireActivity().runOnUiThread(
                        new HostIndexAction(sign, 1, host));
            }

            Log.v("roulette", "state -> SPIN");
        }

        // The event is passed on whether or not a spin started.
        return super.onTouchEvent(e);
    }


}
