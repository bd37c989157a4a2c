// Small working replacement for Twitter Kit's TweetComposer (not the real library): shares through an ACTION_SEND intent.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TweetComposer {
    public static class Builder {
        private final Context context;
        private String text;
        private Uri image;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder image(Uri image) {
            this.image = image;
            return this;
        }

        /** Opens the Twitter app's composer when it is installed, otherwise any app that takes the share. */
        public void show() {
            Intent intent = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text).setType("text/plain");
            if (image != null) {
                intent.putExtra(Intent.EXTRA_STREAM, image).setType("image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setPackage("com.twitter.android");
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                // Twitter Kit falls back to its web composer; here any share target opens.
                intent.setPackage(null);
            }
            context.startActivity(intent);
        }
    }
}
