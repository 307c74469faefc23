/*
 * Drives picking or shooting a photo, cropping it, and handing back a file path.
 * takePhotoForCamera or takePhotoForGallery starts an external activity, and the host activity
 * must forward its onActivityResult here. Either result goes to a square 300x300 crop. After the
 * crop, the image is stored in MediaStore and its path is passed to the listener. The camera and
 * crop target URIs are kept in fields between these steps, so one instance must see the whole
 * sequence.
 */
package com.fenlalor.pcn.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

public class TakeOrSelectPhotoManager {
	
	/**
	 * 选择相册中的照片
	 */
	private static final int TAKE_OR_SELECT_PHOTO_MANAGER_SELECT_PHOTO_REQUEST_CODE = 100002;
	
	/**
	 * 拍照
	 */
	private static final int TAKE_OR_SELECT_PHOTO_MANAGER_CAMERA_ONLY_REQUEST_CODE = 100003;
	
	/**
	 * 裁剪照片路径
	 */
	private static final int TAKE_OR_SELECT_PHOTO_MANAGER_CAMERA_CROP_PATH_CODE = 100004;
	
	/**
	 * The single static instance keeps the Activity from its first getInstance call. Call
	 * destoryTakeOrSelectPhotoManagerInsatane when that activity ends, so the next getInstance
	 * binds the new one.
	 */
	private static TakeOrSelectPhotoManager insance = null;
	private Activity mActivity;
	private Uri fromFileUri;
	private Uri toFileUri;
	
	//定义委托
	public interface TakeOrSelectPhotoManagerListener{
		/**
		 * 裁剪后的照片保存成功回调
		 * @param photoUrl 照片路径
		 */
		public void onSuccess(String photoUrl);
	}
	
	private TakeOrSelectPhotoManager(Activity activity){
		mActivity = activity;
	}

	public static TakeOrSelectPhotoManager getInstance(Activity activity) {
		if (insance == null) {
			insance = new TakeOrSelectPhotoManager(activity);
		}
		return insance;
	}
	
	/**
	 * 销毁
	 */
	public void destoryTakeOrSelectPhotoManagerInsatane() {
		if (insance != null) {
			insance = null;
		}
	}
	
	/**
	 * 获取照片
	 * @param photoUrl
	 * @return
	 */
	public String getPhotoBase64Str(String photoUrl) {
		// Scales the photo to 500x500 through ImageTools, inserts it into MediaStore, and converts
		// the file behind the new entry with PictureUtil.bitmapToString. Returns null when the
		// insert returns null.
		Bitmap fitSizeImg = PictureUtil.fitSizeImg(photoUrl);
		Bitmap smallBitmap = ImageTools.zoomBitmap(fitSizeImg, 500, 500);
		String insertedUrl = MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), smallBitmap, null, null);
		if (insertedUrl == null) {
			return null;
		}
		Uri take_photo_uri = Uri.parse(insertedUrl);
		String bitmapBase64Str = PictureUtil.bitmapToString(PictureUtil.getPath(take_photo_uri, mActivity));
		
		return bitmapBase64Str;
	}
	
	/**
	 * 拍照
	 */
	public void takePhotoForCamera() {
		//用于保存调用相机拍照后所生成的文件
		String take_photo_time = System.currentTimeMillis()+"";
		String photoname = take_photo_time + ".jpg";
		// getSDPath returns null when external storage is not mounted, and a File with a null
		// parent is just the bare file name.
		File outnew = new File(getSDPath(), photoname);
		
		//把文件地址转换成URI地址
		toFileUri = Uri.fromFile(outnew);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT set, the camera writes to toFileUri and the result intent carries no
		// image. That is why the URI is kept in a field for the camera-result branch.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,toFileUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		mActivity.startActivityForResult(intent, TAKE_OR_SELECT_PHOTO_MANAGER_CAMERA_ONLY_REQUEST_CODE);
	}
	
	/**
	 * 选择相册(Gallery)照片
	 */
	public void takePhotoForGallery() {
		Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
		openAlbumIntent.setType("image/*");
		mActivity.startActivityForResult(openAlbumIntent, TAKE_OR_SELECT_PHOTO_MANAGER_SELECT_PHOTO_REQUEST_CODE);
	}


	private File getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);   
		if (sdCardExist) {                               
			sdDir = new File(Environment.getExternalStorageDirectory()+"/DCIM/Camera");
		}   
		return sdDir;
	}
	
	private void cropImg(Uri uri) {
		//保存
		String take_photo_time = System.currentTimeMillis() + "1";
		String photoname = take_photo_time + ".jpg";
		File out_new = new File(getSDPath(), photoname);
		fromFileUri = Uri.fromFile(out_new);
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,fromFileUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		mActivity.startActivityForResult(intent, TAKE_OR_SELECT_PHOTO_MANAGER_CAMERA_CROP_PATH_CODE);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data, TakeOrSelectPhotoManagerListener listener) {

		//处理返回的照片
		if(requestCode == TAKE_OR_SELECT_PHOTO_MANAGER_SELECT_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK){
			// A gallery result with no data URI starts no crop.
			if(data.getData() != null){
				Uri originalUri = data.getData();
				cropImg(originalUri);
			}
		}else if(requestCode == TAKE_OR_SELECT_PHOTO_MANAGER_CAMERA_ONLY_REQUEST_CODE && resultCode == Activity.RESULT_OK){
			cropImg(toFileUri);
		}
		//裁剪照片成功 
		else if (requestCode == TAKE_OR_SELECT_PHOTO_MANAGER_CAMERA_CROP_PATH_CODE && resultCode == Activity.RESULT_OK) {
			try {
				// The crop file is read back and inserted into MediaStore, so the listener gets
				// the path of that stored copy. The bitmap is recycled only after the insert has
				// used it.
				Bitmap fitSizeImgs = MediaStore.Images.Media.getBitmap(mActivity.getContentResolver(), fromFileUri);
				Uri take_photo_uri = Uri.parse(MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), fitSizeImgs, null, null));
				fitSizeImgs.recycle();
				String path = PictureUtil.getPath(take_photo_uri, mActivity);
				// An empty path gets no callback, and neither does a result other than RESULT_OK
				// for any of the three request codes.
				if(!TextUtils.isEmpty(path)){
					if(listener != null){
						listener.onSuccess(path);
					}
				}
			} catch (Exception e) {
				Log.e("TakeOrSelectPhotoManager", "crop result failed", e);
				Toast.makeText(mActivity, "图片处理失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
