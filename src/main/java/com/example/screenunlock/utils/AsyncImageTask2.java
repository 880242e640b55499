/*
 * Works the same way as AsyncImageTask but shows the image as the background of any View, not as
 * an ImageView's content. The Uri is fetched in doInBackground and decoded in onPostExecute,
 * scaled or full size, with optional rounded corners.
 */
package com.example.screenunlock.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import java.io.File;

final class AsyncImageTask2 extends AsyncTask<String, Integer, Uri> {

    private View iv_header;
    private int width;
    private int height;
    private boolean flag;
    private File imgFile;
    private boolean isbk;

    public AsyncImageTask2(View bc, int width, int height, boolean flag,
            File imgFile) {
        super();
        this.iv_header = bc;
        this.width = width;
        this.height = height;
        this.flag = flag;
        this.imgFile = imgFile;
    }

    @Override
    protected Uri doInBackground(String... params) {
        Uri imageURI = null;
        try {
            // A failure here yields null, so the view's background stays as it was.
            imageURI = Util.getImageURI(params[0], imgFile);

        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return imageURI;
    }

    @Override
    protected void onPostExecute(Uri result) {
        super.onPostExecute(result);

        if (iv_header != null && result != null) {
            Bitmap b = null;
            // -1 in either dimension means no scaling: the file is decoded at its own size.
            if (width != -1 && height != -1) {
                b = Util.getImageThumbnail(result.getPath(), width, height);
            } else {
                b = BitmapFactory.decodeFile(result.getPath());
            }

            if (b != null) {
                if (flag) {
                    b = Util.roundCorners(b);
                }
                @SuppressWarnings("deprecation")
                Drawable drawable = new BitmapDrawable(b);
                // Uses the deprecated background setter that matches the deprecated BitmapDrawable
                // constructor above.
                iv_header.setBackgroundDrawable(drawable);

            }
        }
    }
}
