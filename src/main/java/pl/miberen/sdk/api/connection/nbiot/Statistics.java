/*
 * Radio and traffic statistics read from the NB-IoT device by executeGetStatistics. They come with
 * the time the data was taken and the time of the last successful registration. Every field is
 * final and assigned in the constructor, so an instance is a fixed snapshot.
 */
package pl.miberen.sdk.api.connection.nbiot;

import androidx.annotation.NonNull;

import java.util.Date;

public class Statistics {
    private final Date dataTimestamp;
    private final double signalStrength;
    private final double totalPower;
    private final double txPower;
    /**
     * Stored as an int here, while CellularStatistics keeps its cell id as a nullable String.
     * Values from the two snapshots need converting before they can be compared.
     */
    private final int cellId;
    private final int snr;
    /**
     * A raw int, not the CellularStatistics.EclLevel enum.
     */
    private final int ecl;
    private final int pci;
    private final int rsrq;
    private final int earfcn;
    /**
     * Traffic counters are held in int, which caps them at Integer.MAX_VALUE.
     */
    private final int totalTxData;
    private final int totalRxData;

    private final Date lastSuccessfulRegistrationTimestamp;

    private final RegistrationStatus registrationStatus;

    /**
     * The constructor takes its values positionally, and several ints sit side by side (cellId,
     * snr, ecl, pci, rsrq, earfcn). Swapping two of them still compiles, so call sites must keep
     * this exact order.
     */
    public Statistics(@NonNull Date dataTimestamp,
                      double signalStrength,
                      double totalPower,
                      double txPower,
                      int cellId,
                      int snr,
                      int ecl,
                      int pci,
                      int rsrq,
                      int earfcn,
                      int totalTxData,
                      int totalRxData,
                      @NonNull Date lastSuccessfulRegistrationTimestamp,
                      @NonNull RegistrationStatus registrationStatus) {
        this.dataTimestamp = dataTimestamp;
        this.signalStrength = signalStrength;
        this.totalPower = totalPower;
        this.txPower = txPower;
        this.cellId = cellId;
        this.snr = snr;
        this.ecl = ecl;
        this.pci = pci;
        this.rsrq = rsrq;
        this.earfcn = earfcn;
        this.totalTxData = totalTxData;
        this.totalRxData = totalRxData;
        this.lastSuccessfulRegistrationTimestamp = lastSuccessfulRegistrationTimestamp;
        this.registrationStatus = registrationStatus;
    }

    public int getCellId() {
        return cellId;
    }

    @NonNull
    public Date getDataTimestamp() {
        return dataTimestamp;
    }

    public int getEarfcn() {
        return earfcn;
    }

    public int getEcl() {
        return ecl;
    }

    @NonNull
    public Date getLastSuccessfulRegistrationTimestamp() {
        return lastSuccessfulRegistrationTimestamp;
    }

    public int getPci() {
        return pci;
    }

    @NonNull
    public RegistrationStatus getRegistrationStatus() {
        return registrationStatus;
    }

    public int getRsrq() {
        return rsrq;
    }

    public double getSignalStrength() {
        return signalStrength;
    }

    public int getSnr() {
        return snr;
    }

    public double getTotalPower() {
        return totalPower;
    }

    public int getTotalRxData() {
        return totalRxData;
    }

    public int getTotalTxData() {
        return totalTxData;
    }

    public double getTxPower() {
        return txPower;
    }
}
