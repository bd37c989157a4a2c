/*
 * Edits the profile's name and avatar picture. onCreateView fills the name from the host
 * activity's profile and shows the avatar bitmap provided by HoroscopeApplication. Tapping the
 * avatar asks the host activity to check storage permissions. When a result with request code 1
 * arrives, loadAvatarFromResult turns the camera shot or picked image into a square 400 by 400
 * bitmap and then crops it to a circle. That bitmap is shown, written as PNG over the avatar path,
 * and then HoroscopeApplication is asked to update the avatar. saveData stores only the name,
 * because the avatar is written to its file as soon as it is chosen.
 */
package com.braravia.horoscope.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.braravia.horoscope.AstrologicalProfile;
import com.braravia.horoscope.HoroscopeApplication;
import com.braravia.horoscope.R;
import com.braravia.horoscope.activity.AstrologicalProfileEditActivity;
import com.braravia.horoscope.utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;

public class AstrologicalProfileEditPersonalFragment extends Fragment {
    private EditText nameEditText;
    private ImageView avatarView;


    /**
     * Returns null when resultCode is not RESULT_OK, or when a NullPointerException is raised
     * while the image is processed.
     */
    private Bitmap loadAvatarFromResult(Context context, int resultCode, Intent data) {
        Bitmap theImage = null;

        File tempFile = null;

        try {
            tempFile = new File(ImageUtils.getAvatarPath(context));

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (resultCode == Activity.RESULT_OK) {
            try {
                boolean isCamera = true;

                // A result with no data URI, or with a URI whose text contains the avatar path, is
                // read from the avatar file. Any other URI is used as given.
                if (data != null && data.getData() != null) {
                    String action = data.getData().toString();

                    if (!action.contains(tempFile.toString())) {
                        isCamera = false;
                    }
                }


                Uri selectedImage;

                if (isCamera) {
                    // The avatar file is reached through the app's FileProvider, whose authority
                    // is the package name followed by ".fileprovider".
                    selectedImage = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", tempFile);
                } else {
                    selectedImage = data.getData();
                }

                Log.d("avatar", "selectedImage: " + selectedImage);

                // Rotation is read from the source before resizing, because a Bitmap carries no
                // orientation metadata.
                int rotation = ImageUtils.getRotation(context, selectedImage, isCamera);

                theImage = ImageUtils.resizeImage(context, selectedImage, 400);

                // extractThumbnail scales and centre-crops to exactly 400 by 400. For example, a
                // 400 by 600 input loses 100 pixels at both the top and the bottom.
                theImage = ThumbnailUtils.extractThumbnail(theImage, 400, 400);

                theImage = ImageUtils.rotate(theImage, rotation);

                theImage = ImageUtils.cropBitmapCircle(theImage);

            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        return theImage;
    }


    /**
     * The View parameter is unused, but it lets the method serve as the click listener through a
     * method reference.
     */
    private void requestStoragePermissions (View view) {
        ((AstrologicalProfileEditActivity) requireActivity()).checkExternalStoragePermissions();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results go straight to the superclass without any processing.
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        switch(requestCode) {
            // Only request code 1 is handled here, and every other code is passed on to the
            // superclass.
            case 1:
                Bitmap theImage = loadAvatarFromResult(requireContext(), resultCode, data);

                if (theImage != null) {
                    avatarView.setImageBitmap(theImage);

                    try {
                        String tempPath = ImageUtils.getAvatarPath(requireContext());
                        File tempFile = new File(tempPath);

                        if (tempFile.exists()) {
                            tempFile.delete();
                        }

                        // Overwrites the same path the camera wrote to, replacing the raw photo
                        // with the processed PNG.
                        // The stream is closed whether or not the write succeeds.
                        try (FileOutputStream out = new FileOutputStream(new File(tempPath), false)) {
                            theImage.compress(Bitmap.CompressFormat.PNG, 90, out);
                            out.flush();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // This runs whenever an image was decoded, even if writing the file threw.
                    HoroscopeApplication.updateAvatarBitmap(requireContext());
                }

                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // load previous data
        String savedName = ((AstrologicalProfileEditActivity) requireActivity()).profile.get("name");

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_astrological_profile_edit_personal, container, false);

        nameEditText = view.findViewById(R.id.nameEditText);
        nameEditText.setText(savedName);

        avatarView = view.findViewById(R.id.avatar_add);
        avatarView.setOnClickListener(this::requestStoragePermissions);

        Bitmap avatarBitmap = HoroscopeApplication.getAvatarBitmap(requireContext());

        if (avatarBitmap != null) {
            avatarView.setImageBitmap(avatarBitmap);
        }

        return view;
    }


    public void saveData(AstrologicalProfile profile) {
        // The text is saved as typed, including an empty string.
        profile.set("name", nameEditText.getText().toString());
    }
}
