/*
 * Parses an 18-byte big-endian measurement header of version 3 into the values that DeviceInfo
 * exposes, all computed once in the constructor. Other lengths or versions throw
 * IllegalStateException. The software version picks the units: the interval word is in seconds
 * from 4.55 on and in minutes before, and the age and period fields change encoding from 4.2. The
 * start time is the current clock minus the reported age.
 */
package pl.miberen.sdk.connection.steps;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import pl.miberen.sdk.api.measurement.Measurement;
import pl.miberen.sdk.api.scan.SoftwareVersion;
import pl.miberen.sdk.core.SdkConstants;
import pl.miberen.sdk.ble.codec.MeasurementCodec;

/**
 * Some DeviceInfo getters return fields other than their names suggest; for example getEndTime
 * returns interval.
 */
class MeasurementHeader implements DeviceInfo {
	private int ageSeconds;
	private int period;
	private int version;
	private int sampleCount;
	private int packetCount;
	private int channelCount;
	private long interval;
	private long startTime;

	MeasurementHeader(byte[] header, int offset, Map<Integer, Measurement.Type> channelConfigs, SoftwareVersion softwareVersion) {
		// The offset argument is stored as channelCount, which the packet count divides into 20.
		this.channelCount = offset;
		parseHeader(header, channelConfigs, softwareVersion);
	}

	private void parseHeader(byte[] header, Map<Integer, Measurement.Type> channelConfigs, SoftwareVersion softwareVersion) {
		if (header.length != 18) {
			throw new IllegalStateException("Unknown header");
		}
		int version;
		ByteBuffer buf = ByteBuffer.wrap(header).order(ByteOrder.BIG_ENDIAN);

		if ((version = buf.get(3)) == 0x03) {
			this.version = version;

			int intervalInt = buf.getInt(4);

			//from v4.55 the value is in seconds, before it was in minutes
			if (softwareVersion.isAtLeast(new SoftwareVersion(4, 55))) {
				interval = TimeUnit.SECONDS.toMillis(intervalInt);
			} else {
				interval = TimeUnit.MINUTES.toMillis(intervalInt) - SdkConstants.TEN_YEARS_IN_MILLIS;
			}
			// Ceiling division of the 16-bit sample word at byte 8 by the samples that fit in one
			// packet, 20 / channelCount. With 3 channels, 6 fit, so 14 samples give 2 full packets
			// plus 1 for the remainder, 3 in total.
			packetCount = (buf.getChar(8) / (20 / channelCount));
			if (buf.getChar(8) % (20 / channelCount) > 0) {
				packetCount += 1;
			}
			if (softwareVersion.isAtLeast(new SoftwareVersion(4, 2))) {
				// getChar reads unsigned 16-bit values, so these fields range from 0 to 65535;
				// before 4.2 the age word is in minutes and is scaled to seconds.
				ageSeconds = buf.getChar(10);
				period = MeasurementCodec.decodeIntervalMinutes(buf.getChar(12));
			} else {
				ageSeconds = buf.getChar(10) * 60;
				period = MeasurementCodec.decodeHoursToMinutes(buf.getChar(12));
			}
			sampleCount = buf.getChar(14);

			// The result depends on when parsing happens; an age of 120 seconds puts startTime
			// 120000 ms before now.
			startTime = System.currentTimeMillis() - TimeUnit.SECONDS.toMillis(ageSeconds);
		} else {
			throw new IllegalStateException("Not supported header version");
		}
	}

	@Override
	public int getSampleCount() {
		return sampleCount;
	}

	@Override
	public long getStartTime() {
		return startTime;
	}

	@Override
	public long getEndTime() {
		return interval;
	}

	@Override
	public int getInterval() {
		return channelCount;
	}

	@Override
	public int getCount() {
		return channelCount;
	}

	@Override
	public int getOffset() {
		return channelCount * sampleCount;
	}

	@Override
	public int getPeriod() {
		return period;
	}

	@Override
	public int getPacketCount() {
		return packetCount;
	}
}
