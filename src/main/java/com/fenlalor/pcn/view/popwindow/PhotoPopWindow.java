/*
 * Offers a camera, photo or cancel choice. initAttributes inflates pop_choose_pic as the content
 * view, and initViews makes this popup the click listener of its three text views. onClick then
 * turns the tapped view's id into onTakePhoto, onChoosePhoto or onCancel on the listener set
 * through setOnPhotoChooseListener. The popup only reports the choice and never dismisses itself
 * here, so the listener decides what happens next.
 */
package com.fenlalor.pcn.view.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenlalor.pcn.R;

public class PhotoPopWindow extends BasePopup implements View.OnClickListener {

    private Context mContext;
    private OnPhotoChooseClickListener mListener;

    public PhotoPopWindow(Context context) {
        super(context);
        mContext = context;
    }

    public void setOnPhotoChooseListener(OnPhotoChooseClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void initAttributes() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the view becomes the popup's own content rather than
        // part of an existing hierarchy.
        View view = inflater.inflate(R.layout.pop_choose_pic, null);
        setContentView(view);
    }

    @Override
    protected void initViews(View view) {
        TextView tvCamera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tvPhoto = (TextView) view.findViewById(R.id.tv_photo);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        tvCamera.setOnClickListener(this);
        tvPhoto.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // ObjectUtils.isEmpty is true for a null listener, so until one is set every tap is
        // ignored, cancel included.
        if (ObjectUtils.isEmpty(mListener)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_camera:
                mListener.onTakePhoto();
                break;
            case R.id.tv_photo:
                mListener.onChoosePhoto();
                break;
            case R.id.tv_cancel:
                mListener.onCancel();
                break;
        }
    }

    public interface OnPhotoChooseClickListener {
        void onTakePhoto();

        void onChoosePhoto();

        void onCancel();
    }
}
