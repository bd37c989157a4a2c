/*
 * Hosts the roulette wheel. onViewCreated configures the binding's RouletteGLSurfaceView for
 * OpenGL ES 2, attaches a RouletteRenderer that holds a RouletteCallback built with this fragment,
 * and wires the spin button. navigateToResult hands the current sign to the result screen under
 * the "sign" key that RouletteResultFragment reads.
 */
package com.braravia.horoscope.ui.roulette;

import databinding.RouletteGameBinding;

import base.BaseBindingFragment;

import callbacks.FragmentClickListener;

import factory.BindingFactory;

import util.RouletteCallback;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braravia.horoscope.R;
import com.braravia.horoscope.graphics.RouletteGLSurfaceView;
import com.braravia.horoscope.graphics.RouletteRenderer;
import com.braravia.horoscope.model.WesternSign;

public class RouletteGameFragment extends BaseBindingFragment {

    public WesternSign sign;

    public RouletteGameFragment() {
        super(new BindingFactory(15));
    }

    public final void navigateToResult() {
        Bundle result = new Bundle();
        // Same key RouletteResultFragment reads from its arguments and saved state.
        result.putSerializable("sign", sign);
        navigate(R.id.fragment_roulette_result, result);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RouletteGameBinding binding = (RouletteGameBinding) this.binding;
        RouletteGLSurfaceView rouletteView = binding.rouletteView;
        RouletteCallback callback = new RouletteCallback(this, 24);
        // GLSurfaceView requires the client version and config chooser to be set before
        // setRenderer, so these calls must stay above it.
        rouletteView.setEGLContextClientVersion(2);
        rouletteView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        // An RGBA_8888 surface matches the 8-bit alpha channel requested in the config above.
        rouletteView.getHolder().setFormat(PixelFormat.RGBA_8888);
        // Asks to keep the EGL context across onPause so the renderer's GL resources can survive a
        // resume.
        rouletteView.setPreserveEGLContextOnPause(true);
        // The renderer is also kept in the view's renderer field.
        rouletteView.setRenderer(rouletteView.renderer = new RouletteRenderer(rouletteView.surfaceContext, callback));
        binding.spinButton.setOnClickListener(new FragmentClickListener(this, 4));
    }
}
