/*
 * Immutable bus event holding a WS_ActivationInfo as received; the reference is stored without
 * copying and read through the public field.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ActivationInfo;

/**
 * Event carrying the driver plan that was activated.
 */
public final class BusPritaRexActivated
{
	public final WS_ActivationInfo activationInfo;

	public BusPritaRexActivated(WS_ActivationInfo activationInfo)
	{
		this.activationInfo = activationInfo;
	}
}
