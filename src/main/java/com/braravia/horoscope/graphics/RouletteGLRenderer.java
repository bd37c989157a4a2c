/*
 * Draws a spinning roulette wheel with a fixed arrow over it using OpenGL ES 2.0 on the
 * GLSurfaceView thread. onSurfaceCreated uploads one shared quad, builds the shader program, loads
 * both textures and sets the starting matrices; onSurfaceChanged builds the projection-times-view
 * matrix. Each onDrawFrame draws that quad twice, first with the wheel's rotation and texture,
 * then with the arrow's matrix and texture. During SPIN each frame moves angle part of the way
 * toward targetAngle and switches to FINISH, calling the listener, once the step gets tiny.
 * targetAngle and state are volatile and are set by touch handling off the GL thread.
 */
package com.braravia.horoscope.graphics;

import static android.opengl.GLES20.*;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.os.SystemClock;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.braravia.horoscope.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class RouletteGLRenderer implements GLSurfaceView.Renderer {

    /**
     * Told when a spin starts (hideText, setSignId) and when it ends (showResultButton). The end
     * notice comes from the GL thread.
     */
    public interface EventListener {
        void hideText();

        void showResultButton();

        void setSignId(int signId);
    }

    public enum State {START, SPIN, FINISH}

    // Both matrices apply to the quad's vertices; the textures hold premultiplied alpha. The
    // camera sees the quad from behind, so both texture axes are flipped to show the image upright.
    private static final String VERTEX_SHADER = "uniform mat4 uMVPMatrix; uniform mat4 uModelMatrix;"
            + " attribute vec4 aPosition; attribute vec2 aTexCoord; varying vec2 vTexCoord;"
            + " void main() { gl_Position = uMVPMatrix * uModelMatrix * aPosition;"
            + " vTexCoord = vec2(1.0) - aTexCoord; }";
    private static final String FRAGMENT_SHADER = "precision mediump float; uniform sampler2D uTexture;"
            + " varying vec2 vTexCoord; void main() { gl_FragColor = texture2D(uTexture, vTexCoord); }";

    /**
     * Wheel transform, rebuilt on each SPIN frame as a rotation of -angle degrees about z.
     */
    public final float[] rotationMatrix = new float[16];
    /**
     * Arrow transform, set once in onSurfaceCreated.
     */
    public final float[] modelMatrix = new float[16];
    public final float[] projectionMatrix = new float[16];
    public final float[] viewMatrix = new float[16];
    /**
     * Projection times view, shared by both draws.
     */
    public final float[] mvpMatrix = new float[16];
    public final Context context;
    public final EventListener listener;
    public int wheelTexture;
    public int arrowTexture;
    /**
     * Current wheel rotation in degrees; only onDrawFrame changes it.
     */
    public float angle = 0;
    /**
     * Rotation in degrees that the spin eases toward.
     */
    public volatile float targetAngle = 0;
    /**
     * Time of the previous frame in ms from elapsedRealtime, used for the per-frame delta.
     */
    public long lastFrameTime;
    public int program;
    public int positionHandle;
    public int texCoordHandle;
    public QuadMesh quad;
    /**
     * Fixed in the constructor; it only picks the clear colour in onSurfaceCreated.
     */
    public boolean darkMode = false;
    public volatile State state = State.START;

    public RouletteGLRenderer(Context context, EventListener listener) {
        this.context = context;
        this.listener = listener;
        Configuration configuration = context.getResources().getConfiguration();
        Log.v("darkmode", "current night mode: " + AppCompatDelegate.getDefaultNightMode());
        if ((configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            darkMode = true;
        }
    }

    @Override
    public final void onDrawFrame(GL10 unused) {
        long currentTime = SystemClock.elapsedRealtime();
        // Seconds since the previous frame.
        float deltaTime = (currentTime - lastFrameTime) / 1000f;
        lastFrameTime = currentTime;

        if (state == State.SPIN) {
            float animationSpeed = 0.76f;

            // The step is the remaining gap times 0.76 × 0.8 per second: with target 900, angle 0
            // and a 16 ms frame, 900 × 0.608 × 0.016 ≈ 8.76 degrees, and it shrinks as the gap
            // closes.
            float increment = (targetAngle - angle) * animationSpeed * deltaTime * 0.8f;
            // Below 0.005 degrees the wheel stops where it is, slightly short of targetAngle;
            // state leaves SPIN, so the listener is called once.
            if (increment < 0.005f) {
                state = State.FINISH;
                // onDrawFrame runs on the GL thread; the listener posts the change to the UI thread.
                listener.showResultButton();

                Log.v("roulette", "state -> FINISH");
            } else {
                angle += increment;
            }

            // rotation matrix
            Matrix.setIdentityM(rotationMatrix, 0);
            Matrix.rotateM(rotationMatrix, 0, -angle, 0.0f, 0.0f, 1.0f);
        }

        // Outside SPIN the last rotation matrix is kept, so the wheel stays still.
        glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);

        // The wheel is drawn first so the arrow blends on top of it.
        useProgram(rotationMatrix, wheelTexture);
        quad.draw(positionHandle, texCoordHandle);

        useProgram(modelMatrix, arrowTexture);
        quad.draw(positionHandle, texCoordHandle);

    }

    @Override
    public final void onSurfaceChanged(GL10 unused, int width, int height) {
        glViewport(0, 0, width, height);

        float ratio = (float) width / height;

        // Vertical field of view in degrees.
        int fovy = 88;
        float near = .01f;
        float far = 10f;
        Matrix.perspectiveM(projectionMatrix, 0, fovy, ratio, near, far);

        // Set the camera position (View matrix)
        Matrix.setLookAtM(viewMatrix, 0, 0, 0, -2.1f, 0f, 0f, 0f, 0f, 1.0f, 0.0f);

        // Projection times view. Each object's model matrix is passed separately to useProgram.
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
    }

    @Override
    public final void onSurfaceCreated(GL10 unused, EGLConfig config) {
        // Culling stays off: seen from the camera at negative z the quad's triangles wind
        // clockwise, so back-face culling would drop them.
        glDisable(GL_CULL_FACE);
        glEnable(GL_BLEND);
        // Source factor ONE matches textures with premultiplied alpha.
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
            // Six indices, two triangles.
            quad.indexCount = indices.length;

            // Direct buffer in native byte order, as glBufferData reads it: 20 floats × 4 = 80
            // bytes.
            FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            vertexBuffer.put(vertices).position(0);

            ShortBuffer indexBuffer = ByteBuffer.allocateDirect(indices.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
            indexBuffer.put(indices).position(0);

            glGenBuffers(1, quad.vertexBufferIds, 0);
            glBindBuffer(GL_ARRAY_BUFFER, quad.vertexBufferIds[0]);
            // capacity counts floats, so it is multiplied by 4 bytes.
            glBufferData(GL_ARRAY_BUFFER, vertexBuffer.capacity() * 4, vertexBuffer, GL_STATIC_DRAW);

            glGenBuffers(1, quad.indexBufferIds, 0);
            glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, quad.indexBufferIds[0]);
            // Six shorts × 2 bytes = 12 bytes.
            glBufferData(GL_ELEMENT_ARRAY_BUFFER, indexBuffer.capacity() * 2, indexBuffer, GL_STATIC_DRAW);

            glBindBuffer(GL_ARRAY_BUFFER, 0);
            glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, 0);
        }

        program = glCreateProgram();
        glAttachShader(program, compileShader(GL_VERTEX_SHADER, VERTEX_SHADER));
        glAttachShader(program, compileShader(GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        glLinkProgram(program);
        // These handles are passed to every quad.draw.
        positionHandle = glGetAttribLocation(program, "aPosition");
        texCoordHandle = glGetAttribLocation(program, "aTexCoord");

        wheelTexture = loadTexture(context, R.drawable.roulette);
        arrowTexture = loadTexture(context, R.drawable.roulette_arrow);

        // rotation matrix
        Matrix.setIdentityM(rotationMatrix, 0);
        // A 0-degree rotation leaves the identity, so the wheel starts unturned until the first
        // SPIN frame.
        Matrix.rotateM(rotationMatrix, 0, 0, 0.0f, 1.0f, 0.0f);

        // arrow matrix
        Matrix.setIdentityM(modelMatrix, 0);

        // Moves the arrow to y 0.99, near the wheel's upper edge since the wheel spans -1 to 1.
        Matrix.translateM(modelMatrix, 0,
                0, // x
                0.99f, // y
                0);

        float arrowScale = 0.065f;
        // After translateM, the scale applies to vertices first, so the arrow spans ±0.065 in x
        // and 0.925 to 1.055 in y.
        Matrix.scaleM(modelMatrix, 0, arrowScale, arrowScale, 1f); // arrow scale
    }

    private static int compileShader(int type, String source) {
        int shader = glCreateShader(type);
        glShaderSource(shader, source);
        glCompileShader(shader);
        return shader;
    }

    /**
     * Uses the program with the camera and model matrices, and binds texture to unit 0.
     */
    private void useProgram(float[] model, int texture) {
        glUseProgram(program);
        glUniformMatrix4fv(glGetUniformLocation(program, "uMVPMatrix"), 1, false, mvpMatrix, 0);
        glUniformMatrix4fv(glGetUniformLocation(program, "uModelMatrix"), 1, false, model, 0);
        // Unit 0 matches the value given to uTexture below.
        glActiveTexture(GL_TEXTURE0);
        glBindTexture(GL_TEXTURE_2D, texture);
        glUniform1i(glGetUniformLocation(program, "uTexture"), 0);
    }

    /**
     * Must run on a thread with a current GL context. Returns the generated texture name.
     */
    private static int loadTexture(Context context, int resId) {
        int[] textureIds = new int[1];
        glGenTextures(1, textureIds, 0);

        if (textureIds[0] != 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Keeps the bitmap at its resource pixel size instead of scaling it for screen
            // density.
            options.inScaled = false;
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
            glBindTexture(GL_TEXTURE_2D, textureIds[0]);
            // This mipmap filter relies on glGenerateMipmap below, after the upload.
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR_MIPMAP_LINEAR);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
            GLUtils.texImage2D(GL_TEXTURE_2D, 0, bitmap, 0);
            // texImage2D has already copied the pixels to GL.
            bitmap.recycle();
            glGenerateMipmap(GL_TEXTURE_2D);
            glBindTexture(GL_TEXTURE_2D, 0);
        }

        // A zero name from glGenTextures means no texture was made.
        if (textureIds[0] == 0) {
            throw new RuntimeException("Error loading texture.");
        }
        return textureIds[0];
    }
}
