/*
 * Holds the state of one firmware transfer. The image is split into chunks of at most 4096 bytes,
 * and the class tracks the current chunk with a saved index for rewinding, plus retry, error, fail
 * and success counts. It also keeps an AES-CTR block counter and a session key derived from an
 * elliptic-curve exchange. Firmware and its info text come either from a zip holding info.txt and
 * app.bin or from two streams, and the getters parse the text with regular expressions. A caller
 * adds key messages until the buffer holds four, calls createSessionKey, and then, for each chunk,
 * encrypts it and either moves on or rewinds.
 */
package pl.miberen.sdk.connection.steps;

import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.EllipticCurveKeys;
import pl.miberen.sdk.ble.codec.FileUtils;
import pl.miberen.sdk.ble.codec.HexUtils;

class FirmwareUpdate extends DeviceAddress {
    private boolean finished = false;

    /**
     * The chunks stay in file order; chunkIndex and lastChunkIndex are positions in this list.
     */
    private List<byte[]> chunks = new ArrayList<>();
    private int chunkIndex = 0;
    /**
     * Set by skipToNextChunk to the index it left, so that restoreChunkIndex can return to that
     * chunk.
     */
    private int savedChunkIndex = 0;
    private int chunkRetry = 0;
    private int lastChunkIndex = 0;

    private int errorCount = 0;
    private int failCount = 0;
    private int successCount = 0;
    /**
     * The AES-CTR block counter used by encryptCurrentChunk, which advances it by the block count
     * of each chunk it encrypts.
     */
    private int counter;

    /**
     * A new key pair is generated for each instance. Its public half is handed out by
     * getPublicKey, and its private half is used in createSessionKey.
     */
    private KeyPair keyPair = EllipticCurveKeys.generateKeyPair();

    private byte[] sessionKey;
    /**
     * Pieces of the sensor's public key, joined in arrival order by createSessionKey.
     */
    private List<byte[]> messages = new ArrayList<>();

    private byte[] encryptedChunk;
    private String infoText;

    enum PostUpdateAction {
        AFTER_UPDATE,
        RESET_BOOTLOADER,
        RESET_TO_APPLICATION
    }

    /**
     * AFTER_UPDATE until setState changes it.
     */
    private PostUpdateAction state = PostUpdateAction.AFTER_UPDATE;
    private boolean confirmed = false;

    FirmwareUpdate(String deviceAddress, int counter, File firmwareZip) {
        super(deviceAddress);
        loadFromFiles(firmwareZip);
    }

    FirmwareUpdate(String deviceAddress, int counter, InputStream firmware, InputStream  infoTxt) {
        super(deviceAddress);
        loadFromStreams(infoTxt, firmware);
    }

    /**
     * The archive is extracted to external storage, and both info.txt and app.bin are expected at
     * the top of the extracted folder.
     */
    private void loadFromFiles(File archive) {
        File extracted = FileUtils.unzipToExternalStorage(archive);
        infoText = FileUtils.readFileText(new File(extracted, "info.txt"));
        byte[] firmwareBytes = FileUtils.readFileBytes(new File(extracted, "app.bin"));
        splitIntoChunks(firmwareBytes);
    }

    private void loadFromStreams(InputStream infoTxt, InputStream binaryString) {
        infoText = FileUtils.readStreamText(infoTxt);
        byte[] firmwareBytes = FileUtils.readStreamBytes(binaryString);
        splitIntoChunks(firmwareBytes);
    }

    /**
     * Each full 4096-byte block becomes its own chunk, and any remainder becomes a shorter final
     * chunk. For example, 10000 bytes give chunks [0,4096), [4096,8192) and [8192,10000), so
     * lastChunkIndex is 2. An empty image gives no chunks and a lastChunkIndex of -1.
     */
    private void splitIntoChunks(byte[] firmwareBytes) {
        int i = firmwareBytes.length;
        List<byte[]> result = new ArrayList<>();
        while (i >= 4096) {
            result.add(Arrays.copyOfRange(firmwareBytes, result.size() * 4096, (result.size() + 1) * 4096));
            i -= 4096;
        }
        if (i != 0) {
            result.add(Arrays.copyOfRange(firmwareBytes, result.size() * 4096, firmwareBytes.length));
        }
        this.chunks = result;
        chunkIndex = 0;
        lastChunkIndex = chunks.size() - 1;
    }

