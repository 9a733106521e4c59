/*
 * Immutable bus event with one public final field, so subscribers must null-check
 * ws_activationInfo before reading it.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ActivationInfo;

/**
 * Event carrying the active driver plan, or null.
 */
public final class BusPritaRexGetActive
{
	public final WS_ActivationInfo ws_activationInfo;

	public BusPritaRexGetActive(WS_ActivationInfo ws_activationInfo)
	{
		this.ws_activationInfo = ws_activationInfo;
	}
}
