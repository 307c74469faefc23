/*
 * Shows a full-height popup where the user types an SMS code on a custom number keyboard to clear
 * a payment anomaly. On open it reads the stored mobile number, shows it masked and highlighted in
 * the explanation text, and sends a code at once; tapping the count-down view sends again. Key
 * presses feed the PayEditText, and the finished string is passed to the listener given through
 * setListener. Dismissing the popup cancels the count-down, while showLoading and dissmissDialog
 * drive a separate loading dialog.
 */
package com.fenlalor.pcn.verify;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.config.ConfigManager;
import com.fenlalor.pcn.mvp.callback.VerifyCallBack;
import com.fenlalor.pcn.mvp.model.VerifyModel;
import com.fenlalor.pcn.ui.activity.WebViewActivity;
import com.fenlalor.pcn.utils.HideDataUtil;
import com.fenlalor.pcn.utils.UIUtils;
import com.fenlalor.pcn.verify.params.VerifyParams;
import com.fenlalor.pcn.view.CountDownView;
import com.fenlalor.pcn.view.popwindow.BasePopup;
import com.lorbeto.numberkeyboard.widget.Keyboard;
import com.lorbeto.numberkeyboard.widget.PayEditText;

public class PayAnomalyPop extends BasePopup implements View.OnClickListener {

    PayEditText mPayEditText;

    CountDownView mCountDownView;

    ImageView mIvDelete;

    Keyboard mKeyboard;

    TextView tvPayExplain;

    TextView tvNotGetCode;

    /**
     * Mobile number read from the "user_info" preferences in initViews; when it is empty, no
     * explanation text is set and no SMS is sent, on open or on count-down clicks.
     */
    private String mPhone;

    private Context mContext;

    /**
     * Loading dialog owned by showLoading and dissmissDialog; a new instance replaces it whenever
     * showLoading finds none showing.
     */
    private QMUITipDialog qmuiTipDialog;

    /**
     * Receives the finished code; it stays null until setListener is called, and input finished
     * before that is dropped.
     */
    private OnInputDoneListener mListener;

    public PayAnomalyPop(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void initAttributes() {
        // Inflated with a null parent, so the root's layout params are not applied; the height is
        // then set to MATCH_PARENT so the popup fills the screen vertically.
        setContentView(((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_pay_anomaly, null));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void initViews(View view) {
        tvPayExplain = view.findViewById(R.id.tv_payExplain);
        mPayEditText = view.findViewById(R.id.payEditText);
        mIvDelete = view.findViewById(R.id.iv_delete);
        mCountDownView = view.findViewById(R.id.tv_countDown);
        tvNotGetCode = view.findViewById(R.id.tv_notGetCode);
        mIvDelete.setOnClickListener(this);
        mCountDownView.setOnClickListener(this);
        mKeyboard = view.findViewById(R.id.keyboardView);
        mPhone = SPUtils.getInstance("user_info").getString("mobile");
        tvNotGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.actionStart(mContext, ConfigManager.getInstance().getStringValue("appealurl"));
            }
        });
        // With a number on file, the code is sent as soon as the views are built, so the
        // count-down starts the moment the popup opens.
        if (ObjectUtils.isNotEmpty(mPhone)) {
            String hidePhoneNo = HideDataUtil.hidePhoneNo(mPhone, 3);
            String content = mContext.getString(R.string.pay_anomaly_explain, "+86 " + hidePhoneNo);
            SpannableString spannableString = new SpannableString(content);
            // indexOf finds the first occurrence of the masked number in the formatted string, so
            // only that run is coloured and the "+86 " prefix keeps the default colour.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0079FF")), content.indexOf(hidePhoneNo),
                    content.indexOf(hidePhoneNo) + hidePhoneNo.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPayExplain.setText(spannableString);
            sendSms(mPhone);
        }
        mKeyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String content) {
                // Position 11 deletes the last entry, position 9 closes the popup, and every other
                // key appends its label, so these two positions never add a character.
                if (position == 11) {
                    mPayEditText.remove();
                } else if (position == 9) {
                    PayAnomalyPop.this.dismiss();
                } else {
                    mPayEditText.add(content);
                }
            }
        });
        mPayEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String result) {
                // The code is forwarded only when a listener has been set.
                if (mListener != null) {
                    mListener.onInputFinished(result);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                dismiss();
                break;
            // Resending is skipped when no number is stored.
            case R.id.tv_countDown:
                if (ObjectUtils.isNotEmpty(mPhone)) {
                    sendSms(mPhone);
                }
                break;
            case R.id.tv_notGetCode:
                WebViewActivity.actionStart(mContext, ConfigManager.getInstance().getStringValue("appealurl"));
                break;
        }
    }

    private void sendSms(String phoneNo) {
        // The count-down starts before the request is made, and onFailure does nothing, so it
        // keeps running even when the send fails.
        mCountDownView.start();
        VerifyModel.getInstance().sendMsg(mContext, VerifyParams.getSmsParams(phoneNo), true, new VerifyCallBack() {
            @Override
            public void onSuccess(Object object) {
                // The success payload is shown as-is through its toString().
                ToastUtils.showShort(object.toString());
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    public void showLoading() {
        // Returns early while a loading dialog is showing, so repeated calls never stack dialogs.
        if (qmuiTipDialog != null && qmuiTipDialog.isShowing()) {
            return;
        }
        qmuiTipDialog = new QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(UIUtils.getString(R.string.str_dialog_loading))
                .create();
        qmuiTipDialog.show();
    }

    public void dissmissDialog() {
        if (qmuiTipDialog != null && qmuiTipDialog.isShowing()) {
            qmuiTipDialog.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Stops the count-down so it does not keep running after the popup has closed.
        mCountDownView.cancel();
    }

    public void setListener(OnInputDoneListener inputDoneListener) {
        mListener = inputDoneListener;
    }

    /**
     * Callback for the complete code string typed into the PayEditText.
     */
    public interface OnInputDoneListener {
        void onInputFinished(String maskCode);
    }
}
