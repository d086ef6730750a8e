package pl.miberen.cloud.sdk;

public final class R {
    private R() {
    }
}
