/*
 * Writes images and raw streams into a private app directory named "themes" and reads them back.
 * Each file sits at themes/path/imageName, and the loaders rebuild that same location from the
 * same arguments, so callers must pass identical path and imageName values when saving and
 * loading. Errors are caught and logged rather than thrown: the save methods still return a
 * directory path, and the load methods return null or a bundled fallback image. Every method wraps
 * the application context, so the Context passed in is not kept.
 */
package com.telvobex.Utilities;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.telvobex.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtility {
    /**
     * Compresses the bitmap as PNG; the quality value 100 has no effect for this lossless format.
     */
    public static String  saveToInternalStorage(Bitmap bitmapImage, String path, String imageName,Context c) {
        ContextWrapper cw = new ContextWrapper(c.getApplicationContext());
        // private app directory "app_themes"
        File directory = cw.getDir("themes", Context.MODE_PRIVATE);
        if (!directory.exists()) {
            directory.mkdir();
        }


        //create a directory with path
        File dirForImage = new File(directory, path);
        // mkdir creates only one level, so path must be a single directory name. A nested path
        // whose parent is missing makes the FileOutputStream below fail, and that failure is only
        // logged.
        if (!dirForImage.exists()) {
            dirForImage.mkdir();
        }
        File mypath = new File(dirForImage,imageName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    Log.e("error saving file",e1.getMessage());
                }
            }
        }
        // Returns the themes root directory, not the written image's path, and returns it even
        // when the write failed.
        return directory.getAbsolutePath();
    }

    /**
     * Stores the stream's bytes unchanged, with no decoding or re-encoding, under the same
     * themes/path/imageName layout as saveToInternalStorage.
     */
    public static String  saveInputStreamToInternalStorage(InputStream inputStream, String path, String imageName,Context c) {
        ContextWrapper cw = new ContextWrapper(c.getApplicationContext());
        // private app directory "app_themes"
        File directory = cw.getDir("themes", Context.MODE_PRIVATE);
        if (!directory.exists()) {
            directory.mkdir();
        }


        //create a directory with path
        File dirForImage = new File(directory, path);
        if (!dirForImage.exists()) {
            dirForImage.mkdir();
        }
        File mypath = new File(dirForImage,imageName);
        FileOutputStream fos = null;
        try {
            BufferedInputStream bIn = new BufferedInputStream(inputStream);
            ByteArrayOutputStream bOut = new ByteArrayOutputStream();
            int b;
            // Copies the whole stream into memory one byte at a time through the buffer before the
            // target file is opened, so memory use grows with the stream's size.
            while ((b = bIn.read()) != -1)
                bOut.write(b);

            byte[] theByteArray = bOut.toByteArray();
            fos = new FileOutputStream(mypath);
            fos.write(theByteArray);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();

        }finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    Log.e("error saving file",e1.getMessage());
                }
            }

            // The caller's stream is closed here whether or not the copy succeeded, so callers
            // must not reuse it afterwards.
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("error saving file",e.getMessage());
            }

        }
        return directory.getAbsolutePath();
    }

    /**
     * Returns a bitmap scaled to exactly width by height without filtering, so the aspect ratio is
     * not preserved; for example, a 200x100 file requested at 50x50 comes back squashed.
     */
    public static Bitmap loadImageFromStorage(String path, String imageName,Context c,int width,int height) {
        Bitmap b = null;
        try {
            ContextWrapper cw = new ContextWrapper(c.getApplicationContext());
            File directory = cw.getDir("themes", Context.MODE_PRIVATE);
            File rootDir = new File(directory, path);
            File mypath = new File(rootDir, imageName);
            FileInputStream stream = new FileInputStream(mypath);
            b = BitmapFactory.decodeStream(stream);
            stream.close();
            // A file that exists but cannot be decoded ends here with null; only exceptions reach
            // the bundled fallback below.
            if (b == null) {
                return null;
            }
            Bitmap scaled = Bitmap.createScaledBitmap(b, width, height, false);
            Log.e("bmpg loaded width",scaled.getWidth()+"");
            return scaled;
        } catch (Exception e) {
            e.printStackTrace();
            // fall back to the bundled drawables for the default images
            if(imageName.equals("on.png")){
                 b = BitmapFactory.decodeResource(c.getResources(), R.drawable.on);
                if (b == null) {
                    return null;
                }
                return Bitmap.createScaledBitmap(b, width, height, false);


            }else if(imageName.equals("off.png")){
                 b = BitmapFactory.decodeResource(c.getResources(), R.drawable.off);
                if (b == null) {
                    return null;
                }
                return Bitmap.createScaledBitmap(b, width, height, false);
            }
            // Any other missing or unreadable image name has no bundled default.
            return null;
        }
    }

    /**
     * Opens the stored file for reading; the caller owns the returned stream and must close it.
     * Returns null when the file cannot be opened.
     */
    public static InputStream loadInputStreamFromStorage(String path, String imageName,Context c) {
        try {
            ContextWrapper cw = new ContextWrapper(c.getApplicationContext());
            File directory = cw.getDir("themes", Context.MODE_PRIVATE);
            File rootDir = new File(directory, path);
            File mypath = new File(rootDir, imageName);
            return new FileInputStream(mypath);
        } catch (FileNotFoundException e) {
            Log.e("exception ","while loading stream, maybe it's not exist , : "+e.getMessage());
            return null;
        }


    }


}
