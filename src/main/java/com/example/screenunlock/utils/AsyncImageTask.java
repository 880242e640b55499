/*
 * Loads an image in the background and puts it into an ImageView. doInBackground gets a local Uri
 * from Util.getImageURI for the first parameter and imgFile. onPostExecute then decodes it on the
 * UI thread, either scaled or at full size, rounds the corners if flag is set, and shows the
 * result.
 */
package com.example.screenunlock.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;

final class AsyncImageTask extends AsyncTask<String, Integer, Uri> {

    private ImageView iv_header;
    private int width;
    private int height;
    private boolean flag;
    private File imgFile;
    private boolean isbk;

    public AsyncImageTask(ImageView iv_header, int width, int height, boolean flag,
            File imgFile) {
        super();
        this.iv_header = iv_header;
        this.width = width;
        this.height = height;
        this.flag = flag;
        this.imgFile = imgFile;
    }

    @Override
    protected Uri doInBackground(String... params) {
        Uri imageURI = null;
        try {
            // Any exception becomes a null Uri, and onPostExecute then leaves the view unchanged.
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
            // Passing -1 for either dimension decodes the file at full size instead of as a
            // width-by-height thumbnail.
            if (width != -1 && height != -1) {
                b = Util.getImageThumbnail(result.getPath(), width, height);
            } else {
                b = BitmapFactory.decodeFile(result.getPath());
            }

            if (b != null) {
                if (flag) {
                    b = Util.roundCorners(b);
                }
                iv_header.setImageBitmap(b);
            }
        }
    }
}
