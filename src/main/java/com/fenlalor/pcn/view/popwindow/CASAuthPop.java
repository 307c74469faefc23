/*
 * Dialog that shows one card desktop's logo, title and company, and reports taps on five areas
 * (help icon, two protocol links, refuse and agree) to a single listener. setCasInfo must be
 * called before the dialog builds its view, because convertView reads the bean without a null
 * check. The dialog never dismisses itself on a tap; closing is left to the listener.
 */
package com.fenlalor.pcn.view.popwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.CASDesktopBean;
import com.fenlalor.pcn.view.dialog.BaseDialog;
import com.fenlalor.pcn.view.dialog.ViewHolder;

public class CASAuthPop extends BaseDialog implements View.OnClickListener{

    /**
     * Read only when the view is built, so setting a new bean afterwards does not refresh the
     * shown logo or texts.
     */
    private CASDesktopBean mCASDesktopBean;
    private ImageView mIvCas;
    private TextView mTvCasName;
    private TextView mTvCasCompany;
    private OnCasAuthBtnClickListener mListener;

    public void setCasInfo(CASDesktopBean casDesktopBean) {
        this.mCASDesktopBean = casDesktopBean;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.pop_cas_auth_layout;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialog dialog) {

        mIvCas = holder.getView(R.id.iv_cas);
        mTvCasName = holder.getView(R.id.tv_casName);
        mTvCasCompany = holder.getView(R.id.tv_cas_company);

        holder.setOnClickListener(R.id.iv_question,this);
        holder.setOnClickListener(R.id.tv_authProtocol,this);
        holder.setOnClickListener(R.id.tv_antiFraudProtocol,this);
        holder.setOnClickListener(R.id.tv_refuse,this);
        holder.setOnClickListener(R.id.tv_agree,this);

        // Glide loads the logo asynchronously into the image view, using the context inherited
        // from BaseDialog.
        Glide.with(mContext).load(mCASDesktopBean.getLogo()).into(mIvCas);
        mTvCasName.setText(mCASDesktopBean.getTitle());
        mTvCasCompany.setText(mCASDesktopBean.getCompany());
    }

    @Override
    public void onClick(View view) {
        // Every tap is ignored until setListener has been called.
        if(mListener == null){
            return;
        }
        switch (view.getId()){
            case R.id.iv_question:
                mListener.onClickQuestion();

                break;
            case R.id.tv_agree:
                mListener.onClickAgree();
                break;
            case R.id.tv_antiFraudProtocol:
                mListener.onClickAntiFraudProtocol();
                break;
            case R.id.tv_authProtocol:
                mListener.onClickProtocol();
                break;
            case R.id.tv_refuse:
                mListener.onClickRefuse();
                break;
        }
    }

    public void setListener(OnCasAuthBtnClickListener listener){
        this.mListener = listener;
    }
    public interface OnCasAuthBtnClickListener{
        void onClickQuestion();
        void onClickAgree();
        void onClickAntiFraudProtocol();
        void onClickProtocol();
        void onClickRefuse();
    }
}
