/*
 * The buffer is allocated once from getOffset, and each append copies at the current write
 * position; trimBuffer drops the unused tail once appends stop.
 */
package pl.miberen.sdk.connection.steps;

/**
 * Gathers incoming packets into one buffer sized by getOffset, and tracks progress against
 * getPacketCount packets.
 */
class PacketBuffer {

    private DeviceInfo config;

    private byte[] buffer;

    private int packetSize;

    private int writePosition;

    private int packetCount;

    PacketBuffer(DeviceInfo info) {
        this.packetCount = 0;
        this.writePosition = 0;
        this.config = info;
        this.buffer = new byte[info.getOffset()];
        // An interval of 2 gives a packet size of 10; an interval of 0 throws ArithmeticException.
        this.packetSize = 20 / info.getInterval();
    }

    void append(byte[] value) {
        // Writing more than getOffset bytes in total throws ArrayIndexOutOfBoundsException.
        System.arraycopy(value, 0, buffer, writePosition, value.length);
        writePosition += value.length;
        packetCount++;
    }

    boolean hasSamples() {
        return config.getSampleCount() > 0;
    }

    byte[] getBuffer() {
        return buffer;
    }

    DeviceInfo getConfig() {
        return config;
    }

    int getProgressPercent() {
        // A getPacketCount of 0 throws ArithmeticException.
        return packetCount * 100 / config.getPacketCount();
    }

    boolean isFull() {
        return packetCount >= config.getPacketCount();
    }

    boolean isReportDue() {
        // With a packet size of 10 this is true every 100 packets, and also before the first
        // append.
        return (packetCount * packetSize) % 1000 == 0;
    }

    void trimBuffer() {
        if (writePosition < buffer.length) {
            byte[] temp = new byte[writePosition];
            System.arraycopy(buffer, 0, temp, 0, writePosition);
            buffer = temp;
        }
    }

    boolean isBeyondLimit(int size) {
        return size >= config.getSampleCount();
    }
}
