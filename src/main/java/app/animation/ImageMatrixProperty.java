/*
 * An ImageView's image matrix is exposed as an animatable property. get copies the current matrix
 * into the one reused tempMatrix, so each call overwrites the last result, and a caller that keeps
 * it must copy it.
 */
package app.animation;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public final class ImageMatrixProperty extends Property<ImageView, Matrix> {
    public final Matrix tempMatrix = new Matrix();

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    @Override
    public Matrix get(ImageView view) {
        tempMatrix.set(view.getImageMatrix());
        return tempMatrix;
    }

    @Override
    public void set(ImageView view, Matrix matrix) {
        view.setImageMatrix(matrix);
    }
}
