/*
 * Command context carrying the address and name for the base class, a fixed status, and self-test
 * data that stays null until setSelfTestData is called.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.api.connection.SelfTestData;

class SelfTestResult extends CommandContext {
    private final int status;
    private SelfTestData selfTestData;

    SelfTestResult(String address, int status, String name) {
        super(address, name);
        this.status = status;
        this.selfTestData = null;
    }

    int getStatus() {
        return status;
    }

    SelfTestData getSelfTestData() {
        return selfTestData;
    }

    void setSelfTestData(SelfTestData selfTestData) {
        this.selfTestData = selfTestData;
    }
}
