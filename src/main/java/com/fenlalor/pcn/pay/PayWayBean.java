/*
 * Holds one pay platform account as shown in the payment way list: its account id, balance, a
 * balance-sufficiency flag, platform code, icon URL and name, with selection state inherited from
 * SelectedBean.
 */
package com.fenlalor.pcn.pay;

import com.fenlalor.pcn.entity.SelectedBean;

import java.math.BigDecimal;

public class PayWayBean extends SelectedBean {
  private int accountid;//	账户ID
  /**
   * Must be set before the bean reaches PayWayAdapter, which calls toString on it for the balance
   * text.
   */
  private BigDecimal balance;//	账户余额
  private boolean isenough; //	是否余额足够
  private String paycode; //	支付平台代码
  private String pictureurl; //	支付平台图片地址
  private String pursename; // 支付平台名称

  public int getAccountid() {
    return accountid;
  }

  public void setAccountid(int accountid) {
    this.accountid = accountid;
  }

  public BigDecimal getBalance() {
    return balance;
  }

  public void setBalance(BigDecimal balance) {
    this.balance = balance;
  }

  public boolean isIsenough() {
    return isenough;
  }

  public void setIsenough(boolean isenough) {
    this.isenough = isenough;
  }

  public String getPaycode() {
    return paycode;
  }

  public void setPaycode(String paycode) {
    this.paycode = paycode;
  }

  public String getPictureurl() {
    return pictureurl;
  }

  public void setPictureurl(String pictureurl) {
    this.pictureurl = pictureurl;
  }

  public String getPursename() {
    return pursename;
  }

  public void setPursename(String pursename) {
    this.pursename = pursename;
  }
}
