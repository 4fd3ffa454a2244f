/*
 * Client-side entry point, whose initializer currently does nothing at all.
 */
package com.fenritor;

import net.fabricmc.api.ClientModInitializer;

public class LastLightClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
	}
}
