/*
 * Collects the user's name and avatar for the profile wizard. onViewCreated fills the name field
 * from the stored "name" preference, shows the stored avatar or a placeholder, and registers an
 * image picker that opens when the avatar is tapped; the picked result goes to ResultCallbacks.
 * saveToPreferences writes the field's text back to "name" in the private preferences file. The
 * slide-policy methods keep the wizard on this slide while the field is empty, and the
 * illegal-request callback shows a toast asking for a name.
 */
package com.braravia.horoscope.ui.profile;

import results.ResultCallbacks;

import common.FormSlide;

import common.AvatarStore;

import databinding.ProfileEditPersonalBinding;

import base.BindingFragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.a0_2;

import com.github.appintro.SlidePolicy;
import com.google.common.util.concurrent.J_2;
import com.braravia.horoscope.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ProfileEditPersonalFragment extends BindingFragment implements FormSlide, SlidePolicy {
    /**
     * Null until onViewCreated runs; the avatar click listener launches the picker through this
     * field.
     */
    public ActivityResultLauncher imagePickerLauncher;

    public ProfileEditPersonalFragment() {
        super(new J_2(22));
    }

    @Override
    public final void saveToPreferences() {

        Context context = requireContext();

        // Snapshot of all stored profile values
        Map<String, String> userPreferencesMap = new HashMap<>();

        // This is the same private file the other profile slides open through
        // R.string.preference_key.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.preference_key), Context.MODE_PRIVATE);
        String storedName = sharedPreferences.getString("name", "");
        String storedWesternSign = sharedPreferences.getString("westernSign", "");
        String storedAscendantSign = sharedPreferences.getString("ascendantSign", "");
        String storedDecanate = sharedPreferences.getString("decanate", "");
        String storedChineseSign = sharedPreferences.getString("chineseSign", "");
        String storedChineseElement = sharedPreferences.getString("chineseElement", "");
        String storedMayanSign = sharedPreferences.getString("mayanSign", "");
        String storedNotificationsTime = sharedPreferences.getString("notificationsTime", "09:00");
        boolean storedNotificationsActive = sharedPreferences.getBoolean("notificationsActive",true);
        boolean storedNotificationsSound = sharedPreferences.getBoolean("notificationsSound",true);
        boolean storedNotificationsVibration = sharedPreferences.getBoolean("notificationsVibration",true);
        boolean storedNotificationsLight = sharedPreferences.getBoolean("notificationsLight",true);
        long storedBirthTime = sharedPreferences.getLong("birthTime", 0);
        long storedBirthDate = sharedPreferences.getLong("birthDate", 0);
        String storedBirthCountry = sharedPreferences.getString("birthCountry", "");
        // Each key starts from its stored value or its default, so even on a first run the map
        // holds one entry per profile setting.
        userPreferencesMap.put("name", storedName);
        userPreferencesMap.put("westernSign", storedWesternSign);
        userPreferencesMap.put("ascendant", storedAscendantSign);
        userPreferencesMap.put("decanate", storedDecanate);
        userPreferencesMap.put("chineseSign", storedChineseSign);
        userPreferencesMap.put("chineseElement", storedChineseElement);
        userPreferencesMap.put("mayanSign", storedMayanSign);
        userPreferencesMap.put("notificationsActive", Boolean.toString(storedNotificationsActive));
        userPreferencesMap.put("notificationsSound", Boolean.toString(storedNotificationsSound));
        userPreferencesMap.put("notificationsVibration", Boolean.toString(storedNotificationsVibration));
        userPreferencesMap.put("notificationsLight", Boolean.toString(storedNotificationsLight));
        userPreferencesMap.put("notificationsTime", storedNotificationsTime);
        userPreferencesMap.put("birthTime", Long.toString(storedBirthTime));
        userPreferencesMap.put("birthDate", Long.toString(storedBirthDate));
        userPreferencesMap.put("birthCountry", storedBirthCountry);

        // Takes the text exactly as typed, without trimming. If this runs while the field is
        // blank, an empty name is stored.
        String fullNameValue = ((ProfileEditPersonalBinding) binding).nameInput.getText().toString();

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("name", fullNameValue);
        // commit blocks until the write is on disk; its boolean result is not checked.
        editor.commit();

        // Keeps the local map in step with the name just written.
        userPreferencesMap.put("name", fullNameValue);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = requireContext();

        // Snapshot of all stored profile values
        Map<String, String> userPreferencesMap = new HashMap<>();

        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.preference_key), Context.MODE_PRIVATE);
        String storedName = sharedPreferences.getString("name", "");
        String storedWesternSign = sharedPreferences.getString("westernSign", "");
        String storedAscendantSign = sharedPreferences.getString("ascendantSign", "");
        String storedDecanate = sharedPreferences.getString("decanate", "");
        String storedChineseSign = sharedPreferences.getString("chineseSign", "");
        String storedChineseElement = sharedPreferences.getString("chineseElement", "");
        String storedMayanSign = sharedPreferences.getString("mayanSign", "");
        String storedNotificationsTime = sharedPreferences.getString("notificationsTime", "09:00");
        boolean storedNotificationsActive = sharedPreferences.getBoolean("notificationsActive",true);
        boolean storedNotificationsSound = sharedPreferences.getBoolean("notificationsSound",true);
        boolean storedNotificationsVibration = sharedPreferences.getBoolean("notificationsVibration",true);
        boolean storedNotificationsLight = sharedPreferences.getBoolean("notificationsLight",true);
        long storedBirthTime = sharedPreferences.getLong("birthTime", 0);
        long storedBirthDate = sharedPreferences.getLong("birthDate", 0);
        String storedBirthCountry = sharedPreferences.getString("birthCountry", "");
        userPreferencesMap.put("name", storedName);
        userPreferencesMap.put("westernSign", storedWesternSign);
        userPreferencesMap.put("ascendant", storedAscendantSign);
        userPreferencesMap.put("decanate", storedDecanate);
        userPreferencesMap.put("chineseSign", storedChineseSign);
        userPreferencesMap.put("chineseElement", storedChineseElement);
        userPreferencesMap.put("mayanSign", storedMayanSign);
        userPreferencesMap.put("notificationsActive", Boolean.toString(storedNotificationsActive));
        userPreferencesMap.put("notificationsSound", Boolean.toString(storedNotificationsSound));
        userPreferencesMap.put("notificationsVibration", Boolean.toString(storedNotificationsVibration));
        userPreferencesMap.put("notificationsLight", Boolean.toString(storedNotificationsLight));
        userPreferencesMap.put("notificationsTime", storedNotificationsTime);
        userPreferencesMap.put("birthTime", Long.toString(storedBirthTime));
        userPreferencesMap.put("birthDate", Long.toString(storedBirthDate));
        userPreferencesMap.put("birthCountry", storedBirthCountry);

        // On a first run this is "" from the getString default, so the field starts empty.
        String fullNameStoredValue = userPreferencesMap.get("name");

        // AndroidX requires registerForActivityResult to be called before the fragment reaches
        // STARTED. onViewCreated runs before onStart, so registering here is allowed, whereas
        // registering inside the click listener would throw IllegalStateException. Each new view
        // registers a fresh launcher into the field.
        imagePickerLauncher = registerForActivityResult(new a0_2(1), new ResultCallbacks(this, 21));

        Bitmap avatar = null;

        try {
            // An IOException switches the image to the placeholder. If the call returns null
            // instead, the image keeps what the layout gave it.
            avatar = AvatarStore.loadAvatar(requireContext());
        } catch (IOException e) {
            ((ProfileEditPersonalBinding) binding).avatarImage.setImageResource(R.drawable.avatar_placeholder);
        }

        // Only a loaded bitmap replaces the image; a null avatar leaves the view untouched.
        if (avatar != null) {
            ((ProfileEditPersonalBinding) binding).avatarImage.setImageBitmap(avatar);
        }

        ((ProfileEditPersonalBinding) binding).nameInput.setText(fullNameStoredValue);

        ((ProfileEditPersonalBinding) binding).avatarImage.setOnClickListener(v -> {
            imagePickerLauncher.launch("image/*");
        });
    }

    @Override
    public final void onUserIllegallyRequestedNextPage() {
        // Shown when a move to the next page is refused while isPolicyRespected is false, which is
        // while the name field is empty.
        Toast.makeText(requireContext(), "Please type your name", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final boolean onCanRequestNextPage() {
        // This is the same test as isPolicyRespected. A name of a single space counts as filled,
        // because nothing is trimmed.
        return !String.valueOf(((ProfileEditPersonalBinding) binding).nameInput.getText()).isEmpty();
    }

    @Override
    public final boolean isPolicyRespected() {
        // False only for an empty field, and that false is what holds the wizard on this slide.
        return !((ProfileEditPersonalBinding) binding).nameInput.getText().toString().isEmpty();
    }

    @Override
    public final void onIllegallyRequestedNextPage() {

    }

    @Override
    public final void onUserRequestedPermissionsDialog() {

    }
}
