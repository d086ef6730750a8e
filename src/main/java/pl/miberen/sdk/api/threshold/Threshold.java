/*
 * Empty marker interface that declares no methods, so implementing it adds no obligations.
 */
package pl.miberen.sdk.api.threshold;

public interface Threshold {
}
