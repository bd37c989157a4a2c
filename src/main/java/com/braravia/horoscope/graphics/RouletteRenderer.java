package com.braravia.horoscope.graphics;

import static android.opengl.GLES20.*;

import app.dispatch2.TaggedDispatcher;

import android.content.Context;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.internal.ads.Z1_2;
import com.braravia.horoscope.R;
import com.braravia.horoscope.ui.roulette.RouletteGameFragment;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import tasks.HostTask;

import theme.ThemeDelegate;

import uibridge.UiBridge;

/**
 * Draws the wheel and a fixed arrow. The spin is driven by state and targetAngle, which the touch
 * handler sets.
 */
public final class RouletteRenderer implements GLSurfaceView.Renderer {

    public final float[] rotationMatrix = new float[16];
    public final float[] modelMatrix = new float[16];
    public final float[] projectionMatrix = new float[16];
    public final float[] viewMatrix = new float[16];
    public final float[] mvpMatrix = new float[16];
    public final Context context;
    public final UiBridge host;
    public TaggedDispatcher wheelTexture;
    public TaggedDispatcher arrowTexture;
    public float angle = 0;
    public float targetAngle = 0;
    public long lastFrameTime;
    public Z1_2 shader;
    public QuadMesh quad;
    public boolean darkMode = false;
    public RouletteGLRenderer$State state = RouletteGLRenderer$State.START;

    public RouletteRenderer(Context context, UiBridge host) {
        this.context = context;
        this.host = host;
        // Night mode is read once here, so later changes apply only to a new renderer.
        Configuration configuration = context.getResources().getConfiguration();
        Log.v("darkmode", "current night mode: " + ThemeDelegate.nightMode);
        if ((configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            darkMode = true;
        }
    }

    @Override
    public final void onDrawFrame(GL10 unused) {
        long currentTime = SystemClock.elapsedRealtime();
        float deltaTime = (currentTime - lastFrameTime) / 1000f;
        lastFrameTime = currentTime;

        if (state == RouletteGLRenderer$State.SPIN) {
            float animationSpeed = 0.76f;

            // The step is proportional to the remaining angle, so the wheel slows down. With 900
            // degrees left, a 16 ms frame gives about 8.8 degrees.
            float increment = (targetAngle - angle) * animationSpeed * deltaTime * 0.8f;
            // Stops once the step falls under 0.005 degrees, slightly short of targetAngle. A
            // negative remainder stops at once.
            if (increment < 0.005f) {
                state = RouletteGLRenderer$State.FINISH;
                {
                    // onDrawFrame runs on the GL thread, so the finish notice is posted to the UI
                    // thread.
                    UiBridge host = this.host;
                    ((RouletteGameFragment) host.fragment).requireActivity().runOnUiThread(
                            new HostTask(host, 0));
                }

                Log.v("roulette", "state -> FINISH");
            } else {
                angle += increment;
            }

            // rotation matrix
            Matrix.setIdentityM(rotationMatrix, 0);
            // Updated only while spinning, so the wheel keeps its last angle after FINISH.
            Matrix.rotateM(rotationMatrix, 0, -angle, 0.0f, 0.0f, 1.0f);
        }

        glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);

        // The wheel is drawn first and the arrow second, so the arrow is blended on top.
        shader.a(mvpMatrix, rotationMatrix, wheelTexture);
        quad.draw(shader);

        shader.a(mvpMatrix, modelMatrix, arrowTexture);
        quad.draw(shader);

    }

    @Override
    public final void onSurfaceChanged(GL10 unused, int width, int height) {
        glViewport(0, 0, width, height);

        // Aspect ratio for the projection. Height must be non-zero.
        float ratio = (float) width / height;

        int fovy = 88;
        float near = .01f;
        float far = 10f;
        // 88-degree vertical field of view, with a depth range of 0.01 to 10.
        Matrix.perspectiveM(projectionMatrix, 0, fovy, ratio, near, far);

        // Set the camera position (View matrix)
        Matrix.setLookAtM(viewMatrix, 0, 0, 0, -2.1f, 0f, 0f, 0f, 0f, 1.0f, 0.0f);

        // Projection times view. Each object's model matrix is passed separately to shader.a.
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
    }

    @Override
    public final void onSurfaceCreated(GL10 unused, EGLConfig config) {
        // The camera sits at z = -2.1 and sees the quads from behind, so culling has to stay off.
        glDisable(GL_CULL_FACE);
        glEnable(GL_BLEND);
        // A GL_ONE source factor expects textures with premultiplied alpha.
        glBlendFunc(GL_ONE, GL_ONE_MINUS_SRC_ALPHA);
        // Background colour follows the night mode.
        if (darkMode) {
            glClearColor(0.3f, 0.3f, 0.3f, 1.0f);

        } else {
            glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        }
        glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);

        quad = new QuadMesh();

        {
            float[] vertices = QuadMesh.VERTICES;
            short[] indices = QuadMesh.INDICES;

            quad.vertexBufferIds = new int[1];
            quad.indexBufferIds = new int[1];
            quad.indexCount = indices.length;

            // GL reads from direct buffers in native byte order.
            FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            vertexBuffer.put(vertices).position(0);

            ShortBuffer indexBuffer = ByteBuffer.allocateDirect(indices.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
            indexBuffer.put(indices).position(0);

            glGenBuffers(1, quad.vertexBufferIds, 0);
            glBindBuffer(GL_ARRAY_BUFFER, quad.vertexBufferIds[0]);
            // Sizes are in bytes: 20 floats × 4 = 80 here, and 6 indices × 2 = 12 below.
            glBufferData(GL_ARRAY_BUFFER, vertexBuffer.capacity() * 4, vertexBuffer, GL_STATIC_DRAW);

            glGenBuffers(1, quad.indexBufferIds, 0);
            glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, quad.indexBufferIds[0]);
            glBufferData(GL_ELEMENT_ARRAY_BUFFER, indexBuffer.capacity() * 2, indexBuffer, GL_STATIC_DRAW);

            // Leaves no buffer bound. draw binds its own each time.
            glBindBuffer(GL_ARRAY_BUFFER, 0);
            glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, 0);
        }

        shader = new Z1_2();

        wheelTexture = new TaggedDispatcher(context, R.drawable.roulette);
        arrowTexture = new TaggedDispatcher(context, R.drawable.roulette_arrow);

        // rotation matrix
        Matrix.setIdentityM(rotationMatrix, 0);
        // A zero-degree turn, so the wheel starts unrotated until the first spin frame.
        Matrix.rotateM(rotationMatrix, 0, 0, 0.0f, 1.0f, 0.0f);

        // arrow matrix
        Matrix.setIdentityM(modelMatrix, 0);

        // The arrow sits at y 0.99, at the top edge of the wheel quad.
        Matrix.translateM(modelMatrix, 0,
                0, // x
                0.99f, // y
                0);

        float f = 0.065f;
        // Scale applies to the vertices before the translation, so the arrow spans ±0.065 around
        // its centre.
        Matrix.scaleM(modelMatrix, 0, f, f, 1f); // arrow scale
    }
}
