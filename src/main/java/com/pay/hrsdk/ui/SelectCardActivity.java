/*
 * Lists the saved bank cards as SimpleAdapter rows, ticks the card passed in the MYBANKCARD extra
 * and appends a final row for a new card. Layout, view and drawable ids are looked up by name at
 * runtime. The window is centred without padding and ignores touches outside it, and row taps go
 * to CardItemClickListener.
 */
package com.pay.hrsdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.pay.hrsdk.bank.BankCardRepository;
import com.pay.hrsdk.bank.BankNames;
import com.pay.hrsdk.model.BankCard;
import com.pay.hrsdk.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectCardActivity extends BaseHrActivity implements View.OnClickListener {
	Intent intent = new Intent();
	BankCard bankCard;

	int requestCode = 103;

	private ListView cardListView;
	private List cards;

	/*
	 * 构造用来显示的数据
	 */
	private void loadCards() {
		cards = new ArrayList();

		ArrayList list = BankCardRepository.getBankCards();
		int count = list.size();
		for (int i = 0; i < count; i++) {
			HashMap map = new HashMap();

			BankCard card = (BankCard) list.get(i);
			String cardNo = card.getCardNo();
			// The row text is label, card number and the bracketed bank name from BankNames.NAMES
			// at the parsed bank index, so that index must be numeric and inside the array.
			map.put("name", card.getCardLabel() + cardNo + "(" + BankNames.NAMES[Integer.parseInt(card.getBankIndex())] + ")");

			// 当前选中的卡打勾
			if (bankCard.getCardNo().equals(card.getCardNo())) {
				map.put("status", ResourceUtils.getResourceId(getApplication(), "drawable", "hrpay_icon_gou"));

			}
			cards.add(map);
		}
		// The new-card row comes after all saved cards, so its position equals the saved card
		// count.
		HashMap map = new HashMap();
		map.put("name", "使用新卡");
		map.put("status", ResourceUtils.getResourceId(getApplication(), "drawable", "hrpay_right_s"));
		cards.add(map);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getResourceId(getApplication(), "layout", "hrpay_activity_select_card"));

//		手机竖排的弹框
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
		/*设置window的对齐方式*/
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.gravity = Gravity.CENTER;
        window.setAttributes(attrs);

		setFinishOnTouchOutside(false);
		// Must be read before loadCards, which compares every card number against it.
		bankCard = (BankCard) getIntent().getSerializableExtra("MYBANKCARD");

		cardListView = (ListView) findViewById(ResourceUtils.getResourceId(getApplication(), "id", "list_cards"));
		loadCards();
		// The name and status keys fill the row's name and status views, in that order.
		SimpleAdapter adapter = new SimpleAdapter(this, cards, ResourceUtils.getResourceId(getApplication(), "layout", "hrpay_item_select_card"),
				new String[]{"name", "status"}, new int[]{ResourceUtils.getResourceId(getApplication(), "id", "name"),
				ResourceUtils.getResourceId(getApplication(), "id", "status")});

		cardListView.setAdapter(adapter);
		cardListView.setOnItemClickListener(new CardItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
