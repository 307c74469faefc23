/*
 * Collects a feedback form and up to any number of pictures, then sends the content, device
 * details, app version and the pictures as Base64 strings in one SOAP call. A picture comes either
 * from the gallery or from the camera, where capture is followed by a crop step. Either way it is
 * scaled down, saved as a new MediaStore image, and that image's uri goes into uris while its
 * Base64 text goes into base64Strings. ImageAdapter shows uris as thumbnails and deletes from both
 * lists. The send button shows an animated wait dialog, and handler closes it when the reply
 * arrives.
 */
package com.fenlalor.pcn.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.application.BaseActivity;
import com.fenlalor.pcn.utils.Configure;
import com.fenlalor.pcn.utils.FeedbackParams;
import com.fenlalor.pcn.utils.HttpClientV2ForSoap;
import com.fenlalor.pcn.utils.ImageTools;
import com.fenlalor.pcn.utils.PictureUtil;
import com.fenlalor.pcn.view.MyGridView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity {
	private Button uploadImage, sendButton, cameraButton;// 选择图片，发送，拍照button
	private EditText feedbackContent, feedbackSubject;// 反馈内容
	private MyGridView gridView;
	private View feedbackContentView;
	/**
	 * Both sides are divided, so a 900x1200 picture becomes 300x400, a ninth of the pixels.
	 */
	private static final int SCALE = 3;// 照片缩小比例
	private ImageAdapter imageAdapter;
	public static final int SELECT_PHOTO_REQUEST_CODE = 0x000D1;// 选择照片标记
	private static final int RESULT_CAMERA_ONLY = 0x000D3;// 启动相机返回
	/**
	 * The capture result starts the crop, and only the crop result adds a picture.
	 */
	private static final int RESULT_CAMERA_CROP_PATH_RESULT = 0x000D4;// 照相截图返回
	private File out;// 保存图片
	/**
	 * These must keep their values between the calls. takeCameraOnly sets toFileUri and the
	 * capture result reads it; cropImg sets fromFileUri and the crop result reads it, because the
	 * result intents do not carry the path.
	 */
	private Uri toFileUri, fromFileUri;// 拍照保存路径，读出
	/** 用来保存选择的图片 */
	private ArrayList<Uri> uris = new ArrayList<Uri>();
	/**
	 * Holds one entry per uri whose path resolves to non-empty text, in the same order, so it can
	 * be shorter than uris.
	 */
	private ArrayList<String> base64Strings = new ArrayList<String>();
	private Gson gson = new Gson();
	private Dialog dialog;
	/**
	 * Read from the "user" preferences, empty if never stored, and sent as Dtn.
	 */
	private String NodeCode;
	private SharedPreferences sp;
	private File currentPath;
	private AnimationDrawable animationDrawable;
	private File saveFile = new File(
			Environment.getExternalStorageDirectory(), "/wsx/uploadico");// 图片上传路径
	private Uri photo_uri,take_photo_uri;// 照片uri
	String path = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature has to be requested before setContentView adds the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_activity);

		sp = getSharedPreferences("user", MODE_PRIVATE);
		NodeCode = sp.getString("NodeCode", "");

		// The listeners below use the views that initView assigns, so this call must come first.
		initView();
		uploadImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
				openAlbumIntent.setType("image/*");
				startActivityForResult(openAlbumIntent,
						SELECT_PHOTO_REQUEST_CODE);
			}
		});
		feedbackContentView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				feedbackContent.setFocusable(true);
			}
		});
		sendButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The subject is checked before the content, and trimming makes whitespace-only
				// text count as empty.
				if ("".equals(feedbackSubject.getText().toString().trim())) {
					Toast.makeText(FeedbackActivity.this, "主题不能为空", Toast.LENGTH_SHORT).show();
				}else {
					if ("".equals(feedbackContent.getText().toString().trim())) {
						Toast.makeText(FeedbackActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
					} else {
						FeedbackParams feedbackParams = new FeedbackParams();
						feedbackParams.ClientID = 2;
						feedbackParams.Dtn = NodeCode;
						feedbackParams.Message = feedbackContent.getText().toString();
						// Model and release are joined with no separator, so model "X1" and
						// release "9" give "X19".
						feedbackParams.Remark = android.os.Build.MODEL+Build.VERSION.RELEASE;
						feedbackParams.Version = getVersionName(FeedbackActivity.this);
						// Only the pictures in the list at the moment of sending are in this
						// request.
						feedbackParams.imageBase64Str = base64Strings.toArray(new String[base64Strings.size()]);
						HashMap<String, Object> params = new HashMap<String, Object>();
						params.put("jsonStr", gson.toJson(feedbackParams));
						params.put("auth", "test");
						
						// Each send makes a new dialog and animation, and handler stops and
						// dismisses them when the reply comes.
						dialog = new Dialog(FeedbackActivity.this,R.style.dialog);
						View view = getLayoutInflater().inflate(R.layout.network_delay, null);
						ImageView imageView = (ImageView) view.findViewById(R.id.net_work_icon);
						animationDrawable = (AnimationDrawable) imageView.getBackground();
						animationDrawable.start();
						dialog.setContentView(view);
						dialog.show();
						
						// The last argument is the message code the handler tests msg.what
						// against; the reply arrives as a JSON string in msg.obj.
						HttpClientV2ForSoap.funtion(handler, Configure.dmtUrl(), params, "FeedBackJson",
								"FeedBackJsonResult", "http://tempuri.org/", Configure.UPLOAD_FEEDBACK);
					}
				}	
			}
		});
		cameraButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				takeCameraOnly();
			}
		});
		gridView.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A long press toggles the delete buttons on every thumbnail at once.
				imageAdapter.changeItemState();
				return false;
			}
		});
	}

	// 针对发送建议照相之后截图处理
	public void cropImg(final Uri uri) {
		// The extra "1" keeps the crop file apart from the capture file of the same millisecond,
		// so time 1234 gives "12341.jpg" against "1234.jpg".
		String take_photo_time = System.currentTimeMillis() + "1";
		String photoname = take_photo_time + ".jpg";
		File out_new = new File(getSDPath(), photoname);
		fromFileUri = Uri.fromFile(out_new);
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// The crop is square and 300x300. With return-data false, the image is written to
		// fromFileUri and not put into the result intent.
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, fromFileUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, RESULT_CAMERA_CROP_PATH_RESULT);
	}

	// 拍照
	private void takeCameraOnly() {
		String take_photo_time = "" + System.currentTimeMillis();
		String photoname = take_photo_time+ ".jpg";
		// When no card is mounted getSDPath returns null, and File with a null parent takes the
		// name as a relative path.
		File outnew = new File(getSDPath(), photoname);
		toFileUri = Uri.fromFile(outnew);
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, toFileUri);
		intent.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, RESULT_CAMERA_ONLY);
	}

	// 获取sd卡的路径
	private File getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		// sdDir stays null unless the state is exactly MEDIA_MOUNTED.
		if (sdCardExist) {
			sdDir = new File(Environment.getExternalStorageDirectory()
					+ "/DCIM/Camera");
		}
		return sdDir;
	}

	private void initView() {
		((TextView)findViewById(R.id.systemModle)).setText(android.os.Build.MODEL);
		((TextView)findViewById(R.id.systemVersion)).setText(Build.VERSION.RELEASE);
		uploadImage = (Button) findViewById(R.id.upload_image_btn);
		gridView = (MyGridView) findViewById(R.id.feedback_grid);
		sendButton = (Button) findViewById(R.id.send_feedback);
		feedbackContent = (EditText) findViewById(R.id.feedback_content);
		feedbackSubject = (EditText) findViewById(R.id.feedback_subject);
		cameraButton = (Button) findViewById(R.id.feedback_camera);
		feedbackContentView = findViewById(R.id.feedback_content_view_1);
	}
	
	/**
	 * This is created with the activity, so replies are handled on the main thread, where the
	 * dialog and toasts can be touched. Only code UPLOAD_FEEDBACK is handled. On success the screen
	 * closes; otherwise the message is shown and the form stays for another try.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if(msg.what == Configure.UPLOAD_FEEDBACK){
				// The dialog and animation exist here because only the send button starts this
				// request.
				animationDrawable.stop();
				dialog.dismiss();
				String jsonString = (String) msg.obj;
				// A failed call arrives without a reply; the form stays for another try.
				if (jsonString == null) {
					return;
				}
				try {
					JSONObject jsonObject = new JSONObject(jsonString);
					// getBoolean throws JSONException when the key is missing; that is caught and
					// the form stays open.
					if(jsonObject.getBoolean("Success")){
						Toast.makeText(FeedbackActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
						finish();
					}else {
						Toast.makeText(FeedbackActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			super.handleMessage(msg);
		}
		
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == SELECT_PHOTO_REQUEST_CODE) {// 选择本地图片
			if (resultCode == RESULT_OK && null != data.getData()) {
				Uri originalUri = data.getData();
				ContentResolver cr = getContentResolver();
				System.out.println("相册-------------------");
				// The file is loaded, shrunk by SCALE and saved as a new MediaStore image. The new
				// image's uri, not the picked one, is what is shown and encoded.
				Bitmap fitSizeImg = PictureUtil.fitSizeImg(PictureUtil.getPath(originalUri, this));
				Bitmap smallBitmap = ImageTools.zoomBitmap(fitSizeImg, fitSizeImg.getWidth()/SCALE, fitSizeImg.getHeight()/SCALE);
				String insertedUrl = MediaStore.Images.Media.insertImage(getContentResolver(), smallBitmap, null, null);
				// Returning before anything is added keeps uris and base64Strings in step.
				if (insertedUrl == null) {
					return;
				}
				photo_uri = Uri.parse(insertedUrl);
				uris.add(photo_uri);
				System.out.println("相册------------------11-" + uris.size());
				fitSizeImg.recycle();
				smallBitmap.recycle();
				// A new adapter starts with state false, so any visible delete buttons are hidden
				// again.
				imageAdapter = new ImageAdapter(FeedbackActivity.this);
				gridView.setAdapter(imageAdapter);
				// A picture whose path is empty stays in uris with no Base64 entry, and the delete
				// code counts these gaps.
				if (!"".equals(PictureUtil.getPath(photo_uri, this))) {
					base64Strings.add(PictureUtil.bitmapToString(PictureUtil.getPath(photo_uri, this)));
					System.out.println("相册------------------22-" + base64Strings.size());
				}
			}
			
		}
		// A result with both request and result code UPLOAD_FEEDBACK carries the server reply in the
		// "feedback" extra and is handled like the handler's reply.
		if (requestCode == Configure.UPLOAD_FEEDBACK && resultCode == Configure.UPLOAD_FEEDBACK) {
			String jsonString = data.getStringExtra("feedback");
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				if(jsonObject.getBoolean("Success")){
					Toast.makeText(FeedbackActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
					finish();
				}else {
					Toast.makeText(FeedbackActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();					}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (requestCode == RESULT_CAMERA_ONLY&& resultCode == Activity.RESULT_OK) {
			// The captured file is handed to the crop step, and the picture is added only when
			// that returns.
			cropImg(toFileUri);
		}
		if (requestCode == RESULT_CAMERA_CROP_PATH_RESULT
				&& resultCode == Activity.RESULT_OK) {
			// The extras are only printed, since the image is read back from fromFileUri.
			Bundle extras = data.getExtras();
			try {
				// Reads the crop output from the file named in cropImg.
				Bitmap fitSizeImgs = MediaStore.Images.Media.getBitmap(getContentResolver(), fromFileUri);
				Bitmap smallBitmap = ImageTools.zoomBitmap(fitSizeImgs, fitSizeImgs.getWidth()/SCALE, fitSizeImgs.getHeight()/SCALE);
				String insertedUrl = MediaStore.Images.Media.insertImage(getContentResolver(), smallBitmap, null, null);
				take_photo_uri = insertedUrl == null ? null : Uri.parse(insertedUrl);
				fitSizeImgs.recycle();
				// The picture is added only when the MediaStore insert produced a uri.
				if (take_photo_uri != null && smallBitmap != null && !("").equals(smallBitmap)) {
					uris.add(take_photo_uri);
					imageAdapter = new ImageAdapter(FeedbackActivity.this);
					gridView.setAdapter(imageAdapter);
					if (!"".equals(PictureUtil.getPath(take_photo_uri, this))) {
						base64Strings.add(PictureUtil.bitmapToString(PictureUtil.getPath(take_photo_uri, this)));
					}
					System.out.println("extras    " + extras);
					System.out.println("            1222  " + fromFileUri);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	// 照片名称
	private String getPhotoName() {
		// Creates the upload folder as a side effect. The name is the date, a time with colons and
		// the weekday name, followed by ".jpg".
		saveFile.mkdirs();
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss E");
		return dateFormat.format(date) + ".jpg";
	}

	/** 使用Adapter显示缩略图 */
	private class ImageAdapter extends BaseAdapter {

		/**
		 * One flag for the whole grid, read by every getView call.
		 */
		private boolean state = false;
		private Context context;

		public ImageAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// The count follows uris, so adding or removing there and notifying changes the grid.
			return uris.size();// 返回图片的数量
		}

		@Override
		public Object getItem(int position) {
			return uris.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;// 返回图片的位置
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// 生成ImageView来显示图片
			if (convertView == null) {
				// A recycled row is reused, but each bind still starts a new decode task for its
				// picture.
				convertView = getLayoutInflater().inflate(
						R.layout.feedback_item, null);
			}
			ImageView imageView = (ImageView) convertView
					.findViewById(R.id.feed_book_picture_item);
			new ImageAsyntask(imageView).execute(PictureUtil.getPath(uris.get(position), FeedbackActivity.this));

			Button button = (Button) convertView
					.findViewById(R.id.feed_book_picture_delete_btn);
			if (state) {
				button.setVisibility(View.VISIBLE);
			} else {
				button.setVisibility(View.GONE);
			}
			button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// This removes the picture from uris and its Base64 copy, if any, from
					// base64Strings, and the redraw gives every remaining button its new position.
					if (!"".equals(PictureUtil.getPath(uris.get(position), FeedbackActivity.this))) {
						// The Base64 index is the number of earlier uris whose path resolves. With
						// uris [a, b, c] where b's path is empty, base64Strings is [A, C].
						// Deleting c at position 2 counts a but not b, so index 1 removes C.
						int index = 0;
						for (int i = 0; i < position; i++) {
							if (!"".equals(PictureUtil.getPath(uris.get(i), FeedbackActivity.this))) {
								index++;
							}
						}
						base64Strings.remove(index);
					}
					uris.remove(position);
					notifyDataSetChanged();
				}
			});
			return convertView;
		}

		public void changeItemState() {
			// Flipping the flag and notifying redraws every row with the buttons shown or hidden.
			state = !state;
			notifyDataSetChanged();
		}

	}

	/** 异步缩放处理 */
	private class ImageAsyntask extends AsyncTask<String, Void, Bitmap> {

		ImageView imageView;

		public ImageAsyntask(ImageView imageView) {
			this.imageView = imageView;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			// Decoding runs off the main thread. A null result leaves the ImageView as it was.
			return PictureUtil.getSmallBitmap(params[0]);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			if (result != null) {
				imageView.setImageBitmap(result);
			}
			try {
				finalize();
			} catch (Throwable e) {
				e.printStackTrace();
			}
			super.onPostExecute(result);
		}
	}
}
