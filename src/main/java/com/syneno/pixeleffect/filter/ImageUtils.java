/*
 * Static helpers that the activities share for permissions, the app's folder on external storage,
 * camera and gallery picks, network and install checks, the store page, the exit dialog, wallpaper
 * and sharing. The gallery and camera start for result under the fixed codes 100 and 101, and the
 * caller's onActivityResult has to match them. A camera capture lands in the file temp inside the
 * folder that getAppDirectory creates. Sharing builds one ACTION_SEND with a file Uri and sends it
 * either through a chooser or, after an install check, straight to one app's package.
 */
package com.syneno.pixeleffect.filter;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.syneno.pixeleffect.R;

import java.io.File;
import java.io.IOException;

/**
 * Helpers for permissions, the app folder, camera and gallery, sharing, the store and the exit dialog.
 */
public class ImageUtils {
    /** Base64 of the promoted-apps server's URL, the stand-in in stubs/ on this machine (see README). */
    public static String encodedScraperUrlAlt="aHR0cDovL2xvY2FsaG9zdDo4NzY1L2FwcHM=";

    /**
     * One array serves both the check and the request, and the tests grant exactly this array.
     */
    public static final String[] storagePermissions={Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** True when all storage permissions are granted; else asks for them under requestCode. */
    public static boolean checkPermissions(Activity activity,int requestCode){
        if(pub.devrel.easypermissions.c.a(activity,storagePermissions)){
            return true;
        }
        // The answer comes later to the activity's onRequestPermissionsResult under requestCode,
        // so a false return means the caller has to resume its action there.
        activity.requestPermissions(storagePermissions,requestCode);
        return false;
    }

    public static File getAppDirectory(Context context){
        File folder=new File(Environment.getExternalStorageDirectory(),context.getString(R.string.app_name));
        // The result is not checked: an existing folder and a failed create both give false, and
        // the folder is returned either way.
        folder.mkdirs();
        return folder;
    }

    public static void openGallery(Activity activity){
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI),100);
    }

    /** Captures into the file temp of the app folder and returns its Uri. */
    public static Uri openCamera(Activity activity){
        // The name is fixed, so each capture overwrites the previous one and the same Uri can be
        // built again later.
        Uri uri=Uri.fromFile(new File(getAppDirectory(activity),"temp"));
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,uri),101);
        return uri;
    }

    public static boolean hasSystemFeature(Context context,String feature){
        return context.getPackageManager().hasSystemFeature(feature);
    }

    public static boolean isCameraReady(Context context){
        // Null when no installed app handles image capture; the camera button then starts nothing
        // even if the camera feature is present.
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(context.getPackageManager())!=null;
    }

    public static boolean isNetworkAvailable(Context context){
        NetworkInfo info=((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Null when there is no active network.
        return info!=null&&info.isConnected();
    }

    public static boolean isAppInstalled(Context context,String packageName){
        try{
            // Throws NameNotFoundException for a package that is not installed, which the catch
            // turns into false.
            context.getPackageManager().getPackageInfo(packageName,0);
            return true;
        }catch (PackageManager.NameNotFoundException e){
            return false;
        }
    }

    public static void openPlayStore(Context context,String packageName){
        context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+packageName)));
    }

    /** Leaving the app's last screen asks first. */
    public static boolean shouldShowExitDialog(Activity activity){
        // True only for the activity at the root of its task, whose back press would leave the
        // app.
        return activity.isTaskRoot();
    }

    public static void showExitDialog(final Activity activity){
        new android.support.v7.app.b.a_2(activity)
                .a(R.string.app_name)
                .b(R.string.note_exit)
                .a("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only Yes finishes the activity; No passes no listener, so it just closes
                        // the dialog.
                        activity.finish();
                    }
                })
                .b("No",null)
                .b()
                .show();
    }

    public static void setWallpaper(Context context,String path){
        try{
            WallpaperManager.getInstance(context).setBitmap(BitmapFactory.decodeFile(path));
            Toast.makeText(context,"Wallpaper set",Toast.LENGTH_SHORT).show();
        }catch (IOException e){
            // A failed setBitmap shows this toast instead of failing the caller.
            Toast.makeText(context,"Couldn't set wallpaper",Toast.LENGTH_SHORT).show();
        }
    }

    public static void shareImage(Context context,String path,View view,String type){
        context.startActivity(Intent.createChooser(shareIntent(path,type),"Share via"));
    }

    public static void shareToFacebook(Context context,String path,View view,String type){
        shareToApp(context,path,type,"com.facebook.katana","Facebook");
    }

    public static void shareToWhatsapp(Context context,String path,View view,String type){
        shareToApp(context,path,type,"com.whatsapp","WhatsApp");
    }

    public static void shareToInstagram(Context context,String path,View view,String type){
        shareToApp(context,path,type,"com.instagram.android","Instagram");
    }

    /**
     * Sends straight to packageName when that package is installed; otherwise it only shows a
     * toast naming appName.
     */
    private static void shareToApp(Context context,String path,String type,String packageName,String appName){
        if(isAppInstalled(context,packageName)){
            context.startActivity(shareIntent(path,type).setPackage(packageName));
        }else{
            Toast.makeText(context,appName+" is not installed",Toast.LENGTH_SHORT).show();
        }
    }

    private static Intent shareIntent(String path,String type){
        return new Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM,Uri.fromFile(new File(path)));
    }

    public static void scanMediaFile(Context context,String path){
        // Passes no MIME types and no completion callback, and the call does not wait for the scan
        // to finish.
        MediaScannerConnection.scanFile(context,new String[]{path},null,null);
    }
}
