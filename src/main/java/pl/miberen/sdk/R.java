package pl.miberen.sdk;

public final class R {
  private R() {
  }
}
