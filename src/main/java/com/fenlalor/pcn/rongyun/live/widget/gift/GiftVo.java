package com.fenlalor.pcn.rongyun.live.widget.gift;

/**
 * 礼物的 VO 对象
 */
public interface GiftVo {

    // 用户标识
    String getUserId();

    // 用户名称
    String getName();

    // 用户图索引
    String getUserPhoto();

    // 礼物图索引
    String getGiftPic();

    // 赠送数量
    int getNum();
    /**
     * In the layout, generateId joins this value with the user id.
     */
    int getGiftId();

    // 生成标识
    String generateId();

    String getContent();

    int getGrade();
}
