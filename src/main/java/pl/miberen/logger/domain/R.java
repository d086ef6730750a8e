package pl.miberen.logger.domain;

public final class R {
  private R() {}
}
