/*
 * Shows an authentication status page based on the "Status" string extra. Each value from "0" to
 * "3" makes one status panel visible. Any other value posts a toast and closes the screen. The
 * buttons open either the authentication screen, passing the current status along, or the
 * information screen, and both paths finish this activity.
 */
package com.fenlalor.pcn.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.application.BaseActivity;

/**
 * 认证状态
 */
public class RzStatuActivity extends BaseActivity implements View.OnClickListener {
	TextView rzbiaoti;
	View rz_rzzhong,rz_wrz,rz_shibai,rz_cg;
	Button butt_ckrzxx,butt_wrz,butt_cxrz;
	/**
	 * Replaced by the intent extra in onCreate before initUI compares it.
	 */
	String Status="";
	Handler handler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_rz_statu);
		Status=getIntent().getStringExtra("Status");
		initUI();
		System.out.println("Status2:" + Status);
	}

	private void initUI(){
		rzbiaoti=(TextView)findViewById(R.id.rzbiaoti);
		rz_rzzhong=findViewById(R.id.rz_rzzhong);
		rz_wrz=findViewById(R.id.rz_wrz);
		rz_shibai=findViewById(R.id.rz_shibai);
		rz_cg=findViewById(R.id.rz_cg);
		butt_ckrzxx=(Button)findViewById(R.id.butt_ckrzxx);
		butt_ckrzxx.setOnClickListener(this);
		butt_wrz=(Button)findViewById(R.id.butt_wrz);
		butt_wrz.setOnClickListener(this);
		butt_cxrz=(Button)findViewById(R.id.butt_cxrz);
		butt_cxrz.setOnClickListener(this);
		// Each branch makes just one panel visible; nothing here hides the others.
		if(Status.equals("0")){
			System.out.println("Status3:"+Status);
			rz_wrz.setVisibility(View.VISIBLE);
		}else if(Status.equals("1")){
			rz_rzzhong.setVisibility(View.VISIBLE);
		}else if(Status.equals("2")){
			rz_cg.setVisibility(View.VISIBLE);
		}else if(Status.equals("3")){
			rz_shibai.setVisibility(View.VISIBLE);
		}else{
			System.out.println("");
			// Posting defers the toast and finish() until after initUI and onCreate have returned.
			handler.post(new Runnable() {
				
				@SuppressLint("ShowToast") @Override
				public void run() {
					Toast.makeText(RzStatuActivity.this, "获取状态错误，请重试", Toast.LENGTH_SHORT).show();
					finish();
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both buttons open AuthenticationActivity with the current status as its type extra, then
		// close this screen.
		case R.id.butt_wrz:
		case R.id.butt_cxrz:
			Intent intentToRenzhen = new Intent(RzStatuActivity.this, AuthenticationActivity.class);
			intentToRenzhen.putExtra(AuthenticationActivity.AUTHENTICATIONACTIVITY_TYPE, Status);
			startActivity(intentToRenzhen);

			finish();
			break;
		// Opens the information screen and closes this one, so going back skips the status page.
		case R.id.butt_ckrzxx:
			startActivity(new Intent(this,
					CheckAuthenticationInformationActivity.class));
			finish();
			break;

		default:
			break;
		}

	}

}
