package pl.miberen.logger.remote;

public final class R {
    private R() {
    }
}