    /**
     * These limit checks use equality, so they are true only while the count is exactly 4 and
     * false once it goes past 4.
     */
    boolean isMessageBufferFull() {
        return getMessageCount() == 4;
    }

    boolean isErrorLimitReached() {
        return getErrorCount() == 4;
    }

    boolean isFailLimitReached() {
        return getFailCount() == 4;
    }

    /**
     * The current index is saved for restoreChunkIndex before moving forward, and chunks made
     * entirely of 0xFF bytes are skipped. The scan stops at lastChunkIndex and never tests the
     * last chunk, so that chunk is always visited. Example: with chunks 0 to 4 and chunks 1 and 2
     * all 0xFF, a call made at 0 lands on 3. A call made at the last chunk leaves the index one
     * past it.
     */
    void skipToNextChunk() {
        savedChunkIndex = chunkIndex;
        chunkIndex += 1;
        chunkRetry = 0;
        if (chunkIndex < lastChunkIndex) {
            byte[] chunk = chunks.get(chunkIndex);
            boolean nonempty = false;
            for (byte b : chunk) {
                if (b != (byte) 0xFF) {
                    nonempty = true;
                    break;
                }
            }
            while (!nonempty) {
                chunkIndex += 1;
                if (chunkIndex >= lastChunkIndex) {
                    break;
                }
                chunk = chunks.get(chunkIndex);
                for (byte b : chunk) {
                    if (b != (byte) 0xFF) {
                        nonempty = true;
                        break;
                    }
                }
            }
        }
    }

    void incrementChunkRetry() {
        chunkRetry += 1;
    }

    void incrementErrorCount() {
        errorCount += 1;
    }

    void incrementCounter() {
        counter += 1;
    }

    void addCounter(int value) {
        counter += value;
    }

    void incrementSuccessCount() {
        successCount += 1;
    }

    void incrementFailCount() {
        failCount += 1;
    }

    boolean isConfirmed() {
        return confirmed;
    }

    /**
     * Returns to the chunk saved by the last skipToNextChunk call and clears its retry count.
     */
    void restoreChunkIndex() {
        chunkIndex = savedChunkIndex;
        chunkRetry = 0;
    }

    void setCounter(int counter) {
        this.counter = counter;
    }

    void markFinished() {
        finished = true;
    }

    boolean isFinished() {
        return finished;
    }

    void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    void setState(PostUpdateAction state) {
        this.state = state;
    }

    void addMessage(byte[] message) {
        messages.add(message);
    }

    /**
     * The buffer is a leading byte 4 followed by every stored message in arrival order, so it is
     * one byte longer than their total length, and addMessage order matters. It is decoded as the
     * sensor's public key, combined with this instance's private key, and the first 16 bytes of
     * the shared secret become the session key.
     */
    void createSessionKey() {
        int messageSum = 0;
        for (byte[] message : messages) {
            messageSum += message.length;
        }

        ByteBuffer buffer = ByteBuffer.wrap(new byte[messageSum + 1]);
        buffer.put((byte) 4);
        for (byte[] message : messages) {
            buffer.put(message);
        }

        PublicKey sensorPublic = EllipticCurveKeys.decodePublicKey(buffer.array());
        PrivateKey appPrivate = keyPair.getPrivate();

        byte[] sharedKey = EllipticCurveKeys.computeSharedSecret(appPrivate, sensorPublic);
        sessionKey = Arrays.copyOf(sharedKey, 16);
    }

    /**
     * Subtracts the current chunk's AES block count. Called after encryptCurrentChunk with the
     * index unchanged, this undoes that advance, so the chunk can be encrypted again with the same
     * counter.
     */
    void subtractCurrentChunkLength() {
        byte[] chunk = chunks.get(chunkIndex);
        int len = AesUtils.blockCount(chunk.length);
        subtractCounter(len);
    }

    void decrementCounter() {
        counter -= 1;
    }

    void subtractCounter(int len) {
        counter -= len;
    }

