/*
 * Shows a pop-up with a fixed verification notice and three buttons, and passes the two action
 * choices to a callback supplied by the caller. ButterKnife injects the views when initAttributes
 * inflates the layout. That method then fills the text and wires the listeners, so the bound
 * fields stay null until it has run. Cancel only dismisses. The other two buttons dismiss and then
 * call the matching callback method.
 */
package com.fenlalor.pcn.view.popwindow;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlalor.pcn.R;

public class AuthenticationPopWindow extends BasePopup implements View.OnClickListener {


    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.contentTv)
    TextView contentTv;
    @BindView(R.id.btn_cancel)
    TextView btn_cancel;
    @BindView(R.id.btn_authentication)
    TextView btn_authentication;
    @BindView(R.id.btn_face_register)
    TextView btn_face_register;

    private Context mContext;
    /**
     * onClick does not null-check this, so a null callback makes either action button throw after
     * the pop-up has already closed.
     */
    private DialogAuthenticationCallback mDialogAuthenticationCallback;

    public AuthenticationPopWindow(Context context, DialogAuthenticationCallback callback) {
        super(context);
        mContext = context;
        this.mDialogAuthenticationCallback = callback;
    }

    @Override
    protected void initAttributes() {
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_authentication, null);
        setContentView(view);
        // Binding must come before the text and listener setup below, because both dereference the
        // injected fields.
        ButterKnife.bind(this, view);
        // Html.fromHtml turns the font tags into red foreground spans and each br tag into a line
        // break, so the pairs give blank lines between paragraphs.
        contentTv.setText(Html.fromHtml("为了保障您的账户安全，打击虚假账号，<font color=\"#ff3b30\">签到免费领P币需进行人脸验证</font>。 <br><br>推荐您通过认证码/CV的方式进行实名认证，实名认证成功后可轻松刷脸签到并获得<font color=\"#ff3b30\">提现权、宝石配额领取权、活动配额领取权</font>等权限，后续还将对实名认证用户开放更多权限。<br><br>如果暂时不想实名认证，请点击【免费人脸登记】，提交身份信息并完成人脸验证即可，<font color=\"#ff3b30\">人脸登记不需支付任何费用</font>。"));
        setFocusAndOutsideEnable(false);
        initListener();
    }

    @Override
    protected void initViews(View view) {

    }

    private void initListener(){
        btn_cancel.setOnClickListener(view -> {
            dismiss();
        });
        btn_authentication.setOnClickListener(this);
        btn_face_register.setOnClickListener(this);
    }

    /**
     * Both overloads set plain strings, so either one discards the red styling applied in
     * initAttributes. Both need the views bound first.
     */
    public void setContent(String string,String content){
        titleTv.setText(string);
        contentTv.setText(content);
    }

    public void setContent(String content){
        contentTv.setText(content);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_authentication://去实名
                // Dismissal comes before the callback, so the pop-up is already closing when the
                // caller reacts.
                dismiss();
                mDialogAuthenticationCallback.gotoRealNameAuthentication();
                break;
            case R.id.btn_face_register://人脸登记
                dismiss();
                mDialogAuthenticationCallback.gotoFaceRegister();
                break;
        }
    }

    public interface DialogAuthenticationCallback {
        void gotoRealNameAuthentication();
        void gotoFaceRegister();
    }
}
