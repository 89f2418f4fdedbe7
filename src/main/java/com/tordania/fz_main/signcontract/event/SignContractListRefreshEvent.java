package com.tordania.fz_main.signcontract.event;

import org.simple.eventbus.EventBus;

/**
 * Posted after a new contract is applied for, so the contract list reloads.
 */
public class SignContractListRefreshEvent {

	public static void post() {
		EventBus.getDefault().post(new SignContractListRefreshEvent());
	}
}
