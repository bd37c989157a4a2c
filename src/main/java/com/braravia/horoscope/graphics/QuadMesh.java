/*
 * Holds one textured square in GPU buffers and draws it with GLES 2.0. Each vertex packs x, y, z
 * then u, v, and the six indices split the square into two triangles; the buffer ids and
 * indexCount must be filled before draw.
 */
package com.braravia.horoscope.graphics;

import android.opengl.GLES20;

public final class QuadMesh {

    public static final float[] VERTICES = {
            +1f, -1f, 0f, 1f, 0f,
            +1f, +1f, 0f, 1f, 1f,
            -1f, +1f, 0f, 0f, 1f,
            -1f, -1f, 0f, 0f, 0f,
    };
    public static final short[] INDICES = new short[]{
            0, 1, 2,
            2, 3, 0
    };
    public int[] vertexBufferIds;
    public int[] indexBufferIds;

    public int indexCount;

    public final void draw(int positionHandle, int texCoordHandle) {
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferIds[0]);
        // Stride 20 bytes is five floats per vertex; positions start at byte 0, texture
        // coordinates at byte 12, after three floats.
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 20, 0);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 20, 12);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBufferIds[0]);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT, 0);
        // Both buffers are unbound afterwards so later GL calls see no buffer bound.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
    }
}
