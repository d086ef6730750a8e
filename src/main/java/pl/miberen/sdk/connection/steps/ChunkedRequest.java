/*
 * Context for requests that carry a chunk position and a total chunk count, on top of the address
 * and area kept by CommandContext.
 */
package pl.miberen.sdk.connection.steps;

class ChunkedRequest extends CommandContext {

    private int chunkIndex;
    private int chunkCount;

    /**
     * Starts at chunk index 0.
     */
    ChunkedRequest(String address, int count, String area) {
        this(address, 0, count, area);
    }

    int getChunkIndex() {
        return chunkIndex;
    }

    int getChunkCount() {
        return chunkCount;
    }

    void setChunkIndex(int chunkIndex) {
        this.chunkIndex = chunkIndex;
    }

    ChunkedRequest(String address, int chunkIndex, int chunkCount, String area) {
        super(address, area);
        this.chunkIndex = chunkIndex;
        this.chunkCount = chunkCount;
    }

}
