package com.fenlalor.pcn.ben;

/**
 * Result of a sign-in request: sign is true when it succeeded.
 */
public class FinishSignEvent {

	private boolean sign;

	public FinishSignEvent(boolean sign) {
		this.sign = sign;
	}

	public boolean isSign() {
		return sign;
	}
}
