package com.fenlalor.pcn.ben;

/**
 * The account is no longer usable on this device (e.g. logged in on another device).
 */
public class AbnormalAccountEvent {

	private String title;
	private String message;

	public AbnormalAccountEvent(String title, String message) {
		this.title = title;
		this.message = message;
	}
}
