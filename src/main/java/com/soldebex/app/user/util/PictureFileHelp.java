/*
 * Picks images from the gallery or takes photos into an app-private file, asking first for camera
 * and storage permissions. selectPicture and takePhoto check all three permissions in
 * PICTURE_PERMISSIONS_CAMERA. If any is missing, they only request them, under a code that tells
 * the caller which action to retry. Otherwise they start the activity with CODE_SELECT_PICTURE or
 * CODE_TAKE_PHOTO. Photos go to a file under base_picture, whose path is fixed once when the class
 * loads.
 */
package com.soldebex.app.user.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.soldebex.app.user.core.module.CommonModule;

import java.io.File;

public class PictureFileHelp {

    //选取相册
    public static final int CODE_SELECT_PICTURE = 1001;
    //拍照
    public static final int CODE_TAKE_PHOTO = 1003;
    // 拍照权限
    public static final int PERMISSION_CODE_TAKE_PHOTO = 10000;
    // 选取相册
    public static final int PERMISSION_CODE_SELECT_PICTURE = 10001;

    //选取相册权限
    private static final String[] PICTURE_PERMISSIONS_CAMERA = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,

    };

    /**
     * Built from the parent of the app's files directory plus "/images/". It is computed when the
     * class is first used, so CommonModule's app context must already be available then.
     */
    private final static String base_picture = CommonModule
            .getAppContext().getFilesDir().getParent() +
            getBasePath();

    /**
     * 拿到图片安全拍照和选取图片权限
     * @param mActivity
     */
    public static void requestPermissionCamera(Activity mActivity, int requestCode) {
        ActivityCompat.requestPermissions(mActivity, PICTURE_PERMISSIONS_CAMERA, requestCode);
    }

    /**
     * 选取相册
     * @param mActivity
     */
    private static void selectPictureTrue(Activity mActivity){
        Intent localIntent = new Intent();
        localIntent.setAction("android.intent.action.PICK");
        localIntent.addCategory("android.intent.category.DEFAULT");
        localIntent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        localIntent.setType("image/*");
        mActivity.startActivityForResult(localIntent, CODE_SELECT_PICTURE);


    }

    /**
     * 判断是否获取拍照权限
     * @param mActivity
     */
    public static boolean shouldGetPermissionCamera(Activity mActivity){
        // Stops at the first permission not granted and returns false. With all three granted, the
        // loop ends with true.
        boolean result = true;
        for (String p : PICTURE_PERMISSIONS_CAMERA) {
            result = ActivityCompat.checkSelfPermission(mActivity, p) == PackageManager.PERMISSION_GRANTED;
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * 选取相册
     * @param mActivity
     */
    public static void selectPicture(Activity mActivity){

        // Gallery access is gated on the same set as the camera, CAMERA included.
        if(!shouldGetPermissionCamera(mActivity)){
            requestPermissionCamera(mActivity,PERMISSION_CODE_SELECT_PICTURE);
        }else {
            selectPictureTrue(mActivity);
        }

    }


    /**
     * 开启相机
     * @param mActivity
     */
    public static void takePhoto(Activity mActivity,String name){

        if(!shouldGetPermissionCamera(mActivity)){
            //请求相机权限
            requestPermissionCamera(mActivity,PERMISSION_CODE_TAKE_PHOTO);
        }else {
            // initFile empties any earlier file with this name, so each call with the same name
            // replaces the previous photo.
            Uri mPhotoUri = initFile(mActivity,name);
            takePhotoReal(mActivity,mPhotoUri);
        }
    }
    /**
     * 拍照
     * @param mActivity
     */
    private static void takePhotoReal(Activity mActivity,Uri mPhotoUri){

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The grant flags let the camera app write to the content URI that FileProvider returns on
        // API 24 and later.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mActivity.startActivityForResult(intent, CODE_TAKE_PHOTO);

    }


    /**
     * 初始化文件
     */
    public static Uri initFile(Activity mActivity, String name){
        File mediaStorageDir = new File(base_picture);

        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        File mediaFile = new File(mediaStorageDir, name+".jpeg");
        try {
            // An existing file of the same name is deleted and recreated empty. Any exception is
            // printed, and the URI is still returned.
            if (!mediaFile.exists()) {
                mediaFile.createNewFile();
            }else {
                mediaFile.delete();
                mediaFile.createNewFile();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        //获取 图片保存路径
        Uri filepath ;
        // From API 24 a file URI cannot be handed to another app, so a content URI is built with
        // the authority "<package>.FileProvider", which must match the provider declared for this
        // app. Earlier versions use the plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //给 mediaFile 创建一个访问权限
            filepath = FileProvider.getUriForFile(mActivity,
                    mActivity.getPackageName() + ".FileProvider", mediaFile);

        } else {
            filepath = Uri.fromFile(mediaFile);
        }
        return filepath;
    }

    /**
     * 获取拍照相对路径
     */
    public static String getBasePath(){
        return "/images/";
    }

}
