package com.fenlalor.pcn.ben;

import io.rong.imlib.model.Conversation;

/**
 * Asks an open conversation screen to close: msg "删除会话界面" with the conversation's targetId.
 */
public class FinishConversationActivityEvent {

	private String msg;
	private String targetId;
	private Conversation.ConversationType conversationType;

	public FinishConversationActivityEvent(String msg, String targetId, Conversation.ConversationType conversationType) {
		this.msg = msg;
		this.targetId = targetId;
		this.conversationType = conversationType;
	}

	public String getMsg() {
		return msg;
	}

	public String getTargetId() {
		return targetId;
	}
}
