package com.fenlalor.pcn.ben;

/**
 * Response of joining or destroying a chat room.
 */
public class JoinChatRoomResultBean {

	private boolean Result;
	private String Msg;

	public boolean isResult() {
		return Result;
	}

	public String getMsg() {
		return Msg;
	}
}