    /**
     * Needs createSessionKey to have run first. The chunk is encrypted at the current counter, and
     * the counter then moves past its blocks.
     */
    void encryptCurrentChunk() {
        byte[] chunk = chunks.get(chunkIndex);
        encryptedChunk = AesUtils.encryptCtr(chunk, counter, sessionKey);
        addCounter(AesUtils.blockCount(chunk.length));
    }

    /**
     * The first match of "commitID : value" is used, with the value running to the end of its
     * line. It is returned as ASCII bytes, and IllegalStateException is thrown if the info text
     * has no such line.
     */
    byte[] getCommitId() {
        Pattern pattern = Pattern.compile("commitID *: *(.*)");
        Matcher matcher = pattern.matcher(infoText);
        if (matcher.find()) {
            String commitId = matcher.group(1);
            return commitId.getBytes(Charset.forName("US-ASCII"));
        } else {
            throw new IllegalStateException("Could not parse info file");
        }
    }

    /**
     * Past the last chunk this returns two zero bytes. Otherwise it returns the chunk's CRC-16 as
     * two big-endian bytes, high byte first.
     */
    byte[] getChunkCrc() {
        if (this.chunkIndex > lastChunkIndex) {
            return new byte[] { (byte) 0, (byte) 0 };
        } else {
            byte[] chunk = chunks.get(chunkIndex);
            int crc = Checksum.crc16(chunk);
            return new byte[] { (byte) (crc >> 8), (byte) (crc & 255)};
        }
    }

    byte[] getEncryptedChunk() {
        return encryptedChunk;
    }

    int getChunkIndex() {
        return chunkIndex;
    }

    int getChunkRetry() {
        return chunkRetry;
    }

    int getErrorCount() {
        return errorCount;
    }

    byte[] getPublicKey() {
        PublicKey appPublic = keyPair.getPublic();
        return appPublic.getEncoded();
    }

    int getCounter() {
        return counter;
    }

    byte[] getSessionKey() {
        return sessionKey;
    }

    /**
     * The text after "hash :" is decoded from hex into bytes.
     */
    byte[] getHash() {
        Pattern pattern = Pattern.compile("hash *: *(.*)");
        Matcher matcher = pattern.matcher(infoText);
        if (matcher.find()) {
            String commitId = matcher.group(1);
            return HexUtils.hexToBytes(commitId);
        } else {
            throw new IllegalStateException("Could not parse info file");
        }
    }

    /**
     * Uses the same equality test as the other limits, with a threshold of 2.
     */
    boolean hasReachedSuccessLimit() {
        return getSuccessCount() == 2;
    }

    int getSuccessCount() {
        return successCount;
    }

    int getLastChunkIndex() {
        return lastChunkIndex;
    }

    /**
     * Only the hex digits after the "0x" prefix are decoded, so a version line without that prefix
     * does not match and throws.
     */
    byte[] getVersion() {
        Pattern pattern = Pattern.compile("version *: *0x(.*)");
        Matcher matcher = pattern.matcher(infoText);
        if (matcher.find()) {
            String commitId = matcher.group(1);
            return HexUtils.hexToBytes(commitId);
        } else {
            throw new IllegalStateException("Could not parse info file");
        }
    }

    /**
     * Counts chunks from the current one through the last, returned as a 16-bit big-endian value.
     * For example, chunkIndex 0 and lastChunkIndex 2 give 3, encoded as {0x00, 0x03}.
     */
    byte[] getRemainingChunks() {
        int remaining = lastChunkIndex - chunkIndex + 1;
        return new byte[]{(byte)((remaining >> 8) & 0xFF), (byte)(remaining & 0xFF)};
    }

    PostUpdateAction getState() {
        return state;
    }

    int getMessageCount() {
        return messages.size();
    }

    /**
     * The text after "signature :" is decoded from hex into bytes.
     */
    byte[] getSignature() {
        Pattern pattern = Pattern.compile("signature *: *(.*)");
        Matcher matcher = pattern.matcher(infoText);
        if (matcher.find()) {
            String commitId = matcher.group(1);
            return HexUtils.hexToBytes(commitId);
        } else {
            throw new IllegalStateException("Could not parse info file");
        }
    }

    int getFailCount() {
        return failCount;
    }
}
