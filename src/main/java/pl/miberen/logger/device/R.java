package pl.miberen.logger.device;

public final class R {
    private R() {
    }
}
