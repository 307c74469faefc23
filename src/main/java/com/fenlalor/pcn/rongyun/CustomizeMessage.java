package com.fenlalor.pcn.rongyun;

import io.rong.imlib.MessageTag;
import io.rong.message.TextMessage;

/**
 * 自定义消息体
 */
@MessageTag("PCN:TstMsg")//定义自定义消息的类型名
public class CustomizeMessage extends TextMessage {

}
