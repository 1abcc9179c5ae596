/*- Stand-in for the board's ADC, a device that is not rebuilt here -*/
package com.jalrarel;

public final class Adc
{
	/**
	 * Returns 0 for every channel number.
	 */
	public short getData(byte channelNo)
	{
		return 0;
	}
}
